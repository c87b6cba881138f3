/*
 * Dialog that asks for a share ratio and hands the typed text to the caller. The constructor
 * arguments set the hint and title. Confirming checks only that the field is not blank, then
 * dismisses the dialog, hides the keyboard and calls OnItemClickListener. Tapping the full-screen
 * backdrop dismisses the dialog.
 */
package com.android.mt.activity.withdarw.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.garvalio.baseframe.utils.KeyboardUtils;

public class EditAnchorBiliDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    /**
     * With these empty defaults, initView keeps the layout's own hint and title unless a non-empty
     * value was passed. TextUtils.isEmpty treats a null argument the same way.
     */
    private String hint = "";
    private String titles = "";

    public EditAnchorBiliDialog(Activity activity,String hint,String title) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
        this.hint = hint;
        this.titles = title;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_anchor_bili_edit);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        // The window is sized after super.show(), so it fills the screen and base_view receives
        // taps across the whole screen.
        super.show();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    private EditText et_bili;

    private void initView() {
        FrameLayout base_view = (FrameLayout) findViewById(R.id.base_view);
        base_view.setOnClickListener(this);
        TextView sure_view = (TextView) findViewById(R.id.sure_view);
        TextView title = (TextView) findViewById(R.id.relavance_count_view);
        if(!TextUtils.isEmpty(titles)){
            title.setText(titles);
        }
        et_bili = (EditText) findViewById(R.id.et_bili);
        if(!TextUtils.isEmpty(hint)){
            et_bili.setHint(hint);
        }
        sure_view.setOnClickListener(v->{
            // The trimmed text is passed on as it is, with no number parsing or range check, so
            // any such check is left to the listener.
            String bili = et_bili.getText().toString().trim();
            if (TextUtils.isEmpty(bili)) {
                Toast.makeText(getContext(), "请输入比例后提交代码！", Toast.LENGTH_LONG).show();
                return;
            }
            // If no listener is set, the dialog stays open after a valid entry.
            if (null != mOnItemClickListener) {
                dismiss();
                KeyboardUtils.INSTANCE.hideKeyboard(et_bili);
                mOnItemClickListener.onItemClick(bili);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only base_view dispatches here.
        switch (view.getId()) {
            case R.id.base_view://finish
                this.dismiss();
                break;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(String bili);
    }
}
