/*
 * Shows a three-tab screen: a ViewPager of three BillBoardFragment pages with a MagicIndicator
 * title strip above it. initView looks up the views and wires the back button, and initData fills
 * the page and title lists, then attaches the navigator and the pager adapter. initData reads
 * vp_view and magicIndicator from initView, so if they are still null the view calls are skipped.
 * The lists fragments and titles run in parallel: entry i of each belongs to page i.
 */
package com.android.mt.activity.billboard

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.mt.R
import com.android.mt.base.BaseActivity
import com.android.mt.migicIndicator.ColorTitleView
import com.bytedance.tiktok.base.CommPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BillBoardActivity : BaseActivity() {
    private var pagerAdapter: CommPagerAdapter?=null
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var vp_view:ViewPager?=null
    private var magicIndicator: MagicIndicator? = null
    override fun initView() {
        setContentView(R.layout.activity_bill_board)
        magicIndicator = findViewById(R.id.indicator)
        vp_view = findViewById(R.id.vp_view)
        fl_back = findViewById(R.id.fl_back)
        // Tapping the back frame finishes the activity.
        fl_back?.setOnClickListener {
            finish()
        }

    }
    private var fl_back:FrameLayout?=null
    override fun initData() {
        // Each fragment gets its position (0, 1, 2) as its argument, in the same order as the
        // titles added below.
        val frag1 = BillBoardFragment(0)
        val frag2 = BillBoardFragment(1)
        val frag3 = BillBoardFragment(2)
        fragments.add(frag1)
        fragments.add(frag2)
        fragments.add(frag3)
        titles.add("红人榜")
        titles.add("名人榜")
        titles.add("人气榜")
        val commonNavigator = CommonNavigator(this)

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from titles, so the strip shows 3 tabs, one for each page.
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView: ColorTitleView = ColorTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")

                // Converts 14dp to pixels for left and right padding only, with no vertical
                // padding.
                val padding = UIUtil.dip2px(context, 14.0)
                simplePagerTitleView.setPadding(padding, 0, padding, 0)
                // A tap moves the pager to the page with this tab's index, for example the third
                // tab to page 2.
                simplePagerTitleView.setOnClickListener { vp_view?.setCurrentItem(index) }
                return simplePagerTitleView
            }

            // Returning null means no underline or other indicator is drawn; only the title
            // colours change.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magicIndicator?.setNavigator(commonNavigator)
        // The adapter gets its own literal title array, so a renamed tab must change both here and
        // in titles.
        pagerAdapter = CommPagerAdapter(supportFragmentManager, fragments, arrayOf("红人榜", "名人榜", "人气榜"))
        vp_view?.adapter=pagerAdapter
        // Binding after the adapter is set lets page scrolls and selection drive which title is
        // highlighted.
        ViewPagerHelper.bind(magicIndicator, vp_view)
    }

    override fun initEvent() {

    }
}
