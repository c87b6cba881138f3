/*
 * Shows an anchor's income centre: each time the screen resumes it asks for user info and sends
 * three statistics requests keyed by the stored user id. httpCallBack then routes each reply by
 * its request code to fill the header, income, valid-day and agent-income views. The withdraw and
 * exchange buttons check the cached UserInfoBean and the isRealName flag, which are set from the
 * code-16 reply, before asking for withdrawal rules. A rules reply either opens the exchange and
 * password dialog chain (code 124) or starts GoToWithdrawActivity with the raw rules JSON (code
 * 70).
 */
package com.android.mt.activity.withdarw;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.activity.CommonWebViewActivity;
import com.android.mt.activity.my.DhPwdActivity;
import com.android.mt.activity.withdarw.entity.AnchorCenterDaili;
import com.android.mt.activity.withdarw.entity.AnchorCenterDay;
import com.android.mt.activity.withdarw.entity.AnchorCenterShouyi;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.WDRules;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ConfirmDialog2;
import com.android.mt.view.DhPwdDialog;
import com.android.mt.view.ExchangeDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.math.BigDecimal;

/**
 * 主播中心
 */
public class AnchorCenterActivity extends BaseActivity {

    /**
     * Withdrawal kind chosen by the tapped button: 2 for tv_tixian and 3 for tv_tixian2. It is set
     * at the start of tiXian even when a later check stops the flow, and it is forwarded to
     * GoToWithdrawActivity by the code-70 reply.
     */
    private int exchange_type;
    private String exchange_title;
    /**
     * Raw JSON of the last successful rules reply (code 70 or 124), passed unparsed to
     * GoToWithdrawActivity as the "GetWithDraw" extra.
     */
    private String GetWithDraw;

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initView() throws IOException {
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_anchor_center);
        iv_head = findViewById(R.id.iv_head);
        name_text = findViewById(R.id.name);
        name_id = findViewById(R.id.name_id);
        tvTradeUnionName = findViewById(R.id.tvTradeUnionName);

        bili = findViewById(R.id.name_bili);

        tv_today_shouyi_value = findViewById(R.id.tv_today_shouyi_value);
        tv_month_shouyi_value = findViewById(R.id.tv_month_shouyi_value);
        tv_shengyu_tudou_value = findViewById(R.id.tv_shengyu_tudou_value);
        tv_youxiao_day_value = findViewById(R.id.tv_youxiao_day_value);
        tv_youxiao_day_value2 = findViewById(R.id.tv_youxiao_day_value2);
        tv_today_shouyi_value2 = findViewById(R.id.tv_today_shouyi_value2);
        tv_month_shouyi_value2 = findViewById(R.id.tv_month_shouyi_value2);
        tv_shengyu_tudou_value2 = findViewById(R.id.tv_shengyu_tudou_value2);


