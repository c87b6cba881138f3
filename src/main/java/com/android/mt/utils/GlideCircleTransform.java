/*
 * A Glide transformation that cuts the centre square out of the source, paints it as a filled
 * circle through a shader and can stroke a coloured ring on its edge. The border width is turned
 * from dp to pixels once, in the constructor. Both settings go into the disk cache key, equals and
 * hashCode, so transforms with different borders never share cached results.
 */
package com.android.mt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 变换：裁成圆形头像，并描一圈宽 borderWidth（dp）、颜色 borderColor 的边。
 */
public class GlideCircleTransform extends BitmapTransformation {
    private final float mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        // Converts dp to px, e.g. a width of 2 at density 3 gives 6 px; a width of 0 skips the
        // ring.
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Centre square crop: a 200x300 source gives size 200, x 0, y 50. outWidth and outHeight
        // are not used, so the result is size by size.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // BitmapShader with CLAMP fills the circle from the squared image; with radius r = size /
        // 2 the circle touches all four edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(mBorderColor);
            border.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - mBorderWidth / 2, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must change whenever width or colour changes, or Glide would serve a cached bitmap with
        // the wrong border.
        messageDigest.update(("GlideCircleTransform" + mBorderWidth + mBorderColor).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).mBorderWidth == mBorderWidth
                && ((GlideCircleTransform) o).mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        return ("GlideCircleTransform" + mBorderWidth + mBorderColor).hashCode();
    }
}
