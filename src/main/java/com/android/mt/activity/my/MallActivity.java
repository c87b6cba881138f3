/*
 * Shows a mall screen that loads a list page by page over HTTP. initData sets the title and
 * requests the first page under request id 65. The response handler parses a 200 body into
 * ZongEBean with Gson and passes its list to refresh, and any other code shows the message as a
 * toast. refresh replaces the data and toggles the no-data view for page 1, and for any later page
 * it passes the list with false.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.ZongEBean;
import com.google.gson.Gson;
import com.garvalio.baseframe.view.BaseTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity {
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    private CommonRecyclerViewAdapter<ZongEBean.ListBean> mAdapter;
    private List<ZongEBean.ListBean> mList = new ArrayList<>();
    /**
     * Page number put into the request path, and refresh treats page 1 as the first load.
     */
    private int page = 1;
    private String url = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_bill);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("商城");
        initAdapter();
        getListPost();
    }

    private void initAdapter() {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * Shows a loading dialog and then requests url plus "/page/20". For example, page 2 gives url
     * followed by "/2/20", asking for up to 20 items.
     */
    private void getListPost() {
        showProgressDialog("加载中...");
        get(65, url + "/" + page + "/20", null);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, final String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        // Only request 65 is handled here, and any other id only closes the dialog.
        switch (requestId) {
            case 65:
                if (responseCode == 200) {
                    // Expects a 200 body to be JSON in the shape of ZongEBean.
                    ZongEBean mZongEBean = new Gson().fromJson(returnStr, ZongEBean.class);
                    refresh(mZongEBean.getList());
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    private void refresh(List<ZongEBean.ListBean> mInfoList) {
        // The no-data view is updated only on page 1, so an empty later page leaves it as it was.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the base class dialog if one exists, so it does not stay on screen after the
        // activity is destroyed.
        if (mCustomDialog != null)
            mCustomDialog.dismiss();

    }
}
