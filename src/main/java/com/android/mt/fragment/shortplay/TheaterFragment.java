/*
 * Builds the theater page: a grid of dramas under a header that holds a banner carousel and a
 * horizontal row of featured dramas, each opening the player when tapped. initData creates the
 * grid adapter and adds the header, which creates the row adapter and the banner listeners. It
 * then fires three requests with ids 883, 881 and 6. httpCallBack routes each reply by id: 6 fills
 * the banner, 881 fills the header row and its title, and 883 fills the grid and its title. Each
 * case touches only its own views and lists, so no case depends on another having run.
 */
package com.android.mt.fragment.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.share.ShareActivity;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.Banner;
import com.android.mt.bean.BaseShortBean;
import com.android.mt.bean.ShortBean;
import com.android.mt.utils.GlideRoundedCornersTransform;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TheaterFragment extends BaseFragment {


    /**
     * Assigned from the root view by TheaterFragment_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;

    Unbinder unbinder;
    private RecyclerView rv_view;

    /**
     * Banner carousel found in the header view; the fragment supplies both its image loading and
     * its click handling through listeners.
     */
    RecyclerViewBanner recyclerViewBanner;
    private RecyclerView headerRecyclerView;

    /**
     * The banner reply replaces this list rather than refilling it, and both banner listeners
     * index into whatever list the field holds when they run.
     */
    private List<Banner> mBannerList = new ArrayList<>();

    private List<ShortBean> mList = new ArrayList<>();
    private List<ShortBean> mHeaderList = new ArrayList<>();

    private CommonRecyclerViewAdapter<ShortBean> mAdapter;
    private CommonRecyclerViewAdapter<ShortBean> mHeaderAdapter;

    /**
     * Hold the latest lists from replies 881 and 883, and are handed to the header and grid
     * adapters through refreshDatas.
     */
    private List<ShortBean> mShortBeanList1 = new ArrayList<>();
    private List<ShortBean> mShortBeanList2 = new ArrayList<>();

    private TextView title_view1;
    private TextView title_view2;
    private String title1;
    private String title2;

    private final List<String> permissionsList = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_theater, null);
        rv_view = view.findViewById(R.id.rv_view);
        // Three-column grid; the header added through the adapter sits above the cells.
        rv_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        return view;
    }

    @Override
    protected void initData() {
        // The order matters. addAdapterHeader calls addHeaderView on mAdapter, and the reply
        // handlers use the header's views and mHeaderAdapter, so both must exist before the
        // requests go out.
        initAdapter();
        addAdapterHeader();
        getGood();
        getFree();
        getBanner();
    }

    private void initAdapter() {
        // Grid adapter over mList: each cell shows a cover and a title, and a tap opens the player
        // with the drama name and identification.
        mAdapter = new CommonRecyclerViewAdapter<ShortBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, ShortBean entity, int position) {
                RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                GlideUtils.loadImage(context, entity.getCover(), imageview);
                holder.setText(R.id.textview, entity.getTitle());
                // The listener is set again on every bind, so a recycled cell opens the drama it
                // currently shows.
                base_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(getActivity(), VideoPlayerActivity.class);
                        mIntent.putExtra("title", entity.getDrama_name());
                        mIntent.putExtra("identification", entity.getIdentification());
                        startActivity(mIntent);
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_theater;
            }
        };
        // Load-more is off, because the grid gets its whole list from the 883 reply.
        mAdapter.setLoadMore(false);
        rv_view.setAdapter(mAdapter);
    }

    private void addAdapterHeader() {
        // The header is inflated with a null parent and handed to mAdapter; its views are looked
        // up here and kept in fields for the reply handlers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_theater_header, null);
        recyclerViewBanner = view.findViewById(R.id.rv_banner);
        headerRecyclerView = view.findViewById(R.id.recyclerview);
        title_view1 = view.findViewById(R.id.title_view1);
        title_view2 = view.findViewById(R.id.title_view2);
        mAdapter.addHeaderView(view);

        // The featured row scrolls sideways, unlike the grid below it.
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mHeaderAdapter = new CommonRecyclerViewAdapter<ShortBean>(getActivity(), mHeaderList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, ShortBean entity, int position) {
                // Any failure while filling a featured card is shown as a toast instead of leaving
                // the bind call.
                try {
                    RoundedImageView imageview = (RoundedImageView) holder.getView(R.id.imageview);
                    GlideUtils.loadImage(getActivity(), entity.getCover(), imageview);
                    holder.setText(R.id.textview, entity.getTitle());

                    LinearLayout base_view = (LinearLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getActivity(), VideoPlayerActivity.class);
                            mIntent.putExtra("title", entity.getDrama_name());
                            mIntent.putExtra("identification", entity.getIdentification());
                            startActivity(mIntent);
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_theater_header;
            }
        };
        mHeaderAdapter.setLoadMore(false);
        headerRecyclerView.setAdapter(mHeaderAdapter);

        // The carousel calls this to draw the image for a position. The image comes from
        // mBannerList at that position, with all corners rounded by 20dp converted to pixels for
        // this screen.
        recyclerViewBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
            @Override
            public void switchBanner(int position, AppCompatImageView bannerView) {
                RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DensityUtil.dip2px(getActivity(), 20.0f), GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(getActivity()).load(mBannerList.get(position).getImg()).apply(options).into(bannerView);
            }
        });

        // A banner with a non-empty url opens it in the web view with an empty title. Otherwise,
        // only the banner whose image equals the fixed invite image address does anything.
        recyclerViewBanner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {
            @Override
            public void onClick(int position) {
                Banner mBanner = mBannerList.get(position);
                if (!TextUtils.isEmpty(mBanner.getUrl())) {
                    startActivity(new Intent(getActivity(), AllWebViewActivity.class).putExtra("title", "").putExtra("url", mBanner.getUrl()));
                } else {
                    String invite = "https://assets.example/web/appSlideshow/invite.png";
                    // The invite banner needs a stored token: with no token the user is sent to
                    // login and the method returns, otherwise the share screen opens.
                    if (mBanner.getImg().equals(invite)) {
                        String token = SPHelper.getString(getActivity(), Constant.TOKEN);
                        if (TextUtils.isEmpty(token)) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        startActivity(new Intent(getActivity(), ShareActivity.class));
                    }
                }
            }
        });
    }

    /**
     * 轮播图接口
     */
    private void getBanner() {
        // Sent with null parameters; the id 6 routes the reply to the banner case.
        post(6, Constant.BANNER, null);
    }

    private void getFree() {
        // The id 881 routes the reply to the featured-row case.
        post(881, Constant.FREE, null);
    }

    private void getGood() {
        // The id 883 routes the reply to the grid case.
        post(883, Constant.GOOD, null);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Wraps all cases, so an exception in any of them becomes a toast with the exception
        // message instead of leaving the callback.
        try {
            switch (requestId) {
                case 6:
                    if (responseCode == 200) {
                        // The field is replaced by the parsed list rather than filled. The banner
                        // listeners see the new list because they read the field at call time.
                        // An empty body or a null parse empties the banner too.
                        mBannerList.clear();
                        if (StringUtil.notEmpty(returnStr)) {
                            List<Banner> banners = JsonUtil.fromJson(returnStr, new TypeReference<List<Banner>>() {
                            });
                            if (banners != null) {
                                mBannerList = banners;
                            }
                        }
                        // Called even when the list is empty, so an empty body or a failed parse
                        // still reaches the carousel.
                        recyclerViewBanner.setRvBannerData(mBannerList);
                    } else {
                        showToast(msg);
                    }
                    return;
                case 881:
                    try {
                        if (responseCode == 200) {
                            // Parsed with Gson into one object that carries a title and a list,
                            // unlike the banner reply, which is a bare JSON array.
                            BaseShortBean mBaseShortBean = new Gson().fromJson(returnStr, BaseShortBean.class);
                            // A null object or a null list leaves the row and its title as they
                            // were and asks the user to retry.
                            if (mBaseShortBean == null || mBaseShortBean.getList() == null) {
                                showToast("数据获取失败，请重试");
                            } else {
                                mShortBeanList1 = mBaseShortBean.getList();
                                title1 = mBaseShortBean.getTitle();
                                title_view1.setText(title1);
                                mHeaderAdapter.refreshDatas(mShortBeanList1, true);
                            }
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception ignored) {
                        // errors for this list are silently ignored
                    }
                    return;
                case 883:
                    if (responseCode == 200) {
                        // Unlike 881, a null object here throws on getList, and the outer catch
                        // turns that into the parse-error toast.
                        BaseShortBean mBaseShortBean = new Gson().fromJson(returnStr, BaseShortBean.class);
                        mShortBeanList2 = mBaseShortBean.getList();
                        title2 = mBaseShortBean.getTitle();
                        title_view2.setText(title2);
                        // Fills the main grid, and title_view2 gets this reply's title.
                        mAdapter.refreshDatas(mShortBeanList2, true);
                    } else {
                        showToast(msg);
                    }
                    return;
                default:
            }
        } catch (Exception e) {
            // The toast starts with a fixed retry prompt, followed by the exception's own message.
            showToast("数据解析异常，请重试!" + e.getMessage());
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base class builds the root view, so the binding can find no_data_view
        // inside it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears noDataView through the binding; a second call would throw from the binding's
        // unbind.
        unbinder.unbind();
    }

}
