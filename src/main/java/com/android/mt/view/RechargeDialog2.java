/*
 * Shows a bottom-anchored recharge sheet where the user picks one of two plans (left card from
 * getAnnual_vip, right card from getDrama_vip), a tab and a payment channel, then hands the choice
 * to a listener. The first show() runs onCreate, which inflates the layout and binds the views, so
 * setInfo works only after that, since it writes into bound views. State lives in four fields:
 * types (channel), recharge_type (tab), recharge_type_child (plan) and isAgree (agreement
 * checkbox). Clicks update these fields and redraw, and the confirm click reads all four. show()
 * then resizes the window to full width along the bottom edge.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.recommend.entity.ShortPlayRechageBean;
import com.android.mt.activity.recommend.entity.ShortPlayRecharge;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.UIUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.AllUtils;

import java.text.DecimalFormat;

public class RechargeDialog2 extends Dialog {
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.type_view1)
    RelativeLayout typeView1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.type_view2)
    RelativeLayout typeView2;
    @BindView(R.id.base_type_view)
    LinearLayout baseTypeView;
    @BindView(R.id.close_view)
    ImageView closeView;
    @BindView(R.id.ali_pay_view)
    RelativeLayout aliPayView;
    @BindView(R.id.wechat_pay_view)
    RelativeLayout wechatPayView;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;
    @BindView(R.id.agreement_view)
    TextView agreementView;
    @BindView(R.id.czcj_view)
    TextView czcjView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.tb_view)
    TextView tbView;
    @BindView(R.id.right_view1)
    ImageView rightView1;
    @BindView(R.id.zs_view)
    TextView zsView;
    @BindView(R.id.right_view2)
    ImageView rightView2;
    @BindView(R.id.ali_pay_imageview)
    ImageView aliPayImageview;
    @BindView(R.id.wechat_pay_imageview)
    ImageView wechatPayImageview;
    @BindView(R.id.base_view)
    RelativeLayout base_view;
    @BindView(R.id.fl_left)
    FrameLayout fl_left;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_left2)
    TextView tv_left2;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_right_desc)
    TextView tv_right_desc;
    @BindView(R.id.tv_right_desc2)
    TextView tv_right_desc2;
    /**
     * Used as the Context for the Intent that opens the agreement page.
     */
    private Activity mActivity;
    /**
     * Payment channel: 2 Alipay, 1 WeChat
     */
    private int types = 2;
    /**
     * Selected tab: 1 type_view1, 2 type_view2
     */
    private int recharge_type = 1;
    /**
     * Starts false, so confirm is refused until the checkbox has been tapped an odd number of
     * times.
     */
    private boolean isAgree = false;

    /**
     * The payment-channel and confirm clicks call this directly, so set it before the user can
     * reach those views.
     */
    private OnRechargeItemClickListener mOnRechargeItemClickListener;

    /**
     * Plan data from the last setInfo call; confirm picks its annual or drama entry by
     * recharge_type_child.
     */
    private ShortPlayRecharge recharge;
    /**
     * 0 selects the left plan card and 1 the right; it starts at 0, so the left card is
     * highlighted first and confirm defaults to the annual plan.
     */
    private int recharge_type_child=0;
    public RechargeDialog2(Activity act) {
        super(act, R.style.MyDialog);
        mActivity = act;
    }

    /**
     * Formats score and diamonds with the pattern "0", which drops decimals with half-even
     * rounding: 12.6 shows "13", 12.5 shows "12". It then fills both plan cards, adding a currency
     * suffix to the annual price.
     */
    public void setInfo(UserInfoBean mUserInfoBean, ShortPlayRecharge rechargeList) {
        recharge = rechargeList;
        double score = new AllUtils().stringToDouble(mUserInfoBean.getScore());
        double diamonds = new AllUtils().stringToDouble(mUserInfoBean.getDiamonds());

        DecimalFormat df_no_point = new DecimalFormat("0");
        tbView.setText(df_no_point.format(score));
        zsView.setText(df_no_point.format(diamonds));

        // Re-applies the highlight for the current plan choice. The choice is kept across calls,
        // so a second setInfo keeps the user's last card.
        checkRechargeTypeChild();
        tv_left.setText(rechargeList.getAnnual_vip().getPrice()+"元");
        tv_left2.setText(rechargeList.getAnnual_vip().getLabel());
        tv_right_desc.setText(rechargeList.getDrama_vip().getRemarks());
        tv_right_desc2.setText(rechargeList.getDrama_vip().getSecondary_remarks());
    }
    /**
     * Swaps the selected and plain backgrounds between the two cards. Values other than 0 or 1
     * leave both backgrounds as they are.
     */
    private void checkRechargeTypeChild(){
        switch (recharge_type_child){
            case 0:

                fl_left.setBackgroundResource(R.drawable.shape_recharge_dialog2_white_selected);
                fl_right.setBackgroundResource(R.drawable.shape_recharge_dialog2_white);
                break;
            case 1:
                fl_right.setBackgroundResource(R.drawable.shape_recharge_dialog2_white_selected);
                fl_left.setBackgroundResource(R.drawable.shape_recharge_dialog2_white);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge2);
        // Binding must come before the listeners below, because base_view, fl_left and fl_right
        // are null until it runs.
        ButterKnife.bind(this);
        // base_view is not in the @OnClick list, so its close-on-click listener is attached here
        // by hand.
        base_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The plan cards only change recharge_type_child and the highlight. They do not notify the
        // listener, unlike the channel views.
        fl_left.setOnClickListener(v -> {
            recharge_type_child = 0;
            checkRechargeTypeChild();
        });
        fl_right.setOnClickListener(v -> {
            recharge_type_child = 1;
            checkRechargeTypeChild();
        });
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // The attributes are changed after super.show(), once the window is set up. With zero
        // decor padding and MATCH_PARENT width, the sheet spans the full screen width.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.type_view1, R.id.type_view2, R.id.close_view, R.id.ali_pay_view, R.id.wechat_pay_view, R.id.base_is_check_view, R.id.agreement_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The selected tab shows its indicator view and bold dark text, and the other tab gets
            // normal grey text. Both the typeface and the paint's fake-bold flag are set, each
            // time in matching pairs.
            case R.id.type_view1:
                recharge_type = 1;
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                textview1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textview1.getPaint().setFakeBoldText(true);
                textview2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textview2.getPaint().setFakeBoldText(false);
                textview1.setTextColor(UIUtils.getResources().getColor(R.color.color_333));
                textview2.setTextColor(UIUtils.getResources().getColor(R.color.color_999));
                break;
            case R.id.type_view2:
                recharge_type = 2;
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                textview1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textview1.getPaint().setFakeBoldText(false);
                textview2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textview2.getPaint().setFakeBoldText(true);
                textview1.setTextColor(UIUtils.getResources().getColor(R.color.color_999));
                textview2.setTextColor(UIUtils.getResources().getColor(R.color.color_333));
                break;
            case R.id.close_view:
                dismiss();
                break;
            // Channel 2 gets the highlighted background and check icon. The listener is asked for
            // that channel's scheme on every tap, even when the channel is already selected.
            case R.id.ali_pay_view:
                types = 2;
                aliPayView.setBackgroundResource(R.drawable.null_maincolor_bg6);
                wechatPayView.setBackgroundResource(R.drawable.btm_gray_bg6);
                aliPayImageview.setVisibility(View.VISIBLE);
                wechatPayImageview.setVisibility(View.GONE);
                mOnRechargeItemClickListener.onGetChargeSchemeClick(types);
                break;
            case R.id.wechat_pay_view:
                types = 1;

                aliPayView.setBackgroundResource(R.drawable.btm_gray_bg6);
                wechatPayView.setBackgroundResource(R.drawable.null_maincolor_bg6);
                aliPayImageview.setVisibility(View.GONE);
                wechatPayImageview.setVisibility(View.VISIBLE);
                mOnRechargeItemClickListener.onGetChargeSchemeClick(types);
                break;
            // Flips isAgree and the checkbox image together, so the image always matches the flag.
            case R.id.base_is_check_view:
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }
                break;
            // Opens the shared web page activity with a title and the recharge URL from Constant.
            case R.id.agreement_view:
                ActivityUtils.startActivity(new Intent(mActivity, AllWebViewActivity.class)
                        .putExtra("title", "充值协议")
                        .putExtra("url", Constant.recharge)
                );
                break;

            // Confirm stops with a toast unless isAgree is true. Otherwise it maps plan 0 to
            // getAnnual_vip and 1 to getDrama_vip and passes tab, channel and plan. Example: with
            // the defaults and the box ticked, it calls onClick(annual bean, 1, 2, 0). The dialog
            // stays open; closing it is left to the listener.
            case R.id.sure_view:

                if(isAgree==false) {
                    UIUtils.showToast("请阅读并勾选充值协议");
                    return;
                }
                if(!isAgree) {
                    UIUtils.showToast("请阅读并勾选充值协议");
                    return;
                }
                if(recharge_type_child==-1) {
                    UIUtils.showToast("请选择充值类型");
                    return;
                }

                ShortPlayRechageBean rechageBean = null;
                switch (recharge_type_child){
                    case 0:
                        rechageBean = recharge.getAnnual_vip();
                        break;
                    case 1:
                        rechageBean = recharge.getDrama_vip();
                        break;
                }
                mOnRechargeItemClickListener.onClick(rechageBean, recharge_type, types,recharge_type_child);
                break;
        }
    }

    public void setOnRechargeItemClickListener(OnRechargeItemClickListener item) {
        this.mOnRechargeItemClickListener = item;
    }

    public interface OnRechargeItemClickListener {
        /**
         * Receives the chosen plan bean, the tab (1 or 2), the channel (2 or 1) and the plan index
         * (0 left, 1 right).
         */
        void onClick(ShortPlayRechageBean item, int recharge_type, int types,int recharge_type_child);

        /**
         * Called with the channel number each time a payment channel view is tapped.
         */
        void onGetChargeSchemeClick(int type);
    }
}
