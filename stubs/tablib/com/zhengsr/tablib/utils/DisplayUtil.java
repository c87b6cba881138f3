// Stand-in for zhengsr tablib's DisplayUtil (JitPack only): dp to px.
package com.zhengsr.tablib.utils;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
