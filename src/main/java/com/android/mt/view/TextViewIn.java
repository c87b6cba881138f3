/*
 * A TextView whose measurement disregards the size limits its parent passes in.
 */
package com.android.mt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewIn extends TextView {
    public TextViewIn(Context context) {
        this(context, null);
    }

    public TextViewIn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The chain ends in the four-argument TextView constructor, which Android provides from API
     * level 21 on.
     */
    public TextViewIn(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TextViewIn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Ignores the parent's specs and measures against a very large AT_MOST bound in both dimensions
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 size bits a MeasureSpec keeps
        // beside its two mode bits. AT_MOST with that bound lets the text take its natural width
        // and height.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        int finalW = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(finalW, measureSpec);
    }

}
