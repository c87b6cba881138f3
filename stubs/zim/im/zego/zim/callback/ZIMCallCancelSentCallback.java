/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMCallCancelSentCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import java.util.ArrayList;

public interface ZIMCallCancelSentCallback {
    void onCallCancelSent(String callID, ArrayList<String> errorInvitees, ZIMError errorInfo);
}
