/*
 * Shows a paged bill list. initData sets the title, calls initAdapter and requests the current
 * page. getListPost shows a progress dialog and sends a GET under request code 65 for 20 entries
 * of the current page. httpCallBack closes the dialog, parses the reply as ZongEBean and passes
 * its list to refresh. refresh replaces the list and toggles the empty view on page 1, and adds
 * entries on later pages.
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

/**
 * 账单
 */
public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonRecyclerViewAdapter<ZongEBean.ListBean> mAdapter;
    private List<ZongEBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number; the request path and refresh both read it, and page 1 counts as a
     * fresh load.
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
        mBaseTitle.setTitle("账单");
        initAdapter();
        getListPost();

    }

    private void initAdapter() {

    }

    @Override
    protected void initEvent() {

    }


    private void getListPost() {
        showProgressDialog("加载中...");
        get(65, url + "/" + page + "/20", null);
    }

    @Override
    public void httpCallBack(int requestCode, int state, String returnMsg, String errMsg) {
        super.httpCallBack(requestCode, state, returnMsg, errMsg);
        // Closes the progress dialog before routing, so it closes for every request code and
        // state.
        cancelProgressDialog();
        switch (requestCode) {
            case 65:
                if (state == 200) {
                    // On state 200 the reply is parsed with Gson and its list is handed to
                    // refresh; any other state shows errMsg as a toast.
                    ZongEBean mZongEBean = new Gson().fromJson(returnMsg, ZongEBean.class);
                    refresh(mZongEBean.getList());
                } else {
                    showToast(errMsg);
                }
                break;
        }
    }

    private void refresh(List<ZongEBean.ListBean> mInfoList) {
        // The empty view is updated only on page 1; a null or empty first page shows it. On later
        // pages the flag false adds entries and the empty view stays as it was.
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
        // Dismisses the base class dialog if one exists, so it does not outlive the activity.
        if (null != mCustomDialog) {
            mCustomDialog.dismiss();
        }
    }
}
