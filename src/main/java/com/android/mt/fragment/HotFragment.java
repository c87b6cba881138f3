/*
 * Lists live rooms for one category in a two-column feed with pull-to-refresh, and when no
 * category id is given it also shows a banner carousel as a list header. initData reads cateId and
 * title from the arguments and builds the adapter; only for an empty cateId does it add the header
 * and request banners (request 46). It then requests page 1 of rooms (request 47). httpCallBack
 * routes each response by request id: 46 fills mBannerList for the carousel, and 47 replaces the
 * room list and updates the refresh state and the empty view. Tapping a room needs a stored token;
 * tapping a banner opens its url or a share screen.
 */
package com.android.mt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.recommend.utils.NumUtils;
import com.android.mt.activity.share.ShareActivity;
import com.android.mt.activity.zb.live.EnterRoomUtils;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.Banner;
import com.android.mt.bean.BaseLiveBean;
import com.android.mt.bean.LiveBean;
import com.android.mt.fragment.shortplay.RecyclerViewBanner;
import com.android.mt.utils.jsckson.JsonUtil;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhengsr.tablib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc:首页直播数据的fragment
 */
public class HotFragment extends BaseFragment {

     /**
      * These argument keys are shared by newInstance and initData.
      */
     public static String cateIdKey = "cateId";
     public static String titleKey = "title";

    private String cateId = "";
    private String title = "";

