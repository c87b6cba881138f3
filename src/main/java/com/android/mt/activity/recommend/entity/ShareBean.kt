/*
 * Pairs an icon resource id with a label, and the constructor copies both into mutable properties.
 */
package com.android.mt.activity.recommend.entity

class ShareBean constructor(iconRes:Int,text:String){

        var iconRes:Int=0
        var text:String = ""
        init {
            this.iconRes = iconRes
            this.text = text
        }
}
