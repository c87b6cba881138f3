/*
 * Hosts a RecommendFragment in R.id.fl, built from the intent's type (default 0), video
 * identification (empty string when absent) and userId (default 0). A transparent title bar with a
 * white back arrow sits above it.
 */
package com.android.mt.activity.my

import com.android.mt.R
import com.android.mt.activity.recommend.RecommendFragment
import com.android.mt.base.BaseActivity

class ShortVideoPlayActivity : BaseActivity() {
    companion object {
        const val typeKey = "type"
        const val identificationKey = "identification"//所选视频id
        const val userIdKey = "userId"//用户id
    }

    val type by lazy {
        intent.getIntExtra(typeKey, 0)
    }

    val identification: String? by lazy {
        intent.getStringExtra(identificationKey)
    }

    val myUserId by lazy {
        intent.getIntExtra(userIdKey, 0)
    }

    override fun initView() {
        setContentView(R.layout.activity_video_play_layout)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out any fragment already in fl, so repeated calls do not stack fragments.
        fragmentTransaction.replace(
            R.id.fl,
            RecommendFragment.newInstance(type, identification ?: "", myUserId)
        ).commit()
    }


    override fun initData() {
        mBaseTitle.setTitle("")
        mBaseTitle.setLeftView(R.mipmap.left_arrow_white)
        mBaseTitle.setBgColor(R.color.transparent)
    }

    override fun initEvent() {
    }

    override fun isDark() = false
}
