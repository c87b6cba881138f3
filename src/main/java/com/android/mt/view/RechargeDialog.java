/*
 * onCreate wires all taps. setInfo, called after show(), fills the balance and hands the list to
 * both mList and the grid adapter. Tab taps change recharge_type and the adapter's type, and
 * channel taps change types, restyle both channel views and call onGetChargeSchemeClick. Confirm
 * reads the checked scheme from mList and passes it along with both codes.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.adapter.DialogChargeSchemeAdapter;
import com.android.mt.bean.RechargeSechemeBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.UIUtils;

import java.util.List;

/**
 * Bottom sheet listing the recharge schemes (兔币 or 钻石 tab) with the diamond balance and a payment
 * channel. The listener hears a channel change (to reload schemes) and the confirmed scheme.
 * Uses the dialog_recharge layout of ReaderRechargeDialog.
 */
public class RechargeDialog extends Dialog {
    private TextView tbView;
    private View aliPayView;
    private View wechatPayView;
    private DialogChargeSchemeAdapter mAdapter;
    /**
     * The same list the adapter shows; the selection is read from each bean's isChecked flag, not
     * from the adapter.
     */
    private List<RechargeSechemeBean> mList;
    /**
     * Payment channel: 2 Alipay, 1 WeChat
     */
    private int types = 2;
    /**
     * Selected tab: 1 兔币, 2 钻石
     */
    private int recharge_type = 1;
    private OnRechargeItemClickListener mOnRechargeItemClickListener;

    public RechargeDialog(Activity act) {
        super(act, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge);
        tbView = findViewById(R.id.tb_view);
        aliPayView = findViewById(R.id.ali_pay_view);
        wechatPayView = findViewById(R.id.wechat_pay_view);
        mAdapter = new DialogChargeSchemeAdapter(getContext());
        // Item taps only redraw the grid here; confirm finds the choice later through isChecked on
        // the beans.
        mAdapter.setOnItemClickListener(bean -> mAdapter.notifyDataSetChanged());
        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(mAdapter);
        // base_view and the close icon both dismiss the sheet.
        findViewById(R.id.base_view).setOnClickListener(v -> dismiss());
        findViewById(R.id.close_view).setOnClickListener(v -> dismiss());
        findViewById(R.id.type_view1).setOnClickListener(v -> setRechargeType(1));
        findViewById(R.id.type_view2).setOnClickListener(v -> setRechargeType(2));
        aliPayView.setOnClickListener(v -> setPayType(2));
        wechatPayView.setOnClickListener(v -> setPayType(1));
        findViewById(R.id.sure_view).setOnClickListener(v -> {
            RechargeSechemeBean checked = null;
            // The mList null check sits in the loop condition, so a sheet without setInfo finds
            // nothing. If several beans are checked, the last one wins.
            for (int i = 0; mList != null && i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    checked = mList.get(i);
                }
            }
            if (checked == null) {
                UIUtils.showToast("请选择充值方案");
                return;
            }
            // The sheet stays open after a report; dismissing it is up to the listener.
            if (mOnRechargeItemClickListener != null) {
                mOnRechargeItemClickListener.onClick(checked, recharge_type, types);
            }
        });
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the full-width window reach both screen edges at the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * Call after show(): the views exist from onCreate on.
     */
    public void setInfo(UserInfoBean mUserInfoBean, List<RechargeSechemeBean> list) {
        // A null user leaves the balance text as it was, but the list is still replaced.
        if (mUserInfoBean != null) {
            tbView.setText(mUserInfoBean.getDiamonds());
        }
        mList = list;
        mAdapter.setInfoList(list);
    }

    private void setRechargeType(int type) {
        recharge_type = type;
        // INVISIBLE keeps the space of the hidden view1 or view2, so the tab row does not shift.
        findViewById(R.id.view1).setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.view2).setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        mAdapter.setType(type);
    }

    /**
     * Example: setPayType(1) gives WeChat the main-color background and Alipay the gray one, then
     * asks the listener to reload schemes with type 1.
     */
    private void setPayType(int type) {
        types = type;
        aliPayView.setBackgroundResource(type == 2 ? R.drawable.null_maincolor_bg6 : R.drawable.btm_gray_bg6);
        wechatPayView.setBackgroundResource(type == 1 ? R.drawable.null_maincolor_bg6 : R.drawable.btm_gray_bg6);
        if (mOnRechargeItemClickListener != null) {
            mOnRechargeItemClickListener.onGetChargeSchemeClick(types);
        }
    }

    public void setOnRechargeItemClickListener(OnRechargeItemClickListener item) {
        this.mOnRechargeItemClickListener = item;
    }

    public interface OnRechargeItemClickListener {
        void onClick(RechargeSechemeBean item, int recharge_type, int types);

        void onGetChargeSchemeClick(int type);
    }
}
