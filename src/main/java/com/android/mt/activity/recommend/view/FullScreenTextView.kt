/*
 * Full-screen view that inflates a text layout and shows a VideoBean2's brief_introduction in its
 * TextView. setData stores the bean and fills the text; the click handler does nothing.
 */
package com.android.mt.activity.recommend.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2

class FullScreenTextView : RelativeLayout, View.OnClickListener {
    /**
     * Kept by setData but not otherwise read here.
     */
    private var videoData: VideoBean2? = null
    private var text: TextView? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_fullscreen_text, this)
        ButterKnife.bind(this, rootView)
        text = rootView.findViewById(R.id.text)
    }

    fun setData(videoData: VideoBean2) {
        this.videoData = videoData

        // A null or empty introduction returns early, leaving whatever text the view already
        // showed.
        if (TextUtils.isEmpty(videoData.brief_introduction)){
            return
        }
        text?.text = videoData.brief_introduction
    }

    override fun onClick(v: View?) {

    }
}
