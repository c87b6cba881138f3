/*
 * Pages LivingFragment instances over a list of LiveBean and gives each item an id, so
 * FragmentStateAdapter can tell current fragments from stale ones.
 */
package com.android.mt.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.mt.activity.zb.live.LivingFragment
import com.android.mt.bean.LiveBean

class LivingFragmentAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private val mDatas = arrayListOf<LiveBean>()
    private val mIds = arrayListOf<Long>()
    /**
     * This counter is never reset, so ids stay unique across calls to setNewData.
     */
    private var mNextId = 0L

    override fun getItemId(position: Int): Long {
        return mIds[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return mIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun createFragment(position: Int): Fragment {
        return LivingFragment.newInstance(position, mDatas[position])
    }

    fun setNewData(data: MutableList<LiveBean>?) {
        data?.let {
            mDatas.clear()
            mDatas.addAll(data)
            mIds.clear()
            // Each load gets fresh ids: three items get 0, 1 and 2, and a later load of two items
            // gets 3 and 4. Because of this, containsItem rejects every old fragment and each page
            // is recreated. A null list leaves both data and ids unchanged.
            data.forEach { _ -> mIds.add(mNextId++) }
            notifyDataSetChanged()
        }
    }
}
