/*
 * Shows a guild back-office screen. onResume requests guild info and user info, and httpCallBack,
 * switching on the request code, stores the parsed beans and fills the header, the income figures
 * and a two-column grid of the guild's live rooms. A two-tab toggle held in the type field (0 for
 * guild income, 1 for dividend) decides which balance td_view shows, which detail screen opens and
 * whether exchange_type is 3 or 4. The withdraw and exchange buttons set that shared state before
 * sending their request, and the matching callback reads it back. The callback then opens the
 * withdraw screen or the exchange dialog, which needs the earlier user info and a password step
 * before getExchangePost is called.
 */
package com.android.mt.activity.gonghui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.my.DhPwdActivity;
import com.android.mt.activity.withdarw.GoToWithdrawActivity;
import com.android.mt.activity.zb.live.LivingActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.GongHuiInfoBean;
import com.android.mt.bean.LiveBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.WDRules;
import com.android.mt.manager.AppManager;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ConfirmDialog2;
import com.android.mt.view.DhPwdDialog;
import com.android.mt.view.ExchangeDialog;
import com.android.mt.view.UpdateGhBlDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongHuiActivity extends BaseActivity {
    private ImageView iv_left, right_imageview2,fzid_view;
    private BaseTitle base_title;
    private CircleImageView head_view;
    private TextView nameTv, realNameTv,right_textview2,
            anchor_count_view,aline_view,share_proportion_view,id_view,detail_view,withdraw_view,td_view;
    private LinearLayout updateLayout, view1, view2,agreeLayout,refuseLayout;
    private UserInfoBean mUserInfoBean;
    private RecyclerView rv_view;
    private RelativeLayout base_right_view2;
    private GongHuiInfoBean mGongHuiInfoBean;
    private List<LiveBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<LiveBean> mAdapter;
    /**
     * Selected tab: 0 is guild income and 1 is dividend. It starts at 0 and is changed only by the
     * view1 and view2 clicks.
     */
    private int type=0;
    /**
     * 3 for the guild-income tab and 4 for the dividend tab. It is set on the withdraw or exchange
     * click and read later by the response handling and by the password dialog callback.
     */
    private int exchange_type;
    private LiveBean mLiveBean;
    /**
     * Set in cases 70 and 124 of httpCallBack to true only when can_i_withdraw_cash equals "1".
     */
    private boolean canWithDraw;
    /**
     * GetWithDraw keeps the raw response text that is forwarded to the withdraw screen.
     * gh_rabbit_coin and fh_rabbit_coin are the two tab balances copied in setInfo.
     */
    private String GetWithDraw,exchange_title,gh_rabbit_coin,fh_rabbit_coin;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_tradeunion);
        ButterKnife.bind(this);
        base_title = (BaseTitle) findViewById(R.id.base_title);
        head_view = (CircleImageView) findViewById(R.id.head_view);
        nameTv = (TextView) findViewById(R.id.nameTv);
        realNameTv = (TextView) findViewById(R.id.realNameTv);
        updateLayout = (LinearLayout) findViewById(R.id.updateLayout);
        view1 = (LinearLayout) findViewById(R.id.view1);
        view2 = (LinearLayout) findViewById(R.id.view2);
        agreeLayout = (LinearLayout) findViewById(R.id.agreeLayout);
        refuseLayout = (LinearLayout) findViewById(R.id.refuseLayout);
        id_view=(TextView) findViewById(R.id.id_view);
        fzid_view=(ImageView) findViewById(R.id.fzid_view);
        fzid_view.setOnClickListener(this);
        anchor_count_view=(TextView) findViewById(R.id.anchor_count_view);
        aline_view=(TextView) findViewById(R.id.aline_view);
        share_proportion_view=(TextView) findViewById(R.id.share_proportion_view);
        rv_view=(RecyclerView) findViewById(R.id.rv_view);
        // Two columns, so live-room cards appear two per row.
        rv_view.setLayoutManager(new GridLayoutManager(this,2));
        base_right_view2= (RelativeLayout)  findViewById(R.id.base_right_view2);
        base_right_view2.setOnClickListener(this);
        right_imageview2= (ImageView)   findViewById(R.id.right_imageview2);
        right_textview2= (TextView)  findViewById(R.id.right_textview2);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        base_right_view2.setVisibility(View.VISIBLE);
        updateLayout.setOnClickListener(this);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        // Must run after rv_view is found and given its layout manager, because initAdater sets
        // the adapter on rv_view directly.
        initAdater();
        detail_view=(TextView) findViewById(R.id.detail_view);
        detail_view.setOnClickListener(this);
        withdraw_view=(TextView) findViewById(R.id.withdraw_view);
        withdraw_view.setOnClickListener(this);
        td_view=(TextView) findViewById(R.id.td_view);
        agreeLayout.setOnClickListener(this);
        refuseLayout.setOnClickListener(this);
    }

    /**
     * Builds the grid adapter over mList, binding each LiveBean to item_live. The list is replaced
     * later in setInfo with the guild's live rooms.
     */
    private void initAdater() {
        (mAdapter = new CommonRecyclerViewAdapter<LiveBean>(this, mList) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, LiveBean entity, int position) {
                View base_view = holder.getView(R.id.base_view);
                ImageView imageview = holder.getView(R.id.imageview);
                GlideUtils.loadImage(context, entity.getCover(), imageview);
                holder.setText(R.id.name_view, entity.getName());
                holder.setText(R.id.des_view, entity.getContent());
                holder.setText(R.id.count_view, entity.getZb_fire());
                TextView category_view= holder.getView(R.id.category_view);
                // Both branches set visibility because holders are reused. A hidden category view
                // from one item would otherwise stay hidden or show stale text for the next.
                if(!TextUtils.isEmpty(entity.getLive_cate_name())){
                    category_view.setText(entity.getLive_cate_name());
                    category_view.setVisibility(View.VISIBLE);
                }else{
                    category_view.setVisibility(View.GONE);
                }

                // On tap, calls AppManager.finishActivity with LivingActivity and keeps the tapped
                // entry in mLiveBean, then asks for room info by room number.
                base_view.setOnClickListener(v->{
                    AppManager.finishActivity(LivingActivity.class);
                    mLiveBean=entity;
                    getLiveRoomInfo(entity.getRoom_number());
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_live;
            }
        }).setLoadMore(false);
        rv_view.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("公会后台");
        mBaseTitle.setLeftView();
    }

    /**
     * Sends two independent requests whose responses can arrive in either order. Only the
     * guild-info response (code 119) drives setInfo.
     */
    private void getData() {
        getGhInfoPost();
        userInfoPost("");
    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return to this screen, for example after the check
        // list or the password screen, so the figures are reloaded each time.
        super.onResume();
        getData();
    }

    /**
     * 公会信息
     */
    private void getGhInfoPost() {
        Map<String, Object> map = new HashMap<>();
        post(119, Constant.GH_INFO, map);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void httpCallBack(int requestCode, int resultCode, String resultString, String msg) {
        super.httpCallBack(requestCode, resultCode, resultString, msg);
        // Runs for every request code before the switch, so the progress dialog is closed on
        // success and on failure alike.
        cancelProgressDialog();
        switch (requestCode) {
            case 16:
                if (resultCode == 200) {
                    // The user info is only stored here and is used later by showExchangeDialog.
                    // If this request fails, mUserInfoBean stays null and the exchange dialog
                    // shows a retry toast.
                    mUserInfoBean = JsonUtil.fromJson(resultString, new TypeReference<UserInfoBean>() {
                    });
                } else {
                    showToast(msg);
                }
                break;
            case 119:
                if (resultCode == 200) {
                    mGongHuiInfoBean = JsonUtil.fromJson(resultString, new TypeReference<GongHuiInfoBean>() {
                    });
                    setInfo();
                } else {
                    showToast(msg);
                }
                break;
            case 40:
                if (resultCode == 200) {
                    // A success on code 40 reloads both guild info and user info.
                    getData();
                } else {
                    showToast(msg);
                }
                break;
            case 126:
                if (resultCode == 200) {
                    // After a share-proportion update (sent as 126 by ghUpdatePost), only guild
                    // info is fetched again, so setInfo redraws the new percentage.
                    getGhInfoPost();
                } else {
                    showToast(msg);
                }
                break;
            case 70:
                if (resultCode == 200) {
                    // Stores the raw text before parsing, because the withdraw screen receives the
                    // whole response as the GetWithDraw extra.
                    GetWithDraw =resultString;
                    WDRules mWDRules = new Gson().fromJson(resultString,WDRules.class);
                    if(mWDRules != null){
                        double rate = 0;
                        if (!TextUtils.isEmpty(mWDRules.getPromotion_exchange())) {
                            rate = Double.parseDouble(mWDRules.getPromotion_exchange());
                        }
                        canWithDraw = "1".equals(mWDRules.getCan_i_withdraw_cash());
                        // exchange_title and exchange_type come from the agreeLayout click that
                        // preceded this response.
                        startActivity(new Intent(this,GoToWithdrawActivity.class).putExtra("GetWithDraw",GetWithDraw).
                               putExtra("exchange_title",exchange_title).
                                putExtra("exchange_type",exchange_type));
                    }

                } else {
                    showToast(msg);
                }
                break;
                case 124:
                // Unlike case 70, this stops with a toast when withdrawal is not allowed.
                // Otherwise it opens the exchange dialog with the balance of the tab selected at
                // this moment.
                if (resultCode == 200) {
                    GetWithDraw =resultString;
                   WDRules mWDRules = new Gson().fromJson(resultString,WDRules.class);
                    if(mWDRules != null){
                        double rate = 0;
                        // The rate stays 0 when promotion_exchange is empty; otherwise it is the
                        // parsed number.
                        if (!TextUtils.isEmpty(mWDRules.getPromotion_exchange())) {
                            rate = Double.parseDouble(mWDRules.getPromotion_exchange());
                        }
                        canWithDraw = "1".equals(mWDRules.getCan_i_withdraw_cash());
                        if (!canWithDraw) {
                            showToast("平台审核中~");
                            return;
                        }
                        if(type==0){
                            showExchangeDialog(gh_rabbit_coin,rate);
                        }else{
                            showExchangeDialog(fh_rabbit_coin,rate);
                        }

                    }

                } else {
                    showToast(msg);
                }
                break;
        }
    }

    /**
     * Fills the header from mGongHuiInfoBean, except the avatar, which is read from
     * SharedPreferences under Constant.headImage.
     */
    private void setInfo() {
        GlideUtils.loadHeadImage(this, SPHelper.getString(this, Constant.headImage), head_view);
        nameTv.setText(mGongHuiInfoBean.getName());
        id_view.setText("ID："+mGongHuiInfoBean.getUnionid());
        realNameTv.setText("创建时间："+mGongHuiInfoBean.getCreated_time());
        anchor_count_view.setText(mGongHuiInfoBean.getCount());
        aline_view.setText("公会成员："+mGongHuiInfoBean.getZb_zx_num());
        //proportion是double类型的变量
        Double proportion= Double.parseDouble(mGongHuiInfoBean.getShare_proportion());
        //（int）是取整操作
        int proportionInt = (int) Math.round(proportion*100);
        // Example: a share_proportion of 0.456 gives 45.6, which rounds to 46 and displays as
        // "46%".
        share_proportion_view.setText(proportionInt+"%");
        mAdapter.refreshDatas(mGongHuiInfoBean.getZb(), true);
        td_view.setText(mGongHuiInfoBean.getGuild_income_rabbit_bean());
        // Both balances are cached so the tab clicks can swap td_view without another request.
        // td_view starts on the guild-income figure.
        gh_rabbit_coin=mGongHuiInfoBean.getGuild_income_rabbit_bean();
        fh_rabbit_coin=mGongHuiInfoBean.getGuild_dividend_rabbit_coin();
        // isEmpty is checked first so parseInt is reached only for a non-empty value. The badge
        // appears only for a count above zero.
        if (!TextUtils.isEmpty(mGongHuiInfoBean.getPending_reviewer_num())&&Integer.parseInt(mGongHuiInfoBean.getPending_reviewer_num()) > 0) {
            right_textview2.setText(mGongHuiInfoBean.getPending_reviewer_num());
            right_textview2.setVisibility(View.VISIBLE);
        } else {
            right_textview2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the chosen proportion under the key share_proportion with request code 126, which
     * httpCallBack answers by reloading guild info.
     */
    public void ghUpdatePost(double share_proportion) {
        Map<String, Object> map = new HashMap<>();
        map.put("share_proportion", share_proportion);
        post(126, Constant.GH_XGBL, map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_right_view2:
            // The right title button opens the pending-review list, whose count is shown as the
            // badge set in setInfo.
            startActivity(new Intent(this, GongHuiCheckListActivity.class));
                break;
            case R.id.updateLayout:
                UpdateGhBlDialog mUpdateGhBlDialog = new UpdateGhBlDialog(this);
                mUpdateGhBlDialog.show();
                // Passes the current percentage without its sign, e.g. "46%" becomes "46",
                // together with the 45%–70% hint text.
                mUpdateGhBlDialog.setInfo("请输入45%-70%的范围值",
                        share_proportion_view.getText().toString().replace("%", ""));
                mUpdateGhBlDialog.setonSureClickListener(new UpdateGhBlDialog.onSureClickListener() {
                    @Override
                    public void onSureClick(double input) {
                        ghUpdatePost(input);
                        // The keyboard is hidden after the request is sent.
                        hideKeyboard();
                    }
                });
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.view1:
                // Switching tabs only swaps the highlight and the displayed balance. No request is
                // sent, and the new type affects later detail, withdraw and exchange clicks.
                view1.setBackgroundResource(R.drawable.tradeunion_item_btn5);
                view2.setBackgroundResource(R.color.transparent);
                type=0;
                td_view.setText(gh_rabbit_coin);
                break;
            case R.id.view2:
                view1.setBackgroundResource(R.color.transparent);
                view2.setBackgroundResource(R.drawable.tradeunion_item_btn6);
                type=1;
                td_view.setText(fh_rabbit_coin);
                break;
            case R.id.detail_view:
                // The detail screen follows the tab: guild-income details for 0, dividend details
                // for 1.
                if(type==0){
                    startActivity(new Intent(this, GongHuiTuDouDetailActivity.class));
                }else{
                    startActivity(new Intent(this, GongHuiFenHongDetailActivity.class));
                }
                break;
            case R.id.fzid_view:
                // Guild info arrives asynchronously, so before the first 119 response there is no
                // unionid to copy.
                if (mGongHuiInfoBean == null) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied value is the unionid that id_view shows.
                ClipData mClipData = ClipData.newPlainText("Label", mGongHuiInfoBean.getUnionid());
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
                break;
            case R.id.withdraw_view:
                startActivity(new Intent(this, GongHuiAllWithdarwListActivity.class));
                break;
            case R.id.refuseLayout:
                // The exchange path checks that the current tab's balance is non-empty, then sets
                // exchange_type to 3 or 4. It leaves exchange_title as it was.
                if (TextUtils.isEmpty(gh_rabbit_coin) && type == 0) {
                    showToast("暂时没有兔豆可以兑换~");
                    return;
                }
                if (TextUtils.isEmpty(fh_rabbit_coin) && type == 1) {
                    showToast("暂时没有兔豆可以兑换~");
                    return;
                }
                if (type == 0) {
                    exchange_type=3;
                } else {
                    exchange_type=4;
                }
                getWithDrawToExchange(exchange_type);
                break;
            case R.id.agreeLayout:
                // The withdraw path makes the same balance check but also sets exchange_title,
                // which the case 70 response forwards to the withdraw screen.
                if (TextUtils.isEmpty(gh_rabbit_coin) && type == 0) {
                    showToast("暂时没有兔豆可以提现~");
                    return;
                }
                if (TextUtils.isEmpty(fh_rabbit_coin) && type == 1) {
                    showToast("暂时没有兔豆可以提现~");
                    return;
                }
                if (type == 0) {
                    exchange_type=3;
                    exchange_title="公会提现";
                } else {
                    exchange_type=4;
                    exchange_title="分红提现";
                }
                getWithDraw(exchange_type);
                break;

        }
    }

    /**
     * Opens the exchange dialog pre-filled with a balance and rate. On confirm it needs the user
     * info, then either sends the user to set a password or asks for that password before posting.
     */
    private void showExchangeDialog(String coin, double rate) {
        ExchangeDialog mExchangeDialog = new ExchangeDialog(GongHuiActivity.this);
        mExchangeDialog.show();
        mExchangeDialog.setInfo(coin, rate);

        mExchangeDialog.setonSureClickListener(new ExchangeDialog.onSureClickListener() {
            @Override
            public void onSureClick(String input) {
                // mUserInfoBean is null until the code 16 response succeeds.
                if (mUserInfoBean == null) {
                    showToast("用户信息获取失败，请重试");
                    return;
                }
                // An empty youth_mode_password means no exchange password is set yet, so the
                // confirm dialog leads to DhPwdActivity with a "set password" title instead of
                // posting.
                if (TextUtils.isEmpty(mUserInfoBean.getYouth_mode_password())) {
                    ConfirmDialog2 mConfirmDialog = new ConfirmDialog2(GongHuiActivity.this);
                    mConfirmDialog.show();
                    mConfirmDialog.setOnConfirmItemClickListener(new ConfirmDialog2.OnConfirmItemClickListener() {
                        @Override
                        public void onConfirmItemClick() {
                            startActivity(new Intent(GongHuiActivity.this, DhPwdActivity.class)
                                    .putExtra("title", "设置兑换密码"));
                        }
                    });
                } else {
                    DhPwdDialog mDhPwdDialog = new DhPwdDialog(GongHuiActivity.this);
                    mDhPwdDialog.show();
                    // type here is the lambda's own parameter and hides the tab field. The post
                    // uses the amount typed in the exchange dialog, the current exchange_type and
                    // the entered password.
                    mDhPwdDialog.setonSureClickListener((type, pwd) -> {
                        mDhPwdDialog.dismiss();
                        getExchangePost(input, exchange_type, pwd);
                    });
                }
            }
        });
    }
}
