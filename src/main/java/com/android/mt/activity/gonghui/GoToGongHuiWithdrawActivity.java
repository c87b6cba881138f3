/*
 * Runs a withdrawal screen: it shows rules parsed from the Intent extra "GetWithDraw", turns the
 * typed amount into a money value using ratios from that same JSON, and posts a withdrawal once
 * local checks pass. Each network call goes through post with a numeric request type, and
 * httpCallBack switches on that type to handle the reply: 68 for the withdrawal, 71 and 37 for the
 * two bind requests, 3 for the code send, and 16 for the reply that stores the bound account.
 * Shared state such as isTrue, isAgree, money, minAmount and phone is filled by initData,
 * setWithDraw, the text watcher and the callbacks, then read by withDrawPost. After a successful
 * code send, TimeCount locks the code button for about 60 seconds.
 */
package com.android.mt.activity.gonghui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.System_ratio;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.WDRules;
import com.android.mt.utils.StringUtil;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.BindAliDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

//工会提现界面
public class GoToGongHuiWithdrawActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.tx_amount_view)
    EditText txAmountView;
    @BindView(R.id.all_view)
    TextView allView;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.fl_view)
    TextView flView;
    @BindView(R.id.kdh_view)
    TextView kdhView;
    @BindView(R.id.head_view)
    ImageView headView;
    @BindView(R.id.bind_view)
    TextView bindView;
    @BindView(R.id.phone_view)
    TextView phoneView;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;
    @BindView(R.id.txyx_view)
    TextView txyxView;
    @BindView(R.id.hzxy_view)
    TextView hzxyView;
    @BindView(R.id.sure_view)
    Button sureView;
    @BindView(R.id.min_amount_view)
    TextView minAmountView;

    /**
     * Countdown that locks getCodeView after a code is sent; it is created in initData, started in
     * the type 3 callback and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * True once an account is known, either from the stored zhifucount value or after a successful
     * type 37 or 71 reply; withDrawPost stops while it is false.
     */
    private boolean isTrue = false;
    /**
     * Toggled by the agreement row; withDrawPost requires it to be true.
     */
    private boolean isAgree = false;
    /**
     * Balance taken from WDRules; the all_view button writes it into the amount field.
     */
    private double rabbit_coin;
    /**
     * Converted amount computed by the text watcher; withDrawPost compares this value, not the raw
     * input, against minAmount. Only a parse failure resets it to 0, and clearing the field leaves
     * the previous value in place.
     */
    private double money;
    /**
     * Taken from WDRules and sent with both the code request and the withdrawal.
     */
    private String phone;
    /**
     * Filled by the WeChat authorization callback and posted by bindWechatPost.
     */
    private String openid;
    /**
     * Last account submitted for binding; it is written to preferences and shown only when the
     * type 16 reply arrives.
     */
    private String inputAliAccount;
    /**
     * Parsed from the same GetWithDraw JSON as WDRules; stays null when that extra is missing,
     * because setWithDraw returns first.
     */
    private System_ratio mSystem_ratio;
    /**
     * Lower bound in the same unit as money; 0.00 when the rules leave minimum_amount empty.
     */
    private double minAmount = 0.00;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goto_gh_withdraw);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("工会提现");
        mBaseTitle.setLeftView();

        // 60000 ms in total with a 1000 ms tick, so the code button counts down from about 60
        // seconds.
        time = new TimeCount(60000, 1000);
        //是否绑定支付宝
        String str = SPHelper.getString(this, Constant.zhifucount);
        // A non-empty stored account counts as bound: the head icon shows and the masked account
        // replaces the bind prompt.
        if (!TextUtils.isEmpty(str)) {
            isTrue = true;
            headView.setVisibility(View.VISIBLE);
            bindView.setText(StringUtil.formatPhoneNo(str));
        } else {
            isTrue = false;
            bindView.setText("立即绑定");
        }


        // Shows 0 in the main color until the first edit, because the watcher only runs when the
        // text changes.
        String result = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>" + 0 + "</font>元";
        kdhView.setText(Html.fromHtml(result));

        txAmountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TextInputEditText", "beforeTextChanged 修改前：" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TextInputEditText", "onTextChanged 修改中：" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String getStr = s.toString();
                // Empty text resets the label to 0 but does not touch money.
                if (!TextUtils.isEmpty(getStr)) {
                    try {
                        // money is built in four steps: the input and promotion_withdrawal go to
                        // chufa; 1 and ratio_of_recharged_rabbit go to jianfa; both results go to
                        // chengfa; that result and platform_extraction_sharing go to chengfa
                        // again.
                        double promotion_withdrawal = Double.parseDouble(mSystem_ratio.getPromotion_withdrawal());
                        double v = chufa(Double.parseDouble(getStr), promotion_withdrawal);
                        double ratio_of_recharged_rabbit = Double.parseDouble(mSystem_ratio.getRatio_of_recharged_rabbit());
                        double v2 = jianfa(1, ratio_of_recharged_rabbit);
                        double v3 = chengfa(v, v2);
                        money = chengfa(v3, Double.parseDouble(mSystem_ratio.getPlatform_extraction_sharing()));
                        // df2 formats only the shown value; money keeps full precision for the
                        // minimum check.
                        String result = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>" + df2.format(money) + "</font>元";
                        kdhView.setText(Html.fromHtml(result));
                    } catch (NumberFormatException e) {
                        money = 0;
                        String result = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>0</font>元";
                        kdhView.setText(Html.fromHtml(result));
                    }
                } else {
                    String result = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>" + 0 + "</font>元";
                    kdhView.setText(Html.fromHtml(result));
                }
                Log.e("TextInputEditText", "afterTextChanged 修改后：" + s.toString());
            }
        });

        setWithDraw();
    }

    /**
     * Parses the GetWithDraw extra twice, once as WDRules and once as System_ratio, so one JSON
     * object feeds both. When the extra is missing, Gson returns null and the method exits,
     * leaving minAmount and rabbit_coin at 0 and phone null.
     */
    private void setWithDraw() {
        Gson gson = new Gson();
        WDRules mWDRules = gson.fromJson(getIntent().getStringExtra("GetWithDraw"), WDRules.class);
        if (null == mWDRules) {
            return;
        }
        mSystem_ratio = gson.fromJson(getIntent().getStringExtra("GetWithDraw"), System_ratio.class);
        try {
            flView.setText("兑换比例 (" + mSystem_ratio.getPromotion_withdrawal() + ":1)");

            // Example: minimum_amount "100" gives 100.0, shown as 提现必须大于100.0元. A non-numeric
            // value throws into the catch below, and every field set after this line stays unset.
            minAmount = TextUtils.isEmpty(mWDRules.getMinimum_amount()) ? 0.00 : Double.parseDouble(mWDRules.getMinimum_amount());
            minAmountView.setText("（提现必须大于" + minAmount + "元   且为整）");
            rabbit_coin = mWDRules.getRabbit_coin();
            phone = mWDRules.getPhone();
            phoneView.setText(StringUtil.formatNo(phone));
            nameView.setText(StringUtil.formatName(mWDRules.getName()));
        } catch (Exception e) {
            showToast("获取规则异常," + e.getMessage());
        }

    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty amount, money
     * below minAmount, no bound account, empty code, and agreement unchecked. Only after all pass
     * does the progress dialog show and request type 68 go out.
     */
    private void withDrawPost() {
        String inputAmountStr = txAmountView.getText().toString();
        if (TextUtils.isEmpty(inputAmountStr)) {
            showToast("请输入提现金额");
            return;
        }
        if (this.money < this.minAmount) {
            showToast("提现必须大于" + this.minAmount + "元");
            return;
        }
        if (!isTrue) {
            showToast("请绑定支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(codeView.getText().toString().trim())) {
            showToast("请输入验证码");
            return;
        }
        if (!isAgree) {
            showToast("请阅读并勾选用户协议和隐私政策");
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<String, Object>();
        // Sends the typed text (trimmed), not the converted money.
        map.put("rabbit_coin", txAmountView.getText().toString().trim());//提现兔币
        map.put("withdrawal_method", 2);//提现方式 2 支付宝
        map.put("source", "APP");
        map.put("code", codeView.getText().toString().trim());
        map.put("agreement", 1);//同意合作协议
        map.put("phone", phone);//手机号
        map.put("code_remark", "提现");
        post(68, Constant.GET_WITH_DRAW, map);
    }

    //绑定微信
    private void bindWechatPost() {
        // Posts request type 71; a successful reply marks the account as bound.
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("openid", openid);
        post(71, Constant.BIND_WHCHAT, map);
    }

    /**
     * Disables the button before posting so a second tap cannot send another request. The type 3
     * reply either starts the countdown or enables the button again.
     */
    private void getCodePost() {
        showProgressDialog("加载中...");
        getCodeView.setEnabled(false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("code_remark", "提现");
        post(3, Constant.CAPTCHA_SEND, map);
    }

    //绑定支付宝
    private void bindAliPost(String account) {
        // Kept in a field because the type 16 reply, not this request's reply, writes the account
        // to preferences and the label.
        inputAliAccount = account;
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("zhifucount", account);
        post(37, Constant.BIND_ALI, map);
    }


    /**
     * Each reply first goes to the base class, then the progress dialog the sender opened is
     * closed, then the switch picks a handler by the type given to post.
     */
    @Override
    public void httpCallBack(int type, int code, String data, String msg) {
        super.httpCallBack(type, code, data, msg);
        cancelProgressDialog();
        switch (type) {
            case 68:

                // Code 200 shows the server message and closes the screen; any other code only
                // shows the message, so the user can try again.
                if (code == 200) {
                    showToast(msg);
                    finish();
                } else {
                    showToast(msg);
                }
                break;

            case 71:
                // A WeChat bind success also sets isTrue, which lets withdrawal proceed
                // afterwards.
                if (code == 200) {
                    isTrue = true;
                    headView.setVisibility(View.VISIBLE);
                    userInfoPost("");
                } else {
                    showToast(msg);
                }
                break;

            case 3:
                if (code == 200) {
                    // Starts the countdown; getCodeView stays disabled through the ticks until
                    // onFinish.
                    time.start();
                    hideKeyboard();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(msg);
                }
                break;

            case 37:
                if (code == 200) {
                    isTrue = true;
                    headView.setVisibility(View.VISIBLE);
                    // Hides the bind prompt so a bound account cannot open the bind dialog again;
                    // userInfoPost is then called with an empty argument.
                    bindView.setVisibility(View.GONE);
                    userInfoPost("");
                } else {
                    showToast(msg);
                }
                break;
            case 16:
                if (code == 200) {
                    UserInfoBean mUserInfoBean = JsonUtil.fromJson(data, new TypeReference<UserInfoBean>() {
                    });
                    // A null parse ends handling with no toast.
                    if (null == mUserInfoBean) {
                        return;
                    }
                    bindView.setText(StringUtil.formatPhoneNo(inputAliAccount));
                    // Stores both accounts in preferences, so the next initData finds zhifucount
                    // and treats the account as bound.
                    SPHelper.setString(this, Constant.zhifucount, inputAliAccount);
                    SPHelper.setString(this, Constant.wxcount, mUserInfoBean.getWxcount());
                } else {
                    showToast(msg);
                }
                break;
        }
    }


    //微信三方登录实现
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            platform.toString();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data == null) return;
            if (platform == SHARE_MEDIA.WEIXIN) {
                openid = data.get("openid");
                bindWechatPost();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("登录失败," + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("登录取消");
        }
    };


    /**
     * Deletes any existing authorization for the platform before starting a new one, so
     * authListener receives the openid from a fresh authorization.
     */
    private void loginThird(SHARE_MEDIA media) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        UMShareAPI.get(getApplicationContext()).deleteOauth(this, media, authListener);//清除授权
        mShareAPI.doOauthVerify(this, media, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.all_view, R.id.bind_view, R.id.sure_view, R.id.hzxy_view, R.id.txyx_view, R.id.get_code_view, R.id.base_is_check_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_view:
                // Fills the field with the whole balance formatted by df0. setText fires the
                // watcher, so kdhView and money update at once, and the selection call moves the
                // cursor to the end.
                txAmountView.setText(df0.format(rabbit_coin));
                txAmountView.setSelection(txAmountView.getText().toString().length());
                break;
            case R.id.bind_view:
                // Once an account is bound, the bind dialog is not opened.
                if (isTrue) {
                    showToast("支付宝已绑定");
                    return;
                }

                BindAliDialog mBindAliDialog = new BindAliDialog(this);
                mBindAliDialog.show();
                mBindAliDialog.setOnBindClickListener(new BindAliDialog.OnBindClickListener() {
                    @Override
                    public void onBindClick(String content) {
                        // The dialog hands the entered account to bindAliPost.
                        bindAliPost(content);
                    }
                });
                break;
            case R.id.get_code_view:
                getCodePost();
                break;
            case R.id.sure_view:
                withDrawPost();
                break;
            case R.id.base_is_check_view:
                // Toggles the agreement flag and swaps the check image to match.
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }

                break;
            case R.id.txyx_view:
                // Both agreement links open the same web view screen, each with its own title and
                // a URL from Constant.
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "提现协议").putExtra("url", Constant.withdraw));
                break;
            case R.id.hzxy_view:
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "合作协议").putExtra("url", Constant.teamwork));
                break;

        }
    }


    @Override
    public void onDestroy() {
        // Dismisses the base dialog and cancels the countdown, so no further ticks touch views
        // after the screen is gone.
        super.onDestroy();
        if (null != mCustomDialog)
            mCustomDialog.dismiss();
        if (null != time)
            time.cancel();
    }


    /**
     * Inner class, so it can update the activity's getCodeView directly.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the button text and enables the button once the time runs out.
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division: with 59400 ms left the label shows 59秒后重新发送. The button is
            // disabled again on every tick.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeView.setEnabled(false);
        }
    }


}
