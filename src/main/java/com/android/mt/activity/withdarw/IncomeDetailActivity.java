/*
 * Shows two paged lists in two tabs: people brought in through sharing, and the earnings those
 * shares produced. Each tab click resets the page counter, switches the visible refresh layout and
 * sends that list's request. The same page counter and page total serve both lists. httpCallBack
 * routes each response by request id (28 for people, 27 for earnings) to refresh or refresh2.
 * Those methods replace the adapter's rows on page 1 and add to them on later pages. The first
 * tab's request goes out from initData, once the adapters exist.
 */
package com.android.mt.activity.withdarw;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseShareMoneyBean;
import com.android.mt.bean.BaseSharePersionBean;
import com.android.mt.bean.ShareMoneyBean;
import com.android.mt.bean.SharePersionBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeDetailActivity extends BaseActivity {
    /**
     * Renders rows for the people list from mList. mAdapter2 below does the same for the earnings
     * list from mList2.
     */
    private CommonRecyclerViewAdapter<SharePersionBean> mAdapter;
    private CommonRecyclerViewAdapter<ShareMoneyBean> mAdapter2;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.type_view1)
    TextView typeView1;
    @BindView(R.id.type_view2)
    TextView typeView2;
    @BindView(R.id.type_view)
    RelativeLayout typeView;
    @BindView(R.id.type_view4)
    TextView typeView4;
    @BindView(R.id.type_view5)
    TextView typeView5;
    @BindView(R.id.type_view6)
    TextView typeView6;
    @BindView(R.id.type_view7)
    TextView typeView7;
    /**
     * One-based page counter that both lists share. Load-more on either list raises it, a failed
     * response lowers it again, and a tab click sets it back to 1.
     */
    private int page = 1;
    /**
     * Last page number from the most recent successful response of either request. Until the first
     * response arrives it is 0, so page < totalPage is false and load-more only reports that there
     * is no more data.
     */
    private int totalPage = 0;
    private List<SharePersionBean> mList = new ArrayList<>();
    private List<ShareMoneyBean> mList2 = new ArrayList<>();
    /**
     * Static handle to the live activity. initView sets it, and onDestroy clears it only while it
     * still points to this instance.
     */
    public static IncomeDetailActivity mInstance;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        // Opens on the first tab: setAdapter must run before getSharePeoplePost, because the
        // response handler calls into mAdapter.
        mBaseTitle.setTitle("收益明细");
        mBaseTitle.setLeftView();
        setAdapter();
        getSharePeoplePost();
        // Header balances come from SharedPreferences with a default of 0, and a zero balance
        // shows as blank text.
        double userRabbitCoin = SPHelper.getDouble(this, Constant.rabbit_coin,0);
        double userDiamonds = SPHelper.getDouble(this, Constant.diamonds,0);
        typeView5.setText(userDiamonds==0?"":df0.format(userDiamonds)+"钻石");
        typeView5.setVisibility(View.INVISIBLE);
        // The rabbit-coin value is concatenated as a raw double, so 12 shows as "12.0兔豆", while
        // diamonds go through the inherited df0 formatter.
        typeView6.setText(userRabbitCoin==0?"":userRabbitCoin+"兔豆");

    }

    /**
     * Builds both list adapters and both load-more listeners. The person and earnings lists are
     * wired the same way, but each adapter is bound to its own backing list.
     */
    private void setAdapter() {
        recyclerview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        (mAdapter = new CommonRecyclerViewAdapter<SharePersionBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, SharePersionBean entity, int position) {
                try {
                    CircleImageView imageview = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadImage(IncomeDetailActivity.this, entity.getHead_100(), imageview);
                    holder.setText(R.id.time_view, entity.getCreated_time());
                    // Masks the name: with 5 or more characters the last 3 become "***" ("abcdef"
                    // gives "abc***"), otherwise the last 1 becomes "*" ("abcd" gives "abc*").
                    String getName = entity.getName();
                    int length = getName.length();
                    if (length >= 5) {
                        getName = getName.substring(0, getName.length() - 3) + "***";
                    } else {
                        getName = getName.substring(0, getName.length() - 1) + "*";
                    }
                    holder.setText(R.id.name_view, getName);
                } catch (Exception e) {
                    holder.setText(R.id.name_view, "");
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_share_persion;
            }
        }).setLoadMore(true);
        recyclerview1.setAdapter(mAdapter);


        recyclerview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        (mAdapter2 = new CommonRecyclerViewAdapter<ShareMoneyBean>(this, mList2) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, ShareMoneyBean entity, int position) {
                try {
                    CircleImageView imageview = (CircleImageView) holder.getView(R.id.head_view);
                    // Every earnings row shows the signed-in user's own avatar and name from
                    // SharedPreferences, not data from the entry.
                    GlideUtils.loadImage(IncomeDetailActivity.this, SPHelper.getString(IncomeDetailActivity.this, Constant.headImage), imageview);
                    holder.setText(R.id.name_view, SPHelper.getString(IncomeDetailActivity.this, Constant.userName));
                    holder.setText(R.id.time_view, entity.getCreated_time());
                    TextView add_view = (TextView) holder.getView(R.id.add_view);
                    TextView add_view2 = (TextView) holder.getView(R.id.add_view2);
                    String type = entity.getType();
                    // Type "2" fills the 兔豆 line and hides the 钻石 line. Any other value, null
                    // included, does the reverse.
                    if ("2".equals(type)) {
                        add_view.setText("+" + entity.getMoney() + "兔豆");
                        add_view.setVisibility(View.VISIBLE);
                        add_view2.setVisibility(View.GONE);
                    } else {
                        add_view2.setText("+" + entity.getMoney() + "钻石");
                        add_view.setVisibility(View.GONE);
                        add_view2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_share_money;
            }
        }).setLoadMore(true);
        recyclerview2.setAdapter(mAdapter2);

        // Pull-to-refresh is off, so new data arrives only through load-more at the bottom of the
        // list or through a tab click.
        refreshLayout1.setEnableRefresh(false);
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, successive load-mores fetch pages 2 and 3. At page 3 the
                // spinner is finished and a no-more toast appears.
                if (page < totalPage) {
                    page++;
                    getSharePeoplePost();
                } else {
                    refreshLayout.finishLoadMore(true);
                    showToast("无更多数据");
                }
            }
        });

        refreshLayout2.setEnableRefresh(false);
        refreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page < totalPage) {
                    page++;
                    getShareMoneyPost();
                } else {
                    refreshLayout.finishLoadMore(true);
                    showToast("无更多数据");
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    //分享人数
    private void getSharePeoplePost() {
        // The progress dialog is closed in httpCallBack, which calls cancelProgressDialog for
        // every response.
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Request id 28 is what httpCallBack uses to send this response to the people branch.
        post(28, Constant.SHARE_PEOPLE, map);
    }

    //收益
    private void getShareMoneyPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Request id 27 routes this response to the earnings branch of httpCallBack.
        post(27, Constant.SHARE_MONEY, map);
    }

    //累计徒弟
    private void getShareCountPost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        post(31, Constant.SHARE_COUNT, map);
    }

    /**
     * Closes the dialog for every response, then branches on request id. Ids other than 27 and 28
     * are ignored.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 27://收益明细
                if (responseCode == 200) {
                    BaseShareMoneyBean mBaseShareMoneyBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseShareMoneyBean>() {
                    });
                    refreshLayout2.finishLoadMore(true);
                    // totalPage is overwritten by whichever list answered last, because both lists
                    // share it.
                    totalPage = mBaseShareMoneyBean.getLast_page();
                    List<ShareMoneyBean> mInfoList = mBaseShareMoneyBean.getData();
                    refresh2(mInfoList);

                } else {
                    refreshLayout2.finishLoadMore(false);
                    // Stepping page back means the next load-more asks for the same page again.
                    // Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    showToast(msg);
                }
                break;

            case 28:  //分享人数
                if (responseCode == 200) {
                    BaseSharePersionBean mBaseSharePersionBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseSharePersionBean>() {
                    });
                    refreshLayout1.finishLoadMore(true);
                    totalPage = mBaseSharePersionBean.getLast_page();
                    List<SharePersionBean> mInfoList = mBaseSharePersionBean.getData();
                    refresh(mInfoList);
                    // Shows the server's total count with a 人 suffix. The earnings tab clears this
                    // text when selected.
                    typeView7.setText(mBaseSharePersionBean.getTotal() + "人");
                } else {
                    refreshLayout1.finishLoadMore(false);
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

    /**
     * On page 1 it shows or hides the empty view and passes true to refreshDatas. Later pages pass
     * false and leave the empty view as it is.
     */
    private void refresh(List<SharePersionBean> mInfoList) {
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

    /**
     * Same flow as refresh for the earnings adapter. Both lists share the one noDataView.
     */
    private void refresh2(List<ShareMoneyBean> mInfoList) {
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            mAdapter2.refreshDatas(mInfoList, true);
        } else {
            mAdapter2.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views again after super.onCreate, in addition to the bind in initView.
        ButterKnife.bind(this);
    }

    /**
     * Both branches set page to 1 before requesting, so the response takes the page-1 path in
     * refresh or refresh2. Each branch also swaps the visible list and the header label.
     */
    @OnClick({R.id.type_view1, R.id.type_view2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_view1:
                page = 1;
                typeView1.setTextColor(getResources().getColor(R.color.main_color));
                typeView2.setTextColor(getResources().getColor(R.color.color_666));
                refreshLayout1.setVisibility(View.VISIBLE);
                refreshLayout2.setVisibility(View.GONE);
                typeView4.setText("总人数");
                typeView5.setVisibility(View.INVISIBLE);
                typeView6.setVisibility(View.GONE);
                getSharePeoplePost();
                break;
            case R.id.type_view2:
                page = 1;
                typeView2.setTextColor(getResources().getColor(R.color.main_color));
                typeView1.setTextColor(getResources().getColor(R.color.color_666));
                refreshLayout1.setVisibility(View.GONE);
                refreshLayout2.setVisibility(View.VISIBLE);
                typeView4.setText("总收益");
                typeView5.setVisibility(View.INVISIBLE);
                typeView6.setVisibility(View.VISIBLE);
                typeView7.setText("");
                getShareMoneyPost();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the inherited dialog if it is still open so it does not outlive the activity.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
        // The check keeps a newer instance that has already set mInstance from being cleared by an
        // older one being destroyed.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
