/*
 * Keeps a process-wide map from room ID to the width and height of that room's picture, stored as
 * LiveParams objects. Callers record sizes with addScreenParams and read them back with
 * getLiveScreenParams.
 */
package com.android.mt.activity.zb.live;

import android.util.ArrayMap;

public class DataCenter {

    public static ArrayMap<String, LiveParams> liveScreens = new ArrayMap<>();

    /**
     * 获取直播间画面宽高
     *
     * @param roomId 房间id
     * @return 画面宽高
     */
    public static LiveParams getLiveScreenParams(String roomId) {
        // Returns null for a room that was never added.
        LiveParams liveScreenInfo = null;
        if (liveScreens.containsKey(roomId)) {
            liveScreenInfo = liveScreens.get(roomId);
        }
        return liveScreenInfo;
    }

    /**
     * 添加新的房间画面
     *
     * @param roomId         新房间id
     * @param liveingWidth   画面宽
     * @param livingHeight   画面高
     */
    public static void addScreenParams(String roomId, int liveingWidth, int livingHeight) {
        LiveParams liveScreenInfo;
        // An existing entry is updated in place, so a caller already holding that LiveParams sees
        // the new size; the put then stores the same object again.
        if (liveScreens.containsKey(roomId)) {
            liveScreenInfo = liveScreens.get(roomId);
            liveScreenInfo.setLivingWidth(liveingWidth);
            liveScreenInfo.setLivingHight(livingHeight);
            liveScreens.put(roomId, liveScreenInfo);
        } else {
            liveScreenInfo = new LiveParams();
            liveScreenInfo.setLivingWidth(liveingWidth);
            liveScreenInfo.setLivingHight(livingHeight);
            liveScreens.put(roomId, liveScreenInfo);
        }
    }
}
