/*
 * Shows a four-tab history screen: the first two tabs list withdrawal records and the last two
 * list exchange records, and each pair has its own SmartRefreshLayout and RecyclerView. A tab
 * click sets the type and filter fields, then setType restyles the tabs, swaps which refresh
 * layout is visible and requests page 1 through getTxListPost or getDhListPost. Responses arrive
 * in httpCallBack under request id 72 or 125, set totalPage and are passed to refresh1 or
 * refresh2. Both lists share page and totalPage, so every tab switch restarts at page 1, and
 * load-more on either list is checked against the page count from the last response.
 */
package com.android.mt.activity.gonghui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseWithDarwListBean;
import com.android.mt.bean.WithDarwListBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongHuiAllWithdarwListActivity extends BaseActivity {
    private BaseTitle base_title;
    private TextView view1,view2,view3,view4;
    private SmartRefreshLayout refreshLayout1,refreshLayout2;
    private RecyclerView rv_view1,rv_view2;
    /**
     * mAdapter1 draws withdrawal rows from mList1, and mAdapter2 draws exchange rows from mList2.
     */
    private CommonRecyclerViewAdapter<WithDarwListBean> mAdapter1,mAdapter2;
    private List<WithDarwListBean> mList1 = new ArrayList<>();
    private List<WithDarwListBean> mList2 = new ArrayList<>();
    /**
     * Current 1-based page, shared by both lists: load-more raises it, setType resets it to 1, and
     * a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Last page number from the most recent response of either list; it is 0 until a response
     * arrives, so load-more before then reports no more data.
     */
    private int totalPage = 0;
    /**
     * Filter sent with withdrawal requests: 3 for the first tab and for the initial load, 4 for
     * the second tab.
     */
    private int exchange_type = 3;
    /**
     * Filter sent with exchange requests: 3 for the third tab, 4 for the fourth; it stays 0 until
     * one of those tabs is clicked, and only exchange requests read it.
     */
    private int change_type;
    /**
     * Selected tab index from 0 to 3, written by onClick and read by setType.
     */
    private int type = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gh_all_withdraw_list);
        ButterKnife.bind(this);
        base_title = findViewById(R.id.base_title);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        view4.setOnClickListener(this);
        refreshLayout1 = findViewById(R.id.refreshLayout1);
        refreshLayout2 = findViewById(R.id.refreshLayout2);
        rv_view1 = findViewById(R.id.rv_view1);
        rv_view2 = findViewById(R.id.rv_view2);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("提现记录");
        mBaseTitle.setLeftView();
        initAdapter();
        // Only the withdrawal list is fetched at start, with page 1 and exchange_type 3; setType
        // is not run here, so this code sets no tab styling until the first tab click.
        getTxListPost();
    }

    private void initAdapter() {
        rv_view1.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        (mAdapter1 = new CommonRecyclerViewAdapter<WithDarwListBean>(this,mList1) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, WithDarwListBean entity, int position) {
                LinearLayout top_view = (LinearLayout)holder.getView(R.id.top_view);
                // The header strip shows on the first row; later rows hide it when mList1 holds
                // more than one entry and show it otherwise.
                if (position == 0) {
                    top_view.setVisibility(View.VISIBLE);
                } else if (mList1.size() > 1) {
                    top_view.setVisibility(View.GONE);
                } else {
                    top_view.setVisibility(View.VISIBLE);
                }
                // These ids belong to the item_tx row layout, not to the tab fields of the same
                // names.
                holder.setText(R.id.view1,entity.getRabbit_coin());
                holder.setText(R.id.view2,entity.getCreated_time());
                holder.setText(R.id.view3,entity.getCash_withdrawal_amount()+"元");
                holder.setText(R.id.view4,entity.getService_charge()+"元");
                holder.setText(R.id.view5,entity.getPrice()+"元");
                holder.setText(R.id.type_view,entity.getWithdrawal_method_info());
                TextView status_view = holder.getView(R.id.status_view);
                String status = "";
                // Withdrawal states 1 to 4 each get a label and a color; any other value leaves
                // the text empty and keeps the recycled view's previous color.
                switch (entity.getWithdrawal_state()) {
                    case 1:
                        status = "已申请";
                        status_view.setTextColor(getResources().getColor(R.color.main_color));
                        break;
                    case 2:
                        status = "待打款";
                        status_view.setTextColor(getResources().getColor(R.color.main_color));
                        break;
                    case 3:
                        status = "打款失败";
                        status_view.setTextColor(getResources().getColor(R.color.color_FF4847));
                        break;
                    case 4:
                        status = "打款完成";
                        status_view.setTextColor(getResources().getColor(R.color.color_53E48D));
                        break;
                }
                status_view.setText(status);
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tx;
            }
        }).setLoadMore(false);
        rv_view1.setAdapter(mAdapter1);
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page while one remains: with totalPage 3, page 2 becomes 3 and
                // is requested, while at page 3 the spinner is stopped and a no-more-data toast is
                // shown.
                if (page < totalPage) {
                    page ++;
                    getTxListPost();
                }else {
                    refreshLayout.finishLoadMore(true);
                    showToast("无更多数据");
                }
            }
        });
        rv_view2.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        (mAdapter2 = new CommonRecyclerViewAdapter<WithDarwListBean>(this,mList2) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, WithDarwListBean entity, int position) {
                LinearLayout top_view = (LinearLayout)holder.getView(R.id.top_view);
                // Uses the same header rule as the withdrawal list, checked against mList2.
                if (position == 0) {
                    top_view.setVisibility(View.VISIBLE);
                } else if (mList2.size() > 1) {
                    top_view.setVisibility(View.GONE);
                } else {
                    top_view.setVisibility(View.VISIBLE);
                }
                // Exchange rows show the beans amount, the time and the coins amount in the
                // item_dh layout.
                holder.setText(R.id.view1,entity.getExchange_rabbit_beans());
                holder.setText(R.id.view2,entity.getCreated_time());
                holder.setText(R.id.view3,entity.getExchange_rabbit_coins());
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_dh;
            }
        }).setLoadMore(false);
        rv_view2.setAdapter(mAdapter2);
        refreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the same paging rule as the withdrawal list but requests exchange records,
                // reading the shared page and totalPage.
                if (page < totalPage) {
                    page ++;
                    getDhListPost();
                }else {
                    refreshLayout.finishLoadMore(true);
                    showToast("无更多数据");
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 获取提现记录
     */
    private void getTxListPost() {
        // Each request opens a progress dialog, which httpCallBack closes.
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("exchange_type",exchange_type);
        map.put("page",page);
        // Request id 72 routes the response to the withdrawal branch of httpCallBack.
        post(72, Constant.WITHDARW_LIST, map);
    }

    /**
     * 获取兑换记录
     */
    private void getDhListPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("change_type",change_type);
        map.put("page",page);
        // Request id 125 routes the response to the exchange branch of httpCallBack.
        post(125, Constant.EXCHANGE_LIST, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The dialog is closed and the load-more spinner stopped before the response code is
        // checked, so neither stays up after a failure.
        cancelProgressDialog();
        switch (requestId) {
            case 72:
                refreshLayout1.finishLoadMore();
                if (responseCode == 200) {
                    BaseWithDarwListBean mBaseWithDarwListBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseWithDarwListBean>() {
                    });
                    // last_page becomes totalPage, which the load-more checks of both lists use.
                    totalPage = mBaseWithDarwListBean.getLast_page();
                    List<WithDarwListBean> mInfoList = mBaseWithDarwListBean.getData();
                    refresh1(mInfoList);
                } else {
                    // Undoes the increment made by load-more so the same page is requested next
                    // time; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    showToast(msg);
                }
                break;
            case 125:
                refreshLayout2.finishLoadMore();
                if (responseCode == 200) {
                    BaseWithDarwListBean mBaseWithDarwListBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseWithDarwListBean>() {
                    });
                    // Exchange responses are parsed with the same bean type as withdrawals.
                    totalPage = mBaseWithDarwListBean.getLast_page();
                    List<WithDarwListBean> mInfoList = mBaseWithDarwListBean.getData();
                    refresh2(mInfoList);
                } else {
                    if (page > 1) {
                        page--;
                    }
                    showToast(msg);
                }
                break;
            default:
                break;

        }
    }

    private void refresh1(List<WithDarwListBean> mInfoList) {
        // The first page passes true and later pages pass false to refreshDatas, which tells the
        // adapter whether these rows start a fresh request.
        if (page == 1) {
            mAdapter1.refreshDatas(mInfoList,true);
        }else {
            mAdapter1.refreshDatas(mInfoList,false);
        }
    }

    private void refresh2(List<WithDarwListBean> mInfoList) {
        if (page == 1) {
            mAdapter2.refreshDatas(mInfoList,true);
        }else {
            mAdapter2.refreshDatas(mInfoList,false);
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
        // Dismisses any dialog still open when the screen is destroyed.
        if (null != mCustomDialog)
            mCustomDialog.dismiss();
    }

    /**
     * Gives only the selected tab white text and the jb_sure_bg background, shows the list that
     * matches it and reloads that list from page 1.
     */
    private void setType() {
        // Page is reset before the fetch so a new tab never continues the previous tab's page
        // count.
        page = 1;
        switch (type) {
            case 0:
                view1.setTextColor(getResources().getColor(R.color.white));
                view1.setBackgroundResource(R.drawable.jb_sure_bg);
                view2.setTextColor(getResources().getColor(R.color.color_999));
                view2.setBackgroundResource(R.color.transparent);
                view3.setTextColor(getResources().getColor(R.color.color_999));
                view3.setBackgroundResource(R.color.transparent);
                view4.setTextColor(getResources().getColor(R.color.color_999));
                view4.setBackgroundResource(R.color.transparent);
                // Tabs 0 and 1 share the withdrawal list and differ only in the exchange_type that
                // onClick set.
                refreshLayout1.setVisibility(View.VISIBLE);
                refreshLayout2.setVisibility(View.GONE);
                getTxListPost();
                break;
            case 1:
                view1.setTextColor(getResources().getColor(R.color.color_999));
                view1.setBackgroundResource(R.color.transparent);
                view2.setTextColor(getResources().getColor(R.color.white));
                view2.setBackgroundResource(R.drawable.jb_sure_bg);
                view3.setTextColor(getResources().getColor(R.color.color_999));
                view3.setBackgroundResource(R.color.transparent);
                view4.setTextColor(getResources().getColor(R.color.color_999));
                view4.setBackgroundResource(R.color.transparent);
                refreshLayout1.setVisibility(View.VISIBLE);
                refreshLayout2.setVisibility(View.GONE);
                getTxListPost();
                break;
            case 2:
                view1.setTextColor(getResources().getColor(R.color.color_999));
                view1.setBackgroundResource(R.color.transparent);
                view2.setTextColor(getResources().getColor(R.color.color_999));
                view2.setBackgroundResource(R.color.transparent);
                view3.setTextColor(getResources().getColor(R.color.white));
                view3.setBackgroundResource(R.drawable.jb_sure_bg);
                view4.setTextColor(getResources().getColor(R.color.color_999));
                view4.setBackgroundResource(R.color.transparent);
                // Tabs 2 and 3 share the exchange list and differ only in change_type.
                refreshLayout1.setVisibility(View.GONE);
                refreshLayout2.setVisibility(View.VISIBLE);
                getDhListPost();
                break;
            case 3:
                view1.setTextColor(getResources().getColor(R.color.color_999));
                view1.setBackgroundResource(R.color.transparent);
                view2.setTextColor(getResources().getColor(R.color.color_999));
                view2.setBackgroundResource(R.color.transparent);
                view3.setTextColor(getResources().getColor(R.color.color_999));
                view3.setBackgroundResource(R.color.transparent);
                view4.setTextColor(getResources().getColor(R.color.white));
                view4.setBackgroundResource(R.drawable.jb_sure_bg);
                refreshLayout1.setVisibility(View.GONE);
                refreshLayout2.setVisibility(View.VISIBLE);
                getDhListPost();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button closes the screen; each tab click sets type and its filter before
            // setType, which reads both.
            case R.id.iv_left:
                finish();
                break;
            case R.id.view1:
                type = 0;
                exchange_type = 3;
                setType();
                break;
            case R.id.view2:
                type = 1;
                exchange_type = 4;
                setType();
                break;
            case R.id.view3:
                type = 2;
                change_type = 3;
                setType();
                break;
            case R.id.view4:
                type = 3;
                change_type = 4;
                setType();
                break;
        }
    }
}
