/*
 * Shows one live room full screen: a cover image over a TextureView that the shared ZegoManager
 * plays into. setLivingData loads the cover, builds a LiveBean from the video data and enters the
 * room. resume and pause enter and leave the room as the view is shown or hidden, and detaching
 * from the window also leaves it. The lazily created LivingEventHandler is passed on every room
 * call, and it later hides the cover and resizes playView.
 */
package com.android.mt.activity.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import butterknife.ButterKnife

import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.bean.LiveBean
import com.android.mt.zim.ZegoManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions

class FullScreenLivingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), View.OnClickListener {
    private var zegoManager: ZegoManager? = null
    private var videoData: VideoBean2? = null
    private var liveBean: LiveBean? = null
    var isResume: Boolean = false
    var ivCover:ImageView ?= null
    var playView: TextureView?=null
    /**
     * Created on first use and then kept, so initRoom and releaseRoom always pass the same handler
     * instance.
     */
    private val hanlder by lazy {
        LivingEventHandler(this)
    }

    init {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_fullscreen_living, this)
        ButterKnife.bind(this, view)
        zegoManager = ZegoManager.getInstance()
        playView = view.findViewById(R.id.PlayView)
        ivCover = view.findViewById(R.id.ivCover)
        playView?.isClickable=false
        playView?.isEnabled=false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseRoom()
    }

    /**
     * 退出房间
     */
    fun releaseRoom() {
        zegoManager?.releaseRoom(liveBean, hanlder)
    }

    /**
     * 初始化直播
     */
    fun initRoom() {
        zegoManager?.initRoom(liveBean,playView,hanlder)
    }

    //显示时进入直播间
    fun resume() {
        isResume = true
        // Enters the room only while attached; isResume is recorded either way.
        if (isAttachedToWindow) {
            initRoom()
        }
    }

    //隐藏时离开直播间
    fun pause() {
        isResume = false
        releaseRoom()
    }

    override fun onClick(v: View?) {
    }

    /**
     * 设置直播数据
     */
    fun setLivingData(videoData: VideoBean2) {
        this.videoData = videoData
        ivCover?.let {
            Glide.with(context).load(videoData.cover)
                    .apply(RequestOptions.bitmapTransform(FitCenter()))
                    .into(it)
            it.visibility= View.VISIBLE
        }
        // Each call replaces liveBean, so a later releaseRoom passes the latest room; is_live is
        // always set to "1".
        liveBean = LiveBean()
        liveBean!!.room_number = videoData.room_number.toString()
        liveBean!!.is_live = "1"
        liveBean!!.user_id =  videoData.user_id.toString()
        // Enters the room at once, whether or not resume has been called.
        initRoom()
    }
}
