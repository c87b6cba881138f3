/*
 * Moves one shared FullScreenLivingView into whichever pager item sits at a given position and
 * hands it that item's VideoBean2. playCurVideo finds the item view through the layout manager,
 * hides its LikeView, refreshes its ControllerView, points the controller's enter-room action at
 * the shared view, re-parents the view into flContent, and then sets its data.
 * releaseLivingVideo's only visible effect is hiding the LikeView. Both return without change when
 * the position has no laid-out view.
 */
package com.android.mt.activity.recommend

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.recommend.utils.OnVideoControllerListener
import com.android.mt.activity.recommend.view.ControllerView
import com.android.mt.activity.recommend.view.FullScreenLivingView
import com.android.mt.activity.recommend.view.LikeView
import com.android.mt.activity.recommend.viewpagerlayoutmanager.ViewPagerLayoutManager

object PlayLivingUtils {

    fun releaseLivingVideo(viewPagerLayoutManager: ViewPagerLayoutManager?, livingView : FullScreenLivingView?,position : Int, videoBean: VideoBean2) {
        // A null layout manager throws here. A position that is off screen or not yet laid out
        // gives null, so the call does nothing.
        val itemView = viewPagerLayoutManager!!.findViewByPosition(position) ?: return
        val rootView = itemView.findViewById<ViewGroup>(R.id.rl_container)
        val likeView = rootView.findViewById<View>(R.id.likeview) as LikeView
        val controllerView = rootView.findViewById<View>(R.id.controller) as ControllerView
        likeView.visibility = View.GONE
    }


    fun playCurVideo(viewPagerLayoutManager: LinearLayoutManager?, livingView : FullScreenLivingView?,position : Int,videoBean: VideoBean2):Unit {
        val itemView = viewPagerLayoutManager!!.findViewByPosition(position) ?: return
        val rootView = itemView.findViewById<ViewGroup>(R.id.rl_container)
        val likeView = rootView.findViewById<View>(R.id.likeview) as LikeView
        val controllerView = rootView.findViewById<View>(R.id.controller) as ControllerView
        val flContent = rootView.findViewById<ViewGroup>(R.id.flContent)
        likeView.visibility = View.GONE
        controllerView.refrshUI()
        likeShareEvent(controllerView ,livingView)
        // The listener is attached to the controller before re-parenting, so enterRoomClick
        // already refers to this livingView once it shows in this item.
        dettachParentView(flContent ,livingView)
        // The data is set only after the view is attached to the current item's flContent.
        autoPlayVideo(position,livingView,videoBean)
    }




    //将直播控件从原来的父控件上移除，添加到当前条目上
    private fun dettachParentView(
        rootView: ViewGroup,
        livingView : FullScreenLivingView?
    ) {
        // Android rejects addView for a view that still has a parent, so the shared view must
        // leave the previous item first.
        if (livingView != null) {
            val parent = livingView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(livingView)
            }
        }
        // This clears flContent even when livingView is null, which leaves the slot empty.
        rootView.removeAllViews()
        if (livingView != null) {
            rootView.addView(livingView)
        }
    }

    private fun autoPlayVideo(
        position: Int,
        livingView : FullScreenLivingView?,
        videoBean: VideoBean2
    ) {
        // A null livingView makes this a no-op.
        livingView?.setLivingData(videoBean)
    }

    private fun likeShareEvent(
        controllerView: ControllerView,
        livingView : FullScreenLivingView?
    ) {
        // Only enterRoomClick has behaviour; head, like, comment and share clicks do nothing.
        controllerView.setListener(object : OnVideoControllerListener {
            override fun onHeadClick() {
            }

            override fun onLikeClick() {
            }

            override fun onCommentClick() {
            }

            override fun onShareClick() {
            }

            override fun enterRoomClick() {
                livingView?.releaseRoom()
            }
        })
    }
}
