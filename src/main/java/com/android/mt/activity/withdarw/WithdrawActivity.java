/*
 * Runs a wallet screen with a promotion account and an anchor account, each offering a withdrawal
 * and an exchange of its coin balance. onResume calls userInfoPost, and the reply handled as
 * request 16 stores the balances, the real-name state and the anchor statistics in fields and
 * views. Each click checks those fields, sets exchange_type (1 for promotion, 2 for anchor) and,
 * for a withdrawal, exchange_title, then sends a rules request. Request 70 opens
 * GoToWithdrawActivity and request 124 opens the exchange dialog, and both first need the server's
 * can-withdraw flag. The dialog then asks for an exchange password, and a successful exchange
 * (request 40) reloads the user info.
 */
package com.android.mt.activity.withdarw;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.my.DhPwdActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.WDRules;
import com.android.mt.utils.ScreenUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ConfirmDialog2;
import com.android.mt.view.DhPwdDialog;
import com.android.mt.view.ExchangeDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.umeng.socialize.UMShareAPI;

public class WithdrawActivity extends BaseActivity {

    private BaseTitle base_title;
    private View split_view,view1;
    private TextView td_view,sy_view,tx_view,dhtb_view;
    private View bottom_split_view1;
    private RelativeLayout bottom_view1,bottom_view2;
    private TextView zb_td_view,zb_dhtb_view,zb_tx_view;
    private View bottom_split_view2;
    private TextView smrz_view,intro_view;
    private LinearLayout sm_view;
    private LinearLayout left_view1;
    private TextView dh_view;

    /**
     * Last user info parsed by request 16. showExchangeDialog reads its password field, so it
     * stays null until the first successful reply.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * True once the server returns a non-empty real name. Both withdraw buttons refuse to proceed
     * while this is false.
     */
    private boolean isTrue = false;


    private TextView tv_right,xf_view;



    /**
     * Balance strings copied from the user info. The click handlers treat null or empty as
     * "nothing to withdraw or exchange".
     */
    private String rabbit_coin,zb_rabbit_coin;

    /**
     * Raw JSON of the last rules reply, passed on unchanged to GoToWithdrawActivity as an extra.
     */
    private String GetWithDraw;
    private boolean canWithDraw = false;
    /**
     * Set only by the two withdraw clicks and read when request 70 succeeds. An exchange click
     * leaves whatever value the last withdrawal left.
     */
    private String exchange_title;
    /**
     * 1 means the promotion account and 2 means the anchor account. It is set on click, before the
     * rules request, so the later callback and the password dialog know which balance is meant.
     */
    private int exchange_type;




    //主播
    private TextView zb_day_view,zb_duration_view,zb_income_of_this_month_view;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        base_title = (BaseTitle) findViewById(R.id.base_title);
        td_view = (TextView) findViewById(R.id.td_view);
        sy_view =(TextView) findViewById(R.id.sy_view);
        dhtb_view = (TextView) findViewById(R.id.dhtb_view);
        tx_view = (TextView) findViewById(R.id.tx_view);
        left_view1 = (LinearLayout) findViewById(R.id.left_view1);
        split_view = findViewById(R.id.split_view);
        bottom_split_view1 = findViewById(R.id.bottom_split_view1);
        bottom_view1 = (RelativeLayout) findViewById(R.id.bottom_view1);
        view1 = (RelativeLayout) findViewById(R.id.view1);
        zb_td_view = (TextView) findViewById(R.id.zb_td_view);
        zb_dhtb_view = (TextView) findViewById(R.id.zb_dhtb_view);
        zb_tx_view = (TextView) findViewById(R.id.zb_tx_view);
        bottom_split_view2 = findViewById(R.id.bottom_split_view2);
        bottom_view2 = (RelativeLayout) findViewById(R.id.bottom_view2);
        smrz_view = (TextView) findViewById(R.id.smrz_view);
        dh_view = (TextView) findViewById(R.id.dh_view);
        intro_view = (TextView) findViewById(R.id.intro_view);
        sm_view = (LinearLayout) findViewById(R.id.sm_view);
        tv_right = (TextView) findViewById(R.id.tv_right);
        xf_view = (TextView) findViewById(R.id.xf_view);

