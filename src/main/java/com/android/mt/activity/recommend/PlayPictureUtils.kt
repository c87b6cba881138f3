/*
 * Shows a picture entry by reusing one FullScreenPictureView across feed rows. playCurVideo finds
 * the row laid out at position, hides its like layer and refreshes its controller. moveInto then
 * moves the shared view into that row's flContent, and setData fills it. PlayTextUtils and
 * PlayVideoUtils call moveInto as well.
 */
package com.android.mt.activity.recommend

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.recommend.view.ControllerView
import com.android.mt.activity.recommend.view.FullScreenPictureView

/**
 * 把共用的 FullScreenPictureView 移到当前条目并显示该条的图片（data_type 3）。
 */
object PlayPictureUtils {

    fun playCurVideo(layoutManager: LinearLayoutManager?, pictureView: FullScreenPictureView?, position: Int, videoBean: VideoBean2, manager: FragmentManager?) {
        // findViewByPosition returns null for a row that is not currently laid out; in that case
        // nothing is moved or set.
        val itemView = layoutManager?.findViewByPosition(position) ?: return
        val rootView = itemView.findViewById<ViewGroup>(R.id.rl_container) ?: return
        rootView.findViewById<View>(R.id.likeview)?.visibility = View.GONE
        rootView.findViewById<ControllerView>(R.id.controller)?.refrshUI()
        val flContent = rootView.findViewById<ViewGroup>(R.id.flContent) ?: return
        moveInto(flContent, pictureView)
        pictureView?.setData(videoBean)
    }

    /** 一个 View 只能有一个父控件：先从原父控件移除，再放进 container */
    fun moveInto(container: ViewGroup, view: View?) {
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        // Clears whatever the container held, so the shared view ends up as its only child.
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
