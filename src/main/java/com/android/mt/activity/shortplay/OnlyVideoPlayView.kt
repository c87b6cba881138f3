/*
 * Plays a single looping clip inside a GSY standard player, with a tap-to-toggle overlay, a pause
 * icon and a plain progress bar. startPlay builds the URL and starts playback, and setStateAndUi
 * records each state so that changePlayStates can choose pause or resume. The isResume flag
 * carries the wanted play state across window attach and detach. setShowType switches the static
 * GSYVideoType show type by aspect ratio.
 */
package com.android.mt.activity.shortplay

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class OnlyVideoPlayView : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    var state = 0
    var videoBean: VideoBean2? = null
    var isResume: Boolean = false

    val ivVideoPause: View by lazy { findViewById(R.id.ivVideoPause) }
    val progressBar: ProgressBar by lazy { findViewById(R.id.progressbar) }

    override fun init(context: Context?) {
        super.init(context)
        // The click view covers the player, so a tap anywhere toggles playback based on the last
        // recorded state.
        findViewById<View>(R.id.clickView).setOnClickListener { changePlayStates() }
    }

    fun startPlay(videoBean: VideoBean2?) {
        this.videoBean = videoBean
        if (videoBean?.data_type == 2) {
            // Type 2 clips are forced to show type 4 before setup, and other types keep whatever
            // show type is current.
            GSYVideoType.setShowType(4)
        }
        progressBar.progress = 0
        videoBean?.let {
            val videoUrl = if (it.data_type == 2) {
                // Only the characters at even positions make up the real file name
                val videoStr = it.video.filterIndexed { index, c -> index % 2 == 0 }
                    .fold("") { str, item -> str + item }
                // Example: video "aXbY" with prefix "p/" and suffix "mp4" gives "p/ab.mp4".
                it.video_url_prefix + videoStr + "." + it.video_suffix
            } else {
                it.video_url
            }

            IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
            this.isLooping = true
            this.isThumbPlay = true
            setUp(videoUrl, true, "")
            startPlayLogic()
        }
    }

    override fun onPrepared() {
        super.onPrepared()

    }

    override fun getLayoutId(): Int {
        return R.layout.only_video_play_view_layout
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        this.state = state
        val isPause = state == CURRENT_STATE_PAUSE
        ivVideoPause.visibility = if (isPause) View.VISIBLE else View.GONE
        if (state == CURRENT_STATE_PLAYING) {
            // Re-checks the show type each time playback starts, using the rotation the player
            // last reported.
            setShowType(mRotate);
        }
    }

    override fun onDetachedFromWindow() {
        // pause also clears isResume, so reattaching alone does not restart playback.
        pause()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only true when resume was called after the last detach, so that request is carried out
        // here.
        if (isResume)
            resume()
    }

    fun resume() {
        isResume = true
        if (this.isAttachedToWindow) {
            // A paused clip continues where it stopped, and any other state restarts through
            // startPlayLogic.
            if (this.currentState == CURRENT_STATE_PAUSE)
                onVideoResume()
            else
                startPlayLogic()
        }
    }

    fun pause() {
        isResume = false
        onVideoPause()
    }

    fun changePlayStates() {
        if (state == CURRENT_STATE_PLAYING) {
            pause()
        } else
            resume()
    }

    override fun setProgressAndTime(
        progress: Long,
        secProgress: Long,
        currentTime: Long,
        totalTime: Long,
        forceChange: Boolean
    ) {
        progressBar.progress = progress.toInt()
    }


    override fun onInfo(what: Int, extra: Int) {
        if (what == gsyVideoManager.rotateInfoFlag) {
            // Rotation reports change the show type only for type 4 beans, and the event still
            // reaches super.
            if (videoBean?.data_type == 4) {
                setShowType(extra);
            }
        }
        super.onInfo(what, extra);

    }

    private fun setShowType(rotate: Int) {
        // A clip counts as vertical when its shown height exceeds its width, with the sides
        // swapped for 90 and 270 degrees.
        val isVertical = when (rotate) {
            90, 270 -> currentVideoWidth > currentVideoHeight
            else -> currentVideoHeight > currentVideoWidth
        }

        // Vertical clips get short over long and others get long over short, so only vertical
        // clips can reach 0.57 or below.
        var aspectRatio: Float;
        if (isVertical) {
            aspectRatio = if (currentVideoWidth > currentVideoHeight) {
                currentVideoHeight.toFloat() / currentVideoWidth;
            } else {
                currentVideoWidth.toFloat() / currentVideoHeight;
            }
        } else {
            aspectRatio = if (currentVideoWidth < currentVideoHeight) {
                currentVideoHeight.toFloat() / currentVideoWidth;
            } else {
                currentVideoWidth.toFloat() / currentVideoHeight;
            }
        }

        // Example: 1080x1920 at 0 degrees gives 0.5625 and type 4, while 720x960 gives 0.75 and
        // the default type.
        val type = if (aspectRatio <= 0.57) {
            4
        } else GSYVideoType.SCREEN_TYPE_DEFAULT

        // The texture view is rebuilt only when the static type actually changes.
        if (GSYVideoType.getShowType() != type) {
            GSYVideoType.setShowType(type);
            changeTextureViewShowType();
        }

    }
}
