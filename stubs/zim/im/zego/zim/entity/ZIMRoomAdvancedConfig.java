/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMRoomAdvancedConfig {
    /** Seconds the room lives on after its last member leaves. */
    public int roomDestroyDelayTime;
}
