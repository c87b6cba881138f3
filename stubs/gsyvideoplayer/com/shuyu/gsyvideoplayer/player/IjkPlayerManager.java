// Stand-in for GSYVideoPlayer's ijk player core (com.shuyu.gsyvideoplayer.player.IjkPlayerManager); the
// real one wraps the native ijkplayer. Only its log level is set.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int sLogLevel;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }
}
