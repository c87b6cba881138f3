/*
 * Shows the user's recharge records as a paged list that grows when the user pulls up to load
 * more. initData sets up the adapter and requests page 1 under request id 73. Each successful
 * reply is parsed into a BaseWithDarwListBean: its last_page caps further paging, and its data
 * rows go to the adapter with true for page 1 and false for later pages. The load-more listener
 * and httpCallBack share the page and totalPage fields. The listener advances page before
 * requesting, and the callback steps page back when a request fails. Pull-to-refresh is disabled,
 * leaving load-more as the only gesture.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseWithDarwListBean;
import com.android.mt.bean.WithDarwListBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//充值记录
public class RechargeBillActivity extends BaseActivity {
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter at construction; later pages reach it through
     * refreshDatas.
     */
    private List<WithDarwListBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<WithDarwListBean> mAdapter;
    /**
     * Pages are numbered from 1. totalPage stays 0 until the first successful reply, so a
     * load-more before then finds 1 < 0 false and reports no more data.
     */
    private int page = 1;
    private int totalPage = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_bill);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("充值记录");
        mBaseTitle.setLeftView();

        initAdapter();
        getListPost();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<WithDarwListBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, WithDarwListBean entity, int position) {
                CircleImageView head_view=(CircleImageView) holder.getView(R.id.head_view);
                // The avatar comes from the row's head_100 value, loaded through GlideUtils into
                // the circular image view.
                GlideUtils.loadHeadImage(RechargeBillActivity.this,entity.getHead_100(),head_view);
                holder.setText(R.id.date_view,entity.getCreated_time());
                holder.setText(R.id.name_view,entity.getName());
                holder.setText(R.id.money_view,entity.getScore());
                holder.setText(R.id.type_view,entity.getGoods_type_info());
                holder.setText(R.id.status_view,entity.getState_info());
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_recharge_bill;
            }
        };
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, at page 2 with totalPage 3, page 3 is requested; at page 3, 3 < 3
                // is false, so no request is made.
                if (page < totalPage) {
                    page++;
                    getListPost();
                } else {
                    // Ends the load-more animation without sending a request.
                    refreshLayout.finishLoadMore(true);
                    showToast("无更多数据");
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    private void getListPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // The page number is sent as a number, not a string.
        map.put("page", page);
        post(73, Constant.RECHARGE_RECORD, map);
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 73: {
                if (responseCode == 200) {
                    BaseWithDarwListBean mBaseWithDarwListBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseWithDarwListBean>() {
                    });
                    // Overwritten on every successful reply, so the paging limit follows the
                    // latest response.
                    totalPage = mBaseWithDarwListBean.getLast_page();
                    List<WithDarwListBean> mInfoList = mBaseWithDarwListBean.getData();
                    refresh(mInfoList);
                } else {
                    // Rolling back lets the next pull retry the same page; the guard keeps page
                    // from dropping below 1.
                    if (page > 1) {
                        page--;
                    }
                    showToast(msg);
                }
                // Success and failure both end the load-more state, passing whether the request
                // succeeded.
                refreshLayout.finishLoadMore(responseCode == 200);
            }
            break;
        }
    }

    private void refresh(List<WithDarwListBean> mInfoList) {
        // The empty-state view is decided only for page 1; an empty later page leaves it as it
        // was.
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be showing when the screen is destroyed.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }
}
