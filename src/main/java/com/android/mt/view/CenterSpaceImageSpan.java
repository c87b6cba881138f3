/*
 * An ImageSpan that reserves extra width for left and right margins. It draws its drawable shifted
 * by the left margin and centred on the text's vertical middle, not on the baseline.
 */
package com.android.mt.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字中的图片：与文字垂直居中，左右各留出间距。
 */
public class CenterSpaceImageSpan extends ImageSpan {
    private final int mMarginLeft;
    private final int mMarginRight;

    public CenterSpaceImageSpan(Drawable drawable, int marginLeft, int marginRight) {
        super(drawable);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width includes both margins, e.g. a 40 px drawable with margins 8 and 4 takes 52 px.
        return mMarginLeft + super.getSize(paint, text, start, end, fm) + mMarginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, and (ascent + descent) / 2 is the text's middle relative to it. For
        // example, y 100, ascent -30, descent 10 give 90; a 20 px drawable then starts at 80.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        // Only the left margin moves the drawing; the right margin stays blank space from getSize.
        canvas.translate(x + mMarginLeft, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
