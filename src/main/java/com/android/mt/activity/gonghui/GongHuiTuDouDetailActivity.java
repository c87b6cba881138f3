/*
 * Shows the signed-in user's income entries. The adapter is built once, when the field is set up,
 * and initView attaches it to the RecyclerView. initData sets the title and posts request 122 to
 * Constant.GH_TUDOU with the user id read from SPHelper. A 200 reply replaces the adapter's data
 * through setNewData; any other code shows the server message.
 */
package com.android.mt.activity.gonghui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.GongHuiIncomeDetailAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.GongIncomeDetailBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兔豆明细
 */

public class GongHuiTuDouDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private List<GongIncomeDetailBean> mList = new ArrayList<>();
    /**
     * Built when the field is initialised, with this activity as context, so it exists before
     * initView attaches it and before any reply arrives.
     */
    private GongHuiIncomeDetailAdapter mAdapter = new GongHuiIncomeDetailAdapter(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gh_tudou_detail);
        ButterKnife.bind(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("收益明细");
        mBaseTitle.setLeftView();
        getGhTuDouPost();
    }

    private void getGhTuDouPost() {
        Map<String, Object> map = new HashMap<>();
        // The user id is the string stored in shared preferences under the Constant.id key. It
        // goes into the body as-is, even when nothing is stored under that key.
        map.put("userId", SPHelper.getString(this, Constant.id));
        // 122 is the id that httpCallBack matches for this reply.
        post(122, Constant.GH_TUDOU, map);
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
        // Runs before the switch, for every reply whether it succeeded or not.
        cancelProgressDialog();
        switch (requestId) {

            case 122:
                // Only 200 replaces the data. Anything else shows msg and keeps the current rows.
                if (responseCode 				    == 200) {
                    // If fromJson returns null, an empty list is handed to setNewData instead.
                    List<GongIncomeDetailBean> list = JsonUtil.fromJson(returnStr,
                            new TypeReference<List<GongIncomeDetailBean>>(){});
                    mAdapter.setNewData(list != null ? list : new ArrayList<GongIncomeDetailBean>());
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
