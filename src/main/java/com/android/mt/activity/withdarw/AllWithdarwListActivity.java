/*
 * Shows two paged lists in switchable tabs: withdrawal records, with coin amount, time, cash
 * amount, fee, price, method and a coloured status, and exchange records, with beans, time and
 * coins. initView finds the views, then initData builds both adapters and requests page one of the
 * first tab. Tab clicks go through setType, which resets the page, swaps which list is visible and
 * posts the matching request. httpCallBack routes each response by its request id, stores the
 * total page count and hands the rows to the matching adapter. Both tabs share one page counter
 * and one total page count.
 */
package com.android.mt.activity.withdarw;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播数据页面
 */
public class AllWithdarwListActivity extends BaseActivity {

    private BaseTitle base_title;
    private TextView view1,view2;//tab
    private RecyclerView rv_view1, rv_view2;//tab1，tab2
    private SmartRefreshLayout refreshLayout1, refreshLayout2;
    private CommonRecyclerViewAdapter<WithDarwListBean> mAdapter1, mAdapter2;
    private List<WithDarwListBean> mList1 = new ArrayList<>();
    private List<WithDarwListBean> mList2 = new ArrayList<>();
    /**
     * Shared by both tabs: setType resets it to 1 and the load-more listeners raise it. refresh1
     * and refresh2 also read it to tell the first page apart from later ones.
     */
    private int page = 1;//请求页数
    /**
     * Replaced with last_page from every successful response. While it is still 0, a load-more
     * gesture fails the page < totalPage test and only shows the no-more-data toast.
     */
    private int totalPage = 0;//总页数
    /**
     * getTxListPost sends this as a request parameter. onClick sets it to 2 for the first tab and
     * to 3 for the second before any request is made.
     */
    private int exchange_type = 2;//提现
    private int change_type;//兑换
    /**
     * setType reads this to choose which list and backgrounds to show and which request to send.
     */
    private int type = 0;//0提现；1兑换

    @Override
    protected void initView() {
        setContentView(R.layout.activity_all_withdraw_list);
        ButterKnife.bind(this);

        base_title = findViewById(R.id.base_title);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        // Both tabs use the activity as their listener, so their taps reach onClick below.
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);

        refreshLayout1 = findViewById(R.id.refreshLayout1);
        refreshLayout2 = findViewById(R.id.refreshLayout2);
        rv_view1 = findViewById(R.id.rv_view1);
        rv_view2 = findViewById(R.id.rv_view2);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("主播数据");
        mBaseTitle.setLeftView();

