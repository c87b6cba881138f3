/*
 * Shows two paginated lists on one screen, a consumption list and a received-gift list, and
 * switches between them with the two tab views view1 and view2. initView binds the views, and
 * initData sets the title, builds both adapters and requests the first consumption page. Each
 * list's load-more listener advances one shared page counter and posts request 137 or 138.
 * httpCallBack routes the reply by that id, stores last_page in the shared totalPage, and hands
 * the rows to refresh or refreshAccept. setType resets page to 1 when a tab is picked, but
 * totalPage keeps the previous reply's value until the new reply arrives.
 */
package com.android.mt.activity.withdarw;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.ConsumeBean;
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

/**
 * 消费--收礼
 */
public class ConsumeActivity extends BaseActivity {

    private static final String TAG = "ConsumeActivity";

    private BaseTitle base_title;
    private TextView view1;
    private TextView view2;
    private RecyclerView rv_view;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_view2;
    private SmartRefreshLayout refreshLayout2;

    /**
     * One-based page number shared by both lists; both request methods send it as is.
     */
    private int page = 1;
    /**
     * Last page reported by the most recent successful reply. It stays 0 until the first reply, so
     * a load-more before then fails the 1 < 0 test and only shows the no-more-data toast.
     */
    private int totalPage = 0;

