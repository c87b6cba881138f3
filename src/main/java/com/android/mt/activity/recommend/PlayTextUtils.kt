/*
 * Shows a text entry by moving the shared FullScreenTextView into the flContent of the row laid
 * out at position, then passing it the entry. Before the move it hides that row's like layer and
 * refreshes its controller. It returns early without moving the view when the row, its
 * rl_container or its flContent is missing.
 */
package com.android.mt.activity.recommend

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.recommend.view.ControllerView
import com.android.mt.activity.recommend.view.FullScreenTextView

/**
 * 把共用的 FullScreenTextView 移到当前条目并显示该条的文字（data_type 5）。
 */
object PlayTextUtils {

    fun playCurVideo(layoutManager: LinearLayoutManager?, textView: FullScreenTextView?, position: Int, videoBean: VideoBean2, manager: FragmentManager?) {
        val itemView = layoutManager?.findViewByPosition(position) ?: return
        val rootView = itemView.findViewById<ViewGroup>(R.id.rl_container) ?: return
        rootView.findViewById<View>(R.id.likeview)?.visibility = View.GONE
        rootView.findViewById<ControllerView>(R.id.controller)?.refrshUI()
        val flContent = rootView.findViewById<ViewGroup>(R.id.flContent) ?: return
        PlayPictureUtils.moveInto(flContent, textView)
        textView?.setData(videoBean)
    }
}
