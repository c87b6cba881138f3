/*
 * Text view that renders with the iconfont.ttf font from the app assets, applied in either
 * constructor.
 */
package com.android.mt.activity.recommend.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class IconFontTextView : AppCompatTextView {
    companion object {
        /**
         * Shared by all instances; each construction loads the font again and replaces this value.
         */
        private var typeface: Typeface? = null
    }

    constructor(context: Context) : super(context) {
        Companion.typeface = Typeface.createFromAsset(this.context.assets, "iconfont.ttf")
        setTypeface(Companion.typeface)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Companion.typeface = Typeface.createFromAsset(this.context.assets, "iconfont.ttf")
        setTypeface(Companion.typeface)
    }
}
