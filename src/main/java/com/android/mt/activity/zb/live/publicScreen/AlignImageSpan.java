/*
 * Draws an image inside a line of text at one of five vertical positions. draw picks a vertical
 * offset from mAlign, using the line's top, its baseline y, its bottom and the paint's font
 * metrics. It then translates the canvas to (x, offset) and draws the drawable at its own bounds.
 * Only drawing changes here; the space the span takes in the line comes from the inherited
 * ImageSpan sizing.
 */
package com.android.mt.activity.zb.live.publicScreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 公屏图文混排用的 ImageSpan，可按行顶、行底、基线、居中或文字居中对齐
 */
public class AlignImageSpan extends ImageSpan {
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_FONTCENTER = 4;
    private final int mAlign;

    public AlignImageSpan(Drawable drawable, int align) {
        super(drawable);
        mAlign = align;
    }

    public AlignImageSpan(Context context, int resourceId, int align) {
        super(context, resourceId);
        mAlign = align;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        if (d == null) return;
        int h = d.getBounds().height();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY;
        switch (mAlign) {
            case ALIGN_TOP:
                transY = top;
                break;
            case ALIGN_CENTER:
                transY = top + (bottom - top - h) / 2;
                break;
            case ALIGN_FONTCENTER:
                // Centers the image on the glyph box around the baseline, where ascent is
                // negative. With y 100, ascent -30, descent 8 and h 20, the offset is 100 +
                // (-22)/2 - 10 = 79, so the image's middle sits at 89, halfway between 70 and 108.
                transY = y + (fm.descent + fm.ascent) / 2 - h / 2;
                break;
            case ALIGN_BASELINE:
                transY = y - h;
                break;
            default:
                // ALIGN_BOTTOM, and any value not listed above, sets the image on the line bottom.
                transY = bottom - h;
        }
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
