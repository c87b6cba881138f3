/*
 * A text view whose draw override only calls the superclass, so it renders the same as
 * AppCompatTextView.
 */
package com.android.mt.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DynamicBgTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
   override fun draw(canvas: Canvas?) {
       super.draw(canvas)
   }
}