    /**
     * Backing list for the consumption adapter, handed to it in initAdapter.
     */
    private List<ConsumeBean.ConsumeBeanData> mList1 = new ArrayList<>();
    /**
     * Backing list for the received-gift adapter.
     */
    private List<ConsumeBean.ConsumeBeanData> mList2 = new ArrayList<>();
    private CommonRecyclerViewAdapter<ConsumeBean.ConsumeBeanData> mAdapter;
    private CommonRecyclerViewAdapter<ConsumeBean.ConsumeBeanData> mGiftAdapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_consume);
        ButterKnife.bind(this);

        base_title = findViewById(R.id.base_title);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        // Both tabs report to onClick, which maps view1 to setType(0) and view2 to setType(1).
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);

        rv_view = findViewById(R.id.rv_view);
        refreshLayout = findViewById(R.id.refreshLayout);

        rv_view2 = findViewById(R.id.rv_view2);
        refreshLayout2 = findViewById(R.id.refreshLayout2);


    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("消费--收礼");
        mBaseTitle.setLeftView();

        //初始化适配器
        initAdapter();

        //获取数据
        getConsumeList();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        rv_view.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));//创建默认的线性LayoutManager
        //创建并设置Adapter
        mAdapter = new CommonRecyclerViewAdapter<ConsumeBean.ConsumeBeanData>(this,mList1) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, ConsumeBean.ConsumeBeanData entity, int position) {

                // Types 1 and 7 show sender, verb, receiver, and remarks joined to the count; for
                // example, remarks "A" and num 3 give "Ax3".
                if (entity.getConsumption_type() == 1 || entity.getConsumption_type() == 7){//1、送给   7、发送

                    holder.setText(R.id.view1, ""+entity.getB_name());
                    holder.setText(R.id.tv_consume_type, ""+(entity.getConsumption_type()==1?"送给":"发送"));//1、送给
                    holder.setText(R.id.view2, ""+entity.getC_name());
                    TextView tvview2 = (TextView) holder.getView(R.id.view2);
                    // Holders are recycled, so a row earlier bound as type 2 or an unknown type
                    // may still have view2 hidden; it must be made visible again here.
                    tvview2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.view3, entity.getRemarks()+"x"+entity.getNum());
                    holder.setText(R.id.tv_coins, ""+entity.getMoney());
                    holder.setText(R.id.tv_time, ""+entity.getCreated_time());
                }else if (entity.getConsumption_type() == 2){//2、观看
                    holder.setText(R.id.view1, ""+entity.getB_name());
                    holder.setText(R.id.tv_consume_type, "观看");
                    TextView tvview2 = (TextView) holder.getView(R.id.view2);
                    // INVISIBLE keeps view2's space in the row, so the other columns stay aligned
                    // with rows that show a receiver.
                    tvview2.setVisibility(View.INVISIBLE);
                    holder.setText(R.id.view3, entity.getRemarks() );
                    holder.setText(R.id.tv_coins, ""+entity.getMoney());
                    holder.setText(R.id.tv_time, ""+entity.getCreated_time());
                }else if (entity.getConsumption_type() == 6){
                    holder.setText(R.id.view1, ""+entity.getB_name());
                    holder.setText(R.id.tv_consume_type, "玩");
                    holder.setText(R.id.view2, ""+entity.getC_name());
                    TextView tvview2 = (TextView) holder.getView(R.id.view2);
                    tvview2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.view3, entity.getRemarks()+"x"+entity.getNum());
                    holder.setText(R.id.tv_coins, ""+entity.getMoney());
                    holder.setText(R.id.tv_time, ""+entity.getCreated_time());
                }else {
                    holder.setText(R.id.view1, "");
                    holder.setText(R.id.tv_consume_type, "");
                    TextView tvview2 = (TextView) holder.getView(R.id.view2);
                    tvview2.setVisibility(View.INVISIBLE);
                    holder.setText(R.id.view3, "");
                    holder.setText(R.id.tv_coins, "");
                    holder.setText(R.id.tv_time, "");
                }

            }

            @Override
            public int getLayoutViewId(int type) {
                return R.layout.item_consume_common;
            }
        };
        mAdapter.setLoadMore(false);
        rv_view.setAdapter(mAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 and totalPage 5, page becomes 3 and that page is requested;
                // at page 5 no request is sent.
                if (page < totalPage) {
                    page++;
                    getConsumeList();
                } else {
                    // No request is sent on this branch, so the load-more indicator is ended here
                    // instead.
                    refreshLayout.finishLoadMore(true);
                    showToast("无更多数据");
                }
            }
        });


        rv_view2.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));//创建默认的线性LayoutManager
        //创建并设置Adapter
        mGiftAdapter = new CommonRecyclerViewAdapter<ConsumeBean.ConsumeBeanData>(this,mList2) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, ConsumeBean.ConsumeBeanData entity, int position) {
                Log.d(TAG, "convert: Consumption_type:"+entity.getConsumption_type()+"----"+position);

                holder.setText(R.id.view1, ""+entity.getB_name());
                holder.setText(R.id.view2, ""+entity.getC_name());
                holder.setText(R.id.view3, entity.getRemarks()+"x"+entity.getNum());
                holder.setText(R.id.tv_coins, ""+entity.getMoney());
                holder.setText(R.id.tv_time, ""+entity.getCreated_time());
            }

            @Override
            public int getLayoutViewId(int type) {
                return R.layout.item_consume_common;
            }
        };
        mGiftAdapter.setLoadMore(false);
        rv_view2.setAdapter(mGiftAdapter);

        // The parameter is named refreshLayout, but the body uses the field refreshLayout2, which
        // is the layout this listener is registered on.
        refreshLayout2.setOnLoadMoreListener(refreshLayout->{//加载更多

            if (page < totalPage) {
                page++;
                getAcceptGiftList();
            } else {
                refreshLayout2.finishLoadMore(true);
                showToast("无更多数据");
            }

        });

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 获取 消费--礼物 列表
     */
    private void getConsumeList() {
        // The dialog is closed in httpCallBack on both success and failure.
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // Twenty rows per page; totalPage comes from the server's last_page for this size.
        map.put("list_rows", 20);
        map.put("page", page);
        // Id 137 is how httpCallBack tells this reply from the gift list's reply.
        post(137, Constant.CONSUME_LIST, map);
    }

    /**
     * 获取 收礼-礼物 列表
     */
    private void getAcceptGiftList() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("list_rows", 20);
        map.put("page", page);
        // Id 138 routes the reply to the gift list branch.
        post(138, Constant.ACCEPT_GIFT_LIST, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // The base handler runs before any handling here.
        super.httpCallBack(requestId,responseCode,returnStr,msg);
        cancelProgressDialog();
        // On a non-200 response the message is shown, the page step is undone, load more is
        // finished as failed, and the method returns. The progress dialog is cancelled before this
        // check, so it closes either way.
        if (responseCode != 200) {
            showToast(msg);
            if (requestId == 137 || requestId == 138) {
                // Example: a failed request for page 3 puts page back to 2, so the next load-more
                // asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Only the layout that issued the request has its indicator ended as failed.
                if (requestId == 137) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout2.finishLoadMore(false);
                }
            }
            return;
        }

        Log.d(TAG, "httpCallBack: returnStr:"+returnStr);

        switch (requestId) {

            //消费--礼物 列表
            case 137:
                ConsumeBean bean = JsonUtil.fromJson(returnStr, new TypeReference<ConsumeBean>() {});
                // Example: last_page 4 lets load-more keep requesting pages until page reaches 4.
                totalPage = bean.getLast_page();
                List<ConsumeBean.ConsumeBeanData> mInfoList = bean.getData();
                // refresh reads the current page to decide how the rows are passed on.
                refresh(mInfoList);
                break;

            //收礼-礼物 列表
            case 138:
                ConsumeBean bean2 = JsonUtil.fromJson(returnStr, new TypeReference<ConsumeBean>() {});
                // The gift reply overwrites the same totalPage the consumption list uses.
                totalPage = bean2.getLast_page();
                List<ConsumeBean.ConsumeBeanData> mInfoList2 = bean2.getData();
                refreshAccept(mInfoList2);
                break;

        }
    }


    private void refresh(List<ConsumeBean.ConsumeBeanData> list) {
        // The adapter is given true only for the first page and false for every later page.
        if (page == 1) {
            mAdapter.refreshDatas(list, true);
        } else {
            mAdapter.refreshDatas(list, false);
        }

        // Ends the load-more indicator after a successful page.
        refreshLayout.finishLoadMore();
    }

    private void refreshAccept(List<ConsumeBean.ConsumeBeanData> list) {
        if (page == 1) {
            mGiftAdapter.refreshDatas(list, true);
        } else {
            mGiftAdapter.refreshDatas(list, false);
        }

        // Same handling as refresh, applied to the gift adapter and its layout.
        refreshLayout2.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCustomDialog is a base-class dialog; it is dismissed only if it was created.
        if (mCustomDialog!=null){
            mCustomDialog.dismiss();
        }
    }

    /**
     * 0消费  1收礼
     */
    private void setType(int type) {

        // Page is reset before the request so the new tab asks for page 1 and its adapter gets the
        // first-page flag.
        page = 1;

        switch (type) {
            case 0:
                // The selected tab gets white text on the jb_sure_bg drawable, and the other tab
                // gets color_999 text on a transparent background.
                view1.setTextColor(getResources().getColor(R.color.white));
                view1.setBackgroundResource(R.drawable.jb_sure_bg);
                view2.setTextColor(getResources().getColor(R.color.color_999));
                view2.setBackgroundResource(R.color.transparent);

                // Only the selected list's refresh layout stays visible; GONE removes the other
                // from the layout.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout2.setVisibility(View.GONE);

                // Each tap reloads the list from page 1, even when the tab is already selected.
                getConsumeList();
                break;
            case 1:
                view1.setTextColor(getResources().getColor(R.color.color_999));
                view1.setBackgroundResource(R.color.transparent);
                view2.setTextColor(getResources().getColor(R.color.white));
                view2.setBackgroundResource(R.drawable.jb_sure_bg);

                refreshLayout.setVisibility(View.GONE);
                refreshLayout2.setVisibility(View.VISIBLE);

                getAcceptGiftList();

                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // iv_left closes the screen; view1 and view2 switch the shown list.
            case R.id.iv_left:
                finish();
                break;
            case R.id.view1:
                setType(0);
                break;
            case R.id.view2:
                setType(1);
                break;

        }
    }
}
