/*
 * A SwitchCompat with only the XML-inflation constructor, so it can be named as its own type in
 * layouts.
 */
package com.android.mt.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 设置页的开关按钮。
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
