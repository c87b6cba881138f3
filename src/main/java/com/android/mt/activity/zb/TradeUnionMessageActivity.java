/*
 * Shows the association message list and lets the user answer approval requests in it. The list
 * loads once with request 140, and the adapter's update callback sends request 141 (type 1) or 120
 * (type 2) with the row's id and the chosen status. Both responses are handled alike, so status
 * and row are kept in fields before each request and, on code 200, written into that row's
 * is_agree, after which only that row is redrawn.
 */
package com.android.mt.activity.zb;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.TradeUnionMessageAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.TradeMessageBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.baseframe.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全行业协会消息
 */
public class TradeUnionMessageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private FrameLayout fl_back;
    private TradeUnionMessageAdapter mAdapter;
    private List<TradeMessageBean> mList = new ArrayList<>();
    /**
     * Status and row of the latest approval request, kept because the 141 and 120 responses
     * carry neither; cases 141 and 120 apply them.
     */
    private int status = 0;
    private int selectPosition = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_trade_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        fl_back = findViewById(R.id.fl_back);
        fl_back.setOnClickListener(v -> {
            finish();
        });
        initAdapter();
        getTradeMessageList();
    }

    private void initAdapter() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager ll = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(ll);
        mAdapter = new TradeUnionMessageAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // The type picks which request answers the row and any other type is ignored; for type 2
        // the row is recorded here, while updateTradeMessage records it itself.
        mAdapter.setOnUpateClickListener((type, position, status) -> {
            if (type == 1) {
                updateTradeMessage(status, position);
            } else if (type == 2) {
                selectPosition = position;
                updatePost2(status, mList.get(position).getId());
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    private void getTradeMessageList() {
        showProgressDialog("信息获取中...");
        Map<String, Object> map = new HashMap<>();
        map.put("guild_news_id", "");
        post(140, Constant.TRADE_MESSAGE_LIST, map);
    }

    /**
     * Records status and row before posting so the 141 response can mark the row; the row's id is
     * sent as guild_president_id.
     */
    private void updateTradeMessage(int status1, int position) {
        this.status = status1;
        this.selectPosition = position;
        showProgressDialog("信息获取中...");
        Map<String, Object> map = new HashMap<>();
        map.put("guild_president_id", mList.get(position).getId());
        map.put("status", status1);
        post(141, Constant.WRITE_TRADE_MESSAGE_LIST, map);
    }

    /**
     * Shows no progress dialog and records only status, so the caller must already have set
     * selectPosition, as the type 2 branch does.
     */
    private void updatePost2(int status1, int id) {
        this.status = status1;
        Map<String, Object> map = new HashMap<>();
        map.put("status", status1);
        map.put("id", id);
        post(120, Constant.SECONDARY_AGENT_REVIEW, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 140:
                if (responseCode == 200) {
                    List<TradeMessageBean> tradeMessages = new Gson().fromJson(returnStr, new TypeToken<List<TradeMessageBean>>() {
                    }.getType());
                    // Appends to the existing rows and redraws the whole list.
                    mList.addAll(tradeMessages);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(msg);
                }
                break;

            // Both approval responses share this branch; on failure the row keeps its previous
            // is_agree.
            case 120:
            case 141:
                if (responseCode == 200) {
                    mList.get(selectPosition).setIs_agree(status);
                    mAdapter.notifyItemChanged(this.selectPosition);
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

}
