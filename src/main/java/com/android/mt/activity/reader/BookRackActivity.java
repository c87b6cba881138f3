/*
 * Lists ranked drama entries in two vertical lists on one screen. initData builds both adapters
 * and then posts a ranking request with video_types 1 as request 882. httpCallBack parses the
 * reply into RankListBean items and passes the same list to both adapters. Each row shows a cover,
 * the drama name twice and its content text. A tap on a row opens StoryDetailActivity without
 * passing anything about the item.
 */
package com.android.mt.activity.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.RankListBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookRackActivity extends BaseActivity {

    /**
     * Set in initView. onDestroy clears it only while it still points at this instance, so an
     * older instance being destroyed cannot wipe out a newer one that has already registered.
     */
    public static BookRackActivity mInstance = null;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.base_search_view)
    LinearLayout baseSearchView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.history_rv_view)
    RecyclerView historyRvView;
    /**
     * mAdapter feeds rvView and mHistoryAdapter feeds historyRvView.
     */
    private CommonRecyclerViewAdapter<RankListBean> mAdapter;
    private CommonRecyclerViewAdapter<RankListBean> mHistoryAdapter;
    /**
     * Handed to both adapters when they are built; later data reaches them through refreshDatas.
     */
    private List<RankListBean> mList = new ArrayList<>();
    private List<RankListBean> mHistoryList = new ArrayList<>();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_bookrack);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("书架");
        mBaseTitle.setLeftView();
        // The adapters must exist before searchPost, because the reply handler calls refreshDatas
        // on both of them.
        setAdapter();
        searchPost();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    private void setAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<RankListBean>(this, mList) {
            // Binds one row: the cover goes through GlideUtils, the drama name fills both title
            // and name views, and the content fills the description. Any exception is toasted,
            // which can leave the row partly filled.
            @Override
            public void convert(CommonRecyclerViewHolder holder, RankListBean entity, int position) {
                try {
                    RoundedImageView imageview = holder.getView(R.id.imageview);
                    GlideUtils.loadImage(BookRackActivity.this, entity.getCover(), imageview);
                    holder.setText(R.id.title_view, entity.getDrama_name());
                    holder.setText(R.id.name_view, entity.getDrama_name());
                    holder.setText(R.id.des_view, entity.getDrama_content());
                    RelativeLayout base_view = holder.getView(R.id.base_view);
             // Each bind sets a new listener, replacing the one from the row's previous item. The
             // intent has no extras, so the detail screen gets no item identity from here.
             base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(BookRackActivity.this, StoryDetailActivity.class));
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_play4;
            }
        };
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
        historyRvView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Uses the same item layout and the same click behaviour as the first adapter, so the two
        // lists look identical when they hold the same data.
        mHistoryAdapter = new CommonRecyclerViewAdapter<RankListBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, RankListBean entity, int position) {
                try {
                    RoundedImageView imageview = holder.getView(R.id.imageview);
                    GlideUtils.loadImage(BookRackActivity.this, entity.getCover(), imageview);
                    holder.setText(R.id.title_view, entity.getDrama_name());
                    holder.setText(R.id.name_view, entity.getDrama_name());
                    holder.setText(R.id.des_view, entity.getDrama_content());
                    RelativeLayout base_view = holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(BookRackActivity.this, StoryDetailActivity.class));
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_play4;
            }
        };
        mHistoryAdapter.setLoadMore(true);
        historyRvView.setAdapter(mHistoryAdapter);
    }

    @Override
    protected void initEvent() {

    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void searchPost() {
        Map<String, Object> map = new HashMap<>();
        // Always asks for video_types 1. The bound edit and search views are not read when the
        // request is built.
        map.put("video_types", 1);
        post(882, Constant.RANK_LIST, map);
    }
    private void refresh(List<RankListBean> mInfoList) {
        // Both lists are refreshed from the single reply, so after a response they show the same
        // entries.
        mAdapter.refreshDatas(mInfoList, true);
        mHistoryAdapter.refreshDatas(mInfoList, true);
    }
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is dismissed for every request id before dispatch, including ids
        // this screen does not handle.
        cancelProgressDialog();
        switch (requestId) {
            case 882:
                // On a non-200 code both lists keep their previous contents and the server message
                // is toasted.
                if (responseCode == 200) {
                    List<RankListBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<RankListBean>>() {
                    });
                    refresh(mInfoList);
                } else showToast(msg);
                break;
        }
    }
}
