/*
 * Shows a centered, full-width dialog where the user enters a six-digit numeric exchange password,
 * then passes the password to a caller-supplied listener. Each completion event from the code view
 * adds the view's current text to a list, and each delete event drops the newest entry. When the
 * list holds six entries, they are joined and passed to the listener with the type given at
 * construction. The close icon dismisses the dialog. The forgot-password link dismisses it and
 * opens the password screen with a reset title.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.my.DhPwdActivity;
import com.tuo.customview.VerificationCodeView;

import java.util.ArrayList;

public class DhPwdDialog extends Dialog implements View.OnClickListener {
    private ImageView close_view;
    private TextView forget_password;
    private onSureClickListener monSureClickListener;
    private VerificationCodeView vv_code;
    /**
     * Filled by inputComplete and trimmed by deleteContent; completion depends on the number of
     * entries in this list, not on the length of the text.
     */
    private ArrayList<String> nums = new ArrayList<>();

    private StringBuilder str = new StringBuilder();
    private Activity mActivity;
    private RelativeLayout base_view;
    private VerificationCodeView mVvCode;
    private LinearLayout bottom_white_view;
    /**
     * Passed back unchanged to onSureClick; the one-argument constructor leaves it at 0.
     */
    private int type;

    public DhPwdDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    public DhPwdDialog(Activity mActivity, int type) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dh_pwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void show() {
        // The attributes are read after super.show() and written back with setAttributes, so the
        // window spans the screen width, wraps its content height and has no decor padding.
        super.show();
        // 设置宽度为屏宽、居中显示
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        getWindow().setAttributes(lp);
    }

    private void initView() {
        close_view = (ImageView) this.findViewById(R.id.close_view);
        mVvCode = (VerificationCodeView) this.findViewById(R.id.vv_code);
        forget_password = (TextView) this.findViewById(R.id.forget_password);
        bottom_white_view = (LinearLayout)this.findViewById(R.id.bottom_white_view);
        base_view = (RelativeLayout) this.findViewById(R.id.base_view);
        close_view.setOnClickListener(this);

        // Six masked boxes with a digit-only keyboard; long-press and text selection are turned
        // off on the underlying EditText.
        mVvCode.setEtNumber(6);
        mVvCode.setPwdMode(true);
        mVvCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mVvCode.getEditText().setLongClickable(false);
        mVvCode.getEditText().setTextIsSelectable(false);
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                nums.add(mVvCode.getEditText().getText().toString());
                // Example: entries "1","2","3","4","5","6" join to "123456". The listener is
                // called without a null check, so setonSureClickListener must be called before the
                // sixth entry arrives.
                if (nums.size() == 6) {
                    str = new StringBuilder();
                    for (int i = 0; i < nums.size(); i++) {
                        str.append(nums.get(i));
                    }
                    monSureClickListener.onSureClick(type, str.toString());
                }
            }

            @Override
            public void deleteContent() {
                // The isEmpty guard keeps a delete on an empty list from throwing
                // IndexOutOfBoundsException.
                if (!nums.isEmpty()) {
                    nums.remove(nums.size() - 1);
                }

            }
        });
        vv_code = (VerificationCodeView) findViewById(R.id.vv_code);
        forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_view:
                this.dismiss();
                break;
            case R.id.forget_password:
                this.dismiss();
                // The dialog is dismissed first, then the password screen opens with its title
                // extra set for resetting.
                mActivity.startActivity(new Intent(mActivity, DhPwdActivity.class).putExtra("title","重置兑换密码"));
                break;
            default:
                break;
        }
    }

    public void setonSureClickListener(onSureClickListener listener) {
        monSureClickListener = listener;
    }

    public interface onSureClickListener {
        void onSureClick(int type, String content);
    }

}
