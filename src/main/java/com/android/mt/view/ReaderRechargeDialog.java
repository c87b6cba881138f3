/*
 * Bottom-sheet recharge dialog that loads the recharge schemes for the chosen payment method and
 * the user's balance, lets the user pick a fixed-price scheme or type a custom amount, then posts
 * an order and passes the server's payment data to MainActivity. All three requests go through one
 * HttpManager and come back to httpCallBack, which tells them apart by request id: 18 for schemes,
 * 19 for the order and 181 for the balance. The grid adapter is an inner class, so its row clicks
 * write the dialog's selected scheme and typed amount directly. The confirm button reads those
 * fields, together with the payment-method and recharge-type fields set by the buttons and tabs.
 */
package com.android.mt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.bean.BaseRechargeSechemeBean;
import com.android.mt.bean.RechargeBean;
import com.android.mt.bean.RechargeSechemeBean;
import com.android.mt.bean.RechargeSechemeVipBean;
import com.android.mt.utils.AppUtils;
import com.android.mt.utils.UIThread;
import com.android.mt.utils.UIUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//充值弹窗
public class ReaderRechargeDialog extends DialogFragment implements HttpCallback {

    @BindView(R.id.base_view)
    RelativeLayout base_view;
    @BindView(R.id.ali_pay_view)
    RelativeLayout aliPayView;
    @BindView(R.id.wechat_pay_view)
    RelativeLayout wechatPayView;
    @BindView(R.id.ali_pay_imageview)
    ImageView aliPayImageview;
    @BindView(R.id.wechat_pay_imageview)
    ImageView wechatPayImageview;
    @BindView(R.id.type_view1)
    RelativeLayout typeView1;
    @BindView(R.id.type_view2)
    RelativeLayout typeView2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.right_view1)
    ImageView rightView1;
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.agreement_view)
    TextView agreementView;
    @BindView(R.id.close_view)
    ImageView closeView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.base_type_view)
    LinearLayout baseTypeView;
    @BindView(R.id.tb_view)
    TextView tbView;
    @BindView(R.id.czcj_view)
    TextView czcjView;
    /**
     * Scheme that confirm will order; setInfo sets it to the first list entry and the adapter's
     * setChoose replaces it on each row tap.
     */
    private RechargeSechemeBean mRechargeSechemeBean;

    private HttpManager mHttpManager;
    private ChargeSchemeAdapter mChargeSchemeAdapter;
    /**
     * Last text typed into a custom-amount row; the amount actually sent is read from the bean.
     */
    private String inputPrice;
    /**
     * Sent as recharge_type with the order; the two tabs set it to 1 or 2.
     */
    private int recharge_type = 1;//充值类型

    private boolean isAgree = false;//是否同意协议
    /**
     * Payment method, 1 WeChat or 2 Alipay; postRechargeScheme overwrites it, so the scheme list
     * on screen and the order always use the same method.
     */
    private int type = 1;//支付方式
    /**
     * Static, so one flag is shared by every instance: false from onCreateView until onDismiss
     * sets it back.
     */
    private static boolean isDissmiss = true;

    public ReaderRechargeDialog() {
    }

    /**
     * Builds the dialog with the app's Dialog style; the window itself is laid out later in
     * onCreateView.
     */
    public static ReaderRechargeDialog newInstance() {
        ReaderRechargeDialog dialog = new ReaderRechargeDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
        return dialog;
    }

    /**
     * Selects the first entry and hands the whole list to the grid, so it needs a non-empty list
     * and an adapter already made in onCreateView.
     */
    public void setInfo(List<RechargeSechemeBean> mInfoList) {
        try {
            UIThread.runInHandlerThread(() -> {
                mRechargeSechemeBean = mInfoList.get(0);
                mChargeSchemeAdapter.setInfoList(mInfoList);
            });
        } catch (Exception e) {
            UIUtils.showToast("当前暂无充值方案，请联系管理员");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDissmiss = false;
        Dialog dialog = getDialog();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor padding lets the MATCH_PARENT width reach both screen edges at the
        // bottom.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_recharge, container, false);
        // Binding must come first, because gridview and the other bound views are null until then.
        ButterKnife.bind(this, rootView);
        mChargeSchemeAdapter = new ChargeSchemeAdapter(getContext());
        gridview.setAdapter(mChargeSchemeAdapter);
        base_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The manager has to exist before the two requests below; their replies arrive in
        // httpCallBack.
        mHttpManager = new HttpManager(getContext(), this);
        getUserAccount();
        // Opens with Alipay schemes, matching the Alipay button as the first payment choice.
        postRechargeScheme(2);
        return rootView;

    }

    /**
     * Detaches this dialog from the HttpManager before teardown, so pending replies are no longer
     * handed to httpCallBack.
     */
    @Override
    public void onDestroy() {
        mHttpManager.removeCallBack();
        super.onDestroy();
    }

    /**
     * Marks the dialog closed for isDissmiss().
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isDissmiss = true;
    }

    /**
     * One handler for every bound button, told apart by view id.
     */
    @OnClick({R.id.base_is_check_view, R.id.ali_pay_view, R.id.wechat_pay_view, R.id.close_view, R.id.sure_view, R.id.type_view1, R.id.type_view2, R.id.agreement_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_is_check_view:
                // Toggles agreement; the image swap is the only visible sign of the current state.
                if (isAgree) {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                } else {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                }
                break;
            case R.id.ali_pay_view:
                // Both payment buttons highlight their own view, show their own tick, and reload
                // schemes for that method, which also resets the selection to the first entry.
                aliPayView.setBackgroundResource(R.drawable.null_maincolor_bg6);
                wechatPayView.setBackgroundResource(R.drawable.btm_gray_bg6);
                aliPayImageview.setVisibility(View.VISIBLE);
                wechatPayImageview.setVisibility(View.GONE);
                postRechargeScheme(2);
                break;
            case R.id.wechat_pay_view:
                aliPayView.setBackgroundResource(R.drawable.btm_gray_bg6);
                wechatPayView.setBackgroundResource(R.drawable.null_maincolor_bg6);
                aliPayImageview.setVisibility(View.GONE);
                wechatPayImageview.setVisibility(View.VISIBLE);
                postRechargeScheme(1);
                break;
            // Ordering needs the agreement ticked and a selected scheme; the selection is normally
            // set once schemes load.
            case R.id.sure_view:
                if (!isAgree) {
                    UIUtils.showToast("请阅读并勾选充值协议");
                    return;
                }
                if (!isAgree) {
                    UIUtils.showToast("请阅读并勾选充值协议");
                    return;
                }
                if (mRechargeSechemeBean == null) {
                    UIUtils.showToast("请选择充值金额");
                    return;
                }
                chargePost(mRechargeSechemeBean);
                break;
            case R.id.close_view:
                dismiss();
                break;

            // Tabs only change recharge_type, the adapter's type and the tab styling; the scheme
            // list is not fetched again.
            case R.id.type_view1:
                recharge_type = 1;
                mChargeSchemeAdapter.setType(1);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                textview1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textview1.getPaint().setFakeBoldText(true);
                textview2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textview2.getPaint().setFakeBoldText(false);
                textview1.setTextColor(getResources().getColor(R.color.color_333));
                textview2.setTextColor(getResources().getColor(R.color.color_999));
                break;
            case R.id.type_view2:
                recharge_type = 2;
                mChargeSchemeAdapter.setType(2);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                textview1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textview1.getPaint().setFakeBoldText(false);
                textview2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textview2.getPaint().setFakeBoldText(true);
                textview1.setTextColor(getResources().getColor(R.color.color_999));
                textview2.setTextColor(getResources().getColor(R.color.color_333));
                break;
            // Opens the recharge agreement page in the shared web view screen.
            case R.id.agreement_view:
                //充值协议
                startActivity(new Intent(getActivity(), AllWebViewActivity.class).putExtra("title", "充值协议").putExtra("url", Constant.recharge));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the method first, so a later confirm pays with the same method whose schemes were
     * asked for; the reply comes back as request 18.
     */
    private void postRechargeScheme(int type) {
        this.type = type;
        Map<String, Object> map = new HashMap<>();
        map.put("types", type);
        mHttpManager.doPOST(18, Constant.RECHARGE_SCHEME, map);
    }

    //获取金豆余额
    public void getUserAccount() {
        // Empty body; the reply arrives as request 181 and is shown in tbView.
        Map<String, Object> map = new HashMap<>();
        mHttpManager.doPOST(181, Constant.GET_USER_ACCOUNT, map);
    }

    //创建订单后进行充值
    private void chargePost(RechargeSechemeBean mRechargeSechemeBean) {
        // A non-empty message from AppUtils.isHaveApp for the chosen method stops the order and is
        // shown to the user.
        String isHaveAppStr = AppUtils.isHaveApp(type, getContext());
        if (!TextUtils.isEmpty(isHaveAppStr)) {
            UIUtils.showToast(isHaveAppStr);
            return;
        }
        String scheme_id = mRechargeSechemeBean.getId();
        // A null id is sent as an empty string.
        scheme_id = TextUtils.isEmpty(scheme_id) ? "" : scheme_id;
        Map<String, Object> map = new HashMap<>();
        map.put("to_user", "");
        map.put("scheme_id", scheme_id);
        map.put("pay_method", type);//1-微信，2-支付宝
        map.put("recharge_type", recharge_type);
        map.put("source", "APP");
        // Only the appended custom-amount row has type 2; its typed text goes as money, while
        // fixed rows rely on scheme_id alone.
        if (mRechargeSechemeBean.getType() == 2) {
            //自定义金额
            map.put("money", mRechargeSechemeBean.getInputPrice());
        }
        mHttpManager.doPOST(19, Constant.RECHARGE, map);
    }

    /**
     * Runs for every reply of this dialog's HttpManager; any non-200 code shows the server message
     * instead.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        switch (requestId) {
            case 18://充值方案
                if (responseCode == 200) {
                    BaseRechargeSechemeBean mBean = new Gson().fromJson(returnStr, BaseRechargeSechemeBean.class);
                    List<RechargeSechemeBean> mRechargeSechemeBeanList = mBean.getRecharge_list();
                    // An empty reply leaves the grid and the selection as they were.
                    if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.size() == 0) {
                        UIUtils.showToast("暂无充值方案，请联系管理员");
                        return;
                    }
                    RechargeSechemeVipBean mRechargeSechemeVipBean = mBean.getRecharge_vip();
                    // Appends one custom-amount row (type 2) carrying the VIP value; it must stay
                    // last, because row taps clear the last entry's input.
                    RechargeSechemeBean mRechargeSechemeBean = new RechargeSechemeBean();
                    mRechargeSechemeBean.setType(2);
                    mRechargeSechemeBean.setVip(mRechargeSechemeVipBean.getVIP());
                    mRechargeSechemeBeanList.add(mRechargeSechemeBean);
                    // Only the first entry starts checked; for example, with two fixed schemes
                    // plus the custom row, the checks are true, false, false.
                    try {
                        for (int i = 0; i < mRechargeSechemeBeanList.size(); i++) {
                            if (i == 0) {
                                mRechargeSechemeBeanList.get(i).setChecked(true);
                            } else {
                                mRechargeSechemeBeanList.get(i).setChecked(false);
                            }
                        }
                    } catch (Exception e) {
                    }
                    setInfo(mRechargeSechemeBeanList);
                } else {
                    UIUtils.showToast(msg);
                }
                break;
            case 19://充值
                if (responseCode == 200) {

                    // Rewrites every occurrence of "package" before parsing; package is a Java
                    // keyword, so no field can carry that name.
                    String s = returnStr.replace("package", "packageName");
                    RechargeBean mRechargeBean = new Gson().fromJson(s, RechargeBean.class);
                    // Hands the method and parsed order to the running MainActivity, which goes on
                    // with the payment.
                    MainActivity.mInstance.setPayStatus(type, mRechargeBean);
                } else {
                    UIUtils.showToast(msg);
                }
                break;
            // A non-200 reply shows its message instead of a balance.
            case 181://获取金豆
                if (responseCode != 200) {
                    UIUtils.showToast(msg);
                    break;
                }
                // Shown as a whole number: "12.6" is shown as "13" by the "0" pattern. Text that
                // is not a number, or null, is shown as it came.
                String count = JsonUtil.fromJson(returnStr, String.class);
                //DecimalFormat为格式化类
                DecimalFormat df = new DecimalFormat("0");
                try {
                    tbView.setText(df.format(Double.parseDouble(count)));
                } catch (NumberFormatException | NullPointerException e) {
                    tbView.setText(count);
                }
                break;
        }
    }

    /**
     * Grid adapter over the dialog's scheme list; rows of type 0 show price details and the type-2
     * row shows an input box.
     */
    class ChargeSchemeAdapter extends BaseAdapter {
        private Context context;
        private List<RechargeSechemeBean> mRechargeSechemeBeanList;
        ViewHolder mViewHolder = null;
        private int choosePoisition;
        /**
         * Set by the tabs; setting it redraws the grid.
         */
        private int type = 1;

        public ChargeSchemeAdapter(Context context) {
            this.context = context;
            mRechargeSechemeBeanList = new ArrayList<>();
        }

        public void setType(int type) {
            this.type = type;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.isEmpty()) {
                return 0;
            } else {
                return mRechargeSechemeBeanList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.isEmpty()) {
                return null;
            } else {
                return mRechargeSechemeBeanList.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled row's ViewHolder from its tag, so each listener below is set again
         * on every bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_charge_scheme, parent, false);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // With no data the row is returned unfilled.
            if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.size() <= 0) {
                return convertView;
            }

            RechargeSechemeBean mRechargeSechemeBean = mRechargeSechemeBeanList.get(position);
            int getType = mRechargeSechemeBean.getType();
            if (getType == 0) {
                mViewHolder.base_price_view.setVisibility(View.VISIBLE);
                mViewHolder.base_input_view.setVisibility(View.GONE);
                mViewHolder.view1.setText(mRechargeSechemeBean.getScore());
                mViewHolder.imageview.setBackgroundResource(R.mipmap.tb);
                // An empty reward shows as 0, but this line stays hidden.
                String getDiamonds = TextUtils.isEmpty(mRechargeSechemeBean.getReward_diamonds()) ? "0" : mRechargeSechemeBean.getReward_diamonds();
                mViewHolder.view2.setText("送" + getDiamonds + "个钻石");//赠送
                mViewHolder.view2.setVisibility(View.GONE);
                mViewHolder.view3.setText("￥" + mRechargeSechemeBean.getPrice());//价格
                mViewHolder.view3.setVisibility(View.VISIBLE);
                mViewHolder.imageview.setVisibility(View.VISIBLE);
            }
            //自定义金额
            if (getType == 2) {
                mViewHolder.base_price_view.setVisibility(View.GONE);
                mViewHolder.base_input_view.setVisibility(View.VISIBLE);
            }
            // view4 marks the checked row.
            if (mRechargeSechemeBean.isChecked()) {
                mViewHolder.view4.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.view4.setVisibility(View.GONE);
            }
            // The input shows this row's stored amount on every bind, so a redraw keeps it. The
            // watcher of an earlier bind of a recycled view is removed first.
            mViewHolder.input_view.removeTextChangedListener(mViewHolder.watcher);
            // The watcher is already removed, so this setText cannot write into any bean; the
            // equality check skips setText when the text already matches.
            if (!TextUtils.equals(mViewHolder.input_view.getText(), mRechargeSechemeBean.getInputPrice())) {
                mViewHolder.input_view.setText(mRechargeSechemeBean.getInputPrice());
            }
            // Each listener captures this bind's position, so it selects the row the view is bound
            // to now.
            mViewHolder.input_view.setTag(position);
            mViewHolder.input_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChoose(position);
                }
            });
            mViewHolder.input_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setChoose(position);
                    }

                }
            });
            // The click listener keeps this row's holder, since mViewHolder is reassigned on the
            // next bind.
            final ViewHolder holder = mViewHolder;
            mViewHolder.base_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a fixed row clears the custom row's amount (the last entry), hides
                    // the keyboard and drops focus. Tapping the custom row focuses its input
                    // instead, which also calls setChoose through the focus listener.
                    if (getType != 2) {
                        mRechargeSechemeBeanList.get(getCount() - 1).setInputPrice("");
                        hideKeyboard();
                        holder.input_view.clearFocus();
                    } else {
                        holder.input_view.setFocusableInTouchMode(true);
                        holder.input_view.setFocusable(true);
                        holder.input_view.requestFocus();
                    }
                    setChoose(position);
                }
            });
            // The watcher captures this bind's bean and is kept on the holder, so the next bind
            // can remove it.
            mViewHolder.input_view.addTextChangedListener(mViewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("afterTextChanged", s.toString());
                    // Typing updates the row's bean, which chargePost later sends as money.
                    inputPrice = s.toString();
                    mRechargeSechemeBean.setInputPrice(inputPrice);
                }
            });


            return convertView;
        }


        //programatically select item
        private void setChoose(int position) {
            // Assigns the dialog's selected scheme, since the adapter has no field of that name.
            // It then checks exactly one row and redraws.
            mRechargeSechemeBean = mRechargeSechemeBeanList.get(position);
            for (int i = 0; i < mRechargeSechemeBeanList.size(); i++) {
                mRechargeSechemeBeanList.get(i).setChecked(false);
            }
            mRechargeSechemeBeanList.get(position).setChecked(true);
            mChargeSchemeAdapter.notifyDataSetChanged();
        }

        /**
         * Keeps the given list itself, so checks and typed amounts written here change the same
         * beans the dialog reads.
         */
        public void setInfoList(List<RechargeSechemeBean> mList) {
            mRechargeSechemeBeanList = mList;
            notifyDataSetChanged();
        }

        /**
         * Empties the list held by the adapter; when that is the list set through setInfoList, the
         * caller's list is emptied too.
         */
        public void clear() {
            if (mRechargeSechemeBeanList != null) {
                mRechargeSechemeBeanList.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row's views and the current TextWatcher, so a recycled view can drop the
         * listener from its earlier bind.
         */
        class ViewHolder {
            private View base_view;
            private View base_price_view;
            private View base_input_view;
            private ImageView imageview;
            private TextView view1;
            private TextView view2;
            private TextView view3;
            private View view4;
            private TextView view5;
            private EditText input_view;//输入框
            private TextWatcher watcher;

            ViewHolder(View mView) {
                base_view = mView.findViewById(R.id.base_view);
                base_input_view = mView.findViewById(R.id.base_input_view);
                base_price_view = mView.findViewById(R.id.base_price_view);
                imageview = (ImageView) mView.findViewById(R.id.imageview);
                input_view = (EditText) mView.findViewById(R.id.input_view);
                view1 = (TextView) mView.findViewById(R.id.view1);
                view2 = (TextView) mView.findViewById(R.id.view2);
                view3 = (TextView) mView.findViewById(R.id.view3);
                view4 = (RelativeLayout) mView.findViewById(R.id.view4);
                view5 = (TextView) mView.findViewById(R.id.view5);

            }
        }


    }

    /**
     * Reads the static flag, so the answer is about any instance of this dialog.
     */
    public boolean isDissmiss() {
        return isDissmiss;
    }

    /**
     * Runs 200 ms later on a Timer thread. It returns if the dialog is gone, and hides the
     * keyboard only when the window's input mode is not STATE_HIDDEN and some view has focus.
     */
    protected void hideKeyboard() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //隐藏软键盘
                Dialog dialog = getDialog();
                if (dialog == null) {
                    return;
                }
                if (dialog.getWindow().getAttributes().softInputMode != android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (dialog.getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager)
                                dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }, 200);
    }

}
