/*
 * Single-field edit dialog. setInfo, called after show(), puts the hint in the title and the input
 * and the current value in the input, with the cursor at its end. Confirm trims the text: empty
 * input toasts the hint and keeps the dialog open; otherwise the dialog closes and hands the
 * trimmed text to the listener.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.mt.R;

/**
 * 修改一项资料（如昵称）：输入框带出当前值，确定后把新值交给调用方。
 */
public class UpdateUserInfoDialog extends Dialog {

    /**
     * Kept as the context for the empty-input toast.
     */
    private Activity mActivity;
    private TextView title_view;
    private EditText edit_view;
    private onSureClickListener mOnSureClickListener;

    public UpdateUserInfoDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_user_info);
        title_view = findViewById(R.id.title_view);
        edit_view = findViewById(R.id.edit_view);
        findViewById(R.id.cancel_view).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure_view).setOnClickListener(v -> {
            String info = edit_view.getText().toString().trim();
            // Input of only whitespace counts as empty after the trim.
            if (TextUtils.isEmpty(info)) {
                Toast.makeText(mActivity, edit_view.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismissed before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (mOnSureClickListener != null) {
                mOnSureClickListener.onSureClick(info);
            }
        });
    }

    /** 在 show() 之后调用：hint 为提示语，info 为当前值。 */
    public void setInfo(String hint, String info) {
        title_view.setText(hint);
        edit_view.setHint(hint);
        edit_view.setText(info);
        edit_view.setSelection(edit_view.getText().length());
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(): centered, full width, and as tall as the
        // content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setonSureClickListener(onSureClickListener listener) {
        mOnSureClickListener = listener;
    }

    public interface onSureClickListener {
        void onSureClick(String info);
    }
}
