/*
 * Shows a list of PlayInfoBean.VideoInfoBean episodes as full-page rows, each holding a
 * SampleCoverVideo player, a lock overlay, episode labels and a description. onBindViewHolder
 * loads each row's URL and cover without playing them, and wires the row's views to the host's
 * OnListener. Playback begins in onPageSelected, which rewraps the shown page as mCurrentHolder
 * and plays only episodes whose isCanPlay is true. Each row's start button then pauses a playing
 * player or starts mCurrentHolder's player.
 */
package com.android.mt.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.activity.shortplay.SampleCoverVideo;
import com.android.mt.bean.PlayInfoBean;
import com.lmx.library.media.VideoPlayAdapter;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.Constants;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：视频播放列表适配器
 */
public class VideoPlayerAdapter extends VideoPlayAdapter<VideoPlayerAdapter.ViewHolder> {

    /**
     * Holds the caller's list object, not a copy; changes to it appear once setRefresh calls
     * notifyDataSetChanged.
     */
    private List<PlayInfoBean.VideoInfoBean> itemDataList = new ArrayList<>();
    private Activity mContext;
    //屏幕宽高
    private int width;
    private int height;
    private int lastWatchPosition;//上次播放到哪一集
    /**
     * Set by onPageSelected and null before its first full run; every row's start button plays
     * through it.
     */
    private ViewHolder mCurrentHolder;
    /**
     * Null until setListener. The lock view click calls it without a null check, so the listener
     * must be set before rows can be tapped.
     */
    private OnListener mOnListener;

    public void setRefresh(boolean isTrue){
        this.notifyDataSetChanged();
    }

    public VideoPlayerAdapter(Activity context, List<PlayInfoBean.VideoInfoBean> list, int lastWatchPosition) {
        this.mContext=context;
        this.itemDataList=list;
        //计算屏幕宽高值
        width = ScreenUtil.getScreenWidth(context);
        height = ScreenUtil.getScreenHeight(context);
        this.lastWatchPosition = lastWatchPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_palyer1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PlayInfoBean.VideoInfoBean videoModel = itemDataList.get(position);
        String videoUrl = videoModel.getVideo();
        String getVideos_cover = videoModel.getVideos_cover();
        holder.lockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.OnClick(position);
            }
        });

        // The OnComplete handler below forwards whatever position the player reports, not the
        // position bound here.
        holder.gsyVideoPlayer.setPosition(position);
        holder.gsyVideoPlayer.setUp(videoUrl, true, "");
        holder.gsyVideoPlayer.getStartButton().setVisibility(View.GONE);
        holder.gsyVideoPlayer.loadCoverImage(getVideos_cover);
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        holder.lockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.OnClick(position);
            }
        });
        // With isCanPlay false, the lock overlay stays over the player and onPageSelected does not
        // start it; a tap on the overlay is reported through OnClick.
        if (videoModel.isCanPlay()) {
            holder.lockView.setVisibility(View.GONE);
        } else {
            holder.lockView.setVisibility(View.VISIBLE);
        }
        // Built from the zero-based position, so position 0 shows 第1集; current_view below uses the
        // model's getCurrent_episode instead.
        holder.title_view.setText("第" + String.valueOf(position + 1) + "集");
        holder.bottom_name_view1.setText(videoModel.getTitle());
        holder.current_view.setText(" 《"+videoModel.getTitle()+" 》" + "  第" + videoModel.getCurrent_episode() + "集");
        holder.des_view.setText(videoModel.getContent());
        holder.choose_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.OnShowChoose(position);
                }
            }
        });
        holder.gsyVideoPlayer.onSeekComplete();
        holder.gsyVideoPlayer.setOnListener(new SampleCoverVideo.OnListener() {
            @Override
            public void OnComplete(int position) {
                if (mOnListener != null) {
                    mOnListener.OnComplete(position);
                }
            }
        });
        holder.start_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing player is paused. In any other state, mCurrentHolder's player, which
                // belongs to the last selected page, is started, so this needs onPageSelected to
                // have run first.
                if (holder.gsyVideoPlayer.getCurrentState() == SampleCoverVideo.CURRENT_STATE_PLAYING) {
                    holder.gsyVideoPlayer.onVideoPause();
                } else {
                    mCurrentHolder.gsyVideoPlayer.startPlayLogic();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }


    /**
     * Called by the VideoPlayAdapter base with the view of the page now shown.
     */
    @Override
    public void onPageSelected(int position, View view) {
        Log.e("视频播放器","0000000000000000======"+System.currentTimeMillis());
        new Constants();
        // If isFastDoubleClick2() returns true while the stored is_first value is non-empty, the
        // value is cleared and the method returns. Nothing plays, mCurrentHolder is unchanged and
        // OnScroll is skipped.
        if(Constants.isFastDoubleClick2() && !TextUtils.isEmpty(SPHelper.getString(mContext,Constant.is_first))){
            SPHelper.setString(mContext,Constant.is_first,"");
            return;
        }
        Log.e("视频播放器","111111111111======"+System.currentTimeMillis());
        // A fresh ViewHolder around the already bound page view, used only to reach its player
        // again.
        mCurrentHolder = new ViewHolder(view);
        final PlayInfoBean.VideoInfoBean videoModel = itemDataList.get(position);
        if(videoModel.isCanPlay()){
            mCurrentHolder.gsyVideoPlayer.startPlayLogic();
        }
        if (mOnListener != null) {
            mOnListener.OnScroll(position);
        }
    }

    /**
     * 监听
     */
    public void setListener(OnListener listener) {
        mOnListener = listener;
    }

    /**
     * OnClick comes from the lock overlay, OnShowChoose from choose_view, OnScroll after a page
     * selection, and OnComplete is relayed from the player.
     */
    public interface OnListener {
        void OnComplete(int position);

        void OnShowChoose(int position);

        void OnScroll(int position);

        void OnClick(int position);
    }

    /**
     * Looks up the child views of item_video_palyer1 by id; built by onCreateViewHolder, and again
     * by onPageSelected for the shown page.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private SampleCoverVideo gsyVideoPlayer;
        private ImageView lockView;
        private TextView title_view;
        private LinearLayout bottom_view1;
        private TextView des_view, bottom_name_view1, choose_view;
        private TextView current_view;
        private ImageView start_view;

        ViewHolder(View itemView) {
            super(itemView);
            gsyVideoPlayer = itemView.findViewById(R.id.item_player);
            lockView = itemView.findViewById(R.id.lock_view);
            title_view = itemView.findViewById(R.id.title_view);
            bottom_view1 = itemView.findViewById(R.id.bottom_view1);
            des_view = itemView.findViewById(R.id.des_view);
            bottom_name_view1 = itemView.findViewById(R.id.bottom_name_view1);
            current_view = itemView.findViewById(R.id.current_view);
            choose_view = itemView.findViewById(R.id.choose_view);
            start_view = itemView.findViewById(R.id.start_view);
        }
    }

}