    /**
     * Both values go into the arguments, so a fragment the system recreates reads the same
     * category and title.
     */
    public static HotFragment newInstance (String cateId,String title){
        Bundle args = new Bundle();
        args.putString(cateIdKey,cateId);
        args.putString(titleKey,title);
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView rv_view;
    private CommonRecyclerViewAdapter<LiveBean> mAdapter;
    /**
     * Replaced on each banner response. The carousel callbacks index into it by position, so it
     * has to match the data given to setRvBannerData.
     */
    private List<Banner> mBannerList = new ArrayList<>();
    /**
     * Backs the adapter, and the whole list is also passed to enterRoom when a room is tapped.
     */
    private List<LiveBean> mList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;

    /**
     * 顶部轮播图
     */
    RecyclerViewBanner recyclerViewBanner;
    private View tvEmpty;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_hot, null);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        rv_view = (RecyclerView) view.findViewById(R.id.rv_view);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        return view;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments, cateId and title keep their empty defaults, which selects the banner
        // layout below.
        if (bundle != null) {
            cateId = getArguments().getString(cateIdKey);
            title = getArguments().getString(titleKey);
        }
        initAdapter();
        // A null or empty cateId marks the feed that carries the banner header; category feeds
        // skip both the header and the banner request.
        if(TextUtils.isEmpty(cateId)){
            addAdapterHeader();
            getBanner();
        }
        // The first load always asks for page 1, with 20 rooms per page.
        getLive(1);

    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerViewAdapter<LiveBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, LiveBean entity, int position) {
                View cl = holder.getView(R.id.cv);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cl.getLayoutParams();
                // Even positions get 13dp on the left and 3dp on the right, and odd positions the
                // reverse. This gives the two columns wide outer edges and a narrow gap between
                // them: position 4 gets 13/3 and position 5 gets 3/13.
                lp.leftMargin = DisplayUtil.dip2px(getContext(), (position % 2) == 0 ? 13 : 3);
                lp.rightMargin = DisplayUtil.dip2px(getContext(), (position % 2) == 0 ? 3 : 13);
                View base_view = holder.getView(R.id.base_view);
                ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                Glide.with(getContext()).load(entity.getCover()).into(imageview);
                FrameLayout iv_category_view = (FrameLayout) holder.getView(R.id.flFlag);
                // Rows are recycled, so the flag container is emptied before a new 20dp-high
                // ImageView is added for this row's icon.
                iv_category_view.removeAllViews();
                ImageView ivFloag = new ImageView(getContext());
                ivFloag.setAdjustViewBounds(true);
                iv_category_view.addView(ivFloag, FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(getContext(), 20));
                Glide.with(getContext()).load(entity.getIcon()).into(ivFloag);
                holder.setText(R.id.name_view, entity.getName());
                holder.setText(R.id.des_view, entity.getContent());
                holder.setText(R.id.count_view, NumUtils.numberFilter2(entity.getZb_fire()));

                base_view.setOnClickListener(view -> {
                    // Either a login token or a random token is enough to enter a room; the login
                    // screen opens only when both are empty.
                    if (TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.TOKEN)) &&
                        TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.random_token))) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    } else {
                        EnterRoomUtils.getInstance(getActivity()).enterRoom(entity.getRoom_number(), mList);
                    }
                });
            }


            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_live;
            }
        };
        mAdapter.setLoadMore(false);
        rv_view.setAdapter(mAdapter);
        // Pull-to-refresh always reloads page 1.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getLive(1);
        });
    }

    private void addAdapterHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_hot_header, null);
        recyclerViewBanner = view.findViewById(R.id.rv_banner);
        mAdapter.addHeaderView(view);
        //轮播图片
        recyclerViewBanner.setOnSwitchRvBannerListener((position, bannerView) -> {
            // Each banner view gets 10dp of horizontal padding before the image at its position is
            // loaded.
            int p = DisplayUtil.dip2px(getContext(), 10);
            bannerView.setPadding(p, 0, p, 0);
            Glide.with(getContext()).load(mBannerList.get(position).getImg()).into(bannerView);
        });
        //轮播图点击
        recyclerViewBanner.setOnRvBannerClickListener(position -> {
                Banner mBanner = mBannerList.get(position);
                // A banner with a url opens in the web view with an empty title. Without a url,
                // only the invite banner, recognised by its image address, does anything.
                if(!TextUtils.isEmpty(mBanner.getUrl())){
                    startActivity(new Intent(getActivity(), AllWebViewActivity.class)
                            .putExtra("title","")
                            .putExtra("url",mBanner.getUrl()));
                }else {
                    String inviteImageUrl = "https://assets.example/web/appSlideshow/inviteBanner.png";
                    if (mBanner.getImg().equals(inviteImageUrl)){
                        // Only the login token is checked here, not the random token that room
                        // taps also accept.
                        if(TextUtils.isEmpty(SPHelper.getString(getActivity(),Constant.TOKEN))){
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        startActivity(new Intent(getActivity(), ShareActivity.class));
                    }
                }
        });
    }

    private void getBanner(){
        // The request has no parameters; its response reaches httpCallBack as request 46.
        post(46, Constant.ROTATION_CHART, null);
    }
    private void getLive(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id",cateId);
        map.put("label_name",title);
        map.put("page",page);
        map.put("list_rows",20);
        post(47, Constant.LIVE1, map);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 46:
                if (responseCode == 200) {
                    // An empty body or a null parse empties the banner too.
                    mBannerList.clear();
                    if (StringUtil.notEmpty(returnStr)) {
                        List<Banner> list = JsonUtil.fromJson(returnStr, new TypeReference<List<Banner>>() {
                        });
                        if (list != null) {
                            mBannerList = list;
                        }
                    }
                    recyclerViewBanner.setRvBannerData(mBannerList);
                } else {
                    showToast(msg);
                }
                break;
            case 47:
                // Parse or null-data failures land in the catch, which logs them, ends the refresh
                // and updates the empty view.
                try {
                    if (responseCode == 200) {
                        BaseLiveBean mBaseLiveBean = JsonUtil.fromJson(returnStr, BaseLiveBean.class);
                        List<LiveBean> mInfoList = mBaseLiveBean.getData();
                        // After every successful load the list is replaced and no-more-data is
                        // set, so only the first page is shown.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        refresh(mInfoList);
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.finishRefresh();
                        showToast(msg);
                    }
                    // The empty view is shown whenever the adapter reports no items after the
                    // response, whether the request succeeded or not.
                    tvEmpty.setVisibility(mAdapter.getItemCount()>0?View.GONE:View.VISIBLE);
                } catch (Exception e) {
                    refreshLayout.finishRefresh();
                    tvEmpty.setVisibility(mAdapter.getItemCount()>0?View.GONE:View.VISIBLE);
                    Log.e("e", String.valueOf(e.getMessage()), e);
                }
                break;
        }
    }

    private void refresh(List<LiveBean> mInfoList) {
        mAdapter.refreshDatas(mInfoList, true);
        // Load-more is switched off again after new data, as initAdapter does too.
        mAdapter.setLoadMore(false);
    }
}
