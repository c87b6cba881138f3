/*
 * Loads colors and drawables through ContextCompat and gives drawables their bounds up front.
 */
package com.garvalio.baseframe.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源读取
 */
public class ResUtil {
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /** 已按固有尺寸设置 bounds，可直接用于 setCompoundDrawables */
    public static Drawable getDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // setCompoundDrawables uses these bounds as given. A drawable with no intrinsic size
            // reports -1 here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
