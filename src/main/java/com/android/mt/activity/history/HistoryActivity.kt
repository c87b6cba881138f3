/*
 * Shows a paged history screen whose tabs and pages both come from the history_title string array,
 * so the tab count and the page count always match. Tapping a tab moves the ViewPager2 to that
 * index, and ViewPager2Helper is handed the indicator and the pager together. The title bar's
 * right text sends a clear request for the current page's history type. On a 200 reply, the
 * HistoryListFragment whose type equals the current page reloads its list; otherwise the message
 * is shown as a toast.
 */
package com.android.mt.activity.history

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.mt.R
import com.android.mt.base.BaseActivity
import com.android.mt.fragment.history.HistoryListFragment
import com.android.mt.migicIndicator.ColorTitleView2
import com.android.mt.view.DensityUtil
import com.android.mt.widget.ViewPager2Helper
import com.garvalio.baseframe.Constant
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HistoryActivity : BaseActivity() {

    private val vp : ViewPager2 by lazy { findViewById(R.id.vp) }
    private val indicator :MagicIndicator by lazy { findViewById(R.id.indicator) }
    /**
     * Both adapters take their counts from this array, and its order decides which index means
     * which tab and which history_type clearHistory sends.
     */
    val titles : Array<String> by lazy { resources.getStringArray(R.array.history_title) }

    override fun initView() {
        setContentView(R.layout.activity_history_layout)
        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.adapter = object :CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val mColorTitleView = ColorTitleView2(context)
                // 24 dp is converted to pixels for the current screen density and applied to the
                // left and right sides only.
                val padding = DensityUtil.dip2px(context,24f)

                mColorTitleView.setPadding(padding,0,padding,0)
                mColorTitleView.text = titles[index]
                mColorTitleView.textSize = 14f
                mColorTitleView.normalColor = ContextCompat.getColor(context, R.color.color999999)
                mColorTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_333)
                mColorTitleView.setOnClickListener {
                    vp?.currentItem = index
                }
                return mColorTitleView
            }

            // Returning null draws no underline or marker, so the selected tab is shown only by
            // ColorTitleView2 switching from normalColor to selectedColor.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

        }
        indicator?.navigator = mCommonNavigator
        ViewPager2Helper.bind(indicator,vp)
        vp.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return titles.size
            }

            override fun createFragment(position: Int): Fragment {
                // Each page gets its position as its argument, and httpCallBack later finds the
                // fragment by comparing its type to the current item, so the two must agree.
                return HistoryListFragment.newInstance(position)
            }
        }
    }

    override fun initData() {
        mBaseTitle.setTitle(R.string.history)
        mBaseTitle.setLeftView()
        mBaseTitle.setRightText(R.string.clear_all)
        mBaseTitle.setRightOnClickListener { clearHistory() }
    }

    private fun clearHistory() {
        val url = Constant.CLEAR_HISTORY
        val params = mutableMapOf<String, Any>()
        // The page index is not sent as it stands: page 0 sends 1, page 1 sends 3, and page 2 or
        // any later page sends 2.
        params["history_type"] = when (vp.currentItem) {
            0 -> 1
            1 -> 3
            else -> 2
        }
        post(0, url, params)
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        if (responseCode == 200){
            // This runs for any 200 response, whatever its requestId. first needs an attached
            // HistoryListFragment whose type matches the current page, and it throws if there is
            // none.
            val fragment = supportFragmentManager.fragments.first { it is HistoryListFragment && it.type == vp.currentItem } as HistoryListFragment
            fragment.getVideoOrLiveHistory()
        }else{
            showToast(msg)
        }
    }

    override fun initEvent() {

    }

}
