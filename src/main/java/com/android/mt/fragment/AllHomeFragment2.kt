/*
 * Shows three swipeable home tabs in a ViewPager2, with titles drawn by a MagicIndicator
 * CommonNavigator that reuses the same cached title views. initView inflates the layout only once
 * and reuses it after that. initData then wires up the navigator and the pager. Each page change
 * restyles the titles and toolbar icons, reports the index to MainActivity and stores it in the
 * shared curPage. An EventBus subscription, registered in initEvent and removed in onDestroy, lets
 * other screens jump to the last tab, and hidden-state changes reach the child fragments as direct
 * pause and resume calls.
 */
package com.android.mt.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView

import com.android.mt.R
import com.android.mt.activity.MainActivity
import com.android.mt.activity.recommend.RecommendFragment
import com.android.mt.activity.search.SearchActivity
import com.android.mt.base.BaseFragment
import com.android.mt.eventbus.EventT
import com.android.mt.fragment.dynamic.DynamicFragment
import com.android.mt.migicIndicator.MyColorTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AllHomeFragment2 : BaseFragment() {

    @BindView(R.id.iv_history)
    var iv_history: ImageView? = null

    @BindView(R.id.iv_search)
    var iv_search: ImageView? = null

    private var rootView: View? = null
    private val titles = arrayOf("关注", "动态", "推荐")
    /**
     * Built lazily with requireContext, so it must not be touched before the fragment is attached;
     * each view's click jumps to its own index without animation, and these same instances go to
     * the navigator and are restyled on every page change.
     */
    private val titleViews: ArrayList<MyColorTitleView> by lazy {
        val list = ArrayList<MyColorTitleView>()
        titles.forEachIndexed { index, _ ->
            list += MyColorTitleView(requireContext()).apply {
                text = titles[index]
                setOnClickListener {
                    viewPager?.setCurrentItem(index, false)
                }
            }
        }
        list
    }

    @BindView(R.id.indicator)
    var indicator: MagicIndicator? = null

    @BindView(R.id.viewPager)
    var viewPager: ViewPager2? = null

    /**
     * The first call inflates the layout and looks up widgets; later calls detach the cached view
     * from its old parent, because a view that still has a parent cannot be added to a new one.
     */
    override fun initView(inflater: LayoutInflater): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_all_home2, null)
            initMyView()
        } else {
            val parent = rootView?.parent
            if (parent is ViewGroup)
                parent.removeView(rootView)
        }
        return rootView
    }

    private fun initMyView() {
        indicator = rootView?.findViewById(R.id.indicator)
        viewPager = rootView?.findViewById(R.id.viewPager)
        // Tapping the search icon opens SearchActivity.
        rootView?.findViewById<View>(R.id.iv_search)?.setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    override fun initData() {
        // The navigator asks for one title per entry in titles and gets the cached view at that
        // index; returning null from getIndicator draws no underline.
        indicator?.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView = titleViews[index]

                override fun getIndicator(context: Context): IPagerIndicator? =
                        null
            }
        }
        val pagerAdapter1 = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titleViews.size
            // Pages 0 and 2 both show RecommendFragment, created with 1 and 2, and page 1 shows
            // DynamicFragment; every position past 1 falls into the else branch.
            override fun createFragment(position: Int) = when (position) {
                0 -> RecommendFragment.newInstance(1)
                1 -> DynamicFragment()
                else -> RecommendFragment.newInstance(2)
            }
        }
        // With saving disabled, the pager writes no saved instance state, so its position and
        // child fragment state are not restored from it.
        viewPager?.isSaveEnabled = false
        viewPager!!.adapter = pagerAdapter1
        viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, on page 1 the selected title becomes 18sp in color_333 and the
                // other two become 16sp in color_999.
                titleViews.forEachIndexed { i, titleView ->
                    titleView.textSize = if (i == position) 18f else 16f
                    // Pages 0 and 2 (the video feeds) use white and translucent-white titles. The
                    // other page uses dark grey titles.
                    if (intArrayOf(0, 2).contains(position)){
                        titleView.setTextColor(ContextCompat.getColor(requireContext(),
                                if (i == position) R.color.white else R.color.color_80ffffff))
                    }else {
                        titleView.setTextColor(ContextCompat.getColor(requireContext(),
                                if (i == position) R.color.color_333 else R.color.color_999))
                    }
                }
                (activity as MainActivity).setHomeFragmentIndex(position)
                // Page 2 hides the history icon and tints search light. Other pages show history
                // and tint both icons dark.
                if (position == 2) {
                    iv_history?.visibility = View.GONE
                    iv_search?.setColorFilter(Color.parseColor("#cfFFFFFF"))
                } else {
                    iv_history?.visibility = View.VISIBLE
                    iv_history?.setColorFilter(Color.parseColor("#494949"))

                    iv_search?.setColorFilter(Color.parseColor("#494949"))
                }
                // Kept in the companion, so it is shared by every instance and readable from other
                // classes; its value is 3 until a page is selected.
                curPage = position
            }
        })
        // ViewPager2 clamps this index to the last page, so the pager opens on page 2, the same
        // page the event below selects.
        viewPager?.setCurrentItem(3, false)
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String, msg: String) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        // Only failures of request 94 are handled here, by showing the server message.
        if (requestId == 94 && responseCode != 200) showToast(msg)
    }

    @Subscribe
    fun onEvent(eventT: EventT<*>) {
        // Events with any other code are ignored.
        if (eventT.code == "switch_to_short_play") {
            viewPager?.currentItem= 2
        }
    }

    override fun initEvent() {
        EventBus.getDefault().register(this)
    }

    /**
     * Child fragments are driven by hand: hiding pauses every one, while showing resumes only
     * those whose lifecycle is already resumed and pauses the rest.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            if (hidden) {
                it.onPause()
            } else {
                if (it.isResumed) {
                    it.onResume()
                } else {
                    it.onPause()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        var curPage = 3
    }

    override fun isSetLightStatusBar() = false
}
