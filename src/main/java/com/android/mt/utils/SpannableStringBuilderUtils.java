/*
 * The three public methods all call build with a different mix of colour and size. Build finds
 * part in text, then puts a ForegroundColorSpan and/or an AbsoluteSizeSpan over that range only.
 */
package com.android.mt.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

/**
 * 给整段文字中第一次出现的 part 加颜色 / 字号（sp）；part 不在文字中时原样返回
 */
public class SpannableStringBuilderUtils {

    public static SpannableStringBuilder getColorStr(String text, String part, int color) {
        // A null context makes build skip the size span.
        return build(null, text, part, 0, color, true);
    }

    public static SpannableStringBuilder getSizeString(Context context, String text, String part, float sizeSp) {
        // withColor false: only the size span is added.
        return build(context, text, part, sizeSp, 0, false);
    }

    public static SpannableStringBuilder getSizeAndColorString(Context context, String text, String part, float sizeSp, int color) {
        return build(context, text, part, sizeSp, color, true);
    }

    private static SpannableStringBuilder build(Context context, String text, String part, float sizeSp, int color, boolean withColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // start is -1 for null text, null or empty part, or no match, and then the builder comes
        // back without spans.
        int start = (text == null || part == null || part.isEmpty()) ? -1 : text.indexOf(part);
        if (start < 0) return builder;
        // End is exclusive, e.g. text "共10元" with part "10" gives start 1 and end 3.
        int end = start + part.length();
        if (withColor) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (context != null && sizeSp > 0) {
            // sp to px at the current scale, e.g. 14 sp at scaled density 2 gives 28 px; any
            // fraction is dropped.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics());
            builder.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
