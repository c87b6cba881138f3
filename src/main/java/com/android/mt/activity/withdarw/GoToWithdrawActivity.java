/*
 * Runs the withdrawal screen: it reads withdrawal rules passed as JSON in the launching intent,
 * shows the rate, minimum, balance, masked phone and name, and updates a live preview of the cash
 * value of the typed amount. Binding an Alipay account, requesting an SMS code and submitting each
 * go through post() with request codes 37, 3 and 68 (71 for WeChat), and httpCallBack routes
 * replies by those codes. The flags isTrue and isAgree and the previewed money gate submission.
 * The bound account waits in inputAliAccount until the user-info reply (code 16) saves it to
 * SPHelper.
 */
package com.android.mt.activity.withdarw;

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

/**
 * 提现界面
 */
public class GoToWithdrawActivity extends BaseActivity {
    @BindView(R.id.base_title)
    BaseTitle baseTitle;//标题
    @BindView(R.id.tx_amount_view)
    EditText txAmountView;//提现金额
    @BindView(R.id.all_view)
    TextView allView;//全部提现
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.fl_view)
    TextView flView;//费率
    @BindView(R.id.kdh_view)
    TextView kdhView;//可兑换
    @BindView(R.id.head_view)
    ImageView headView;//（正确形象）
    @BindView(R.id.bind_view)
    TextView bindView;//绑定支付宝
    @BindView(R.id.phone_view)
    TextView phoneView;//手机号码
    @BindView(R.id.code_view)
    EditText codeView;//验证码
    @BindView(R.id.get_code_view)
    TextView getCodeView;//获取验证码
    @BindView(R.id.name_view)
    TextView nameView;//持卡人姓名
    @BindView(R.id.is_check_view)
    ImageView isCheckView;//协议勾选按钮（选中/未选中）
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;//协议选中状态（ 选中/未选中）
    @BindView(R.id.txyx_view)
    TextView txyxView;//提现协议
    @BindView(R.id.hzxy_view)
    TextView hzxyView;//（《合作协议》）
    @BindView(R.id.sure_view)
    Button sureView;//提交
    @BindView(R.id.min_amount_view)
    TextView minAmountView;//（提现必须满XX以上才能提现。）
    @BindView(R.id.tvTip)
    TextView tvTip;
    /**
     * Set from the stored account on start, or after a successful Alipay (37) or WeChat (71) bind
     * reply; submission is refused while false.
     */
    private boolean isTrue = false;//是否绑定支付宝
    /**
     * Flipped only by taps on the agreement row; submission is refused while false.
     */
    private boolean isAgree = false;//是否勾选协议
    /**
     * Null until setWithDraw parses the intent extra; the amount watcher reads its rate fields on
     * every edit.
     */
    private WDRules mWDRules;
    /**
     * Starts after a successful code request and locks the code button for 60 s; cancelled in
     * onDestroy.
     */
    private TimeCount time;
    /**
     * Converted value of the typed amount, last set by the text watcher; withDrawPost compares it,
     * not the raw input, against minAmount.
     */
    private double money;
    /**
     * Account typed in the bind dialog, kept until the user-info reply stores it locally and shows
     * it masked.
     */
    private String inputAliAccount;
    /**
     * Taken from the rules; the same number is sent with the code request and with the withdrawal,
     * so both refer to one phone.
     */
    private String phone;
    /**
     * Stays 0 when the rules carry no minimum, so any non-empty amount then passes the minimum
     * check.
     */
    private double minAmount = 0d;
    /**
     * Balance offered by "all"; its source field depends on exchange_type and it stays 0 for
     * unknown types.
     */
    private double rabbit_coin;
    /**
     * From the intent, defaulting to 0; it picks the balance field and is sent with the
     * withdrawal.
     */
    private int exchange_type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goto_withdraw);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        exchange_type = getIntent().getIntExtra("exchange_type", 0);
        // Uses the title passed by the launching screen, so one layout serves every exchange type.
        mBaseTitle.setTitle(getIntent().getStringExtra("exchange_title"));
        mBaseTitle.setLeftView();
        // 60000 ms total with 1000 ms ticks, giving a 60-second resend lock.
        time = new TimeCount(60000, 1000);
        //绑定支付宝
        String zhifucount = SPHelper.getString(this, Constant.zhifucount);
        // A previously saved account counts as already bound: it marks the flag, shows the icon
        // and masks the account in the bind label.
        if (!TextUtils.isEmpty(zhifucount)) {
            isTrue = true;
            headView.setVisibility(View.VISIBLE);
            bindView.setText(StringUtil.formatPhoneNo(zhifucount));
        } else {
            isTrue = false;
            bindView.setText("立即绑定");
        }
        // The preview reads 0 until the user types; the color resource's int value goes straight
        // into the font tag.
        String amountHtml = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>0</font>元";
        kdhView.setText(Html.fromHtml(amountHtml));
        txAmountView.addTextChangedListener(new TextWatcher() {
            //编辑框的内容发生改变之前的回调方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TextInputEditText", "beforeTextChanged 修改前：" + s);
            }

            //编辑框的内容正在发生改变时的回调方法 >>用户正在输入
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TextInputEditText", "onTextChanged 修改中：" + s);
            }

            //编辑框的内容改变以后,用户没有继续输入 的回调方法
            @Override
            public void afterTextChanged(Editable editable) {
                String getStr = editable.toString();
                // Cleared input only resets the label and leaves money as it was; withDrawPost
                // rejects empty input before reading money.
                if (!TextUtils.isEmpty(getStr)) {
                    try {
                        // The amount and all three rule values are parsed here; a non-numeric one
                        // throws NumberFormatException, which the catch turns into money 0 and a 0
                        // preview.
                        double promotion_withdrawal = Double.parseDouble(mWDRules.getPromotion_withdrawal());
                        double amount1 = chufa(Double.parseDouble(getStr), promotion_withdrawal);
                        double ratio_of_recharged_rabbit = Double.parseDouble(mWDRules.getRatio_of_recharged_rabbit());
                        double amount3 = jianfa(1, ratio_of_recharged_rabbit);
                        double amount4 = chengfa(amount1, amount3);
                        // The result is scaled by the platform sharing value and then formatted
                        // with df2 for the label.
                        money = chengfa(amount4, Double.parseDouble(mWDRules.getPlatform_extraction_sharing()));
                        String amountHtml = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>"
                                + df2.format(money) + "</font>元";
                        kdhView.setText(Html.fromHtml(amountHtml));
                    } catch (NumberFormatException e) {
                        money = 0;
                        String amountHtml = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>0</font>元";
                        kdhView.setText(Html.fromHtml(amountHtml));
                    }
                } else {
                    String amountHtml = "合<font color = '" + getResources().getColor(R.color.main_color) + "'>0</font>元";
                    kdhView.setText(Html.fromHtml(amountHtml));
                }
                Log.e("TextInputEditText", "afterTextChanged 修改后：" + editable.toString());
            }
        });
        // Runs after the watcher is attached, so the rules are loaded before the user can edit the
        // amount.
        setWithDraw();
    }

    private void setWithDraw() {
        // An absent or unparseable "GetWithDraw" extra yields null, and the method returns with
        // the labels unset and minAmount still 0.
        mWDRules = new Gson().fromJson(getIntent().getStringExtra("GetWithDraw"), WDRules.class);
        if (mWDRules == null) {
            return;
        }
        // A bad rule value stops the method here with a toast; fields assigned before the failure
        // keep their new values.
        try {
            String platform_no = "* " + mWDRules.getPlatform_extraction_sharing();
            // A sharing value of "1" or "0" is hidden; e.g. a rate of "100" and sharing "0.8" show
            // "兑换比例 (100:1)* 0.8", but sharing "1" shows "兑换比例 (100:1)".
            if ("1".equals(mWDRules.getPlatform_extraction_sharing()) || "0".equals(mWDRules.getPlatform_extraction_sharing())) {
                platform_no = "";
            }
            flView.setText("兑换比例 (" + mWDRules.getPromotion_withdrawal() + ":1)" + platform_no);
            minAmount = TextUtils.isEmpty(mWDRules.getMinimum_amount()) ? 0 : Double.parseDouble(mWDRules.getMinimum_amount());
            minAmountView.setText("（提现必须大于" + minAmount + "元   且为整）");
            // Types 1 and 2 share the dividend balance, 3 uses the agent score and 4 the plain
            // coin balance; other values leave rabbit_coin untouched.
            switch (exchange_type) {
                case 1:
                case 2:
                    rabbit_coin = Double.parseDouble(mWDRules.getDividend_rabbit_coin());
                    break;
                case 3:
                    rabbit_coin = Double.parseDouble(mWDRules.getAgent_score());
                    break;
                case 4:
                    rabbit_coin = mWDRules.getRabbit_coin();
                    break;
            }
            phone = mWDRules.getPhone();
            phoneView.setText(StringUtil.formatNo(phone));
            nameView.setText(StringUtil.formatName(mWDRules.getName()));
            tvTip.setText(mWDRules.getWithdrawal_instructions());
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
     * Checks run in a fixed order and the first failure shows its toast and returns: empty amount,
     * below minimum, no bound account, empty code, then agreement not ticked.
     */
    private void withDrawPost() {
        String inputAmountStr = txAmountView.getText().toString();
        if (TextUtils.isEmpty(inputAmountStr)) {
            showToast("请输入提现金额");
            return;
        }
        if (money < minAmount) {
            showToast("提现必须大于" + minAmount + "元");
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
        Map<String, Object> map = new HashMap<>();
        // Sends the raw typed amount, not the converted money shown in the preview.
        map.put("rabbit_coin", txAmountView.getText().toString().trim());
        map.put("exchange_type", exchange_type);
        map.put("withdrawal_method", 2);
        map.put("source", "APP");
        map.put("code", codeView.getText().toString().trim());
        map.put("agreement", 1);
        map.put("phone", phone);
        map.put("code_remark", "提现");
        post(68, Constant.GET_WITH_DRAW, map);
    }

    /**
     * Called only from the WeChat authorization callback, with the openid that callback just
     * stored.
     */
    private void bindWechatPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        post(71, Constant.BIND_WHCHAT, map);
    }

    private void getCodePost() {
        showProgressDialog("加载中...");
        // Disabled before the request goes out so repeated taps cannot send twice; the failure
        // branch of reply 3 or the timer's onFinish enables it again.
        getCodeView.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code_remark", "提现");
        post(3, Constant.CAPTCHA_SEND, map);
    }

    private void bindAliPost(String zhifucount) {
        // Kept so the user-info reply can save and show the account after the bind succeeds.
        inputAliAccount = zhifucount;
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("zhifucount", zhifucount);
        post(37, Constant.BIND_ALI, map);
    }

    @Override
    public void httpCallBack(int reqCode, int recode, String data, String msg) {
        super.httpCallBack(reqCode, recode, data, msg);
        // Every post here shows a progress dialog first, so each reply closes it whatever its
        // code.
        cancelProgressDialog();
        switch (reqCode) {
            case 68://提现
                if (recode == 200) {
                    showToast(msg);
                    // A successful withdrawal closes the screen after showing the server message.
                    finish();
                } else {
                    showToast(msg);
                }
                break;
            case 3:
                if (recode == 200) {
                    // The countdown starts only after the server accepts the code request; the
                    // button stays disabled throughout.
                    time.start();
                    hideKeyboard();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(msg);
                }
                break;
            case 71:
                if (recode == 200) {
                    // A WeChat bind also marks the account as bound and then fetches user info
                    // like the Alipay path.
                    isTrue = true;
                    headView.setVisibility(View.VISIBLE);
                    userInfoPost("");
                } else {
                    showToast(msg);
                }
                break;
            case 16:
                if (recode == 200) {
                    UserInfoBean mUserInfoBean = JsonUtil.fromJson(data, new TypeReference<UserInfoBean>() {
                    });
                    // A reply that does not parse to a bean is ignored, so nothing is saved.
                    if (mUserInfoBean == null) {
                        return;
                    }
                    bindView.setText(StringUtil.formatPhoneNo(inputAliAccount));
                    // Saved so the next launch of this screen treats the account as bound.
                    SPHelper.setString(this, Constant.zhifucount, inputAliAccount);
                    SPHelper.setString(this, Constant.wxcount, mUserInfoBean.getWxcount());
                } else {
                    showToast(msg);
                }
                break;
            case 37:
                if (recode == 200) {
                    isTrue = true;
                    headView.setVisibility(View.VISIBLE);
                    // Hiding the bind entry after success; the user-info reply (code 16) stores
                    // the account locally.
                    bindView.setVisibility(View.GONE);
                    userInfoPost("");
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    private String openid;
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            platform.toString();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Null data ends the callback, and only WeChat authorizations trigger a bind request.
            if (data == null) {
                return;
            }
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
     * 第三方登录
     *
     * @param share_media
     */
    private void loginThird(SHARE_MEDIA share_media) {
        UMShareAPI mShareAPI = UMShareAPI.get(GoToWithdrawActivity.this);
        // Drops any earlier authorization for the platform before starting a new verification, so
        // the user authorizes again.
        UMShareAPI.get(this.getApplicationContext()).deleteOauth(this, share_media, authListener);
        mShareAPI.doOauthVerify(this, share_media, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so the SDK can finish the authorization it started and
        // reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.bind_view, R.id.sure_view, R.id.hzxy_view, R.id.base_is_check_view, R.id.txyx_view,
            R.id.get_code_view, R.id.all_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_view:
                // Filling the field triggers the text watcher, which recomputes money; the cursor
                // is then moved to the end.
                txAmountView.setText(df0.format(rabbit_coin));
                txAmountView.setSelection(txAmountView.getText().toString().length());
                break;
            case R.id.base_is_check_view:
                // Each tap flips isAgree and swaps the check icon to match.
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }
                break;
            case R.id.bind_view://绑定支付宝
                // An already bound account blocks rebinding; otherwise the dialog's callback
                // starts the bind request.
                if (isTrue) {
                    showToast("支付宝已绑定");
                    return;
                }
                BindAliDialog mBindAliDialog = new BindAliDialog(this);
                mBindAliDialog.show();
                mBindAliDialog.setOnBindClickListener(new BindAliDialog.OnBindClickListener() {
                    @Override
                    public void onBindClick(String zhifucount) {
                        bindAliPost(zhifucount);
                    }
                });
                break;
            case R.id.sure_view://提交
                withDrawPost();
                break;
            case R.id.hzxy_view://合作协议
                startActivity(new Intent(this, AllWebViewActivity.class)
                        .putExtra("title", "合作协议").putExtra("url", Constant.teamwork));
                break;
            case R.id.txyx_view://提现协议
                startActivity(new Intent(this, AllWebViewActivity.class)
                        .putExtra("title", "提现协议").putExtra("url", Constant.withdraw));
                break;
            case R.id.get_code_view://获取验证码
                getCodePost();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not update views after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * Shows the remaining seconds on the code button and re-enables it when time runs out.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction, e.g. 59800 ms left shows "59秒后重新发送".
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeView.setEnabled(false);
        }
    }
}
