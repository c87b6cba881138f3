/*
 * Runs the sign-in screen. It offers phone with SMS code, ID with password, WeChat or QQ
 * authorization, and carrier one-key login. Phone, ID, WeChat and one-key logins all post request
 * id 2 to the same login endpoint. The login_type field decides which inputs loginPost sends, and
 * the agreement checkbox (isAgree) must be ticked before any of these login requests goes out.
 * httpCallBack routes replies by request id: a login reply either sends the user to bind a phone,
 * stores the token of the only account, or lets the user pick one account from a dialog. A
 * successful reply to request 107 ends with a fresh MainActivity, and a 60-second TimeCount limits
 * how often SMS codes can be requested.
 */
package com.android.mt.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.Constant.DataCenter;
import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.adapter.UserIdAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseGetUserListBean;
import com.android.mt.bean.GetUserListBean;
import com.android.mt.onekey.OneKeyUtils;
import com.android.mt.view.MultiUserDialog;
import com.android.mt.view.MyListView;
import com.android.mt.zim.ZiMmanager;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.PackageManagerUtil;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StringUtil;
import com.garvalio.baseframe.view.BaseTitle;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.model.UMLoginPhoneInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in fields shared by the click handlers, the Umeng listener and httpCallBack,
 * so a value set on one path (login_type, openid, mGetUserIdBean) is read by the others.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set in initView; onDestroy clears it only while it still points to this instance, so a newer
     * screen's reference survives an older one being destroyed.
     */
    public static LoginActivity mInstance = null;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.type_view1)
    RelativeLayout typeView1;
    @BindView(R.id.type_view2)
    RelativeLayout typeView2;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.base_phone_login_view)
    LinearLayout basePhoneLoginView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.register_view)
    TextView registerView;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.wechat_login_view)
    ImageView wechatLoginView;
    @BindView(R.id.qq_login_view)
    ImageView qqLoginView;
    @BindView(R.id.base_account_login_view)
    LinearLayout baseAccountLoginView;
    @BindView(R.id.bottom_pw_login_view)
    LinearLayout bottomPwLoginView;
    @BindView(R.id.account_view)
    EditText accountView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.relevance_list)
    MyListView relevanceList;
    @BindView(R.id.base_account_list_view)
    RelativeLayout baseAccountListView;
    @BindView(R.id.display_img)
    ImageView displayImg;
    @BindView(R.id.base_display_img)
    RelativeLayout baseDisplayImg;
    @BindView(R.id.base_password_view)
    RelativeLayout basePasswordView;
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;
    @BindView(R.id.yhxy_view)
    TextView agreementView;
    @BindView(R.id.ysxy_view)
    TextView secretView;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.relavance_count_view)
    TextView relavanceCountView;
    @BindView(R.id.ll_onekey_login)
    ConstraintLayout ll_onekey_login;
    @BindView(R.id.ll_account_login)
    LinearLayout ll_account_login;
    @BindView(R.id.ll_onkey_login_button)
    LinearLayout ll_onkey_login_button;
    @BindView(R.id.ll_account_login_button)
    LinearLayout ll_account_login_button;
    @BindView(R.id.tv_onekey_num)
    TextView tv_onekey_num;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.sure_view_onekey)
    TextView sure_view_onekey;
    /**
     * Countdown for the code button, built in initData, started only after a successful code
     * request and cancelled in onDestroy.
     */
    private TimeCount time;
    private UserIdAdapter mUserListAdapter;
    /**
     * Account chosen from the inline list or the multi-account dialog; while the list is visible
     * in phone mode, loginPost refuses to send until this is set.
     */
    private GetUserListBean mGetUserIdBean = null;
    private boolean isShowPassword = false;
    /**
     * Agreement checkbox state; loginPost, oneKeyLoginPost and the WeChat and QQ buttons all stop
     * with a toast while it is false.
     */
    private boolean isAgree = false;
    /**
     * Intent extras read in initData, and only their emptiness is tested: a non-empty IsLogout
     * makes closing exit the process, and a non-empty IsReader changes the key of the EventBus
     * bundle posted after login.
     */
    private String IsLogout;
    private String IsReader;
    private MultiUserDialog dialog;
    /**
     * Set only by a WeChat authorization and never cleared, so it goes into every later login map
     * whatever the type; it is also passed to BindActivity when the type is 1.
     */
    private String openid;
    /**
     * Starts at 4 so the phone tab shows first; tab clicks set 2 or 4, a WeChat result sets 1, and
     * a failed WeChat login restores the tab that is on screen.
     */
    private int login_type = 4;// 1微信 2用户名 4电话号码
    /**
     * Receives the result of the authorization started by loginThird.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            String str = share_media.toString();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null data map ends the flow silently.
            if (data == null) {
                return;
            }
            // Only a WeChat result goes on to log in, so a completed QQ authorization stops here.
            // The inputs are cleared, and loginPost with type 1 skips the field checks but still
            // requires the agreement.
            if (platform == SHARE_MEDIA.WEIXIN) {
                openid =  data.get("openid");
                login_type = 1;
                phoneView.setText("");
                codeView.setText("");
                accountView.setText("");
                passwordView.setText("");
                loginPost();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            showToast("登录失败," + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showToast("登录取消");
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        // Binding here makes the @BindView fields usable by the other methods in this class.
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        baseTitle.setTitle("");
        baseTitle.setLeftView(R.mipmap.dl_gb);
        mBaseTitle.setLeftOnClickListener(this);
        // The back row opens MainActivity before closing, unlike the title's left button and the
        // back key, which only finish or end the process.
        ll_back.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });

        IsLogout = getIntent().getStringExtra("IsLogout");
        IsReader = getIntent().getStringExtra("IsReader");
        // 60000 ms in 1000 ms steps gives a 60-second resend lock that updates the label once a
        // second.
        time = new TimeCount(60000, 1000);
        mUserListAdapter = new UserIdAdapter(this);
        relevanceList.setAdapter(mUserListAdapter);
        // Picking an account from the inline list clears the stored zego token, stores that
        // account's token and sends request 16, whose reply leads to loginZim.
        mUserListAdapter.setOnItemClickListener(new UserIdAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(GetUserListBean mBean, int sonPositon) {
                mGetUserIdBean = mBean;
                SPHelper.setString(LoginActivity.this, Constant.zego_token, "");
                SPHelper.setString(LoginActivity.this, Constant.TOKEN, mGetUserIdBean.getToken());
                showProgressDialog("加载中...");
                getUserInfoPost();
            }
        });

        // One-key login is shown first only when DataCenter holds phone info and OneKeyUtils
        // reports one-key as available. Otherwise the account panel shows, and setTopView draws
        // the phone tab because login_type starts at 4.
        if (DataCenter.umLoginPhoneInfo != null && OneKeyUtils.getInstance().isOneKeyAvailable()) {
            ll_account_login_button.setVisibility(View.VISIBLE);
            ll_onekey_login.setVisibility(View.VISIBLE);
            ll_account_login.setVisibility(View.GONE);
            ll_onkey_login_button.setVisibility(View.GONE);
            initOnekeyLogin(DataCenter.umLoginPhoneInfo);
        } else {
            ll_account_login_button.setVisibility(View.GONE);
            ll_onekey_login.setVisibility(View.GONE);
            ll_account_login.setVisibility(View.VISIBLE);
            ll_onkey_login_button.setVisibility(View.VISIBLE);
            setTopView();
        }
    }

    /**
     * Shows the cached number. Tapping the button asks OneKeyUtils for a token with a 3000
     * argument, and only a success reaches oneKeyLoginPost, so the agreement is checked after the
     * token arrives.
     */
    private void initOnekeyLogin(UMLoginPhoneInfo info) {
        tv_onekey_num.setText(info.getPhoneNumber());
        sure_view_onekey.setOnClickListener(v -> {
            OneKeyUtils.getInstance().getLoginToken(3000, new OneKeyUtils.OneKeyUtilsListener() {
                @Override
                public void onSuccess(String token) {
                    oneKeyLoginPost(token);
                }

                @Override
                public void onFail() {
                    showToast("一键登录失败，请稍后重试！");
                }
            });
        });
    }

    @Override
    protected void initEvent() {

    }


    /**
     * 获取用户信息
     */
    private void getUserInfoPost() {
        // Request id 16 with no body; its reply runs setUserInfo and then loginZim.
        post(16, Constant.GET_USER_INFO, null);
    }

    /**
     * 获取验证码
     */
    private void getCodePost() {
        // The number is checked before the button is disabled, so an invalid number leaves the
        // button usable.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
            return;
        }
        showProgressDialog("加载中...");
        // Disabling before the request blocks repeated taps. The button comes back either on a
        // failed reply to request 3 or when TimeCount finishes.
        getCodeView.setEnabled(false);
        String phone = phoneView.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code_remark", "账号登录");
        post(3, Constant.CAPTCHA_SEND, map);
    }

    /**
     * 登录接口
     */
    private void loginPost() {
        // Checks run in order and stop at the first failure with a toast: account and password for
        // type 2, phone format and code for type 4, then a missing list choice, then the
        // agreement. For example, type 4 with a valid phone and an empty code shows the code
        // prompt and never reaches the agreement check.
        String account_number = accountView.getText().toString().trim();
        String pwd = passwordView.getText().toString().trim();
        if (login_type == 2 && TextUtils.isEmpty(account_number)) {
            showToast("请输入ID账号");
            return;
        }

        if (login_type == 2 && TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        if (login_type == 4 && !StringUtil.isPhoneNo(phone)) {
            showToast("请输入有效手机号");
            return;
        }
        if (login_type == 4 && TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // This check applies only while the ID list is on screen; a login reply with exactly one
        // account hides the list.
        if (baseAccountListView.getVisibility() == View.VISIBLE && login_type == 4 && mGetUserIdBean == null) {
            showToast("请选择ID进行登录");
            return;
        }
        if (!isAgree) {
            showToast("请阅读并勾选用户协议和隐私政策");
            return;
        }
        //登录类型 1微信 2用户名 4电话号码
        if (login_type == 2) {
            phone = "";
            code = "";
        } else if (login_type == 4) {
            account_number = "";
            pwd = "";
        } else if (login_type == 1) {
            phone = "";
            code = "";
            account_number = "";
            pwd = "";
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // Every key is always present, blank or not; agreement is sent as 1 because the isAgree
        // check above has already passed.
        map.put("login_type", login_type);
        map.put("account_number", account_number);
        map.put("pwd", pwd);
        map.put("phone", phone);
        map.put("code", code);
        map.put("agreement", 1);
        map.put("code_remark", "账号登录");
        map.put("openid", openid);
        // the inviter that WelcomeActivity saved from a share link; the server links a new account to them
        map.put("share_uid", SPHelper.getString(this, Constant.share_uid));
        map.put("share_sign", SPHelper.getString(this, Constant.share_sign));
        // Request id 2; the reply is handled in the case 2 branch of httpCallBack.
        post(2, Constant.LOGIN_CODE, map);
    }


    /**
     * 一键登录接口
     */
    private void oneKeyLoginPost(String token) {
        // The agreement is checked here because the token request in initOnekeyLogin does not test
        // it.
        if (!isAgree) {
            showToast("请阅读并勾选用户协议和隐私政策");
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // Type 4 with blank phone and code plus the carrier token. Unlike loginPost, this sends no
        // share_uid or share_sign and leaves the login_type field unchanged. The reply shares
        // request id 2, so it goes through the same account handling.
        map.put("login_type", 4);
        map.put("account_number", "");
        map.put("pwd", "");
        map.put("phone", "");
        map.put("code", "");
        map.put("agreement", 1);
        map.put("code_remark", "账号登录");
        map.put("openid", openid);
        map.put("mobile_token", token);
        post(2, Constant.LOGIN_CODE, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is closed for every reply before the switch, so each branch that
        // sends another request opens it again itself.
        cancelProgressDialog();
        switch (requestId) {
            case 3:
                // Success starts the countdown, which keeps the button disabled; failure
                // re-enables it at once.
                if (responseCode == 200) {
                    time.start();
                    hideKeyboard();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(msg);
                }
                break;
            case 2:
                //普通登陆
                if (responseCode == 200) {
                    hideKeyboard();
                    // The reply is parsed with Gson, and a bind flag of "1" takes precedence over
                    // the account list.
                    BaseGetUserListBean mBaseGetUserListBean = new Gson().fromJson(returnStr, BaseGetUserListBean.class);
                    String bind_mobile_phone_number = mBaseGetUserListBean.getBind_mobile_phone_number();
                    //判断是否绑定手机号
                    if ("1".equalsIgnoreCase(bind_mobile_phone_number)) {
                        showToast("请绑定手机号~");
                        // The openid goes to BindActivity only for a WeChat login; other types
                        // pass an empty string, along with the current account and password text.
                        String sendOpenId = "";
                        if(login_type == 1){
                            sendOpenId = openid;
                        }
                        startActivity(new Intent(this, BindActivity.class).putExtra("account", accountView.getText().toString().trim()).putExtra("password", passwordView.getText().toString().trim()).putExtra("openid", sendOpenId));
                        return;
                    }

                    // Exactly one account logs in directly: the zego token is cleared, ZiM is
                    // logged out, the list is hidden and that token is stored before
                    // userInfoPost(""). Any other size, zero included, goes to MultiUserDialog.
                    List<GetUserListBean> mGetUserIdBeanList = mBaseGetUserListBean.getUser_list();
                    int size = mGetUserIdBeanList.size();
                    if (size == 1) {
                        SPHelper.setString(this, Constant.zego_token, "");
                        ZiMmanager.getInstance().logout();
                        baseAccountListView.setVisibility(View.GONE);
                        SPHelper.setString(LoginActivity.this, Constant.TOKEN, mGetUserIdBeanList.get(0).getToken());
                        showProgressDialog("加载中...");
                        userInfoPost("");
                        return;
                    }
                    // The dialog is rebuilt with the list from each reply, replacing any earlier
                    // instance.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = new MultiUserDialog(LoginActivity.this, mGetUserIdBeanList);
                    dialog.setOnItemClickListener(new MultiUserDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetUserListBean mBean) {
                            dialog.dismiss();
                            mGetUserIdBean = mBean;
                            SPHelper.setString(LoginActivity.this, Constant.zego_token, "");
                            ZiMmanager.getInstance().logout();
                            SPHelper.setString(LoginActivity.this, Constant.TOKEN, mGetUserIdBean.getToken());
                            showProgressDialog("加载中...");
                            userInfoPost("");
                        }
                    });
                    dialog.show();

                } else {
                    // A failed WeChat login returns login_type to 4 when the phone panel is
                    // visible and to 2 otherwise, so the next tap on the login button checks the
                    // fields on screen.
                    if (login_type == 1) {
                        login_type = basePhoneLoginView.getVisibility() == View.VISIBLE ? 4 : 2;
                    }
                    showToast(msg);
                }
                break;
            case 16://获取用户信息
                if (responseCode == 200) {
                    // setUserInfo runs before loginZim.
                    setUserInfo(returnStr);
                    loginZim();
                } else {
                    showToast(msg);
                }
                break;
            case 107://ZIM登陆
                // A failed reply to request 107 shows its message, and the user stays on this
                // screen.
                if (responseCode == 200) {
                    // The reply body itself is stored as the zego token before the ZiM login
                    // starts.
                    SPHelper.setString(this, Constant.zego_token, returnStr);
                    ZiMmanager.getInstance().login(this, new ZiMmanager.ZIMManagerCallback() {
                        @Override
                        public void onSuccess() {
                            // With IsReader set the bundle carries LoginSuccess, otherwise
                            // RefreshUserInfo. Subscribers get it before the old MainActivity is
                            // finished and a new one is started, and then this screen closes.
                            Bundle bundle = new Bundle();
                            if (!TextUtils.isEmpty(IsReader)) {
                                bundle.putString("LoginSuccess", "LoginSuccess");
                            } else {
                                bundle.putString("RefreshUserInfo", "RefreshUserInfo");
                            }
                            EventBus.getDefault().post(bundle);
                            if (MainActivity.mInstance != null) {
                                MainActivity.mInstance.finish();
                            }
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }

                        @Override
                        public void onFail() {
                            // 获取zg_token 登陆失败仍然要进入app
                            Bundle bundle = new Bundle();
                            if (!TextUtils.isEmpty(IsReader)) {
                                bundle.putString("LoginSuccess", "LoginSuccess");
                            } else {
                                bundle.putString("RefreshUserInfo", "RefreshUserInfo");
                            }
                            EventBus.getDefault().post(bundle);
                            if (MainActivity.mInstance != null) {
                                MainActivity.mInstance.finish();
                            }
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                    });
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 设置顶部切换
     */
    private void setTopView() {
        // The two tabs are styled as opposites: the active label is bold, fake-bold and color_333
        // with its underline view shown, and the other is normal and color_999 with its underline
        // hidden. The button label also differs between the phone and account tabs.
        if (login_type == 4) {
            basePhoneLoginView.setVisibility(View.VISIBLE);
            baseAccountLoginView.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            textview1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textview1.getPaint().setFakeBoldText(true);
            textview2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textview2.getPaint().setFakeBoldText(false);
            textview1.setTextColor(getResources().getColor(R.color.color_333));
            textview2.setTextColor(getResources().getColor(R.color.color_999));
            sureView.setText("登录");
        } else {
            basePhoneLoginView.setVisibility(View.GONE);
            baseAccountLoginView.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            textview1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textview1.getPaint().setFakeBoldText(false);
            textview2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textview2.getPaint().setFakeBoldText(true);
            textview1.setTextColor(getResources().getColor(R.color.color_999));
            textview2.setTextColor(getResources().getColor(R.color.color_333));
            sureView.setText("登录/注册");
        }
    }

    /**
     * 用户三方登录
     */
    private void loginThird(SHARE_MEDIA platform) {
        // deleteOauth clears any earlier authorization for the platform so doOauthVerify asks
        // again; both report to authListener.
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        UMShareAPI.get(getApplicationContext()).deleteOauth(this, platform, authListener);
        mShareAPI.doOauthVerify(this, platform, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result passed on to finish the authorization and reach
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled. finish runs first, and a non-empty
        // IsLogout then ends the whole process with System.exit(0).
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            if (!TextUtils.isEmpty(IsLogout)) {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.type_view1, R.id.type_view2, R.id.qq_login_view, R.id.iv_left, R.id.register_view, R.id.sure_view, R.id.forget_password, R.id.get_code_view, R.id.base_display_img, R.id.base_is_check_view, R.id.yhxy_view, R.id.ysxy_view, R.id.ll_onkey_login_button, R.id.ll_account_login_button, R.id.ll_wecht_login_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wecht_login_button:
                // WeChat and QQ need the agreement ticked and their app package installed; without
                // the app the tap does nothing.
                if (isAgree == false) {
                    showToast("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                if (PackageManagerUtil.isHave(this, "com.tencent.mm")) {
                    loginThird(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.ll_onkey_login_button:
                // Switching to one-key needs OneKeyUtils to report it available; otherwise a toast
                // is shown and the panels stay as they are.
                if (!OneKeyUtils.getInstance().isOneKeyAvailable()) {
                    showToast("请打开移动网络");
                    return;
                }
                // Both panel switches reset the type to 4, so the account panel reopens on the
                // phone tab.
                login_type = 4;
                setTopView();
                ll_account_login.setVisibility(View.GONE);
                ll_account_login_button.setVisibility(View.VISIBLE);
                ll_onekey_login.setVisibility(View.VISIBLE);
                ll_onkey_login_button.setVisibility(View.GONE);
                break;
            case R.id.ll_account_login_button:
                ll_account_login.setVisibility(View.VISIBLE);
                ll_account_login_button.setVisibility(View.GONE);
                ll_onekey_login.setVisibility(View.GONE);
                ll_onkey_login_button.setVisibility(View.VISIBLE);
                login_type = 4;
                setTopView();
                break;
            case R.id.base_display_img:
                // Switches between visible and hidden password input types with the matching eye
                // icon; isShowPassword records which one is in effect.
                if (!isShowPassword) {
                    isShowPassword = true;
                    displayImg.setBackgroundResource(R.mipmap.zhengyan);
                    passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    isShowPassword = false;
                    displayImg.setBackgroundResource(R.mipmap.biyan);
                    passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.base_is_check_view:
                // The check icon and the isAgree flag change together, so the image always matches
                // the flag.
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }
                break;
            case R.id.type_view1: /**登录*/
                login_type = 4;
                setTopView();
                break;
            case R.id.type_view2: /**账号*/
                login_type = 2;
                setTopView();
                break;
            case R.id.get_code_view: /**获取验证码*/
                getCodePost();
                break;
            case R.id.sure_view: /*登录*/
                loginPost();
                break;
            case R.id.forget_password: /** 忘记密码*/
                // The current account text is passed on to FindPasswordActivity.
                startActivity(new Intent(this, FindPasswordActivity.class).putExtra("account", accountView.getText().toString().trim()));
                break;
            case R.id.yhxy_view: /** 用户协议*/
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "用户协议").putExtra("url", Constant.service));
                break;
            case R.id.ysxy_view: /** 隐私政策*/
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "隐私政策").putExtra("url", Constant.privacy));
                break;
            // Same exit rule as the back key: finish, then end the process when IsLogout is
            // non-empty.
            case R.id.iv_left:
                finish();
                if (!TextUtils.isEmpty(IsLogout)) {
                    System.exit(0);
                }
                break;
            case R.id.qq_login_view: /**QQ授权登录*/
                if (isAgree == false) {
                    showToast("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                if (PackageManagerUtil.isHave(this, "com.tencent.mobileqq")) {
                    loginThird(SHARE_MEDIA.QQ);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the custom dialog and cancelling the countdown stops them from touching the
        // views of a destroyed screen.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
        if (null != time)
            time.cancel();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Drives the code button label. onTick shows the whole seconds left by integer division (42500
     * ms shows 42) and keeps the button disabled; onFinish shows a resend label and enables the
     * button.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getCodeView.setText((millisUntilFinished / 1000) + "秒后重新发送");
            getCodeView.setEnabled(false);
        }
    }


}
