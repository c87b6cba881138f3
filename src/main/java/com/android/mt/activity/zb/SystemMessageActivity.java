/*
 * Shows the system message list: initData wires the back button, creates the adapter over mList
 * and then requests the messages with id 55. The response is appended to mList, the list handed to
 * the adapter's constructor, and the adapter is notified; initAdapter has to run before the
 * request so mAdapter exists when the callback fires.
 */
package com.android.mt.activity.zb;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.SystemMessageAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.SystemMessageListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.baseframe.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private FrameLayout fl_back;
    private SystemMessageAdapter mAdapter;
    private List<SystemMessageListBean> mList = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        fl_back = findViewById(R.id.fl_back);
        fl_back.setOnClickListener(v -> {
            finish();
        });
        initAdapter();
        getSystemMessageList();
    }

    private void initAdapter() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager ll = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(ll);
        mAdapter = new SystemMessageAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Shows a progress dialog and sends request 55; the rows appear only when httpCallBack
     * receives that id.
     */
    private void getSystemMessageList() {
        showProgressDialog("信息获取中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        post(55, Constant.SYSTEM_MESSAGE_LIST, map);
    }

    /**
     * Adds the parsed messages to the rows already in mList rather than replacing them, so each
     * successful response extends the list; a non-200 code only shows the server's message and
     * leaves the list as it was.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 55:
                if (responseCode == 200) {
                    List<SystemMessageListBean> mSystemMessageListBeanList = new Gson().fromJson(returnStr, new TypeToken<List<SystemMessageListBean>>() {
                    }.getType());
                    mList.addAll(mSystemMessageListBeanList);
                    mAdapter.notifyDataSetChanged();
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
