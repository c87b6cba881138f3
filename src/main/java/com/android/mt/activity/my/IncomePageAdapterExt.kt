package com.android.mt.activity.my

import com.android.mt.adapter.IncomePageAdapter

/**
 * 切换列表类型（1 邀请、2 收益）；IncomeActivity 以 setMType 调用
 */
fun IncomePageAdapter.setMType(type: Int) {
    mType = type
}
