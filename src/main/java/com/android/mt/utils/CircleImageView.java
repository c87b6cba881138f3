/*
 * Makes a RoundedImageView draw its image as an oval as soon as it is built, so a square view
 * shows a circle.
 */
package com.android.mt.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 圆形头像。
 */
public class CircleImageView extends RoundedImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
