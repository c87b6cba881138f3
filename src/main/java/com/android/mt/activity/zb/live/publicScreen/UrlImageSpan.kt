/*
 * Span that shows a picture from a URL inside a TextView's text, using the ALIGN_FONTCENTER mode
 * of AlignImageSpan. Until the picture arrives, getDrawable returns the superclass drawable
 * resized to width by height and starts a Glide load. When the bitmap is ready, zoom scales it,
 * reflection puts it into ImageSpan's cached drawable, and the TextView's text is set again so the
 * span is redrawn.
 */
package com.android.mt.activity.zb.live.publicScreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class UrlImageSpan(
    var context: Context,
    val url: String,
    val target: TextView,
    var width: Int,
    var height: Int
) :
    AlignImageSpan(context, 0, AlignImageSpan.ALIGN_FONTCENTER) {
    companion object {
        const val TAG = "UrlImageSpan"
    }

    /**
     * Stays false until the swap succeeds, so until then each getDrawable call starts another
     * Glide load.
     */
    private var loadComplete = false
    override fun getDrawable(): Drawable? {
        if (!loadComplete) {
            Glide.with(context).asBitmap().load(url)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {

                        val bmp = zoom(resource)
                        // 通过反射替换 ImageSpan 中缓存的 drawable
                        val bd = BitmapDrawable(context.resources, bmp)
                        bd.setBounds(0, 0, bd.intrinsicWidth, bd.intrinsicHeight)
                        try {
                            val mDrawable = ImageSpan::class.java.getDeclaredField("mDrawable")
                            mDrawable.isAccessible = true
                            mDrawable[this@UrlImageSpan] = bd
                            val mDrawableRef =
                                DynamicDrawableSpan::class.java.getDeclaredField("mDrawableRef")
                            mDrawableRef.isAccessible = true
                            // Clearing the cached weak reference makes DynamicDrawableSpan call
                            // getDrawable again on the next draw and pick up the new drawable.
                            mDrawableRef[this@UrlImageSpan] = null
                            loadComplete = true
                            // Setting the same text again makes the TextView lay out and draw its
                            // spans once more.
                            target.text = target.text
                        } catch (e: Exception) {
                            Log.e(TAG, e.message.toString())
                        }
                    }
                })
        }
        var drawable = super.getDrawable()
        if (drawable != null) {
            try {
                // A drawable that is not exactly width by height is drawn into a new bitmap of
                // that size.
                if (drawable.intrinsicWidth != width || drawable.intrinsicHeight != height) {
                    val bitmap = drawable.toBitmap(width, height)
                    drawable = BitmapDrawable(context.resources, bitmap)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
        return drawable
    }

    fun zoom(bmp: Bitmap): Bitmap {
        val w = bmp.width
        val h = bmp.height
        val ratio = w.toFloat() / h.toFloat()
        // A zero dimension is worked out from the aspect ratio: a 200×100 bitmap with height 30
        // and width 0 gives a ratio of 2.0 and a width of 60. The field keeps this value for later
        // calls.
        if(width==0)width = (height.toFloat() * ratio).toInt()
        if(height==0)height = (width.toFloat() / ratio).toInt()
        // The larger factor makes the bitmap cover both sizes: a 200×100 bitmap scaled to 60×40
        // uses max(0.3, 0.4) = 0.4 and comes out 80×40.
        val scale = Math.max(width.toFloat() / w, height.toFloat() / h)
        val matrix = Matrix()
        matrix.postScale(scale, scale) // 长和宽放大缩小的比例
        return Bitmap.createBitmap(
            bmp, 0, 0, w, h, matrix,
            true
        )
    }
}