        // The adapters must exist before the first response arrives, because httpCallBack passes
        // the rows straight to mAdapter1 through refresh1.
        initAdapter();
        getTxListPost();
    }

    private void initAdapter() {
        rv_view1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter1 = new CommonRecyclerViewAdapter<WithDarwListBean>(this, mList1) {//提现
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tx;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, WithDarwListBean entity, int position) {
                LinearLayout top_view = (LinearLayout) holder.getView(R.id.top_view);
                // The header row is shown on row 0. On any later row it is hidden while the list
                // holds more than one item. For example, with three records only row 0 shows it.
                if (position == 0) {
                    top_view.setVisibility(View.VISIBLE);
                } else {
                    if (mList1.size() > 1)
                        top_view.setVisibility(View.GONE);
                    else
                        top_view.setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.view1, entity.getRabbit_coin());
                holder.setText(R.id.view2, entity.getCreated_time());
                holder.setText(R.id.view3, entity.getCash_withdrawal_amount() + "元");
                holder.setText(R.id.view4, entity.getService_charge() + "元");
                holder.setText(R.id.view5, entity.getPrice() + "元");
                holder.setText(R.id.type_view, entity.getWithdrawal_method_info());

                TextView status_view = (TextView) holder.getView(R.id.status_view);
                String status = "";
                // Each status code from 1 to 4 sets both the label and its colour. Any other value
                // leaves the label empty and keeps whatever colour the recycled view had before.
                switch (entity.getWithdrawal_state()) {
                    case 1:
                        status = "已申请";
                        status_view.setTextColor(AllWithdarwListActivity.this.getResources().getColor(R.color.main_color));
                        break;
                    case 2:
                        status = "待打款";
                        status_view.setTextColor(AllWithdarwListActivity.this.getResources().getColor(R.color.main_color));
                        break;
                    case 3:
                        status = "打款失败";
                        status_view.setTextColor(AllWithdarwListActivity.this.getResources().getColor(R.color.color_FF4847));
                        break;
                    case 4:
                        status = "打款完成";
                        status_view.setTextColor(AllWithdarwListActivity.this.getResources().getColor(R.color.color_53E48D));
                        break;
                }
                status_view.setText(status);
            }
        };
        mAdapter1.setLoadMore(false);
        rv_view1.setAdapter(mAdapter1);
        // Requests the next page only while pages remain. For example, with page 2 and totalPage 3
        // it asks for page 3. Once page reaches 3 it ends the footer and shows the toast instead.
        refreshLayout1.setOnLoadMoreListener(refreshLayout -> {
            if (page < totalPage) {
                page++;
                getTxListPost();
            } else {
                // No request is sent on this path, so the footer has to be finished here, because
                // httpCallBack will not run.
                refreshLayout.finishLoadMore(true);
                showToast("无更多数据");
            }
        });

        rv_view2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter2 = new CommonRecyclerViewAdapter<WithDarwListBean>(this, mList2) {//兑换
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_dh;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, WithDarwListBean entity, int position) {
                LinearLayout top_view = (LinearLayout) holder.getView(R.id.top_view);
                // Same header rule as the first list, but it counts the rows of mList2.
                if (position == 0) {
                    top_view.setVisibility(View.VISIBLE);
                } else {
                    if (mList2.size() > 1)
                        top_view.setVisibility(View.GONE);
                    else
                        top_view.setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.view1, entity.getExchange_rabbit_beans());
                holder.setText(R.id.view2, entity.getCreated_time());
                holder.setText(R.id.view3, entity.getExchange_rabbit_coins());
            }
        };
        mAdapter2.setLoadMore(false);
        rv_view2.setAdapter(mAdapter2);
        // Works like the first listener, but fetches exchange pages. It shares the same page and
        // totalPage fields with the first tab.
        refreshLayout2.setOnLoadMoreListener(refreshLayout -> {
            if (page < totalPage) {
                page++;
                getDhListPost();
            } else {
                refreshLayout.finishLoadMore(true);
                showToast("无更多数据");
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 提现
     */
    private void getTxListPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("exchange_type", exchange_type);
        // Sends the current page, so a load-more request asks for the page the listener has just
        // advanced to.
        map.put("page", page);
        // The id 72 ties this request to its branch in httpCallBack.
        post(72, Constant.WITHDARW_LIST, map);
    }

    /**
     * 兑换
     */
    private void getDhListPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("change_type", change_type);
        map.put("page", page);
        // The id 125 routes the response to the exchange branch of httpCallBack.
        post(125, Constant.EXCHANGE_LIST, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // The base class handles the response first. The progress dialog is then closed for every
        // request id, whether the request succeeded or failed.
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 72:
                // Ends the load-more footer before checking the result, so a failed request does
                // not leave the footer spinning.
                refreshLayout1.finishLoadMore();
                if (responseCode == 200) {
                    BaseWithDarwListBean mBaseWithDarwListBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseWithDarwListBean>() {
                    });
                    // last_page becomes the limit that the load-more listeners compare page
                    // against.
                    totalPage = mBaseWithDarwListBean.getLast_page();
                    List<WithDarwListBean> mInfoList = mBaseWithDarwListBean.getData();
                    refresh1(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            case 125:
                // Finishes the second list's footer, matching the handling of the first branch.
                refreshLayout2.finishLoadMore();
                if (responseCode == 200) {
                    BaseWithDarwListBean mBaseWithDarwListBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseWithDarwListBean>() {
                    });
                    // This overwrites the same totalPage the first tab uses, so the limit always
                    // comes from the last response received.
                    totalPage = mBaseWithDarwListBean.getLast_page();
                    List<WithDarwListBean> mInfoList = mBaseWithDarwListBean.getData();
                    refresh2(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    private void refresh1(List<WithDarwListBean> mInfoList) {
        // Passes true only when page is 1, that is, after setType or on the first load, and false
        // for later pages. The adapter's refreshDatas decides what each flag does.
        if (page == 1) {
            mAdapter1.refreshDatas(mInfoList, true);
        } else {
            mAdapter1.refreshDatas(mInfoList, false);
        }
    }

    private void refresh2(List<WithDarwListBean> mInfoList) {
        // Same first-page test as refresh1, applied to the exchange adapter.
        if (page == 1) {
            mAdapter2.refreshDatas(mInfoList, true);
        } else {
            mAdapter2.refreshDatas(mInfoList, false);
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
        // Closes the dialog if it is still present when the activity goes away.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    private void setType() {
        // Resetting the page first means the new tab asks for page 1, and its response is handled
        // as a first page.
        page = 1;
        switch (type) {
            case 0:
                // The two backgrounds are swapped so the selected tab looks different. Only the
                // refresh layout of the selected tab stays visible.
                view1.setBackgroundResource(R.drawable.bg_ece6fd_line_5f61f1_9c57f7_radius_52);
                view2.setBackgroundResource(R.drawable.bg_ffffff_line_5f61f1_9c57f7_radius_52);
                refreshLayout1.setVisibility(View.VISIBLE);
                refreshLayout2.setVisibility(View.GONE);
                getTxListPost();
                break;
            case 1:
                view1.setBackgroundResource(R.drawable.bg_ffffff_line_5f61f1_9c57f7_radius_52);
                view2.setBackgroundResource(R.drawable.bg_ece6fd_line_5f61f1_9c57f7_radius_52);
                refreshLayout1.setVisibility(View.GONE);
                refreshLayout2.setVisibility(View.VISIBLE);
                // Only the exchange request is sent here, so the hidden withdrawal list keeps its
                // old rows.
                getDhListPost();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the activity.
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.view1://提现
                type = 0;
                // exchange_type must be set before setType, because setType calls getTxListPost,
                // which reads it.
                exchange_type = 2;
                setType();
                break;
            case R.id.view2://兑换
                type = 1;
                // type 1 makes setType show the second list and call getDhListPost.
                exchange_type = 3;
                setType();
                break;
        }
    }
}
