/*
 * Shows a row of tab titles over a ViewPager2: the titles come from a string array, and that count
 * sets both how many titles the CommonNavigator draws and how many DynamicListFragment pages the
 * adapter creates. Tapping a title moves the pager, and ViewPager2Helper links the pager's paging
 * back to the indicator. initView inflates and wires everything on the first call only, then hands
 * back the same cached view on later calls. Resume and pause are passed on by hand to child
 * fragments that are visible.
 */
package com.android.mt.fragment.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.mt.R
import com.android.mt.base.BaseFragment
import com.android.mt.migicIndicator.ColorTitleView2
import com.android.mt.widget.ViewPager2Helper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class DynamicFragment : BaseFragment() {
    private var rootView: View? = null

    /**
     * lazy keeps its first result even when that result is null, so this must not be read before
     * initView has set rootView.
     */
    private val indicator: MagicIndicator? by lazy {
        rootView?.findViewById(R.id.indicator)
    }

    private val vp: ViewPager2? by lazy {
        rootView?.findViewById<ViewPager2?>(R.id.vp)?.apply {
            offscreenPageLimit = 1
        }
    }

    /**
     * This single array sets the navigator's title count and the pager's page count, so the two
     * always match.
     */
    internal val titles: Array<String> by lazy { resources.getStringArray(R.array.dynamic_title)}

    private val adapter: FragmentStateAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titles.size
            }

            override fun createFragment(position: Int): Fragment {
               // Page numbers start at 1, so position 0 creates newInstance(1).
               return DynamicListFragment.newInstance(position + 1)
            }

        }
    }

    override fun initView(inflater: LayoutInflater?): View? {
        if (rootView == null) {
            rootView = inflater?.inflate(R.layout.fragment_dynamic, null)
            initMyView()
        } else {
            // A view can have only one parent, so the cached view is removed from its old
            // container before it is returned again.
            if (rootView?.parent is ViewGroup) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        }
        return rootView
    }

    private fun initMyView() {
        val commonNavigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Each title is 13sp and switches between two colours, one for the normal
                    // state and one for the selected state.
                    return (ColorTitleView2(context) as SimplePagerTitleView).apply {
                        text = titles[index]
                        textSize = 13f
                        normalColor = ContextCompat.getColor(context, R.color.color999999)
                        selectedColor = ContextCompat.getColor(context, R.color.color_3D3D3D)
                        setOnClickListener {
                            vp?.currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // Returning null means no indicator is drawn under the titles.
                    return null
                }
            }
        }

        // The navigator has to be attached before bind, so the indicator has something to update
        // while the pager scrolls.
        indicator?.navigator = commonNavigator

        ViewPager2Helper.bind(indicator, vp)

        // This turns off the pager's own saved-state handling, so its position is not restored on
        // recreation.
        vp?.isSaveEnabled = false

        vp?.adapter = adapter
    }

    override fun initData() {

    }

    override fun initEvent() {

    }

    override fun isSetLightStatusBar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Children that are not visible are left alone, so pages kept offscreen do not get these
        // calls.
        childFragmentManager.fragments.forEach {
            if (it.isVisible) {
                it.onResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        childFragmentManager.fragments.forEach {
            if (it.isVisible) {
                it.onPause()
            }
        }
    }
}
