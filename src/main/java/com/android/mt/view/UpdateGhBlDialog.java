/*
 * Dialog for entering a ratio. setInfo shows the hint, pre-fills the current value and reads the
 * allowed range out of the hint into mMin and mMax. The confirm button accepts only a number
 * within that range, then closes and passes the value to the listener. Otherwise it toasts the
 * hint and stays open.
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

import com.android.mt.R;
import com.android.mt.utils.UIUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改公会分成比例：提示里的 "45%-70%" 即允许的范围，输入在范围内才回调
 */
public class UpdateGhBlDialog extends Dialog {

    private TextView mHintView;
    private EditText mInputView;
    /**
     * The defaults of 0 and 100 hold until a hint with a range is parsed; a later hint without a
     * range keeps the last one.
     */
    private double mMin = 0, mMax = 100;

    public UpdateGhBlDialog(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_gh_bl);
        mHintView = findViewById(R.id.hint_view);
        mInputView = findViewById(R.id.input_view);
        findViewById(R.id.close_view).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure_view).setOnClickListener(v -> {
            String text = mInputView.getText().toString().trim();
            double value;
            try {
                value = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                UIUtils.showToast(mHintView.getText().toString());
                return;
            }
            // Bounds are inclusive: with 45-70, both 45 and 70 pass, while 44.9 and 70.5 do not.
            if (value < mMin || value > mMax) {
                UIUtils.showToast(mHintView.getText().toString());
                return;
            }
            // Closes before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (mOnSureClickListener != null) {
                mOnSureClickListener.onSureClick(value);
            }
        });
    }

    /** hint 如 "请输入45%-70%的范围值"，value 为当前比例（不带 %） */
    public void setInfo(String hint, String value) {
        // Touches views made in onCreate, so call this after show().
        mHintView.setText(hint);
        mInputView.setHint(hint);
        if (!TextUtils.isEmpty(value)) {
            mInputView.setText(value);
            mInputView.setSelection(mInputView.getText().length());
        }
        // The second number must end in %, while the first may omit it. "请输入45%-70%的范围值" gives 45
        // and 70, and "45-70%" also matches. Only the first match is used.
        Matcher m = Pattern.compile("(\\d+(?:\\.\\d+)?)%?\\s*-\\s*(\\d+(?:\\.\\d+)?)%").matcher(hint);
        if (m.find()) {
            mMin = Double.parseDouble(m.group(1));
            mMax = Double.parseDouble(m.group(2));
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private onSureClickListener mOnSureClickListener;

    public void setonSureClickListener(onSureClickListener listener) {
        this.mOnSureClickListener = listener;
    }

    public interface onSureClickListener {
        void onSureClick(double input);
    }
}
