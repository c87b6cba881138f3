/*
 * Shows a list of VideoBean2 items through BaseRvAdapter, one card layout per item. Every position
 * reports view type 1, onCreateViewHolder inflates recommend_item_video for that type, and the
 * VideoViewHolder constructor binds its fields with ButterKnife. onBindData then loads a cover
 * image with Glide and passes the item, the FragmentManager, the position and the constructor's
 * type value to the ControllerView.
 */
package com.android.mt.activity.recommend.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.recommend.entity.VideoBean2;
import com.android.mt.activity.recommend.view.ControllerView;
import com.android.mt.activity.recommend.view.LikeView;
import com.android.mt.widget.FitWidthImageView;
import com.bumptech.glide.Glide;
import com.bytedance.tiktok.base.BaseRvAdapter;
import com.bytedance.tiktok.base.BaseRvViewHolder;

import java.util.List;

public class RecommendListAdapter extends BaseRvAdapter<VideoBean2, RecommendListAdapter.VideoViewHolder> {

    private int type;
    private FragmentManager manager;

    public RecommendListAdapter(Context context, List<VideoBean2> data, FragmentManager manager, int type) {
        super(context, data);
        this.manager = manager;
        this.type = type;
    }

    /**
     * Returns 1 for every position, which is the only type onCreateViewHolder builds a holder for;
     * any other type would yield null.
     */
    @Override
    public int getItemViewType(int position) {

        return 1;
    }

    @Override
    protected void onBindData(final VideoViewHolder holder, VideoBean2 item, int position) {
        // Any exception during binding is logged and dropped, so the steps after the failing one
        // are skipped for that item only.
        try {
            // data_type 1 turns fitting off, stretches with FIT_XY and loads background_picture;
            // any other value, say 0, keeps fitting on, uses FIT_CENTER and loads cover.
            holder.ivCover.setFit(item.getData_type() != 1);
            holder.ivCover.setScaleType(item.getData_type() == 1 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
            String url;
            if (item.getData_type() == 1) {
                url = item.getBackground_picture();
            } else {
                url = item.getCover();
            }
            Glide.with(getContext()).load(url).into(holder.ivCover);
            holder.controllerView.setVideoData(item, manager, position, type);
            holder.likeView.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("=====", "======" + e.getMessage());
        }

    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                // attachToRoot is false because the RecyclerView adds the item view to the parent
                // itself.
                view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_item_video, parent, false);
                return new VideoViewHolder(view);
            default:
                return null;
        }
    }

    public class VideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.ivCover)
        FitWidthImageView ivCover;
        @BindView(R.id.likeview)
        LikeView likeView;
        @BindView(R.id.controller)
        ControllerView controllerView;
        @BindView(R.id.rl_container)
        RelativeLayout rl_container;
        @BindView(R.id.flContent)
        FrameLayout flContent;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
