/*
 * Lets the user set a login password after confirming the phone number stored in shared
 * preferences with a verification code. The get-code button sends request 3 and the confirm button
 * sends request 130 through the inherited post method, and both carry the same code_remark value.
 * httpCallBack routes each reply by that id. A successful code send starts the 60-second
 * TimeCount, which relabels and disables the button, and a successful password update hides the
 * keyboard and closes the screen. initData must create the timer before a request-3 success reply
 * arrives, because the callback calls time.start() without a null check.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StringUtil;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class PwdActivity extends BaseActivity {
    private BaseTitle baseTitle;

    private TextView phone_view;
    private RelativeLayout base_account_view;
    private EditText codeView;
    private View split_view;
    private TextView getCodeView;
    private RelativeLayout code_layout;
    private EditText pwd_view;
    private LinearLayout top_view;
    private TextView sure_view;
    private TimeCount time;

    /**
     * Sent as code_remark with both the code request and the password update, so both requests
     * carry the same label.
     */
    private String title = "登录密码";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pwd);
        ButterKnife.bind(this);
        baseTitle = (BaseTitle) findViewById(R.id.base_title);
        phone_view = (TextView) findViewById(R.id.phone_view);
        base_account_view = (RelativeLayout) findViewById(R.id.base_account_view);
        codeView = (EditText) findViewById(R.id.code_view);
        split_view = findViewById(R.id.split_view);
        getCodeView = (TextView) findViewById(R.id.get_code_view);
        code_layout = (RelativeLayout) findViewById(R.id.code_layout);
        pwd_view = (EditText) findViewById(R.id.pwd_view);
        top_view = (LinearLayout) findViewById(R.id.top_view);
        sure_view = (TextView) findViewById(R.id.sure_view);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("设置您的密码");
        mBaseTitle.setLeftView();
        // 60000 ms in total with 1000 ms ticks, so the button label counts down about once a
        // second and the button is re-enabled after a minute.
        time = new TimeCount(60000, 1000);
        // The phone view is filled only from the stored value under Constant.phone, and
        // getCodePost validates this text before sending.
        phone_view.setText(SPHelper.getString(this, Constant.phone));
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.get_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The request goes out first and then focus moves to the code field so the user can
            // type while waiting; focus moves even when phone validation fails.
            case R.id.get_code_view:
                getCodePost();
                codeView.setFocusable(true);
                codeView.setFocusableInTouchMode(true);
                codeView.requestFocus();
                codeView.findFocus();
                break;
            case R.id.sure_view:
                updatePost();
                break;
        }
    }

    private void getCodePost() {
        // An invalid number returns before the dialog is shown and before the button is disabled,
        // so nothing has to be undone.
        if (!StringUtil.isPhoneNo(phone_view.getText().toString().trim())) {
            showToast("请输入有效手机号");
            return;
        }
        showProgressDialog("加载中...");
        // Disabled so a second tap cannot send a duplicate request; the reply either starts the
        // countdown or re-enables the button.
        getCodeView.setEnabled(false);
        String phone = phone_view.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code_remark", title);
        post(3, Constant.CAPTCHA_SEND, map);
    }

    private void updatePost() {
        String phone = phone_view.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        String pwd = pwd_view.getText().toString();
        // The password is checked before the code, so with both empty the user sees the password
        // message first; a 5-character password is rejected and a 6-character one passes.
        if (TextUtils.isEmpty(pwd)||pwd.length()<6) {
            showToast("请输入密码8-16位，数字密码组合");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("password", pwd);
        map.put("code", code);
        map.put("phone", phone);
        map.put("code_remark", title);
        // Request id 130 ties the reply to its branch in httpCallBack.
        post(130, Constant.LOGIN_PWD, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The dialog is dismissed for every reply, whatever its id or result.
        cancelProgressDialog();
        switch (requestId) {
            case 3: {
                if (responseCode == 200) {
                    // On success the button stays disabled; TimeCount's onFinish re-enables it.
                    time.start();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(msg);
                }
            }
            break;
            case 130: {
                if (responseCode == 200) {
                    hideKeyboard();
                    finish();
                } else {
                    showToast(msg);
                }
            }
            break;
        }
    }

    // Countdown shown on the resend button while the code cannot be requested again
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so for example 45999 ms shows 45.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be showing when the screen is destroyed.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
        if (time != null) {
            // Cancelling stops further ticks from updating the button after the activity is gone.
            time.cancel();
        }
    }
}
