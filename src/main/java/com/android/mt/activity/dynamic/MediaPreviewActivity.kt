/*
 * Shows a full-screen preview of one VideoBean2 item passed in the intent, with an optional int
 * location. initView reads data_type and adds one matching view to flContent. Each view is lazy,
 * so only the chosen one is built and loaded with the item. initData clears the title and makes
 * the title bar transparent with a white back arrow.
 */
package com.android.mt.activity.dynamic

import android.widget.FrameLayout
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.recommend.view.FullScreenLivingView
import com.android.mt.activity.recommend.view.FullScreenPictureView
import com.android.mt.activity.recommend.view.FullScreenTextView
import com.android.mt.activity.shortplay.OnlyVideoPlayView
import com.android.mt.base.BaseActivity

class MediaPreviewActivity : BaseActivity() {


    companion object {
        const val dataKey = "data"
        const val locationKey = "location"
    }

    val data by lazy {
        // A missing extra, or one that is not a VideoBean2, gives null.
        intent.getSerializableExtra(dataKey).run {
            if (this is VideoBean2) {
                this
            } else {
                null
            }
        }
    }

    val location by lazy {
        // Falls back to 0 when the extra is absent.
        intent.getIntExtra(locationKey, 0)
    }

    val flContent by lazy {
        findViewById<FrameLayout>(R.id.flContent)
    }

    private val videoView: OnlyVideoPlayView? by lazy {
        OnlyVideoPlayView(this).apply {
            // The video view receives data directly, without the null check the other three views
            // apply.
            startPlay(data)
        }
    }

    private val livingView: FullScreenLivingView? by lazy {
        FullScreenLivingView(this).apply {
            data?.let {
                setLivingData(it)
            }
        }
    }

    private val pictureView: FullScreenPictureView? by lazy {
        FullScreenPictureView(this).apply {
            data?.let {
                // The picture view also gets location, which is 0 unless the caller set it.
                setData(it, location)
            }
        }
    }

    private val textView: FullScreenTextView? by lazy {
        FullScreenTextView(this).apply {
            data?.let {
                setData(it)
            }
        }
    }

    override fun isDark(): Boolean {
        return false
    }

    override fun initView() {
        setContentView(R.layout.activity_media_preview_layout)
        // Type 1 shows the living view, 2 or 4 the video view, 3 the picture view and 5 the text
        // view; null data or any other type leaves flContent empty.
        when (data?.data_type) {
            1 -> {
                flContent.addView(livingView)
            }
            2, 4 -> {
                flContent.addView(videoView)
            }
            3 -> {
                flContent.addView(pictureView)
            }
            5 -> {
                flContent.addView(textView)
            }
        }
    }

    override fun initData() {
        mBaseTitle.setTitle("")
        mBaseTitle.setLeftView(R.mipmap.left_arrow_white)
        mBaseTitle.setBgColor(R.color.transparent)
    }

    override fun initEvent() {

    }
}
