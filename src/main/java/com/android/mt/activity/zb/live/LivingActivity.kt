/*
 * Shows a ViewPager2 of live-room fragments built from the list and start index held in
 * IntentParams, with the screen kept on. initData closes LoadingActivity, loads the adapter and
 * jumps straight to the start page; onNewIntent runs it again so a reused instance shows the new
 * list. Back presses go first to visible LivingFragment pages, and finish releases every
 * LivingFragment before closing.
 */
package com.android.mt.activity.zb.live

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.android.mt.Constant.IntentParams
import com.android.mt.R
import com.android.mt.adapter.LivingFragmentAdapter
import com.android.mt.base.BaseActivity
import com.android.mt.manager.AppManager

class LivingActivity : BaseActivity() {
    private val TAG = "LivingActivity"
    private var adapter: LivingFragmentAdapter? = null
    private val vp2: ViewPager2 by lazy {
        findViewById<ViewPager2>(R.id.vp2).apply {
            offscreenPageLimit = 1 // 预加载一个左右item
        }
    }

    /**
     * Public flag that is true between onPause and onResume.
     */
    var isPause = false
    override fun initView() {
        Log.d(TAG, "initView: initView")
        // The keep-screen-on flag is set on the window before the content view is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        setContentView(R.layout.activity_living)
    }

    override fun initData() {
        AppManager.finishActivity(LoadingActivity::class.java)
        adapter = LivingFragmentAdapter(this)
        adapter?.setNewData(IntentParams.livingBeans)
        vp2.adapter = adapter
        // Passing false skips smooth scrolling, so the pages between index 0 and the target are
        // not scrolled through.
        vp2.setCurrentItem(
            IntentParams.livingPosition,
            false
        )
    }

    override fun initEvent() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            supportFragmentManager.fragments.forEach {
                // The back press is consumed by the first visible LivingFragment whose onKeyDown
                // returns true; otherwise default handling runs.
                if (it.isVisible && it is LivingFragment && it.onKeyDown(keyCode, event)) {
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        supportFragmentManager.fragments.forEach {
            // Each fragment is released while the fragment manager still holds it, before
            // super.finish.
            if (it is LivingFragment) it.release()
        }
        super.finish()
        System.gc()
    }

    override fun onPause() {
        isPause = true
        super.onPause()
    }

    override fun onResume() {
        isPause = false
        super.onResume()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        AppManager.pushActivityToTop(this)
        // A new adapter replaces the old one on every call.
        initData()
    }
}
