/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMRoomAttributesBatchOperatedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMRoomAttributesBatchOperatedCallback {
    void onRoomAttributesBatchOperated(String roomID, ZIMError errorInfo);
}
