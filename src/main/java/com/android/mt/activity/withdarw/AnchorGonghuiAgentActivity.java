/*
 * Runs a guild agent's screen: a header with the agent's profile, guild name and adjustable ratio,
 * above a list of the agent's anchors, with actions to add an anchor or change one anchor's ratio.
 * getData sends the user-info request plus posts 167 and 168, and every reply comes back through
 * httpCallBack keyed by request id. Dialog callbacks send posts 169, 170 and 171, whose replies
 * reload the list, start a full refresh, or fill the open add dialog. The fields hintbili,
 * updateBiliUserId and dialog carry state between replies, list taps and dialogs.
 */
package com.android.mt.activity.withdarw;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.activity.withdarw.adapter.AnchorAgentListAdapter;
import com.android.mt.activity.withdarw.dialog.AddAnchorDialog;
import com.android.mt.activity.withdarw.dialog.EditAnchorBiliDialog;
import com.android.mt.activity.withdarw.entity.AnchorAgentUser;
import com.android.mt.activity.withdarw.entity.AnchorCenterAgentBase;
import com.android.mt.activity.withdarw.entity.AnchorCenterAgentZB;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播中心
 */
public class AnchorGonghuiAgentActivity extends BaseActivity {

    private TextView tvTradeUnionName;
    private TextView bili;
    private TextView tv_addZb;
    private RecyclerView rv_zhubo;

    private CircleImageView iv_head;
    private TextView name_text;
    private TextView name_id;
    private SmartRefreshLayout srl;

    private ImageView iv_back;
    private AnchorAgentListAdapter adapter;
    private String id;
    /**
     * The add dialog currently shown; it is replaced on each showAdd call so that a 171 lookup
     * reply reaches the newest dialog only.
     */
    private AddAnchorDialog dialog;
    private UserInfoBean mUserInfoBean;

    /**
     * Anchor id from the last list tap; the ratio dialog's confirm callback reads it when it sends
     * post 170.
     */
    private String updateBiliUserId = "";
    /**
     * Hint text built from the 167 reply and passed to the ratio dialog; it stays empty until that
     * reply has arrived.
     */
    private String hintbili = "";

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initView() throws IOException {
        setContentView(R.layout.activity_anchor_center_gonghui_agent);
        // The header is inflated with no parent and attached to the adapter below, so its child
        // views must be looked up on headView rather than on the activity.
        View headView = LayoutInflater.from(this).inflate(R.layout.view_anchor_gonghui_agent_header_layout, null);

        iv_head = headView.findViewById(R.id.iv_head);
        name_text = headView.findViewById(R.id.name);
        name_id = headView.findViewById(R.id.name_id);
        bili = headView.findViewById(R.id.name_bili);
        iv_back = findViewById(R.id.iv_back);
        tvTradeUnionName = headView.findViewById(R.id.tvTradeUnionName);
        iv_back.setOnClickListener(v -> finish());
        tv_addZb = headView.findViewById(R.id.tv_addZb);
        tv_addZb.setOnClickListener(v -> showAdd());

        rv_zhubo = findViewById(R.id.rv_zhubo);
        adapter = new AnchorAgentListAdapter(this);
        adapter.addHeaderView(headView);
        // Tapping a row's reply control opens the ratio dialog for that row's id.
        adapter.setOnReplyClickListener(this::showUpdateBili);

        rv_zhubo.setAdapter(adapter);

        srl = findViewById(R.id.srl);
        // A pull-to-refresh re-sends all three requests, but only the 168 reply path stops the
        // spinner.
        srl.setOnRefreshListener(refresh -> {
            getData();
        });

    }

    @Override
    protected void initData() {
        // The stored Constant.id value is used as userId for both the base request and the list
        // request.
        id = SPHelper.getString(this, Constant.id);
        getData();
    }

