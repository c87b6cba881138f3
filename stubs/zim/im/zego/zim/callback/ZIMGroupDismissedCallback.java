/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupDismissedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupDismissedCallback {
    void onGroupDismissed(String groupID, ZIMError errorInfo);
}
