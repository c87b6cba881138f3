/*
 * A dialog with one input for the account. Confirm trims the text; empty text shows a toast and
 * keeps the dialog open, otherwise it dismisses and passes the text to the listener. show()
 * stretches the window to full width after showing.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.android.mt.R;
import com.android.mt.utils.UIUtils;

/**
 * 绑定支付宝：输入支付宝账号，确定后交给调用方提交
 */
public class BindAliDialog extends Dialog {

    private EditText mAccountView;

    public BindAliDialog(Activity activity) {
        // MyDialog is the app's dialog theme, taken from R.style.
        super(activity, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_ali);
        mAccountView = findViewById(R.id.account_view);
        findViewById(R.id.close_view).setOnClickListener(v -> dismiss());
        // Trimmed first, so input of only spaces counts as empty.
        findViewById(R.id.sure_view).setOnClickListener(v -> {
            String content = mAccountView.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                UIUtils.showToast("请输入支付宝账号");
                return;
            }
            // The dialog closes before the listener runs, so the listener can open a new dialog or
            // screen.
            dismiss();
            // With no listener set, confirm only closes the dialog.
            if (mOnBindClickListener != null) {
                mOnBindClickListener.onBindClick(content);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), when onCreate has set the layout, so these values are the
        // last ones the window gets: centred, full width, height from content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private OnBindClickListener mOnBindClickListener;

    public void setOnBindClickListener(OnBindClickListener listener) {
        this.mOnBindClickListener = listener;
    }

    public interface OnBindClickListener {
        void onBindClick(String content);
    }
}
