/*
 * Starts a video entry by moving the one shared OnlyVideoPlayView into the flContent of the row
 * laid out at position and calling startPlay with the entry. Before the move it hides that row's
 * like layer and refreshes its controller.
 */
package com.android.mt.activity.recommend

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.shortplay.OnlyVideoPlayView

/**
 * 把共用的 OnlyVideoPlayView 移到当前条目的 flContent 里并开始播放（视频 data_type 2、4）。
 */
object PlayVideoUtils {

    fun playCurVideo2GSY(layoutManager: LinearLayoutManager?, videoView: OnlyVideoPlayView?, position: Int, videoBean: VideoBean2, manager: FragmentManager?) {
        val itemView = layoutManager?.findViewByPosition(position) ?: return
        val rootView = itemView.findViewById<ViewGroup>(R.id.rl_container) ?: return
        rootView.findViewById<View>(R.id.likeview)?.visibility = View.GONE
        rootView.findViewById<com.android.mt.activity.recommend.view.ControllerView>(R.id.controller)?.refrshUI()
        val flContent = rootView.findViewById<ViewGroup>(R.id.flContent) ?: return
        // moveInto first detaches the player from the row that held it, since a view can have only
        // one parent.
        PlayPictureUtils.moveInto(flContent, videoView)
        videoView?.startPlay(videoBean)
    }
}
