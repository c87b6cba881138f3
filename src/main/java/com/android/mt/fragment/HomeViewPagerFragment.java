/*
 * Shows a five-column grid of round icons with titles, built from a JSON array passed in the
 * "categoryStr" argument rather than from a request. initView reads the argument and sets up the
 * grid, and initData then calls refresh, which creates the adapter and fills it from the parsed
 * list.
 */
package com.android.mt.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.HomeViewPagerBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerFragment extends BaseFragment {
    private RecyclerView rv_view;
    private CommonRecyclerViewAdapter<HomeViewPagerBean> mAdapter;
    private String categoryStr;
    private List<HomeViewPagerBean> mList = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_home_viewpager, null);
        // This is read in initView so that categoryStr is ready before initData calls refresh;
        // getArguments has to be non-null here.
        categoryStr = getArguments().getString("categoryStr");
        rv_view = (RecyclerView) view.findViewById(R.id.rv_view);
        rv_view.setLayoutManager(new GridLayoutManager(mContext, 5));


        return view;
    }


    @Override
    protected void initData() {
        refresh();

    }

    @Override
    protected void initEvent() {

    }

    public void refresh() {
        // Each call builds a new adapter over mList and attaches it, so calling refresh again
        // rebuilds the whole grid from categoryStr.
        mAdapter = new CommonRecyclerViewAdapter<HomeViewPagerBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, HomeViewPagerBean entity, int position) {
                ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                // Logos load as circular images, and each title goes into tv_text.
                GlideUtils.loadCircleImage(HomeViewPagerFragment.this.mContext, entity.getLogo(), iv_image);
                holder.setText(R.id.tv_text, entity.getTitle());

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_home_viewpager;
            }
        };
        rv_view.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

        // categoryStr is parsed as a JSON array of HomeViewPagerBean, and the resulting list is
        // handed to the new adapter.
        List<HomeViewPagerBean> mInfoList = JsonUtil.fromJson(categoryStr,
                new TypeReference<List<HomeViewPagerBean>>() {
                });
        mAdapter.refreshDatas(mInfoList, true);
    }


}
