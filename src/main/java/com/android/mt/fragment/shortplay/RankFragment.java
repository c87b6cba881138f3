/*
 * Shows a ranking of dramas in a three-column grid and opens the player when a cell is tapped. The
 * first three cells carry TOP1 to TOP3 badges, and later cells show their rank number. initData
 * builds the adapter over mList and then posts the rank request with id 882 and video_types 1.
 * httpCallBack parses a 200 reply into RankListBean items and hands them to the adapter.
 * ButterKnife binds bgView in onCreateView and releases it in onDestroyView.
 */
package com.android.mt.fragment.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.mt.R;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.Banner;
import com.android.mt.bean.RankListBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankFragment extends BaseFragment {

    /**
     * Assigned by RankFragment_ViewBinding during onCreateView and cleared by its unbind.
     */
    @BindView(R.id.bg_view)
    RelativeLayout bgView;

    /**
     * Kept so that onDestroyView can release the binding made in onCreateView; a second unbind
     * throws.
     */
    Unbinder unbinder;

    RecyclerView rvView;
    private CommonRecyclerViewAdapter<RankListBean> mAdapter;

    private List<RankListBean> mList = new ArrayList<>();
    private List<Banner> mBannerList = new ArrayList<>();

    private List<RankListBean> mTop3List = new ArrayList<>();

    private TextView title_view1;
    private TextView title_view2;
    private TextView title_view3;

    private RoundedImageView imageview1;
    private RoundedImageView imageview2;
    private RoundedImageView imageview3;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_rank, null);
        rvView = view.findViewById(R.id.rv_view);
        // Grid of three columns, where each cell is one ranked drama.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        return view;
    }

    @Override
    protected void initData() {
        // The adapter must exist before searchPost, because the reply path calls refresh on
        // mAdapter.
        setAdapter();
        searchPost();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setAdapter() {
        mAdapter = new CommonRecyclerViewAdapter<RankListBean>(getActivity(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, RankListBean entity, int position) {
                RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                GlideUtils.loadImage(context, entity.getCover(), imageview);
                holder.setText(R.id.textview, entity.getTitle());
                TextView type_view = (TextView) holder.getView(R.id.type_view);
                // The badge is made visible on every bind, and each branch below sets both its
                // background and its text, so a recycled cell never keeps the badge of its
                // previous rank.
                type_view.setVisibility(View.VISIBLE);
                // The rank is the adapter position plus one. Positions 0, 1 and 2 get the top1 to
                // top3 drawables and the labels TOP1 to TOP3. Any later position gets top4 with
                // its number, so position 3 shows 4 and position 9 shows 10.
                if (position == 0) {
                    type_view.setBackgroundResource(R.drawable.top1);
                    type_view.setText("TOP1");
                } else if (position == 1) {
                    type_view.setBackgroundResource(R.drawable.top2);
                    type_view.setText("TOP2");
                } else if (position == 2) {
                    type_view.setBackgroundResource(R.drawable.top3);
                    type_view.setText("TOP3");
                } else {
                    type_view.setBackgroundResource(R.drawable.top4);
                    type_view.setText(String.valueOf(position + 1));
                }

                // The listener captures this bind's entity, so it is replaced each time a recycled
                // cell is bound.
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
        // Load-more is off, because the rank list comes from a single request with no page
        // parameter.
        mAdapter.setLoadMore(false);
        rvView.setAdapter(mAdapter);
    }

    /**
     * Inflates a header with three titles and three rounded images, keeps them in fields and adds
     * the header above the grid through mAdapter, which must already exist.
     */
    private void addAdapterHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_short_play_header2, null);
        title_view1 = view.findViewById(R.id.title_view1);
        title_view2 = view.findViewById(R.id.title_view2);
        title_view3 = view.findViewById(R.id.title_view3);

        imageview1 = (RoundedImageView) view.findViewById(R.id.imageview1);
        imageview2 = (RoundedImageView) view.findViewById(R.id.imageview2);
        imageview3 = (RoundedImageView) view.findViewById(R.id.imageview3);

        mAdapter.addHeaderView(view);
    }

    @Override
    protected void initEvent() {

    }

    private void searchPost() {
        Map<String, Object> map = new HashMap<>();
        // video_types is sent as 1, and the id 882 pairs this request with its case in
        // httpCallBack.
        map.put("video_types", 1);
        post(882, Constant.RANK_LIST, map);
    }

    private void refresh(List<RankListBean> mInfoList) {
        // Hands the whole parsed list to the adapter with true as the second argument of
        // refreshDatas.
        mAdapter.refreshDatas(mInfoList, true);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is dismissed for every reply before the request id is checked.
        cancelProgressDialog();
        switch (requestId) {
            case 882:
                // Only code 200 is parsed, as a JSON array of RankListBean; other codes show msg
                // as a toast and keep the current grid.
                if (responseCode == 200) {
                    List<RankListBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<RankListBean>>() {
                    });
                    refresh(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the root view, because the binding searches
        // that view for bg_view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases bgView through the binding; onCreateView must have run first, or unbinder is
        // null.
        unbinder.unbind();
    }
}
