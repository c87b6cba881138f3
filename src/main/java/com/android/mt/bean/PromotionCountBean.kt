/*
 * Holds counts and summed scores for first- and second-level promotions.
 */
package com.android.mt.bean

class PromotionCountBean {
    var twoLevelPromotionSumScore = 0
    var twoLevelPromotionCount = 0
    var oneLevelPromotionCount = 0
    var oneLevelPromotionSumScore = 0
}
