/*
 * Shows a list of dividend entries for a fixed id. initAdapter puts a vertical RecyclerView on an
 * anonymous adapter that starts on mList. initData sets the title and posts request 122 to
 * Constant.GH_FENHONG. httpCallBack turns a 200 reply into a typed list and hands it to the
 * adapter; any other code shows the server message. initAdapter has to run before the reply comes
 * back, because httpCallBack uses mAdapter without a null check.
 */
package com.android.mt.activity.gonghui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.GongHuiDetailBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分红详情
 */

public class GongHuiFenHongDetailActivity extends BaseActivity {
    private BaseTitle base_title;
    private RecyclerView recyclerView;
    private LinearLayout view11;
    /**
     * The adapter starts on this list. The parsed reply goes to the adapter through refreshDatas
     * and is never written into this field here.
     */
    private List<GongHuiDetailBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<GongHuiDetailBean> mAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gh_fenhong_detail);
        ButterKnife.bind(this);
        base_title = (BaseTitle) findViewById(R.id.base_title);
        view11 = (LinearLayout) findViewById(R.id.view11);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        // Rows run top to bottom and are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<GongHuiDetailBean>(this, mList) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, GongHuiDetailBean entity, int pos) {
                TextView view1 = holder.getView(R.id.view1);
                TextView view2 = holder.getView(R.id.view2);
                TextView view3 = holder.getView(R.id.view3);
                TextView view4 = holder.getView(R.id.view4);
                TextView view5 = holder.getView(R.id.view5);
                view1.setText(entity.getName());
                view4.setText(entity.getGuild_dividend_rabbit_coin());
                view5.setText("ID：" + entity.getUnionid());
                // These are hidden on every bind, so a recycled holder always arrives with them
                // gone.
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                LinearLayout base_view = holder.getView(R.id.base_view);
                // Both branches set a background, so a holder reused from row 0 for row 3 trades
                // white_bottom_bg for white_all_bg10 and does not keep the first-row look.
                if (pos == 0) {
                    base_view.setBackgroundResource(R.drawable.white_bottom_bg);
                } else {
                    base_view.setBackgroundResource(R.drawable.white_all_bg10);
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                // Every row uses one layout, whatever the viewType.
                return R.layout.item_gh_detail;
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("分红详情");
        mBaseTitle.setLeftView();
        getGhTuDouPost();
    }

    private void getGhTuDouPost() {
        Map<String, Object> map = new HashMap<>();
        // The request body always carries id 1. Nothing from the intent changes it.
        map.put("id", 1);
        // 122 is the id that the httpCallBack switch matches to route the reply.
        post(122, Constant.GH_FENHONG, map);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Runs for every request id and result before the switch.
        cancelProgressDialog();
        switch (requestId) {

            case 122:
                // Only 200 counts as success. Any other code shows msg and leaves the list
                // unchanged.
                if (responseCode 				    == 200) {
                    // The TypeReference keeps the generic element type through Jackson, so the
                    // elements come back as GongHuiDetailBean rather than plain maps.
                    List<GongHuiDetailBean> mList = JsonUtil.fromJson(returnStr,
                            new TypeReference<List<GongHuiDetailBean>>(){});
                    mAdapter.refreshDatas(mList, true);
                } else {
                    showToast(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
