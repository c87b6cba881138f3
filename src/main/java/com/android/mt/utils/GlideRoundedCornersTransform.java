/*
 * A Glide transformation that first centre-crops to the target size, then redraws the result
 * through a shader as a rounded rectangle. For TOP or BOTTOM, it paints a plain strip over the
 * other side to square those corners again. Radius and corner type go into the cache key, equals
 * and hashCode.
 */
package com.android.mt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * Glide 变换：居中裁剪后按 cornerType 把指定的角切成半径 mRadius 的圆角。
 */
public class GlideRoundedCornersTransform extends CenterCrop {
    private final float mRadius;
    private final CornerType mCornerType;

    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop scales and crops to outWidth x outHeight, so the corners are rounded on the
        // final-size bitmap.
        Bitmap source = super.transform(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // This rounds all four corners first; the branches below square two of them again.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        // 不需要圆角的一边补成直角
        if (mCornerType == CornerType.TOP) {
            // For TOP, the bottom strip gets repainted square, e.g. height 300 and radius 20 fills
            // y 280 to 300.
            canvas.drawRect(0, height - mRadius, width, height, paint);
        } else if (mCornerType == CornerType.BOTTOM) {
            // For BOTTOM, the top strip of height mRadius is repainted.
            canvas.drawRect(0, 0, width, mRadius, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same string as hashCode, so equal transforms also share cache entries.
        messageDigest.update(("GlideRoundedCornersTransform" + mRadius + mCornerType).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).mRadius == mRadius
                && ((GlideRoundedCornersTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundedCornersTransform" + mRadius + mCornerType).hashCode();
    }
}
