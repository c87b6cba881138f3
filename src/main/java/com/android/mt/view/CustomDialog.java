/*
 * Shows a small translucent dialog carrying a single text, which can be dismissed by the back key
 * or by a touch outside it.
 */
package com.android.mt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.mt.R;

public class CustomDialog extends Dialog {
    private String text;

    public CustomDialog(Context context, String text) {
        super(context, R.style.CustomDialog);
        this.text = text;
        // The layout is set in the constructor, so the text is in place before show() is called.
        initView();

    }

    /*
     * 返回键关闭对话框，所有按键都被消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                if (isShowing()) {
                    dismiss();
                }
                break;

            default:
                break;
        }

        // Returning true for every key keeps volume and other keys from reaching the activity
        // while the dialog is shown.
        return true;

    }

    /*
     * 初始化View视图
     */
    private void initView() {
        setContentView(R.layout.dialog_view);
        TextView txt = (TextView) findViewById(R.id.txt);
        txt.setText(text);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Alpha applies to the whole window, so both the text and the background are drawn at 90%
        // opacity.
        layoutParams.alpha = 0.9f;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
    }
}
