/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMRoomLeftCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMRoomLeftCallback {
    void onRoomLeft(String roomID, ZIMError errorInfo);
}
