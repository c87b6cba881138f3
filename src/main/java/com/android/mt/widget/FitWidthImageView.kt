/*
 * Before normal drawing, gives tall images (width over height at most 0.57) a centre-crop matrix
 * that fills the padded content area. setFit(false) skips this step and leaves the ImageView's own
 * scaling in place.
 */
package com.android.mt.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FitWidthImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var isFit = true

    fun isFit(): Boolean {
        return isFit
    }

    fun setFit(isFit:Boolean) {
        this.isFit = isFit
    }

    override fun onDraw(canvas: Canvas?) {
        if (isFit) {
            drawable?.let { drawable->
                val dwidth = drawable.intrinsicWidth
                val dheight = drawable.intrinsicHeight
                val vwidth = width - paddingStart - paddingEnd
                val vheight = height - paddingTop - paddingBottom
                val currentSize = dwidth.toFloat() / dheight
                // Only drawables whose width is at most 0.57 of their height get the custom
                // matrix; wider ones draw unchanged.
                if(currentSize<=0.57){
                    val scale: Float
                    var dx = 0.0f
                    var dy = 0.0f
                    // Compares aspect ratios by cross-multiplying. A 100x200 drawable in a 300x300
                    // area gives 30000 < 60000, so scale is 3 and dy is (300-600)/2 = -150,
                    // cropping 150 px from both top and bottom.
                    if (dwidth * vheight > vwidth * dheight) {
                        scale = vheight / dheight.toFloat()
                        dx = (vwidth - dwidth * scale) * 0.5f
                    } else {
                        scale = vwidth / dwidth.toFloat()
                        dy = (vheight - dheight * scale) * 0.5f
                    }
                    imageMatrix.setScale(scale, scale)
                    imageMatrix.postTranslate(Math.round(dx).toFloat(), Math.round(dy).toFloat())
                }
            }
        }
        super.onDraw(canvas)
    }
}
