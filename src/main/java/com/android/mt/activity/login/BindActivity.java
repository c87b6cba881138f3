/*
 * Binds a phone number to an account, from either an account and password or an openid passed in
 * as intent extras. The user requests an SMS code (request 3), and on success a 60-second
 * TimeCount locks the resend button. Ticking the agreement row and tapping confirm sends request
 * 12 with every field. Its reply stores the token of the first returned user and asks for user
 * info. A 16 reply saves the info, closes LoginActivity and this screen, then opens MainActivity.
 * isAgree, login_type and time are the state the click handlers and replies share.
 */
package com.android.mt.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.activity.TextNomalWebViewActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.AboutUs;
import com.android.mt.bean.AgreementBean;
import com.android.mt.bean.BaseGetUserListBean;
import com.android.mt.bean.GetUserListBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StringUtil;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindActivity extends BaseActivity {
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.account_view)
    TextView accountView;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;
    @BindView(R.id.agreement_view)
    TextView agreementView;
    @BindView(R.id.base_account_view)
    RelativeLayout baseAccountView;
    /**
     * Flipped by the checkbox row. While false, confirm only shows a toast.
     */
    private boolean isAgree = false;
    private String account;
    private String password;
    private String openid;
    /**
     * Set in initData before any request. 1 means openid-only binding and 2 means anything else.
     */
    private int login_type = 1;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        baseTitle.setTitle("");
        baseTitle.setLeftView(R.mipmap.dl_gb);
        mBaseTitle.setLeftOnClickListener(this);
        // 60000 ms in steps of 1000 ms gives about one tick per second for a minute. It is created
        // here so the case 3 reply can start it.
        time = new TimeCount(60000, 1000);
        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");
        openid = getIntent().getStringExtra("openid");
        accountView.setText(account);
        // For example, a null account with openid "x" gives type 1 and hides the account row. An
        // account with or without an openid gives type 2, and so do an empty account and an empty
        // openid.
        if (TextUtils.isEmpty(account) && !TextUtils.isEmpty(openid)) {
            baseAccountView.setVisibility(View.GONE);
            login_type = 1;
        } else {
            login_type = 2;
        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.get_code_view, R.id.sure_view, R.id.base_is_check_view, R.id.agreement_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_view:
                //获取验证码
                getCodePost();
                // Focus moves to the code field whatever getCodePost decided, even after a failed
                // phone check.
                codeView.setFocusable(true);
                codeView.setFocusableInTouchMode(true);
                codeView.requestFocus();
                codeView.findFocus();
                break;
            case R.id.sure_view:
                //登录
                if (!isAgree) {
                    showToast("请阅读并勾选用户协议");
                    return;
                }
                loginPost();
                break;
            case R.id.base_is_check_view:
                //用户协议的复选框点击
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }
                break;
            case R.id.agreement_view:
                //用户协议
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "用户协议").putExtra("url", Constant.service));
                break;
        }
    }

    /**
     * Started only by a successful code send and cancelled in onDestroy.
     */
    private TimeCount time;

    /**
     * 获取验证码
     */
    private void getCodePost() {
        // The check runs on the trimmed text, and the request sends the same trimmed text read below.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
            return;
        }

        showProgressDialog("加载中...");
        // Disabled before the request so repeated taps can't send again. A failed send (case 3) or
        // the end of the countdown turns it back on.
        getCodeView.setEnabled(false);
        String phone = phoneView.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // loginPost sends the same code_remark, so both requests carry a matching label.
        map.put("code_remark", "绑定账号");
        post(3, Constant.CAPTCHA_SEND, map);
    }


    /**
     * 调用登录接口
     */
    private void loginPost() {
        // Checks run in order: a valid phone, then a non-empty code. Each failure shows a toast
        // and returns before the progress dialog appears.
        String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        if (!StringUtil.isPhoneNo(phone)) {
            showToast("请输入有效手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("login_type", login_type);
        // account, pwd and openid may be null, depending on how the screen was opened. HashMap
        // accepts null values, so they go into the body unchanged.
        map.put("account_number", account);
        map.put("pwd", password);
        map.put("phone", phone);
        map.put("code", code);
        // 1 is sent because onViewClicked has already made sure isAgree is true before calling
        // here.
        map.put("agreement", 1);
        map.put("openid", openid);
        map.put("code_remark", "绑定账号");
        post(12, Constant.LOGIN_CODE, map);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfoPost() {
        // Any running MainActivity is finished and a new one started before request 16 is posted.
        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.finish();
            startActivity(new Intent(this, MainActivity.class));
        }
        post(16, Constant.GET_USER_INFO, null);
    }


    //获取协议
    private void agreePost() {
        get(44, Constant.AGREEMENT, null);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Closes whichever progress dialog is open, for every reply, before any branch runs.
        cancelProgressDialog();
        switch (requestId) {
            case 92:
                if (responseCode                    == 200) {
                    AboutUs mAboutUs = new Gson().fromJson(returnStr, AboutUs.class);
                    // A null parse returns with no toast and no navigation.
                    if(null                    == mAboutUs) return;

                    Intent mIntent = new Intent(this, TextNomalWebViewActivity.class);
                    mIntent.putExtra("title", mAboutUs.getTitle());
                    mIntent.putExtra("url", mAboutUs.getContentText());
                    startActivity(mIntent);
                } else {
                    showToast(msg);
                }
                break;
            case 3:
                if (responseCode == 200) {
                    // The countdown starts only once the server accepts. The button stays disabled
                    // from getCodePost until onFinish.
                    time.start();
                } else {
                    // Turning the button back on at once lets the user retry a failed send without
                    // waiting out a countdown.
                    getCodeView.setEnabled(true);
                    showToast(msg);
                }
                break;
            case 12:
                if (responseCode == 200) {
                    hideKeyboard();
                    BaseGetUserListBean mBaseGetUserListBean = new Gson().fromJson(returnStr, BaseGetUserListBean.class);
                    List<GetUserListBean> mGetUserIdBeanList = mBaseGetUserListBean.getUser_list();
                    // The token comes from the first entry of user_list and is saved before any
                    // user-info call, so later requests can read it.
                    SPHelper.setString(this, Constant.TOKEN, mGetUserIdBeanList.get(0).getToken());
                    // Shown again because cancelProgressDialog ran above. It covers the follow-up
                    // userInfoPost call.
                    showProgressDialog("加载中...");
                    userInfoPost("");//登录成功
                } else {
                    showToast(msg);
                }
                break;
            case 16:
                if (responseCode == 200) {
                    setUserInfo(returnStr);
                    // LoginActivity is closed only if its static instance is still set. This
                    // screen finishes before MainActivity starts, so neither stays in the back
                    // stack.
                    if (LoginActivity.mInstance != null) LoginActivity.mInstance.finish();
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    showToast(msg);
                }
                break;
            case 44:
                if (responseCode == 200) {
                    AgreementBean mAgreementBean = JsonUtil.fromJson(returnStr, new TypeReference<AgreementBean>() {
                    });
                    // A null parse ends handling with no message.
                    if (mAgreementBean == null) return;
                    startActivity(new Intent(this, TextNomalWebViewActivity.class).putExtra("url", mAgreementBean.getContent()).putExtra("title", "协议详情"));
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so no dialog stays attached to the window of the destroyed activity.
        if (mCustomDialog != null) mCustomDialog.dismiss();
        // Cancelling stops further onTick and onFinish calls after destroy, so getCodeView is not
        // touched afterwards.
        if (time != null) time.cancel();
    }

    /**
     * An inner (non-static) class, so its callbacks can reach getCodeView on the enclosing
     * activity.
     */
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
            // Integer division truncates: 59999 ms left shows "59秒后重新发送", and 999 ms left shows 0.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // Set on every tick, so the button stays disabled for the whole countdown.
            getCodeView.setEnabled(false);
        }
    }
}
