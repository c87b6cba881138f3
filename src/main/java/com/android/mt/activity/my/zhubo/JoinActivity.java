/*
 * Shows the guild chosen on the previous screen, lets the user pick one of two settlement modes
 * and optionally look up an agent by id, then sends a request to join as a host. initData reads
 * the UnionBean extra, and every later step uses it, so the screen needs that extra. The
 * settlement rows update settlement_type and the shown percentage. tvConfirm sends request 33,
 * whose reply fills mRechargePersonBean, and sure_view sends request 74 carrying both. A
 * successful 74 reply closes this screen and any still-open certification, choose and result
 * screens through their static mInstance fields.
 */
package com.android.mt.activity.my.zhubo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.RechargePersonBean;
import com.android.mt.bean.UnionBean;
import com.android.mt.utils.CircleImageView;
import com.android.mt.utils.GlideUtils;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class JoinActivity extends BaseActivity {
    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy, so other
     * screens can finish this one; it is null when no instance is alive.
     */
    public static JoinActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    /**
     * Settlement mode sent as settlement_type: 1 pairs with the corporate percentage and 2 with
     * the private one. It starts at 1 to match the corporate percentage that initData shows first.
     */
    private int settlement_type = 1;
    @BindView(R.id.name_view)
    TextView name_view;
    @BindView(R.id.address_view)
    TextView address_view;
    @BindView(R.id.data_view)
    TextView data_view;
    @BindView(R.id.join_iamgeview1)
    ImageView joinIamgeview1;
    @BindView(R.id.join_iamgeview2)
    ImageView joinIamgeview2;
    @BindView(R.id.etId)
    EditText etId;
    @BindView(R.id.cv)
    CircleImageView cv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvConfirm)
    View tvConfirm;
    @BindView(R.id.llProxy)
    View llProxy;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    private UnionBean mUnionBean;
    /**
     * Agent from the last lookup reply. becomeHostPost adds its id only when the bean is non-null
     * and its id is non-empty, so a join can be sent without an agent.
     */
    private RechargePersonBean mRechargePersonBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        mInstance = this;
    }


    @Override
    protected void initData() {
        mBaseTitle.setTitle("选择公会");
        mBaseTitle.setLeftView();
        mBaseTitle.setLeftImageViewOnClickListener(v -> finish());
        // The extra must be present: with no UnionBean, the getName call on the next line would
        // throw.
        mUnionBean = (UnionBean) getIntent().getSerializableExtra("UnionBean");
        name_view.setText(" 您选择加入公会： " + mUnionBean.getName() + "(" + mUnionBean.getId() + ")");
        address_view.setText("所在地：" + mUnionBean.getCity());
        data_view.setText(mUnionBean.getCorporate_settlement() + "%");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the user info refresh happens on first show and again on each
        // return to this screen.
        userInfoPost("");
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        try {
            switch (requestId) {
                // Join reply: on 200 the whole certification flow is closed, and each earlier
                // screen is finished only if its instance is still registered.
                case 74:
                    if (responseCode == 200) {
                        showToast("申请成功，等待审批");
                        finish();
                        if (CertifiedAnchorActivity.mInstance != null)
                            CertifiedAnchorActivity.mInstance.finish();
                        if (ChooseActivity.mInstance != null)
                            ChooseActivity.mInstance.finish();
                        if (ResultActivity.mInstance != null)
                            ResultActivity.mInstance.finish();

                    } else {
                        showToast(msg);
                    }
                    break;
                case 33:
                    if (responseCode == 200) {
                        mRechargePersonBean = new Gson().fromJson(returnStr, RechargePersonBean.class);
                        // The bean is replaced before this check, so a 200 reply with no parsable
                        // body or an empty id counts as no agent found. It also means
                        // becomeHostPost will send no agent id until a later lookup succeeds.
                        if (mRechargePersonBean == null || TextUtils.isEmpty(mRechargePersonBean.getId())) {
                            showToast(msg);
                            return;
                        }
                        GlideUtils.loadImage(this, mRechargePersonBean.getHead_100(), cv);
                        tvName.setText(mRechargePersonBean.getName());
                    } else {
                        showToast(msg);
                    }
                    break;
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }


    /**
     * Builds the join request from the chosen guild id, the current settlement_type and a fixed
     * settleIn_type of 2. For example, after tapping view2 and finding agent 1001, the map holds
     * cluster_id, settlement_type 2, settleIn_type 2 and agant_user_id 1001.
     */
    private void becomeHostPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("cluster_id", mUnionBean.getId());
        map.put("settlement_type", settlement_type);
        map.put("settleIn_type", 2);
        if (mRechargePersonBean != null && !TextUtils.isEmpty(mRechargePersonBean.getId()))
            map.put("agant_user_id", mRechargePersonBean.getId());
        post(74, Constant.BECOME_HOST, map);
    }


    /**
     * Looks up an agent by the typed key within the chosen guild; the reply arrives in
     * httpCallBack as request 33.
     */
    private void searchProxy(String key, String cluster_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("cluster_id", cluster_id);
        post(33, Constant.RECHARGE_PERSON, map);
    }

    @Override
    @OnClick({R.id.view1, R.id.view2, R.id.sure_view, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each mode switch updates the type that will be sent, the shown percentage, the
            // selected marker and the description together, so the screen matches what
            // becomeHostPost sends.
            case R.id.view1:
                settlement_type = 1;
                data_view.setText(mUnionBean.getCorporate_settlement() + "%");
                joinIamgeview1.setBackgroundResource(R.drawable.jb_sure_bg);
                joinIamgeview2.setBackgroundResource(R.drawable.circle_normal);
                tv_desc.setText("直播收到礼物后，平台核算收益，统一打给公会所得。");
                break;
            case R.id.view2:
                settlement_type = 2;
                data_view.setText(mUnionBean.getPrivate_settlement() + "%");
                joinIamgeview1.setBackgroundResource(R.drawable.circle_normal);
                joinIamgeview2.setBackgroundResource(R.drawable.jb_sure_bg);
                tv_desc.setText("直播收到礼物后，按比例分别计算主播和工会所得");
                break;
            case R.id.sure_view:
                becomeHostPost();
                break;
            case R.id.tvConfirm:
                String s = etId.getText().toString();
                // An empty id is rejected here, so no lookup request is sent.
                if (TextUtils.isEmpty(s)) {
                    showToast(getString(R.string.please_input_proxy_id));
                    return;
                }
                searchProxy(s, mUnionBean.getId());


                break;
        }
    }
}
