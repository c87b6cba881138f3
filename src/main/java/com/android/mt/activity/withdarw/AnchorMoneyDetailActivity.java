/*
 * Shows the signed-in user's income detail rows in a vertical list. initData sets the title, binds
 * an adapter to mList and sends post 127 with the stored user id. httpCallBack parses the 127
 * reply into GongIncomeDetailBean rows, and refresh passes them to the adapter.
 */
package com.android.mt.activity.withdarw;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.GongIncomeDetailBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益明细
 */
public class AnchorMoneyDetailActivity extends BaseActivity {

    private BaseTitle base_title;
    private RecyclerView recyclerView;
    /**
     * page is set only here, so refresh always passes true to the adapter.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * The adapter is built on this list, so the rows it starts with come from here.
     */
    private List<GongIncomeDetailBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<GongIncomeDetailBean> mAdapter;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_anchor_money_detail);
        ButterKnife.bind(this);
        base_title = findViewById(R.id.base_title);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("收益明细");
        mBaseTitle.setLeftView();
        setAdapter();
        getDetailPost();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<GongIncomeDetailBean>(this, mList) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, GongIncomeDetailBean entity, int position) {
                // A failure while binding one row shows a toast instead of ending the bind.
                try {

                    holder.setText(R.id.date_view, entity.getCreateTime());
                    holder.setText(R.id.time_view, entity.getLiveTime());
                    holder.setText(R.id.day_view, entity.getDay());
                    holder.setText(R.id.count_view, entity.getIncomeScore());
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_anchor_money;
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }


    private void getDetailPost() {
        // Opened before the post and closed in httpCallBack for every reply, so one request pairs
        // with one close.
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        String id = SPHelper.getString(this, Constant.id);
        map.put("userId", id);
        post(127, Constant.ANCHOR_MONEY_DETAIL2, map);
    }


    @Override
    public void httpCallBack(int requestId, int httpCode, String result, String message) {
        super.httpCallBack(requestId, httpCode, result, message);
        cancelProgressDialog();
        // Only request 127 is handled; other ids just close the progress dialog.
        switch (requestId) {
            case 127:
                if (httpCode == 200) {
                    List<GongIncomeDetailBean> list = JsonUtil.fromJson(result, new TypeReference<List<GongIncomeDetailBean>>() {
                    });

                    refresh(list);
                } else {
                    showToast(message);
                }
                break;
        }
    }

    private void refresh(List<GongIncomeDetailBean> mInfoList) {
        // refreshDatas gets true when page is 1 and false for any other page.
        if (page == 1) {
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the base class dialog if one exists, so it is not left showing after the
        // activity is destroyed.
        if (mCustomDialog != null)
            mCustomDialog.dismiss();
    }


}
