/*
 * Runs the recharge screen: it shows the user's cached profile and balances, loads the recharge
 * schemes for the selected payment method into a grid, and lets the user pay for themselves or for
 * someone found by ID. Requests go through post with ids 18 (schemes), 19 (recharge order) and 33
 * (person lookup), and every reply comes back through httpCallBack, which parses it with Gson. The
 * click handlers, the grid adapter and chargePost share the current scheme, the payment method,
 * the recharge type and the isOther flag. A placed order goes to setPayStatus, and the payment
 * outcome arrives later as an EventBus Bundle in onEvent, which can close the screen.
 */
package com.android.mt.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseRechargeSechemeBean;
import com.android.mt.bean.RechargeBean;
import com.android.mt.bean.RechargePersonBean;
import com.android.mt.bean.RechargeSechemeBean;
import com.android.mt.utils.AppUtils;
import com.android.mt.utils.GlideUtils;
import com.android.mt.view.ConfirmDialog;
import com.android.mt.view.MyGridView;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值中心
 */
public class RechargeCenterActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.id_view)
    TextView idView;
    @BindView(R.id.tb_view)
    TextView tbView;
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.zs_view)
    TextView zsView;
    @BindView(R.id.view66)
    RelativeLayout view66;
    @BindView(R.id.input_view)
    EditText inputView;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.type_view1)
    RelativeLayout typeView1;
    @BindView(R.id.textview1)
    TextView textview1;
    /**
     * view1 and view2 are the indicators under the two recharge-type tabs, and onViewClicked shows
     * only one of them at a time. They are separate from the ViewHolder fields with the same names
     * in the adapter.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.type_view2)
    RelativeLayout typeView2;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.view2)
    View view2;
    /**
     * Holds the scheme cells supplied by ChargeSchemeAdapter; its content is replaced on each
     * reply to request 18.
     */
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.wechat_pay_imageview)
    ImageView wechatPayImageview;
    @BindView(R.id.wechat_pay_view)
    RelativeLayout wechatPayView;
    @BindView(R.id.ali_pay_imageview)
    ImageView aliPayImageview;
    @BindView(R.id.ali_pay_view)
    RelativeLayout aliPayView;
    @BindView(R.id.czcj_view)
    TextView czcjView;
    @BindView(R.id.right_view1)
    ImageView rightView1;
    @BindView(R.id.agreement_view)
    TextView agreementView;
    @BindView(R.id.right_view2)
    ImageView rightView2;
    @BindView(R.id.rule_view)
    LinearLayout ruleView;
    @BindView(R.id.base_choose_view)
    RelativeLayout baseChooseView;
    @BindView(R.id.choose_view)
    ImageView chooseView;
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.base_head_view)
    RelativeLayout baseHeadView;
    @BindView(R.id.sure_view)
    View sureView;

    /**
     * 当前充值方式
     */
    private int types = 2;
    /**
     * 当前充值类型
     */
    private int recharge_type = 1;
    /**
     * 充值方案适配器
     */
    private ChargeSchemeAdapter mChargeSchemeAdapter;
    /**
     * 当前充值方案
     */
    private RechargeSechemeBean mRechargeSechemeBean;
    /**
     * 是否同意
     */
    private boolean isAgree = false;
    /**
     * 是否是为他人充值
     */
    private boolean isOther = false;
    /**
     * Last text typed into a custom-amount cell. chargePost does not read it; the amount it sends
     * is the copy stored on the selected RechargeSechemeBean.
     */
    private String inputPrice = "";
    /**
     * Result of the last ID lookup. Every successful reply replaces it, even one with an empty id,
     * so it should only be read while isOther is true.
     */
    private RechargePersonBean mRechargePersonBean;

    /**
     * Own nickname from SPHelper, or an empty string when none is stored; shown again when the
     * search field is cleared.
     */
    private String getName = "";

    /**
     * Intent extra. When it is non-empty, a successful payment is announced again as a PaySuccess
     * bundle before the screen closes; when the extra is absent it is null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String IsReader = "";

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onDestroy and is what lets onEvent
        // receive payment results.
        setContentView(R.layout.activity_recharge_center);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        Log.e("WebViewJsBridge", "RechargeCenterActivity");

    }

    @Override
    protected void initData() {
        // The title is set up with the screen name as left text and a recharge-history link on the
        // right, whose clicks are routed to this activity.
        baseTitle.setBgColor(R.color.transparent);
        baseTitle.setTitle("");

        baseTitle.setLeftText("充值中心");
        baseTitle.setLeftView();
        baseTitle.setLeftTextColor(getResources().getColor(R.color.color_666));

        baseTitle.setRightText("充值记录");
        baseTitle.setRightOnClickListener(this);


        IsReader = getIntent().getStringExtra("IsReader");

        getName = SPHelper.getString(this, Constant.userName);
        if (TextUtils.isEmpty(getName)) {
            getName = "";
        }

        nickNameView.setText(getName);

        GlideUtils.loadHeadImage(this, SPHelper.getString(this, Constant.headImage), headView);
        // Balances come from SPHelper with 0.0 as the default, so a missing value shows as zero
        // formatted by df0.
        tbView.setText(df0.format(SPHelper.getDouble(this, Constant.score, 0.0)));
        zsView.setText(df0.format(SPHelper.getDouble(this, Constant.diamonds, 0.0)));
        // httpCallBack writes the same "ID:" format for a looked-up person, so the header can
        // switch between the user and the recipient.
        idView.setText("ID:" + SPHelper.getString(this, Constant.unionid));

        mChargeSchemeAdapter = new ChargeSchemeAdapter(this);
        gridview.setAdapter(mChargeSchemeAdapter);

        // Loads schemes for the starting payment method (types = 2); the grid stays empty until
        // request 18 answers.
        getChargeScheme();

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the field puts the user's own profile back in the header and
                // clears isOther. Other edits keep the last looked-up person as recipient until a
                // new search.
                if (TextUtils.isEmpty(s.toString())) {
                    nickNameView.setText(getName);
                    GlideUtils.loadHeadImage(RechargeCenterActivity.this, SPHelper.getString(RechargeCenterActivity.this, Constant.headImage), headView);
                    idView.setText("ID:" + SPHelper.getString(RechargeCenterActivity.this, Constant.unionid));
                    isOther = false;
                }
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    /**
     * ID搜索
     */
    private void search() {
        String input = inputView.getText().toString().trim();
        // Input that is blank after trimming stops here, and no request is sent.
        if (TextUtils.isEmpty(input)) {
            showToast("请输入对象ID");
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // The trimmed text is sent as key, and the reply is handled under request id 33.
        map.put("key", input);
        post(33, Constant.RECHARGE_PERSON, map);
    }

    /**
     * Requests the schemes for the current payment method. It runs at start and on each
     * payment-method switch, so the grid follows types, and each reply replaces the whole list and
     * resets the selection.
     */
    private void getChargeScheme() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("types", types);
        post(18, Constant.RECHARGE_SCHEME, map);
    }

    /**
     * 充值
     *
     * @param to_user
     */
    private void chargePost(String to_user, String scheme_id) {
        // A non-empty string from AppUtils.isHaveApp is shown as a toast and stops the order
        // before any request is sent.
        String isHaveAppStr = AppUtils.isHaveApp(types, RechargeCenterActivity.this);
        if (!TextUtils.isEmpty(isHaveAppStr)) {
            showToast(isHaveAppStr);
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // to_user only works as a gate here. The id actually sent is mRechargePersonBean.getId(),
        // and only when the search field held text and the last lookup succeeded; otherwise
        // to_user is sent empty, the case the confirm dialog labels as recharging oneself.
        if (!TextUtils.isEmpty(to_user) && isOther) {
            map.put("to_user", mRechargePersonBean.getId());
        } else {
            map.put("to_user", "");
        }
        map.put("scheme_id", !TextUtils.isEmpty(scheme_id) ? scheme_id : "");

        // pay_method carries types (1 after wechat_pay_view, 2 after ali_pay_view), and
        // recharge_type carries the selected tab (1 or 2).
        map.put("pay_method", types);
        map.put("recharge_type", recharge_type);
        map.put("source", "APP");
        // Only a custom scheme (type 2) sends money, taken from the amount typed into its cell;
        // other schemes are identified by scheme_id alone. The custom entry is created in
        // httpCallBack without an id, so scheme_id is sent as an empty string when getId returns
        // null or empty.
        if (mRechargeSechemeBean.getType() == 2) {
            map.put("money", mRechargeSechemeBean.getInputPrice());
        }

        post(19, Constant.RECHARGE, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // cancelProgressDialog runs for every request id, failures included, and matches the
        // showProgressDialog call made before each post.
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 18://充值方案

                if (responseCode == 200) {
                    BaseRechargeSechemeBean mBean = new Gson().fromJson(returnStr, BaseRechargeSechemeBean.class);
                    List<RechargeSechemeBean> mInfoList = mBean.getRecharge_list();
                    // The adapter and the selection are emptied before returning, so no scheme of
                    // the previous payment method stays on screen or selected.
                    if (mInfoList == null || mInfoList.size() == 0) {
                        showToast("暂无充值方案，请联系管理员");
                        mRechargeSechemeBean = null;
                        mChargeSchemeAdapter.setInfoList(new ArrayList<RechargeSechemeBean>());
                        return;
                    }
                    // An extra type 2 entry is appended so the grid ends with a custom-amount
                    // cell; for example, 6 schemes from the server give 7 cells. The first cell is
                    // checked and becomes the current scheme, so a non-empty reply leaves a scheme
                    // selected.
                    try {
                        RechargeSechemeBean mLastBean = new RechargeSechemeBean();
                        mLastBean.setType(2);
                        mInfoList.add(mLastBean);
                        for (int i = 0; i < mInfoList.size(); i++) {
                            if (i == 0) {
                                mInfoList.get(i).setChecked(true);
                            } else {
                                mInfoList.get(i).setChecked(false);
                            }
                        }
                        mRechargeSechemeBean = mInfoList.get(0);
                    } catch (Exception e) {
                    }
                    // setInfoList keeps this list by reference, so the checked flags and typed
                    // amounts the adapter sets later land on these same beans.
                    mChargeSchemeAdapter.setInfoList(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            case 19://充值
                if (responseCode == 200) {
                    // Every occurrence of the text package in the body becomes packageName before
                    // parsing, because package is a Java keyword and cannot name a field. The
                    // replacement covers values as well as keys.
                    String s = returnStr.replace("package", "packageName");
                    RechargeBean mRechargeBean = new Gson().fromJson(s, RechargeBean.class);
                    // setPayStatus receives the payment method and the parsed order; the payment
                    // outcome comes back later through onEvent.
                    setPayStatus(types, mRechargeBean);
                } else {
                    showToast(msg);
                }
                break;
            case 33:
                if (responseCode == 200) {
                    // This local shadows the field of the same name, which is assigned explicitly
                    // on the next line.
                    RechargePersonBean mRechargePersonBean = new Gson().fromJson(returnStr, RechargePersonBean.class);
                    // The field is replaced even when the lookup returns nothing usable. On those
                    // failures isOther is reset to false.
                    this.mRechargePersonBean = mRechargePersonBean;
                    isOther = false;
                    if (mRechargePersonBean == null) {
                        showToast("信息查询失败，请重试");
                        return;
                    }
                    if (TextUtils.isEmpty(mRechargePersonBean.getId())) {
                        showToast("信息查询失败，请重试");
                        return;
                    }
                    // On success the header shows the looked-up person instead of the user, and
                    // isOther becomes true; the sure_view confirmation and chargePost both depend
                    // on that flag.
                    nickNameView.setText(mRechargePersonBean.getName());
                    GlideUtils.loadHeadImage(this, mRechargePersonBean.getHead_100(), headView);
                    idView.setText("ID:" + mRechargePersonBean.getUnionid());
                    isOther = true;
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

    @Subscribe
    public void onEvent(Bundle bundle) {

        // Payment results arrive as Bundles that carry a PayResult string. Other Bundles on the
        // bus, such as the PaySuccess bundle below, have no such key and are ignored.
        String PayResult = bundle.getString("PayResult");
        Log.e("WebViewJsBridge", "RechargeCenterActivity onEvent PayResult=" + PayResult);

        if (!TextUtils.isEmpty(PayResult)) {
            showToast(PayResult);
            // Only this exact success text closes the screen. Any other result is only shown as a
            // toast, and the user stays on the page.
            if ("支付成功".equals(PayResult)) {
                if (!TextUtils.isEmpty(IsReader)) {
                    Bundle successBundle = new Bundle();
                    successBundle.putString("PaySuccess", "PaySuccess");
                    // This activity is still registered, so it also receives this bundle. The
                    // bundle has no PayResult key, so getString returns null and handling ends at
                    // the isEmpty check.
                    EventBus.getDefault().post(successBundle);
                }
                finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding the destroyed activity, and mCustomDialog is
        // dismissed so it does not outlive the window.
        EventBus.getDefault().unregister(this);
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * Grid adapter for the scheme list. Each bean's type picks a fixed-price, membership or
     * custom-input layout, and the adapter-level type, which mirrors recharge_type, decides
     * whether fixed prices show score or diamond amounts. Row taps, focus and clicks on the amount
     * field call setChoose, which moves the checked flag and sets the activity's current scheme.
     */
    class ChargeSchemeAdapter extends BaseAdapter {

        private Context context;
        /**
         * Shared holder slot, reassigned on every getView call. Click listeners capture a final
         * copy so each keeps the holder of its own row.
         */
        ViewHolder mViewHolder = null;
        private List<RechargeSechemeBean> mRechargeSechemeBeanList;
        private int choosePoisition;
        /**
         * A value of 1 shows score amounts with the tb icon; any other value shows diamond amounts
         * with the zs icon. It is set from the recharge-type tabs.
         */
        private int type = 1;

        public ChargeSchemeAdapter(Context context) {
            this.context = context;
            mRechargeSechemeBeanList = new ArrayList();
        }

        /**
         * Switching type rebinds every cell, and each rebind also clears any amount typed into the
         * custom cell.
         */
        public void setType(int type) {
            this.type = type;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero cells.
            if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.isEmpty()) {
                return 0;
            }
            return mRechargeSechemeBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.isEmpty()) {
                return null;
            }
            return mRechargeSechemeBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled view keeps its ViewHolder in its tag; a new view is inflated and tagged.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_charge_scheme, parent, false);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            if (mRechargeSechemeBeanList != null && mRechargeSechemeBeanList.size() > 0) {

                RechargeSechemeBean mRechargeSechemeBean = mRechargeSechemeBeanList.get(position);

                int getType = mRechargeSechemeBean.getType();

                // The scheme type picks the layout: 0 and 1 show the price block and 2 shows the
                // input block. Any other type keeps the visibility a recycled view already had.
                if (getType == 0) {
                    mViewHolder.base_price_view.setVisibility(View.VISIBLE);
                    mViewHolder.base_input_view.setVisibility(View.GONE);

                    //（0、固定价格充值  1、会员充值  2 自定义充值）
                    if (type == 1) {
                        // For type 0 the large number is the score or the diamond amount,
                        // depending on the adapter type, and view3 shows the price with a ￥
                        // prefix.
                        mViewHolder.view1.setText(mRechargeSechemeBean.getScore());
                        mViewHolder.imageview.setBackgroundResource(R.mipmap.tb);
                        if (!TextUtils.isEmpty(mRechargeSechemeBean.getReward_diamonds())) {
                            mRechargeSechemeBean.getReward_diamonds();
                        }
                    } else {
                        mViewHolder.view1.setText(mRechargeSechemeBean.getDiamonds());
                        mViewHolder.imageview.setBackgroundResource(R.mipmap.zs);
                        if (!TextUtils.isEmpty(mRechargeSechemeBean.getZs_diamonds())) {
                            mRechargeSechemeBean.getZs_diamonds();
                        }
                    }
                    mViewHolder.view2.setText("");
                    mViewHolder.view2.setVisibility(View.GONE);
                    mViewHolder.view3.setText("￥" + mRechargeSechemeBean.getPrice());
                    mViewHolder.view3.setVisibility(View.VISIBLE);
                    mViewHolder.imageview.setVisibility(View.VISIBLE);


                } else if (getType == 1) {
                    mViewHolder.base_price_view.setVisibility(View.VISIBLE);
                    mViewHolder.base_input_view.setVisibility(View.GONE);
                    // Membership rows show the vip value with a 元 suffix and a fixed label, and
                    // hide the price and icon.
                    mViewHolder.view1.setText(mRechargeSechemeBean.getVip() + "元");
                    mViewHolder.view2.setText("包年会员");
                    mViewHolder.view2.setVisibility(View.VISIBLE);
                    mViewHolder.view3.setVisibility(View.GONE);
                    mViewHolder.imageview.setVisibility(View.GONE);
                } else if (getType == 2) {
                    mViewHolder.base_price_view.setVisibility(View.GONE);
                    mViewHolder.base_input_view.setVisibility(View.VISIBLE);
                }


                // view4 marks the checked cell; setChoose unchecks all beans before checking one.
                if (mRechargeSechemeBean.isChecked()) {
                    mViewHolder.view4.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.view4.setVisibility(View.GONE);
                }

                // Clearing happens before this bind's watcher is attached, so it does not reach
                // this row's entry. The watcher attached by an earlier bind of a recycled view is
                // removed first.
                if (mViewHolder.watcher != null) {
                    mViewHolder.input_view.removeTextChangedListener(mViewHolder.watcher);
                }
                mViewHolder.input_view.setText("");
                // Every bind empties both the field and the bean's stored amount. A typed custom
                // amount is therefore lost whenever the grid refreshes, including the refresh that
                // selecting a cell causes.
                mRechargeSechemeBean.setInputPrice("");
                mViewHolder.input_view.setTag(position);
                mViewHolder.input_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured per bind, so a recycled view selects the row it
                        // currently shows.
                        setChoose(position);
                    }
                });
                mViewHolder.input_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            setChoose(position);
                        }
                    }
                });


                final ViewHolder holder = mViewHolder;
                mViewHolder.base_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fixed and membership rows drop input focus and hide the keyboard. The
                        // custom row takes focus so the user can type the amount at once.
                        if (getType != 2) {
                            holder.input_view.setText("");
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

                // The watcher is stored in the holder so the next bind of this view can remove it.
                // It writes to this bind's local bean, not to the activity's current-scheme field.
                mViewHolder.input_view.addTextChangedListener(mViewHolder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        Log.e("afterTextChanged", editable.toString());
                        inputPrice = editable.toString();
                        mRechargeSechemeBean.setInputPrice(inputPrice);
                    }
                });
            }

            return convertView;
        }

        /**
         * Here mRechargeSechemeBean is the activity field, so this updates the scheme that
         * sure_view and chargePost use. All beans are unchecked first; for example, choosing
         * position 2 of 4 leaves only index 2 checked.
         */
        private void setChoose(int position) {
            mRechargeSechemeBean = mRechargeSechemeBeanList.get(position);
            for (int i = 0; i < mRechargeSechemeBeanList.size(); i++) {
                mRechargeSechemeBeanList.get(i).setChecked(false);
            }
            mRechargeSechemeBeanList.get(position).setChecked(true);
            // This refresh rebinds every cell and so also clears any typed amount.
            mChargeSchemeAdapter.notifyDataSetChanged();
        }

        /**
         * The list is kept by reference, so later changes made through the adapter affect the
         * caller's beans.
         */
        public void setInfoList(List<RechargeSechemeBean> mList) {
            mRechargeSechemeBeanList = mList;
            notifyDataSetChanged();
        }

        /**
         * Empties the held list in place, so a list passed to setInfoList is emptied too.
         */
        public void clear() {
            if (mRechargeSechemeBeanList != null) {
                mRechargeSechemeBeanList.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row views, looked up once per inflated cell, and the watcher currently
         * attached to input_view.
         */
        class ViewHolder {
            private View base_view;
            private View base_input_view;

            private LinearLayout base_price_view;
            private ImageView imageview;
            private TextView view1;
            private TextView view2;
            private TextView view3;
            private View view4;
            private TextView view5;
            private EditText input_view;
            /**
             * Watcher from the latest bind. The next bind removes it before attaching its own, so
             * one field never feeds two beans.
             */
            private TextWatcher watcher;

            ViewHolder(View view) {
                base_view = view.findViewById(R.id.base_view);
                base_input_view = view.findViewById(R.id.base_input_view);
                base_price_view = view.findViewById(R.id.base_price_view);
                imageview = view.findViewById(R.id.imageview);
                input_view = view.findViewById(R.id.input_view);
                view1 = view.findViewById(R.id.view1);
                view2 = view.findViewById(R.id.view2);
                view3 = view.findViewById(R.id.view3);
                view4 = view.findViewById(R.id.view4);
                view5 = view.findViewById(R.id.view5);
            }
        }
    }

    /**
     * One handler for all the listed clicks; the view id chooses the branch.
     */
    @OnClick({R.id.agreement_view, R.id.wechat_pay_view, R.id.ali_pay_view, R.id.base_is_check_view, R.id.rule_view, R.id.search_view, R.id.sure_view, R.id.type_view1, R.id.type_view2, R.id.llAgree, R.id.tv_right, R.id.tvAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right://充值记录
                startActivity(new Intent(RechargeCenterActivity.this, RechargeBillActivity.class));
                break;
            case R.id.type_view1://选择贝
                // Selecting a tab only changes recharge_type and what the adapter displays; the
                // scheme list is not reloaded.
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
            case R.id.type_view2://选择钻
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
            case R.id.search_view:
                search();
                break;
            case R.id.base_is_check_view:
            case R.id.llAgree:
            case R.id.tvAgree:
                // Three views toggle the agreement flag and its check icon, and sure_view will not
                // go on while isAgree is false.
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.recharge_check_on);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.mipmap.recharge_check_off);
                    isAgree = false;
                }

                break;
            case R.id.rule_view:
                // Both links open AllWebViewActivity with a title and a URL taken from Constant.
                startActivity(new Intent(this, AllWebViewActivity.class)
                        .putExtra("title", "规则")
                        .putExtra("url", Constant.cashback));
                break;
            case R.id.agreement_view:
                startActivity(new Intent(this, AllWebViewActivity.class)
                        .putExtra("title", "充值协议")
                        .putExtra("url", Constant.recharge));
                break;
            case R.id.ali_pay_view:
                // Changing the payment method reloads its schemes. The reload also resets the
                // selection to the first scheme and discards any typed custom amount.
                types = 2;
                getChargeScheme();
                aliPayView.setBackgroundResource(R.drawable.null_maincolor_bg6);
                aliPayImageview.setVisibility(View.VISIBLE);
                wechatPayImageview.setVisibility(View.GONE);
                wechatPayView.setBackgroundResource(R.drawable.btm_gray_bg6);
                break;
            case R.id.wechat_pay_view:
                types = 1;
                getChargeScheme();
                aliPayView.setBackgroundResource(R.drawable.btm_gray_bg6);
                aliPayImageview.setVisibility(View.GONE);
                wechatPayImageview.setVisibility(View.VISIBLE);
                wechatPayView.setBackgroundResource(R.drawable.null_maincolor_bg6);
                break;
            case R.id.sure_view:
                // The checks run in order: agreement, a selected scheme, then a typed amount for a
                // custom scheme. The first one that fails shows a toast and stops.
                if (!isAgree) {
                    showToast("请阅读并勾选充值协议");
                    return;
                }
                if (mRechargeSechemeBean == null) {
                    showToast("请选择充值金额");
                    return;
                }
                if (mRechargeSechemeBean.getType() == 2 && TextUtils.isEmpty(mRechargeSechemeBean.getInputPrice())) {
                    showToast("请输入充值金额");
                    return;
                }

                // The recipient is another person only when the search field is non-empty and the
                // last lookup succeeded; the dialog text and chargePost use the same test.
                String inputId = inputView.getText().toString().trim();

                final ConfirmDialog mConfirmDialog = new ConfirmDialog(this);
                mConfirmDialog.show();
                if (!TextUtils.isEmpty(inputId) && isOther) {
                    mConfirmDialog.setInfo("正在为【他人】充值\n" + mRechargePersonBean.getName() + "  ID:" + mRechargePersonBean.getUnionid());
                } else {
                    mConfirmDialog.setInfo("正在为【自己】充值");
                }
                mConfirmDialog.setOnConfirmItemClickListener(new ConfirmDialog.OnConfirmItemClickListener() {
                    @Override
                    public void onConfirmItemClick() {
                        // The current scheme is read when confirm is pressed, not when the dialog
                        // opened. inputId only serves as the non-empty gate inside chargePost.
                        chargePost(inputId, mRechargeSechemeBean.getId());
                    }
                });
                break;
        }
    }
}
