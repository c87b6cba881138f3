/*
 * Gives PictureSelector its settings: a default style, and an edit interceptor that is always
 * null.
 */
package com.android.mt.utils.image;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * PictureSelector 的界面样式与编辑拦截。
 */
public class ImageUtils {

    public static PictureSelectorStyle getPictureStyle(Context context) {
        // A plain default style; context is not read.
        return new PictureSelectorStyle();
    }

    /**
     * 图片编辑（裁剪）拦截。裁剪用的 ucrop 不在本工程里，返回 null 时选择器不提供编辑，直接返回原图。
     */
    public static OnMediaEditInterceptListener getCustomEditMediaEvent(Context context, PictureSelectorStyle style) {
        return null;
    }
}
