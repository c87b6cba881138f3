/*
 * Shows a live-revenue screen with three tab headers above a one-column list of revenue records.
 * Each row shows the record's text and creation time, plus an amount that is signed and colored by
 * the record's type. Clicking a tab shows that tab's indicator and highlights its label, and hides
 * and greys the other two. The list is backed by an adapter over mList, and refresh swaps the
 * adapter's data and toggles the no-data view. initView inflates the layout and binds the fields,
 * which initAdapter needs because it uses rvView.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.DisapperBean;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.List;

public class LiveRevenueActivity extends BaseActivity {
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    /**
     * view1, view2 and view3 are the indicators under the three tabs, and onViewClicked keeps only
     * one of them visible at a time.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.type_view1)
    RelativeLayout typeView1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.type_view2)
    RelativeLayout typeView2;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.type_view3)
    RelativeLayout typeView3;

    private CommonRecyclerViewAdapter<DisapperBean> mAdapter;
    /**
     * Backing list given to the adapter when it is built, so it must exist before initAdapter
     * runs.
     */
    private List<DisapperBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        // The layout has to be inflated before ButterKnife.bind, because binding looks up each
        // field's id in the current content view.
        setContentView(R.layout.activity_live_revenue);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("直播收益");
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the row adapter over mList, turns load-more on and then attaches the adapter to
     * rvView.
     */
    private void initAdapter() {
        // A span count of 1 puts each row across the full width, so the grid behaves as a plain
        // vertical list.
        rvView.setLayoutManager(new GridLayoutManager(this, 1));
        (mAdapter = new CommonRecyclerViewAdapter<DisapperBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, DisapperBean entity, int position) {
                holder.setText(R.id.name_view, entity.getJsonTxt());
                holder.setText(R.id.date_view, entity.getCreateTime());
                TextView priceView = (TextView) holder.getView(R.id.price_view);
                // Putting the literal first keeps a null type from throwing, and a null or any
                // other type takes the income branch.
                if ("提现".equals(entity.getIsType())) {
                    // For example, a "提现" record whose getFormInfo is "50" shows "-50" in
                    // color_999, and any other type shows "+50" in main_color.
                    priceView.setText("-" + entity.getFormInfo());
                    priceView.setTextColor(getResources().getColor(R.color.color_999));
                } else {
                    priceView.setText("+" + entity.getFormInfo());
                    priceView.setTextColor(getResources().getColor(R.color.main_color));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                // Every row uses item_score whatever the viewType.
                return R.layout.item_score;
            }
        }).setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is dismissed after every response, whatever its requestId or
        // responseCode.
        cancelProgressDialog();
    }

    /**
     * A null or empty list shows the no-data view, and anything else hides it. The list always
     * reaches the adapter with true, the flag MallActivity passes only for page 1.
     */
    private void refresh(List<DisapperBean> mInfoList) {
        if (mInfoList == null || mInfoList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        mAdapter.refreshDatas(mInfoList, true);
    }

    /**
     * Each tab case sets all three indicators and all three label colors. The selected tab gets
     * VISIBLE and main_color, and the other two get GONE and color_333, so no earlier state is
     * left over.
     */
    @OnClick({R.id.type_view1, R.id.type_view2, R.id.type_view3, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_view1:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                textview1.setTextColor(getResources().getColor(R.color.main_color));
                textview2.setTextColor(getResources().getColor(R.color.color_333));
                textview3.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.type_view2:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                textview1.setTextColor(getResources().getColor(R.color.color_333));
                textview2.setTextColor(getResources().getColor(R.color.main_color));
                textview3.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.type_view3:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                textview1.setTextColor(getResources().getColor(R.color.color_333));
                textview2.setTextColor(getResources().getColor(R.color.color_333));
                textview3.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case R.id.sure_view:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
