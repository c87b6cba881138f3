/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.ZIM), a host service that no registry serves; the
 * real one is an AAR over a native library talking to ZEGO's servers. As in the SDK, ZIM is the
 * public face and im.zego.zim.internal.ZIMImpl does the work: here it keeps users, conversations
 * and messages in memory for this device and reports every result through the project's own
 * im.zego.zim.internal.ZIMBridge, as the native layer would.
 */
package im.zego.zim;

import android.app.Application;

import im.zego.zim.callback.*;
import im.zego.zim.entity.*;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMediaFileType;
import im.zego.zim.internal.ZIMImpl;

import java.util.List;

public abstract class ZIM {

    /** Returns the one instance for this process; the app ID is checked by ZEGO's server only. */
    public static ZIM create(long appID, Application application) {
        // The application argument is ignored here, and only the app ID reaches ZIMImpl; the ZIM
        // SDK itself uses the application when it sets up its native layer.
        return ZIMImpl.create(appID);
    }

    public static ZIM getInstance() {
        return ZIMImpl.current();
    }

    public abstract void setEventHandler(ZIMEventHandler handler);

    public abstract void login(ZIMUserInfo userInfo, String token, ZIMLoggedInCallback callback);

    public abstract void logout();

    public abstract void updateUserName(String userName, ZIMUserNameUpdatedCallback callback);

    public abstract void updateUserAvatarUrl(String userAvatarUrl, ZIMUserAvatarUrlUpdatedCallback callback);

    public abstract void queryUsersInfo(List<String> userIDs, ZIMUsersInfoQueriedCallback callback);

    public abstract void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback);

    public abstract void leaveRoom(String roomID, ZIMRoomLeftCallback callback);

    public abstract void sendPeerMessage(ZIMMessage message, String toUserID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback);

    public abstract void sendRoomMessage(ZIMMessage message, String toRoomID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback);

    public abstract void sendMediaMessage(ZIMMediaMessage message, String toConversationID, ZIMConversationType conversationType,
                                          ZIMMessageSendConfig config, ZIMMediaMessageSentCallback callback);

    public abstract void queryHistoryMessage(String conversationID, ZIMConversationType conversationType,
                                             ZIMMessageQueryConfig config, ZIMMessageQueriedCallback callback);

    public abstract void queryConversationList(ZIMConversationQueryConfig config, ZIMConversationListQueriedCallback callback);

    public abstract void deleteConversation(String conversationID, ZIMConversationType conversationType, ZIMConversationDeletedCallback callback);

    public abstract void clearConversationUnreadMessageCount(String conversationID, ZIMConversationType conversationType,
                                                             ZIMConversationUnreadMessageCountClearedCallback callback);

    public abstract void sendConversationMessageReceiptRead(String conversationID, ZIMConversationType conversationType,
                                                            ZIMConversationMessageReceiptReadSentCallback callback);

    public abstract void queryMessageReceiptsInfo(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType,
                                                  ZIMMessageReceiptsInfoQueriedCallback callback);

    public abstract void deleteMessages(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType,
                                        ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback);

    public abstract void deleteAllMessage(String conversationID, ZIMConversationType conversationType,
                                          ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback);

    public abstract void revokeMessage(ZIMMessage message, ZIMMessageRevokeConfig config, ZIMMessageRevokedCallback callback);

    public abstract void downloadMediaFile(ZIMMediaMessage message, ZIMMediaFileType fileType, ZIMMediaDownloadedCallback callback);

    public abstract void callInvite(List<String> invitees, ZIMCallInviteConfig config, ZIMCallInvitationSentCallback callback);

    public abstract void callCancel(List<String> invitees, String callID, ZIMCallCancelConfig config, ZIMCallCancelSentCallback callback);

    public abstract void callAccept(String callID, ZIMCallAcceptConfig config, ZIMCallAcceptanceSentCallback callback);

    public abstract void callReject(String callID, ZIMCallRejectConfig config, ZIMCallRejectionSentCallback callback);
}
