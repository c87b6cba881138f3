/*
 * Shows one vertical list of entries fetched from the Constant.NEW_LIST endpoint, and each row
 * opens VideoPlayerActivity. initView inflates and binds the layout. initData sets the title,
 * builds the adapter, then sends request 10. The reply arrives in httpCallBack, which parses the
 * JSON into VideoHistoryBean objects and passes them to refresh. refresh uses mAdapter, so
 * setAdapter is called before searchPost. The first three rows get rank badges and every later row
 * gets transparent ones.
 */
package com.android.mt.activity.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.VideoHistoryBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新列表
 */
public class NewListActivity extends BaseActivity {
    /**
     * Static handle to the most recently created instance; it is assigned in initView and cleared
     * in onDestroy.
     */
    public static NewListActivity mInstance = null;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.bg_view)
    RelativeLayout bgView;

    private CommonRecyclerViewAdapter<VideoHistoryBean> mAdapter;

    /**
     * The list the adapter is created over. Later data reaches the adapter through refreshDatas in
     * refresh.
     */
    private List<VideoHistoryBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up inside the inflated content.
        setContentView(R.layout.activity_history_list);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("最新");
        mBaseTitle.setLeftView();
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
        // Each row is bound by convert from one VideoHistoryBean, using the item_play2 layout
        // returned by getLayoutViewId.
        mAdapter = new CommonRecyclerViewAdapter<VideoHistoryBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final VideoHistoryBean entity, final int position) {
                try {
                    RoundedImageView imageview;
                    imageview = (RoundedImageView) holder.getView(R.id.imageview);
                    GlideUtils.loadImage(NewListActivity.this, entity.getCover(), imageview);
                    holder.setText(R.id.name_view, entity.getTitle());
                    holder.setText(R.id.des_view, entity.getDrama_name());
                    LinearLayout base_level_view;
                    base_level_view = (LinearLayout) holder.getView(R.id.base_level_view);
                    base_level_view.setVisibility(View.VISIBLE);
                    ImageView level_view1, level_view2, type_view;
                    level_view1 = (ImageView) holder.getView(R.id.level_view1);
                    level_view2 = (ImageView) holder.getView(R.id.level_view2);
                    type_view = (ImageView) holder.getView(R.id.type_view);
                    // Positions 0, 1 and 2 get the first, second and third pair of badge images.
                    // For example, the row at position 1 shows the yin and top2 images.
                    if (position == 0) {
                        level_view1.setBackgroundResource(R.mipmap.jin);
                        level_view2.setBackgroundResource(R.mipmap.top1);
                    } else if (position == 1) {
                        level_view1.setBackgroundResource(R.mipmap.yin);
                        level_view2.setBackgroundResource(R.mipmap.top2);
                    } else if (position == 2) {
                        level_view1.setBackgroundResource(R.mipmap.tong);
                        level_view2.setBackgroundResource(R.mipmap.top3);
                    } else {
                        level_view1.setBackgroundResource(R.color.transparent);
                        level_view2.setBackgroundResource(R.color.transparent);
                    }
                    RelativeLayout base_view;
                    base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    // The listener captures this row's entity. Tapping opens the player with the
                    // drama name as "title" and the entry's identification string.
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(NewListActivity.this, VideoPlayerActivity.class);
                            mIntent.putExtra("title", entity.getDrama_name());
                            mIntent.putExtra("identification", entity.getIdentification());
                            startActivity(mIntent);
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_play2;
            }
        };
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }

    private void searchPost() {
        // Request id 10 is the id that httpCallBack matches. No parameters are sent.
        post(10, Constant.NEW_LIST, null);
    }

    private void refresh(List<VideoHistoryBean> mInfoList) {
        // Both a null list and an empty list show the no-data view. Any non-empty result hides it
        // again.
        if (mInfoList == null || mInfoList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        mAdapter.refreshDatas(mInfoList, true);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is dismissed for every response, whatever its request id or response
        // code.
        cancelProgressDialog();
        switch (requestId) {
            case 10:
                if (responseCode == 200) {
                    // The anonymous TypeReference subclass keeps the full generic type, so Jackson
                    // builds a List of VideoHistoryBean and not a list of maps.
                    List<VideoHistoryBean> mVideoHistoryBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<VideoHistoryBean>>() {
                    });
                    refresh(mVideoHistoryBeanList);
                } else {
                    showToast(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
