/*
 * Shows a guild review list and lets the user refuse or approve pending entries or change a
 * member's revenue share. getList posts request 118, and httpCallBack passes the parsed list to
 * the adapter. Refuse and agree post request 120, and a successful response reloads the list, so
 * row status and buttons are redrawn from the server's reply. Rows with news_type 2 go to the
 * secondary agent review endpoint with status 2 or 1, and all other rows go to the general
 * endpoint with status -1 or 1.
 */
package com.android.mt.activity.gonghui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.GongHuiCheckListBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.UpdateGhBlDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongHuiCheckListActivity extends BaseActivity {

    private BaseTitle base_title;
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter<GongHuiCheckListBean> mAdapter;
    private List<GongHuiCheckListBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gh_check_list);
        ButterKnife.bind(this);
        base_title = findViewById(R.id.base_title);
        recyclerView = findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<GongHuiCheckListBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GongHuiCheckListBean entity, int position) {
                CircleImageView head_view = holder.getView(R.id.head_view);
                GlideUtils.loadHeadImage(GongHuiCheckListActivity.this, entity.getHead_100(), head_view);
                holder.setText(R.id.nameTv, entity.getName());
                holder.setText(R.id.realNameTv, "真实名：" + entity.getReal_name());
                holder.setText(R.id.phoneTv, "联系电话：" + entity.getPhone());
                holder.setText(R.id.timeTv, entity.getCreated_time());
                ImageView genderIv = holder.getView(R.id.genderIv);
                // Only the exact value 女 selects the female icon; any other value, including null,
                // gets the male icon.
                if ("女".equals(entity.getSex())) {
                    genderIv.setBackgroundResource(R.mipmap.nv);
                } else {
                    genderIv.setBackgroundResource(R.mipmap.nan);
                }
                LinearLayout refuseLayout = holder.getView(R.id.refuseLayout);
                LinearLayout agreeLayout = holder.getView(R.id.agreeLayout);
                // Both buttons are hidden first because rows are recycled; only status "0" shows
                // them again.
                refuseLayout.setVisibility(View.GONE);
                agreeLayout.setVisibility(View.GONE);
                TextView statusTv = holder.getView(R.id.statusTv);
                View tvAudit = holder.getView(R.id.tvAudit);
                String status = "";
                String getIs_guild_status = entity.getStatus();
                // The status strings "-1", "0" and "1" map to refused, pending and approved; any
                // other value, including null, is shown as no documents submitted.
                if ("-1".equals(getIs_guild_status)) {
                    status = "已拒绝";
                    statusTv.setTextColor(getResources().getColor(R.color.color_EB6161));
                } else if ("0".equals(getIs_guild_status)) {
                    status = "申请中";
                    statusTv.setTextColor(getResources().getColor(R.color.color_999));
                    refuseLayout.setVisibility(View.VISIBLE);
                    agreeLayout.setVisibility(View.VISIBLE);
                } else if ("1".equals(getIs_guild_status)) {
                    status = "已同意";
                    statusTv.setTextColor(getResources().getColor(R.color.color_6194EB));
                } else {
                    status = "未提交资料";
                    statusTv.setTextColor(getResources().getColor(R.color.color_999));
                }
                statusTv.setText(status);
                holder.setText(R.id.divideIntoTv, "当前分成：" + entity.getShare_proportion());
                LinearLayout updateLayout = holder.getView(R.id.updateLayout);
                updateLayout.setOnClickListener(v -> {
                    UpdateGhBlDialog mUpdateGhBlDialog = new UpdateGhBlDialog(GongHuiCheckListActivity.this);
                    mUpdateGhBlDialog.show();
                    // The hint gives a 45%-70% range, and the current share is prefilled with %
                    // removed, so "50%" appears as "50".
                    mUpdateGhBlDialog.setInfo("请输入45%-70%的范围值", entity.getShare_proportion().replace("%", ""));
                    mUpdateGhBlDialog.setonSureClickListener(value -> {
                        hideKeyboard();
                        // ghUpdatePost sends the entered value together with the row's news_type
                        // and id.
                        ghUpdatePost(entity.getNews_type(), entity.getId(), value);
                    });
                });

                // news_type 2 marks a row for the secondary agent flow, which shows tvAudit and
                // uses the different status codes below.
                tvAudit.setVisibility(entity.getNews_type() == 2 ? View.VISIBLE : View.GONE);
                refuseLayout.setOnClickListener(v -> {
                   // Refusing sends 2 for news_type 2 rows and -1 for other rows; agreeing sends 1
                   // in both cases.
                   if (entity.getNews_type() == 2){
                       updatePost2(2, entity.getId());
                   }else {
                       updatePost(-1, entity.getId());
                   }
                });
                agreeLayout.setOnClickListener(v -> {
                    if (entity.getNews_type() == 2){
                        updatePost2(1, entity.getId());
                    }else {
                        updatePost(1, entity.getId());
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_gh_check_list;
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("审核");
        mBaseTitle.setLeftView();
        getList();
    }

    /**
     * 获取公会审核列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // Sends no parameters; request id 118 routes the response to the list branch of
        // httpCallBack.
        post(118, Constant.GH_CHECK_LIST, map);
    }

    /**
     * 更新审核状态
     */
    private void updatePost(int status, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("id", id);
        // Both review calls use request id 120, so either one triggers the same reload on success.
        post(120, Constant.GH_CHECK_AND_UPDATE, map);
    }

    /**
     * 二级代理审核
     */
    private void updatePost2(int status, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("id", id);
        post(120, Constant.SECONDARY_AGENT_REVIEW, map);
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
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 118:
                if (responseCode == 200) {
                    // The parsed list is a local that shadows the mList field, and it is passed to
                    // refreshDatas with true.
                    List<GongHuiCheckListBean> mList = JsonUtil.fromJson(returnStr, new TypeReference<List<GongHuiCheckListBean>>() {
                    });
                    mAdapter.refreshDatas(mList, true);
                } else {
                    showToast(msg);
                }
                break;
            case 120:
                if (responseCode == 200) {
                    getList();
                } else {
                    showToast(msg);
                }
                break;
            // Request id 121 is handled like 120: success reloads the list and failure shows the
            // server message.
            case 121:
                if (responseCode == 200) {
                    getList();
                } else {
                    showToast(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
