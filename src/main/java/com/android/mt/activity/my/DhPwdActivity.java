/*
 * Lets the signed-in user reset the exchange password with an SMS code sent to the phone number
 * stored in preferences. The code button posts request 3 and disables itself. A success reply in
 * httpCallBack starts the 60-second TimeCount, which relabels the button each second and enables
 * it again when it finishes. The confirm button checks the password and code, then posts request
 * 128 with the same phone and remark, and a success reply closes the screen. initView must run
 * before initData, because initData writes into phone_view and creates the timer that httpCallBack
 * later starts.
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

/**
 * 功能：兑换密码
 * ===========================================================================
 */
public class DhPwdActivity extends BaseActivity {

    private TextView sure_view;
    private TextView phone_view;
    private RelativeLayout base_account_view;
    private TextView getCodeView;
    private EditText codeView;
    private RelativeLayout code_layout;
    private EditText pwd_view;
    private LinearLayout top_view;

    private BaseTitle baseTitle;
    private View split_view;

    /**
     * Sent as code_remark in both requests, so the code request and the update request carry the
     * same label; the local variable of the same name in initData does not change it.
     */
    private String title = "兑换密码";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dh_pwd);
        ButterKnife.bind(this);
        baseTitle = findViewById(R.id.base_title);
        phone_view = findViewById(R.id.phone_view);
        base_account_view = findViewById(R.id.base_account_view);
        codeView = findViewById(R.id.code_view);
        split_view = findViewById(R.id.split_view);
        getCodeView = findViewById(R.id.get_code_view);
        code_layout = findViewById(R.id.code_layout);
        pwd_view = findViewById(R.id.pwd_view);
        top_view = findViewById(R.id.top_view);
        sure_view = findViewById(R.id.sure_view);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        mBaseTitle.setTitle(title);
        mBaseTitle.setLeftView();
        // Total of 60000 ms with a tick every 1000 ms; it is created here so that it exists before
        // any request 3 reply calls start.
        time = new TimeCount(60000, 1000);
        // The number comes only from preferences and is never typed by the user; getCodePost
        // checks this stored value with StringUtil.isPhoneNo.
        phone_view.setText(SPHelper.getString(this, Constant.phone));
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.get_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_view:
                getCodePost();
                // The input is made focusable in both modes before requestFocus, so the cursor
                // lands in the code field as soon as the request is sent, while the reply is still
                // pending.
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


    /**
     * 获取验证码
     */
    private void getCodePost() {
        if (!StringUtil.isPhoneNo(phone_view.getText().toString().trim())) {
            showToast("请输入有效手机号");
            return;
        }
        showProgressDialog("加载中...");
        // Disabled before posting so that repeated taps cannot send several code requests; it
        // stays disabled until the timer finishes or the request fails.
        getCodeView.setEnabled(false);
        String phone = phone_view.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code_remark", title);
        post(3, Constant.CAPTCHA_SEND, map);
    }


    /**
     * 修改兑换密码
     */
    private void updatePost() {
        String phone = phone_view.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        // The password is not trimmed, so spaces count toward its length.
        String pwd = pwd_view.getText().toString();

        // Only a minimum length is checked: five characters are rejected, and six or more pass.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            showToast("输入您的兑换密码（6位）");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("youth_mode_password", pwd);
        map.put("code", code);
        map.put("phone", phone);
        map.put("code_remark", title);
        post(128, Constant.DH_PWD_UPDATE, map);
    }


    @Override
    public void httpCallBack(int requestId, int resultCode, String jsonStr, String message) {
        super.httpCallBack(requestId, resultCode, jsonStr, message);
        // The progress dialog is closed for every reply, whatever its id or result.
        cancelProgressDialog();
        switch (requestId) {
            case 3:///获取验证码
                if (resultCode == 200) {
                    // The countdown starts only on success, which keeps the button disabled for
                    // the full minute; on failure the button is enabled at once so the user can
                    // retry.
                    time.start();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(message);
                }
                break;
            case 128://修改兑换密码
                if (resultCode == 200) {
                    hideKeyboard();
                    finish();
                } else {
                    showToast(message);
                }
                break;
        }
    }

    /**
     * 验证码
     */
    private TimeCount time;


    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, so 59500 ms remaining shows as 59; the button
            // is also kept disabled on every tick.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeView.setEnabled(false);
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
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // getCodeView after the screen is destroyed.
        if (time != null) {
            time.cancel();
        }

        if (mCustomDialog != null){
            mCustomDialog.dismiss();
        }
    }


}
