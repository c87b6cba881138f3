/*
 * Shows the user's viewing history as a vertical list and opens the player for a tapped entry.
 * Setup builds the adapter and then sends request 22 with an empty parameter map. The reply comes
 * back through httpCallBack, is parsed as a list of VideoHistoryBean and is handed to refresh,
 * which toggles the no-data view and replaces the adapter's items. Nothing is reloaded on resume,
 * so the list reflects the moment the screen was set up.
 */
package com.android.mt.activity.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryListActivity extends BaseActivity {
    /**
     * Static handle to the live instance. It is cleared in onDestroy only if it still points to
     * this object.
     */
    public static HistoryListActivity mInstance = null;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.bg_view)
    RelativeLayout bgView;
    private CommonRecyclerViewAdapter<VideoHistoryBean> mAdapter;
    private List<VideoHistoryBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_history_list);
        ButterKnife.bind(this);
        mInstance = this;

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("最近观看");
        mBaseTitle.setLeftView();
        setAdapter();
        // The adapter exists before the request goes out, so the reply always has somewhere to go.
        getHistoryPost();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        (mAdapter = new CommonRecyclerViewAdapter<VideoHistoryBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, VideoHistoryBean entity, int position) {
                try {
                    RoundedImageView imageview = (RoundedImageView) holder.getView(R.id.imageview);
                    GlideUtils.loadImage(HistoryListActivity.this, entity.getCover(), imageview);
                    // The entry title goes in name_view and the drama name in des_view.
                    holder.setText(R.id.name_view, entity.getTitle());
                    holder.setText(R.id.des_view, entity.getDrama_name());

                    ImageView type_view = (ImageView) holder.getView(R.id.type_view);

                    // The type icon is made visible on every row.
                    type_view.setVisibility(View.VISIBLE);

                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(HistoryListActivity.this, VideoPlayerActivity.class);
                            mIntent.putExtra("title", entity.getDrama_name());
                            // Same extras as the category grid: "title" holds the drama name and
                            // "identification" holds the drama's id.
                            mIntent.putExtra("identification", entity.getIdentification());
                            startActivity(mIntent);
                        }
                    });

                } catch (Exception e) {
                    // A binding error becomes a toast instead of crashing the list.
                    showToast(e.getMessage());
                }

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_play2;
            }
        }).setLoadMore(true);
        rvView.setAdapter(mAdapter);

    }

    @Override
    protected void initEvent() {
    }

    //-----------------------用户请求函数集合---------------------------

    //----观看记录
    private void getHistoryPost() {
        Map<String, Object> map = new HashMap<>();
        // The map is empty, so the history request carries no parameters.
        post(22, Constant.GET_HISTOER, map);
    }

    private void refresh(List<VideoHistoryBean> mInfoList) {
        // A null or empty list, including a reply that fails to parse, shows the no-data view.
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
        // The progress dialog is dismissed for any reply before the request id is checked.
        cancelProgressDialog();
        switch (requestId) {
            case 22://观看记录
                if (responseCode == 200) {
                    List<VideoHistoryBean> mVideoHistoryBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<VideoHistoryBean>>() {
                    });
                    refresh(mVideoHistoryBeanList);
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

    @Override
    protected void onDestroy() {
        // The static handle is cleared before the base teardown runs.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

}
