/*
 * Holds total, this week's and this month's income sums, plus an optional list of ratios.
 */
package com.android.mt.bean

class PromotionIncomeSumBean {
    var incomeSum = 0
        private set
    var thisWeekIncomeSum = 0
        private set
    var thisMonthIncomeSum = 0
        private set
    var ratioList: MutableList<Float>? = null
        private set
}
