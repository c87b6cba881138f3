// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): one video plays at a
// time, so starting a player stops the one before it. There is no full-screen window here.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** The info code a decoder sends when the picture's rotation changes. */
    public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private static StandardGSYVideoPlayer sCurrent;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public int getRotateInfoFlag() {
        return MEDIA_INFO_VIDEO_ROTATION_CHANGED;
    }

    /** Called by a player that starts; the player playing before it is released. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (sCurrent != null && sCurrent != player) {
            sCurrent.release();
        }
        sCurrent = player;
    }

    /** True only when a full-screen window was closed; the stand-in never opens one. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
        if (sCurrent != null) {
            sCurrent.release();
            sCurrent = null;
        }
    }
}
