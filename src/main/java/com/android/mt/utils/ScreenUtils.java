/*
 * Reads the display width and paints a TextView's text with a horizontal two-colour gradient
 * shader.
 */
package com.android.mt.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * 屏幕宽度与渐变文字
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        // System resources report the whole display, not the current window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** 文字从左到右由 startColor 渐变到 endColor */
    public static void setGradientColor(TextView textView, String startColor, String endColor) {
        // The gradient spans the measured text width. Math.max keeps the gradient from being
        // zero-wide for empty text. Color.parseColor throws for unparsable colour strings.
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1), 0,
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP));
        textView.invalidate();
    }
}
