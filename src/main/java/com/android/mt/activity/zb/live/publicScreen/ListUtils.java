/*
 * Reports a list as empty when it is null or has no elements.
 */
package com.android.mt.activity.zb.live.publicScreen;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
