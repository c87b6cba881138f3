/*
 * Confirmation dialog with a cancel and a confirm button. Confirm closes the dialog and then
 * notifies the listener; cancel only closes it. The layout is inflated in onCreate, and show()
 * makes the window full width and centers it.
 */
package com.android.mt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.mt.R;

/**
 * 尚未设置兑换密码时的提示：确定后由调用方打开设置兑换密码页
 */
public class ConfirmDialog2 extends Dialog {

    public ConfirmDialog2(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm2);
        findViewById(R.id.cancel_view).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure_view).setOnClickListener(v -> {
            // Dismissed before the callback runs, so the dialog is already closing whatever the
            // listener does. With no listener set, confirm only closes the dialog.
            dismiss();
            if (mOnConfirmItemClickListener != null) {
                mOnConfirmItemClickListener.onConfirmItemClick();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(): centered, full width, and as tall as the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private OnConfirmItemClickListener mOnConfirmItemClickListener;

    public void setOnConfirmItemClickListener(OnConfirmItemClickListener listener) {
        this.mOnConfirmItemClickListener = listener;
    }

    public interface OnConfirmItemClickListener {
        void onConfirmItemClick();
    }
}