        // All clickable views route to this activity's onClick, which dispatches on the view id.
        tx_view.setOnClickListener(this);
        smrz_view.setOnClickListener(this);
        bottom_view1.setOnClickListener(this);
        bottom_view2.setOnClickListener(this);
        dhtb_view.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        zb_tx_view.setOnClickListener(this);
        zb_dhtb_view.setOnClickListener(this);
        xf_view.setOnClickListener(this);

        // Both anchor-account buttons get the same two-color gradient.
        ScreenUtils.setGradientColor(zb_dhtb_view, "#B612DC","#946EFC");
        ScreenUtils.setGradientColor(zb_tx_view,"#B612DC","#946EFC");
        //主播
        zb_day_view = (TextView) findViewById(R.id.zb_day_view);
        zb_duration_view = (TextView) findViewById(R.id.zb_duration_view);
        zb_income_of_this_month_view = (TextView) findViewById(R.id.zb_income_of_this_month_view);

    }

    @Override
    protected void initEvent() {

    }
    @Override
    protected void initData() {
        mBaseTitle.setTitle("钱包");
        mBaseTitle.setLeftView();
        mBaseTitle.setRightText("提现记录",R.color.main_color);
        // The right-hand title text is handled in onClick as R.id.tv_right and opens the
        // withdrawal history.
        mBaseTitle.setRightOnClickListener(this);
    }


    @Override
    public void httpCallBack(int reqNum, int resultCode, String retJson, String msg){
        // Every reply ends any progress dialog, whatever its request number or outcome.
        super.httpCallBack(reqNum, resultCode, retJson, msg);
        cancelProgressDialog();
        // Starts at 0.00, so a rules reply with an empty promotion_exchange passes 0.0 to the
        // exchange dialog.
        double promotion_exchange=0.00;
        boolean can_i_apply_distribution;
        try {
            switch (reqNum) {
                case 16: //获取用户信息
                    if (resultCode == 200){
                        mUserInfoBean= JsonUtil.fromJson( retJson , new TypeReference<UserInfoBean>(){});
                        // A 200 reply that parses to null returns quietly, with no toast, and
                        // leaves the old field values in place.
                        if(mUserInfoBean==null) return;
                        String real_name = mUserInfoBean.getReal_name();
                        // Real-name status comes only from whether real_name is non-empty. For
                        // example, "" gives isTrue false and the label "去实名".
                        if(!TextUtils.isEmpty(real_name)) {
                            isTrue = true;
                            //已经实名认证了
                            smrz_view.setText("已实名");
                        }else{
                            isTrue = false;
                            smrz_view.setText("去实名");
                        }
                        rabbit_coin = mUserInfoBean.getRabbit_coin();
                        zb_rabbit_coin = mUserInfoBean.getAnchor_income_rabbit_bean();
                        String rabbit_coin_today = mUserInfoBean.getRabbit_coin_today();
                        sy_view.setText(rabbit_coin_today);
                        td_view.setText(String.valueOf(rabbit_coin));
                        zb_td_view.setText(zb_rabbit_coin);
                        //主播数据
                        zb_day_view.setText(mUserInfoBean.getValid_days());
                        zb_duration_view.setText(mUserInfoBean.getDuration());
                        zb_income_of_this_month_view.setText(mUserInfoBean.getIncome_of_this_month());

                        return;
                    }

                    // Any non-200 reply shows the server's message.
                    showToast(msg);
                    break;
                case 70: //提现规则
                    if (resultCode == 200) {
                        GetWithDraw = retJson;
                        // Parsed with Gson here while user info uses the Jackson-based JsonUtil.
                        // Both paths read the same getters on WDRules.
                        WDRules mWDRules = new Gson().fromJson(retJson, WDRules.class);
                        if (mWDRules == null) return;
                        if(!TextUtils.isEmpty(mWDRules.getPromotion_exchange())){
                            // A non-numeric value such as "abc" throws NumberFormatException,
                            // which the outer catch turns into a toast of its message.
                            promotion_exchange=Double.parseDouble(mWDRules.getPromotion_exchange());
                        }
                        // Only the exact string "1" enables withdrawal. "0", "true" or null all
                        // give false and the "under review" toast.
                        if("1".equals(mWDRules.getCan_i_withdraw_cash())){
                            can_i_apply_distribution=true;
                        }else{
                            can_i_apply_distribution=false;
                        }
                        canWithDraw=can_i_apply_distribution;
                        if(!can_i_apply_distribution){
                            showToast("平台审核中~");
                            return;
                        }
                        // The withdraw screen receives the raw rules JSON plus the title and
                        // account type set by the click.
                        startActivity(new Intent(this, GoToWithdrawActivity.class)
                                .putExtra("GetWithDraw",GetWithDraw)
                                .putExtra("exchange_title",exchange_title)
                                .putExtra("exchange_type",exchange_type)
                        );

                        return;
                    }
                    showToast(msg);
                    break;
                case 124: //兑换规则
                    if (resultCode == 200) {
                        GetWithDraw = retJson;
                        // Same parsing and gating as request 70, but on success it opens the
                        // exchange dialog instead of the withdraw screen.
                        WDRules mWDRules = new Gson().fromJson(retJson, WDRules.class);
                        if (mWDRules == null) return;
                        if(!TextUtils.isEmpty(mWDRules.getPromotion_exchange())){
                            promotion_exchange=Double.parseDouble(mWDRules.getPromotion_exchange());
                        }
                        if("1".equals(mWDRules.getCan_i_withdraw_cash())){
                            can_i_apply_distribution=true;
                        }else{
                            can_i_apply_distribution=false;
                        }
                        canWithDraw=can_i_apply_distribution;
                        if(!can_i_apply_distribution){
                            showToast("平台审核中~");
                            return;
                        }
                        // Chooses which stored balance the dialog shows. For example,
                        // exchange_type 2 shows zb_rabbit_coin with the same rate.
                        if(exchange_type==1){
                            //推广
                            showExchangeDialog(rabbit_coin,promotion_exchange);
                        }else{
                            //主播
                            showExchangeDialog(zb_rabbit_coin,promotion_exchange);
                        }
                        return;
                    }
                    showToast(msg);
                    break;
                case 40: //兔豆兑换
                    if (resultCode == 200) {
                        // A successful exchange reloads user info, so request 16 refreshes both
                        // balances on screen.
                        userInfoPost("");
                        return;
                    }
                    showToast(msg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception in the switch, including parse failures, becomes a toast of its
            // message instead of a crash.
            showToast(e.getMessage());
        }
    }

    /**
     * Saturation 0 turns the view's rendering grey through a hardware layer paint.
     */
    public void setViewGray(View v) {
        Paint paint = new Paint();
        //饱和度 0：灰色   1：彩色
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        v.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Saturation 1 keeps normal colors. It replaces any grey filter because it sets a new layer
     * paint.
     */
    public void setViewNoGray(View v) {
        Paint paint = new Paint();
        //饱和度 0：灰色   1：彩色
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        v.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so balances and real-name state update after
        // TrueNameActivity or a withdrawal screen.
        userInfoPost("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK, which needs them to finish its share
        // or login flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCustomDialog is inherited. Dismissing it here keeps a dialog from outliving the
        // activity window.
        if (mCustomDialog != null) mCustomDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom_view1: //推广收入
                startActivity(new Intent(this,IncomeDetailActivity.class));
                break;
            case R.id.bottom_view2: //主播收益
                startActivity(new Intent(this,AnchorIncomeDetailActivity.class));
                break;
            case R.id.dhtb_view: //推广账户--兑换
                // Empty means no user info has arrived yet or the balance string is empty. A
                // balance of "0" still passes this check.
                if(TextUtils.isEmpty(rabbit_coin)){
                    //没有兔豆
                    showToast("暂时没有兔豆可以兑换~");
                    return;
                }
                exchange_type=1;
                getWithDrawToExchange(1);
                break;
            case R.id.iv_left: //返回
                finish();
                break;
            case R.id.smrz_view: //实名认证
                // A user who is already verified only gets a toast and does not reopen
                // TrueNameActivity.
                if(isTrue){
                    //已经实名了
                    showToast("已实名认证成功~");
                    return;
                }
                startActivity(new Intent(this,TrueNameActivity.class));
                break;
            case R.id.tv_right: //提现记录
                startActivity(new Intent(this,AllWithdarwListActivity.class));
                break;
            case R.id.tx_view: //推广账户提现
                // The withdraw checks run in order: a balance must exist, then real-name
                // verification, and for the anchor account also anchor status.
                if(TextUtils.isEmpty(rabbit_coin)){
                    //没有兔豆
                    showToast("暂时没有兔豆可以提现~");
                    return;
                }
                // An unverified user is sent straight to the real-name screen instead of getting
                // the rules request.
                if(!isTrue){
                    showToast("请先进行实名认证~");
                    startActivity(new Intent(this,TrueNameActivity.class));
                    return;
                }
                // Both fields must be set before getWithDraw, because the request 70 handler reads
                // them.
                exchange_type=1;
                exchange_title = "推广提现";
                getWithDraw(1);
                break;

            case R.id.xf_view: //消费兔豆
                startActivity(new Intent(this,ConsumeActivity.class));
                break;
            case R.id.zb_dhtb_view: //主播账户兑换
                if(TextUtils.isEmpty(zb_rabbit_coin)){
                    //没有兔豆
                    showToast("暂时没有兔豆可以兑换~");
                    return;
                }
                exchange_type=2;
                getWithDrawToExchange(2);
                break;
            case R.id.zb_tx_view: //主播账户提现

                if(TextUtils.isEmpty(zb_rabbit_coin)){
                    //没有兔豆
                    showToast("暂时没有兔豆可以提现~");
                    return;
                }
                if(!isTrue){
                    showToast("请先进行实名认证~");
                    startActivity(new Intent(this,TrueNameActivity.class));
                    return;
                }
                //判断是否成为主播
                boolean iszhubo = SPHelper.getBoolean(this, Constant.is_host_authentication, false);
                if(!iszhubo){
                    showToast("成为主播后可提现~");
                    return;
                }
                exchange_type=2;
                exchange_title = "主播提现";
                getWithDraw(2);
                break;
        }
    }

    //显示兔豆兑换余额
    private void showExchangeDialog(final String coin,final double exchange){
        // The dialog is shown before setInfo, so the balance and rate fill an already visible
        // dialog.
        final ExchangeDialog mExchangeDialog = new ExchangeDialog(this);
        mExchangeDialog.show();
        mExchangeDialog.setInfo(coin,exchange);
        mExchangeDialog.setonSureClickListener(input -> {
            //若没有设置过兑换密码,先去设置兑换密码
            if(mUserInfoBean==null){
                showToast("用户信息获取失败，请重试");
                return;
            }
            // An empty exchange password means none has been set. The confirm dialog offers
            // DhPwdActivity to set one, and no exchange is sent.
            if(TextUtils.isEmpty(mUserInfoBean.getYouth_mode_password())){
                final ConfirmDialog2 mConfirmDialog = new ConfirmDialog2(this);
                mConfirmDialog.show();
                mConfirmDialog.setOnConfirmItemClickListener(() -> startActivity(new Intent(this, DhPwdActivity.class).putExtra("title","设置兑换密码")));
                return;
            }
            //兑换密码若设置过,直接输入兑换密码
            DhPwdDialog mDhPwdDialog = new DhPwdDialog(this);
            mDhPwdDialog.show();
            mDhPwdDialog.setonSureClickListener((type, pwd) -> {
                // exchange_type is read when the password is confirmed, not when the dialog
                // opened. The entered amount and the password go out together, and the reply
                // arrives as request 40.
                mDhPwdDialog.dismiss();
                //兔豆兑换余额
                getExchangePost(input,exchange_type,pwd);
            });
        });
    }
}
