/*
 * Full-screen image carousel for a VideoBean2's picture list, built on an XBanner with a row of
 * indicator dots and a pause icon. init inflates the layout and wires a page listener that moves
 * the selected dot. setData wraps the URLs, rebuilds the dots and configures the banner. Every
 * auto-play change goes through changeAutoPlay, which resume, pause and picture taps call; it also
 * shows the pause icon whenever auto play is off.
 */
package com.android.mt.activity.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife

import com.android.mt.R
import com.android.mt.activity.recommend.entity.FullPicture
import com.android.mt.activity.recommend.entity.VideoBean2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.stx.xhb.androidx.XBanner
import com.yalantis.ucrop.util.DensityUtil

class FullScreenPictureView : RelativeLayout, View.OnClickListener {
    private var videoData: VideoBean2? = null
    /**
     * Set true by resume and false by pause; not read within this class.
     */
    var isResume = false
    private lateinit var llIndicator: LinearLayout
    /**
     * Index of the page whose indicator dot is selected; starts at 0 and is updated only by
     * onPageSelected.
     */
    private var currentIndex: Int = 0
    /**
     * Mirrors the last changeAutoPlay argument; picture taps invert it to toggle playback.
     */
    private var isAutoPlay = true
    private var banner: XBanner? = null
    private var ivVideoPause: View? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_fullscreen_picture, this)
        ButterKnife.bind(this, rootView)
        banner = rootView.findViewById(R.id.banner)
        ivVideoPause = rootView.findViewById(R.id.ivVideoPause)
        llIndicator = rootView.findViewById(R.id.llIndicator)

        banner?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // No dots exist for zero or one picture (see initIndicator), so there is nothing
                // to update.
                if (llIndicator.childCount == 0) {
                    return
                }
                // The old dot is cleared before currentIndex moves, e.g. going from page 0 to 2
                // deselects dot 0 and then selects dot 2. getChildAt returns null for an index
                // outside the row, and the safe call skips it.
                llIndicator.getChildAt(currentIndex)?.setSelected(false);
                currentIndex = position
                llIndicator.getChildAt(currentIndex)?.setSelected(true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * location is the page shown first, 0 by default.
     */
    fun setData(videoData: VideoBean2, location: Int = 0) {
        // Stored before the checks, so it is kept even when the picture list is null or empty and
        // the banner is left unchanged.
        this.videoData = videoData
        val pictureCollection = videoData.picture_collection ?: return
        if (pictureCollection.isEmpty()) {
            return
        }
        val pictures = ArrayList<FullPicture>()
        // Each URL string becomes a FullPicture so the banner can read it back through
        // getXBannerUrl.
        for (i in pictureCollection.indices) {
            val picture = FullPicture()
            picture.url = pictureCollection[i]
            pictures.add(picture)
        }
        initIndicator(pictures.size)
        changeAutoPlay(true)
        banner?.setPadding(0, 0, 0, 0)
        banner?.setBannerData(R.layout.layout_banner_full_picture, pictures)
        banner?.loadImage { banner, model, view, position ->
            val ivBanner = view.findViewById<ImageView>(R.id.iv_image)
            // The first page's container is transparent; every later page gets a black background.
            view.findViewById<View>(R.id.ll_fullpic).setBackgroundResource(if (position == 0) R.color.transparent else R.color.color_000000)
            val item = model as FullPicture
            // FitCenter scales the whole picture to fit inside the ImageView without cropping, and
            // dontAnimate skips the fade-in.
            Glide.with(context)
                .load(item.getXBannerUrl().toString())
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(FitCenter()))
                .into(ivBanner)
            // Tapping a picture toggles auto play
            ivBanner.setOnClickListener { changeAutoPlay(!isAutoPlay) }
        }
        // A single picture can neither auto play nor be swiped. Two or more pictures enable both
        // and start playing.
        if (pictures.size == 1) {
            banner?.setAutoPlayAble(false)
            banner?.setAllowUserScrollable(false)
        } else {
            banner?.setAutoPlayAble(true)
            banner?.setAllowUserScrollable(true)
            banner?.startAutoPlay()
        }
        banner?.setBannerCurrentItem(location)
    }

    private fun initIndicator(size: Int) {
        // Old dots are removed first so that repeated setData calls don't stack extra rows.
        llIndicator.removeAllViews()
        if (size <= 1) {
            return
        }
        for (i in 0 until size) {
            // Width 0 with weight 1 splits the row evenly. With 4 pictures, each dot gets a
            // quarter of the width left after its 3dp margins on both sides.
            val linearLayoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            linearLayoutParams.weight = 1f
            linearLayoutParams.marginEnd = DensityUtil.dip2px(context, 3f)
            linearLayoutParams.marginStart = DensityUtil.dip2px(context, 3f)
            val view = View(context)
            view.setBackgroundResource(R.drawable.bg_icon_indicator_selector)
            // The dot at currentIndex starts selected; later changes come from onPageSelected.
            view.isSelected = i == currentIndex
            llIndicator.addView(view, linearLayoutParams)
        }
    }

    override fun onClick(v: View?) {
    }

    fun resume() {
        isResume = true
        // Auto play restarts only while the view is attached to a window, but the flag is set
        // either way.
        if (isAttachedToWindow) {
            changeAutoPlay(true)
        }
    }

    fun pause() {
        isResume = false
        changeAutoPlay(false)
    }

    fun changeAutoPlay(isPlay: Boolean) {
        isAutoPlay = isPlay
        if (isPlay) {
            banner?.startAutoPlay()
        } else {
            banner?.stopAutoPlay()
        }
        // The pause icon is shown exactly when auto play is off.
        ivVideoPause?.visibility = if (!isAutoPlay) VISIBLE else GONE
    }
}