    private void getData() {
        userInfoPost("");
        requestDailiBase(id);
        requestDailiList(id);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int httpCode, String result, String message) {
        super.httpCallBack(requestId, httpCode, result, message);
        // The progress dialog is closed for every reply, whatever its request id.
        cancelProgressDialog();
        try {
            switch (requestId) {

                case 16:
                    if (httpCode == 200) {
                        mUserInfoBean = JsonUtil.fromJson(result, new TypeReference<UserInfoBean>() {
                        });
                        // A null result returns from the whole callback, so the header keeps its
                        // previous text and image.
                        if (mUserInfoBean == null) return;
                        String nickName = mUserInfoBean.getName();
                        if (!TextUtils.isEmpty(nickName)) {
                            name_text.setText(nickName);
                        }
                        // This local id shadows the field; it is the unionid shown in the header,
                        // not the id used for requests.
                        String id = mUserInfoBean.getUnionid();
                        if (!TextUtils.isEmpty(id))
                            name_id.setText("ID：" + id);
                        String imgUrl = mUserInfoBean.getHead_100();
                        if (!TextUtils.isEmpty(imgUrl))
                            GlideUtils.loadImage(this, imgUrl, iv_head);

                    } else {
                        showToast(message);
                    }
                    break;
                case 167:
                    if (httpCode == 200) {
                        AnchorCenterAgentBase base = JsonUtil.fromJson(result, AnchorCenterAgentBase.class);
                        // If the parse yields null, the call on base throws and the catch below
                        // shows the exception message as a toast.
                        tvTradeUnionName.setText(base.getGuildName());
                        // The range value is appended to the label exactly as the server sends it,
                        // and the same text is reused as the ratio dialog's hint.
                        hintbili = "可调分成：" + base.getRangeRatio();
                        bili.setText(hintbili);
                    } else {
                        showToast(message);
                    }
                    break;

                case 168:
                    if (httpCode == 200) {
                        List<AnchorCenterAgentZB> list = JsonUtil.fromJson(result, new TypeReference<List<AnchorCenterAgentZB>>() {
                        });
                        // An empty or null list clears the rows already shown, and the refresh
                        // spinner is still stopped.
                        if (list == null || list.isEmpty()) {
                            adapter.setNewData(new ArrayList<>());
                            srl.finishRefresh();
                            return;
                        }
                        adapter.setNewData(list);
                        srl.finishRefresh();
                    } else {
                        srl.finishRefresh();
                        showToast(message);
                    }
                    break;
                case 169:
                    if (httpCode == 200) {
                        showToast("添加主播成功！");
                        // After a successful add, only the anchor list is reloaded; the header and
                        // base info are left unchanged.
                        String id = SPHelper.getString(this, Constant.id);
                        requestDailiList(id);
                    } else {
                        showToast(message);
                    }
                    break;
                case 170:
                    if (httpCode == 200) {
                        // autoRefresh fires the refresh listener, so all three requests run again,
                        // and the new ratio appears after the list reply.
                        srl.autoRefresh();
                        showToast("修改比例成功！");
                    } else {
                        showToast(message);
                    }
                    break;
                case 171:
                    if (httpCode == 200) {
                        AnchorAgentUser user = JsonUtil.fromJson(result, new TypeReference<AnchorAgentUser>() {
                        });
                        if (user == null)
                            return;
                        // The looked-up user is applied only while the add dialog is open, so a
                        // reply that arrives after the dialog closes is dropped.
                        if (dialog != null && dialog.isShowing())
                            dialog.setUser(user);
                    } else {
                        showToast(message);
                    }
                    break;
            }
        } catch (Exception e) {
            // Stops the spinner when a list reply fails to parse, so a pull-to-refresh does not
            // stay spinning.
            if (requestId == 168) srl.finishRefresh();
            showToast(e.getMessage());
        }
    }

    private void requestDailiBase(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        post(167, Constant.DAILI_BASE, map);
    }

    private void requestDailiList(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        map.put("startTime", "");
        map.put("endTime", "");
        post(168, Constant.DAILI_LIST, map);
    }

    private void updateBili(String zb_user_id, String agentUserId, String float_ratio) {
        // The dialog value is treated as a percentage: an input of "25" gives 25 / 100 = 0.25 as
        // the ratio. The input must parse as a float.
        float ratio = Float.parseFloat(float_ratio) / 100;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        map.put("agentUserId", agentUserId);
        map.put("ratio", ratio);
        post(170, Constant.DAILI_UPDATE, map);
    }

    private void addAnchor(String anchor_user_id, String agentUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", anchor_user_id);
        map.put("agentUserId", agentUserId);
        post(169, Constant.ADD_ANCHOR, map);
    }

    /**
     * Sends the id typed in the add dialog as the lookup key; the reply is handled as request 171.
     */
    private void getNickName(String anchor_id_number) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", anchor_id_number);
        post(171, Constant.GET_USER_NICK, map);
    }

    private void showUpdateBili(String id) {
        updateBiliUserId = id;
        // If the 167 reply has not arrived yet, hintbili is still empty and the dialog gets an
        // empty hint.
        EditAnchorBiliDialog dialogs = new EditAnchorBiliDialog(this, hintbili, "");
        dialogs.setOnItemClickListener(new EditAnchorBiliDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String bili) {
                // The agent id is read again when the user confirms, not when the dialog opens.
                String id = SPHelper.getString(AnchorGonghuiAgentActivity.this, Constant.id);
                updateBili(updateBiliUserId, id, bili);
            }
        });
        dialogs.show();
    }

    private void showAdd() {
        dialog = new AddAnchorDialog(this);
        dialog.setOnItemClickListener(new AddAnchorDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String anchor_user_id, String nick_name) {
                String agentUserId = SPHelper.getString(AnchorGonghuiAgentActivity.this, Constant.id);
                addAnchor(anchor_user_id, agentUserId);
            }

            @Override
            public void onIdChange(String id) {
                // Every id change in the dialog sends a new lookup, so replies for several keys
                // may arrive in turn.
                getNickName(id);
            }
        });
        dialog.show();
    }


}