        iv_wenming = findViewById(R.id.iv_wenming);
        ll_shouyi_detail = findViewById(R.id.ll_shouyi_detail);
        ll_tixian_record = findViewById(R.id.ll_tixian_record);
        ll_daili = findViewById(R.id.ll_daili);
        tv_apply_daili = findViewById(R.id.tv_apply_daili);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> finish());
        iv_wenming.setOnClickListener(v -> startActivity(new Intent(this, CommonWebViewActivity.class)
                .putExtra("title", "平台文明公约")
                .putExtra("url", Constant.punish)));


        tv_tixian = findViewById(R.id.tv_tixian);
        // Both withdraw buttons run the same checks in tiXian; only the type passed differs.
        tv_tixian.setOnClickListener(v -> tiXian(2));
        tv_tixian2 = findViewById(R.id.tv_tixian2);
        tv_tixian2.setOnClickListener(v -> tiXian(3));
        tv_duihuan = findViewById(R.id.tv_duihuan);
        tv_duihuan.setOnClickListener(v -> duiHuan());
        findViewById(R.id.llViolation).setOnClickListener(v -> startActivity(new Intent(this, ViolationActivity.class)));


        ll_shouyi_detail.setOnClickListener(v -> startActivity(new Intent(this, AnchorIncomeDetailActivity.class)));


        ll_tixian_record.setOnClickListener(v -> startActivity(new Intent(this, AllWithdarwListActivity.class)));

        // Agent status comes from mUserInfoBean, which is set only after a code-16 reply parses,
        // so a tap before then shows the retry toast.
        ll_daili.setOnClickListener(v -> {
            if (mUserInfoBean == null) {
                showToast("用户信息获取失败，请重试");
                return;
            }
            // 2 and -1 allow an application, 0 means one is pending, and 1 means already an agent;
            // any other value matches no case and the tap does nothing.
            switch (mUserInfoBean.getIs_secondary_agent()) {
                case 2:
                case -1:
                    // The application is sent with the id saved in SPHelper, the same id getData
                    // uses for the statistics requests.
                    String id = SPHelper.getString(this, Constant.id);
                    requestApplyDaili(id);
                    break;
                case 0:
                    showToast("申请代理处理中,请等待处理！");
                    break;
                case 1:
                    startActivity(new Intent(this, AnchorGonghuiAgentActivity.class));
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    private ImageView iv_wenming, iv_back;
    private LinearLayout ll_shouyi_detail;
    private LinearLayout ll_tixian_record;
    private LinearLayout ll_daili;
    private CircleImageView iv_head;
    private TextView tv_apply_daili;
    private TextView name_text;
    private TextView name_id;
    private TextView bili;
    private TextView tvTradeUnionName;

    private TextView tv_today_shouyi_value;
    private TextView tv_month_shouyi_value;
    private TextView tv_shengyu_tudou_value;
    private TextView tv_youxiao_day_value, tv_youxiao_day_value2;
    private TextView tv_today_shouyi_value2;
    private TextView tv_month_shouyi_value2;
    private TextView tv_shengyu_tudou_value2;
    private TextView tv_tixian;
    private TextView tv_tixian2;
    private TextView tv_duihuan;

    /**
     * Sends four independent requests. Their replies may arrive in any order, and each case in
     * httpCallBack writes only its own views, so no ordering between them is needed.
     */
    private void getData() {
        String id = SPHelper.getString(this, Constant.id);
        userInfoPost("");
        requestAnchorCenterShouyi(id);
        requestAnchorCenterDay(id);
        requestAnchorCenterDaili(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the user info and statistics every time
        // the user comes back from the withdraw, detail or agent screens.
        getData();
    }


    @Override
    protected void initEvent() {

    }

    /**
     * Holds the last parsed code-16 reply and stays null until one arrives; every click handler
     * checks it before use.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * True only when the last parsed user info had a non-empty real name. If that reply fails, the
     * flag keeps its previous value.
     */
    private boolean isRealName = false;


    /**
     * Checks run in a fixed order, and the first failure stops the flow with a toast: missing user
     * info, empty anchor income string, no real name (which also opens TrueNameActivity), then no
     * host flag. getWithDraw(type) is called only when all four pass.
     */
    private void tiXian(int type) {
        exchange_type = type;
        if (mUserInfoBean == null) {
            showToast("用户信息获取失败，请重试");
            return;
        }
        String zb_rabbit_coin = mUserInfoBean.getAnchor_income_rabbit_bean();
        if (TextUtils.isEmpty(zb_rabbit_coin)) {
            showToast("暂时没有兔豆可以提现~");
            return;
        }
        if (!isRealName) {
            showToast("请先进行实名认证~");
            startActivity(new Intent(this, TrueNameActivity.class));
            return;
        }
        // The host-authentication flag is read from local preferences, not from the user-info
        // reply.
        boolean iszhubo = SPHelper.getBoolean(this, Constant.is_host_authentication, false);
        if (!iszhubo) {
            showToast("成为主播后可提现~");
            return;
        }
        getWithDraw(type);
    }

    /**
     * Unlike tiXian, exchange skips the real-name and host checks and always passes type 2.
     */
    private void duiHuan() {
        if (mUserInfoBean == null) {
            showToast("用户信息获取失败，请重试");
            return;
        }
        String zb_rabbit_coin = mUserInfoBean.getAnchor_income_rabbit_bean();
        if (TextUtils.isEmpty(zb_rabbit_coin)) {
            showToast("暂时没有兔豆可以兑换~");
            return;
        }
        getWithDrawToExchange(2);
    }

    @Override
    public void httpCallBack(int requestCode, int resultCode, String resultContent, String resultMsg) {
        super.httpCallBack(requestCode, resultCode, resultContent, resultMsg);
        // Every reply dismisses the progress dialog before dispatch, failures included.
        cancelProgressDialog();
        try {
            switch (requestCode) {
                case 124:
                    if (resultCode == 200) {
                        GetWithDraw = resultContent;
                        Gson gson = new Gson();
                        WDRules mWDRules = gson.fromJson(resultContent, WDRules.class);
                        if (mWDRules != null) {
                            // Only the exact string "1" allows continuing; null or any other value
                            // shows the under-review toast.
                            boolean canWithDraw = "1".equals(mWDRules.getCan_i_withdraw_cash());
                            if (!canWithDraw) {
                                showToast("平台审核中~");
                                // This return leaves httpCallBack entirely, so no dialog or screen
                                // opens.
                                return;
                            }
                            showExchangeDialog(mWDRules);
                        }
                    } else {
                        showToast(resultMsg);
                    }
                    break;
                case 70:
                    if (resultCode == 200) {
                        GetWithDraw = resultContent;
                        Gson gson = new Gson();
                        WDRules mWDRules = gson.fromJson(resultContent, WDRules.class);
                        if (mWDRules != null) {
                            boolean canWithDraw = "1".equals(mWDRules.getCan_i_withdraw_cash());
                            if (!canWithDraw) {
                                showToast("平台审核中~");
                                return;
                            }
                            // exchange_type reflects whichever withdraw button was tapped last.
                            startActivity(new Intent(this, GoToWithdrawActivity.class)
                                    .putExtra("GetWithDraw", GetWithDraw)
                                    .putExtra("exchange_title", exchange_title)
                                    .putExtra("exchange_type", exchange_type));
                        }
                    } else {
                        showToast(resultMsg);
                    }
                    break;

                case 16:
                    if (resultCode == 200) {
                        mUserInfoBean = JsonUtil.fromJson(resultContent, new TypeReference<UserInfoBean>() {
                        });
                        // A null parse leaves mUserInfoBean null, so the click handlers keep
                        // showing the retry toast and isRealName keeps its old value.
                        if (mUserInfoBean == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(mUserInfoBean.getReal_name())) {
                            isRealName = false;
                        } else {
                            isRealName = true;
                        }

                        String imageUrl = mUserInfoBean.getHead_100();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            GlideUtils.loadImage(this, imageUrl, iv_head);
                        }
                        // Status 0 (pending) still shows the apply label, although tapping the row
                        // shows the pending toast instead of applying.
                        switch (mUserInfoBean.getIs_secondary_agent()) {
                            case 2:
                            case 0:
                            case -1:
                                //未成为代理
                                tv_apply_daili.setText("申请代理");
                                break;
                            case 1:
                                //已是代理
                                tv_apply_daili.setText("工会代理");
                                break;
                        }
                    } else {
                        showToast(resultMsg);
                    }
                    break;

                case 40:
                    // A code-40 reply reloads all screen data whatever its resultCode.
                    getData();
                    break;

                case 163:
                    if (resultCode == 200) {
                        AnchorCenterShouyi obj = JsonUtil.fromJson(resultContent, new TypeReference<AnchorCenterShouyi>() {
                        });
                        if (obj != null) {
                            String name = obj.getName();
                            if (!TextUtils.isEmpty(name)) {
                                name_text.setText(name);
                            }
                            String id = obj.getUnionId();
                            if (!TextUtils.isEmpty(id)) {
                                name_id.setText("ID：" + id);
                            }

                            // The nickname is set without the empty check that name and id get, so
                            // an empty or null value clears the text.
                            tvTradeUnionName.setText(obj.getNickName());
                            float ratio = obj.getRatio();
                            // Converting through String.valueOf keeps the float's short decimal
                            // form before shifting. For example, 0.35f becomes "0.35", then 35,
                            // giving "分成：35%". intValue truncates, so 0.355 becomes 35.5 and then
                            // 35.
                            int biliText = new BigDecimal(String.valueOf(ratio)).movePointRight(2).intValue();
                            bili.setText("分成：" + biliText + "%");
                            tv_today_shouyi_value.setText(obj.getTodayIncomeScore());
                            tv_month_shouyi_value.setText(obj.getThisMonthIncomeScore());
                            tv_shengyu_tudou_value.setText(obj.getSurplusScore());
                        }
                    } else {
                        showToast(resultMsg);
                    }
                    break;

                case 164:
                    if (resultCode == 200) {
                        AnchorCenterDay obj = JsonUtil.fromJson(resultContent, new TypeReference<AnchorCenterDay>() {
                        });
                        if (obj != null) {
                            // Prefixing "" turns the value into text, so setText never reads a
                            // number as a string resource id.
                            tv_youxiao_day_value.setText("" + obj.getValidDays());
                            tv_youxiao_day_value2.setText("" + obj.getMaiHours());
                        }
                    } else {
                        showToast(resultMsg);
                    }
                    break;

                case 165:
                    if (resultCode == 200) {
                        AnchorCenterDaili obj = JsonUtil.fromJson(resultContent, new TypeReference<AnchorCenterDaili>() {
                        });
                        if (obj != null) {
                            // Pattern "0.00" always shows two decimals, so 12.5 becomes "12.50"
                            // and 3 becomes "3.00".
                            DecimalFormat df = new DecimalFormat("0.00");
                            tv_today_shouyi_value2.setText(df.format(obj.getTodayIncomeScore()));
                            tv_month_shouyi_value2.setText(df.format(obj.getThisMonthIncomeScore()));
                            tv_shengyu_tudou_value2.setText(df.format(obj.getAgentSumScore()));
                        }
                    } else {
                        showToast(resultMsg);
                    }
                    break;

                case 166:
                    if (resultCode == 200) {
                        // A successful application only re-requests user info, which refreshes the
                        // agent label and status; the statistics are not reloaded.
                        userInfoPost("");
                    } else {
                        showToast(resultMsg);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any parse or view error in the cases above is caught and shown as a toast with the
            // exception message instead of crashing the screen.
            showToast(e.getMessage());
        }
    }

    /**
     * Each request helper pairs one endpoint with the request code its reply case handles: 163
     * fills the header and income, 164 the day and hour counts, 165 the agent income.
     */
    private void requestAnchorCenterShouyi(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        post(163, Constant.ANCHOR_CENTER_SHOUYI, map);
    }

    private void requestAnchorCenterDay(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        post(164, Constant.ANCHOR_CENTER_DAY, map);
    }

    private void requestAnchorCenterDaili(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        post(165, Constant.ANCHOR_CENTER_DAILI, map);
    }

    private void requestApplyDaili(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        // The apply endpoint takes the id under the key "anchorUserId", while the statistics
        // requests use "userId".
        map.put("anchorUserId", zb_user_id);
        post(166, Constant.APPLY_DAILI, map);
    }


    private void showExchangeDialog(WDRules mWDRules) {
        ExchangeDialog mExchangeDialog = new ExchangeDialog(this);
        mExchangeDialog.show();
        // The dialog is shown first and then given mode 2 and the parsed rules.
        mExchangeDialog.setInfo(2, mWDRules);
        // On confirm, mUserInfoBean is checked again, then an exchange password from
        // getYouth_mode_password is required.
        mExchangeDialog.setonSureClickListener(input -> {
            if (mUserInfoBean == null) {
                showToast("用户信息获取失败，请重试");
                return;
            }
            String password = mUserInfoBean.getYouth_mode_password();
            // With no password set, ConfirmDialog2 offers to open DhPwdActivity to set one. This
            // exchange is abandoned and must be started again afterwards.
            if (TextUtils.isEmpty(password)) {
                ConfirmDialog2 mConfirmDialog = new ConfirmDialog2(this);
                mConfirmDialog.show();
                mConfirmDialog.setOnConfirmItemClickListener(() -> startActivity(new Intent(this, DhPwdActivity.class).putExtra("title", "设置兑换密码")));
                return;
            }
            DhPwdDialog mDhPwdDialog = new DhPwdDialog(this, 2);
            mDhPwdDialog.show();
            mDhPwdDialog.setonSureClickListener((type, pwd) -> {
                // The password dialog is closed before getExchangePost sends the amount entered,
                // type 2 and the password.
                mDhPwdDialog.dismiss();
                getExchangePost(input, 2, pwd);
            });
        });
    }


}
