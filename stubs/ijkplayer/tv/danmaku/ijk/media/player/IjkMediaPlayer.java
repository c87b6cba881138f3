// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, not served; the real one is a
// native decoder). Only its log-level constant is named, to silence the player's log.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;
}
