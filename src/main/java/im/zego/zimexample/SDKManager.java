/*
 * Creates one ZIM client on the first call to sharedInstance and registers a single event handler
 * in the constructor. Every SDK event passes through that handler and is forwarded to whatever
 * listeners are registered at that moment. Peer messages, room messages and room state go to
 * lists, so several screens can listen at once. Each other event has one slot, which a later
 * setter overwrites. The public methods forward straight to the client, adding only query configs
 * built from their arguments and, for login, the stored user object.
 */
package im.zego.zimexample;

import android.util.Log;

import com.android.mt.application.MyApplication;

import im.zego.keycenter.KeyCenter;
import im.zego.zim.ZIM;
import im.zego.zim.callback.*;
import im.zego.zim.entity.*;
import im.zego.zim.enums.*;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the one ZIM instance, wraps the calls the chat screens make, and fans its events out to the
 * app's listeners.
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    /**
     * Created lazily in sharedInstance and never reset, so every caller shares the same client.
     */
    private static SDKManager sdkManager;
    /**
     * Created once in the constructor. Being public, it can be used directly for calls this class
     * does not wrap.
     */
    public ZIM zim;
    /** The user of the last login; ZIM keeps this object and updates its name and avatar. */
    public ZIMUserInfo zimUserInfo;
    /**
     * A single slot: the last setLoginStateCallback call wins, and null stops forwarding.
     */
    private OnLoginStateCallback loginStateCallback;
    /**
     * Lists allow many listeners at once. A listener added twice is called twice per event.
     */
    private final List<OnRoomStateCallback> roomStateCallbacks = new ArrayList<>();
    private final List<OnReceivePeerMessage> receivePeerMessageCallbacks = new ArrayList<>();
    private final List<OnReceiveRoomMessage> receiveRoomMessageCallbacks = new ArrayList<>();
    /**
     * Each of these slots holds at most one listener, and setting a new one silently drops the
     * previous one.
     */
    private OnConversationMessageReceiptChangedCallback receiptChangedCallback;
    private OnMessageSentStatusChangedCallback sentStatusChangedCallback;
    private OnRevokedReceivedCallback revokedReceivedCallback;
    private OnCallInvitationReceivedCallback callInvitationReceivedCallback;
    private OnCallInvitationCancelledCallback callInvitationCancelledCallback;
    private OnCallInvitationAcceptedCallback callInvitationAcceptedCallback;
    private OnCallInvitationRejectedCallback callInvitationRejectedCallback;
    private OnCallInvitationTimeoutCallBack callInvitationTimeoutCallBack;
    private OnCallInviteesAnsweredTimeoutCallback callInviteesAnsweredTimeoutCallback;

    /**
     * synchronized keeps two threads from each creating a ZIM client on first use.
     */
    public static synchronized SDKManager sharedInstance() {
        if (sdkManager == null) {
            sdkManager = new SDKManager();
        }
        return sdkManager;
    }

    /**
     * The client is created with the application object, so it holds no Activity.
     */
    private SDKManager() {
        // The app ID is issued by the ZEGO console and only checked by its server.
        zim = ZIM.create(KeyCenter.getInstance().getAppID(), MyApplication.getInstance());
        // One handler receives every SDK event. Each override reads the listener fields at event
        // time, so listeners set after construction still get events.
        zim.setEventHandler(new ZIMEventHandler() {
            @Override
            public void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData) {
                Log.d(TAG, "onConnectionStateChanged: " + state + " " + event);
                // Connection events that arrive while no login listener is set are only logged and
                // are not replayed later.
                if (loginStateCallback != null) {
                    loginStateCallback.onConnectionStateChanged(zim, state, event, extendedData);
                }
            }

            @Override
            public void onRoomStateChanged(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData, String roomID) {
                Log.d(TAG, "onRoomStateChanged: " + roomID + " " + state + " " + event);
                // Iterating over a copy lets a listener add or remove listeners inside its
                // callback without a ConcurrentModificationException. The roomID is logged but not
                // passed on, so every listener gets every room's changes.
                for (OnRoomStateCallback callback : new ArrayList<>(roomStateCallbacks)) {
                    callback.onRoomStateChanged(zim, state, event, extendedData);
                }
            }

            @Override
            public void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromUserID) {
                // The list is copied for the same reason. Every listener sees every peer batch and
                // must filter by fromUserID itself.
                for (OnReceivePeerMessage callback : new ArrayList<>(receivePeerMessageCallbacks)) {
                    callback.onReceivePeerMessage(zim, messageList, fromUserID);
                }
            }

            @Override
            public void onReceiveRoomMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromRoomID) {
                // Every listener gets every room's messages and must filter by fromRoomID.
                for (OnReceiveRoomMessage callback : new ArrayList<>(receiveRoomMessageCallbacks)) {
                    callback.onReceiveRoomMessage(zim, messageList, fromRoomID);
                }
            }

            @Override
            public void onConversationMessageReceiptChanged(ZIM zim, ArrayList<ZIMMessageReceiptInfo> infos) {
                // Receipt, sent-status and revoke events are dropped when their slot is empty.
                if (receiptChangedCallback != null) {
                    receiptChangedCallback.onConversationMessageReceiptChanged(zim, infos);
                }
            }

            @Override
            public void onMessageSentStatusChanged(ZIM zim, ArrayList<ZIMMessageSentStatusChangeInfo> infos) {
                if (sentStatusChangedCallback != null) {
                    sentStatusChangedCallback.onMessageSentStatusChanged(zim, infos);
                }
            }

            @Override
            public void onMessageRevokeReceived(ZIM zim, ArrayList<ZIMRevokeMessage> messageList) {
                if (revokedReceivedCallback != null) {
                    revokedReceivedCallback.onMessageRevokeReceived(zim, messageList);
                }
            }

            @Override
            public void onCallInvitationReceived(ZIM zim, ZIMCallInvitationReceivedInfo info, String callID) {
                // Call-invitation events follow the same rule: one listener per event type, and
                // the event is dropped when none is set.
                if (callInvitationReceivedCallback != null) {
                    callInvitationReceivedCallback.onCallInvitationReceived(zim, info, callID);
                }
            }

            @Override
            public void onCallInvitationCancelled(ZIM zim, ZIMCallInvitationCancelledInfo info, String callID) {
                if (callInvitationCancelledCallback != null) {
                    callInvitationCancelledCallback.onCallInvitationCancelled(zim, info, callID);
                }
            }

            @Override
            public void onCallInvitationAccepted(ZIM zim, ZIMCallInvitationAcceptedInfo info, String callID) {
                if (callInvitationAcceptedCallback != null) {
                    callInvitationAcceptedCallback.onCallInvitationAccepted(zim, info, callID);
                }
            }

            @Override
            public void onCallInvitationRejected(ZIM zim, ZIMCallInvitationRejectedInfo info, String callID) {
                if (callInvitationRejectedCallback != null) {
                    callInvitationRejectedCallback.onCallInvitationRejected(zim, info, callID);
                }
            }

            @Override
            public void onCallInvitationTimeout(ZIM zim, String callID) {
                if (callInvitationTimeoutCallBack != null) {
                    callInvitationTimeoutCallBack.onCallInvitationTimeout(zim, callID);
                }
            }

            @Override
            public void onCallInviteesAnsweredTimeout(ZIM zim, ArrayList<String> invitees, String callID) {
                if (callInviteesAnsweredTimeoutCallback != null) {
                    callInviteesAnsweredTimeoutCallback.onCallInviteesAnsweredTimeout(zim, invitees, callID);
                }
            }
        });
    }

    /**
     * Each login replaces zimUserInfo with a new object that holds only the ID and name given
     * here.
     */
    public void login(String userID, String userName, ZIMLoggedInCallback callback) {
        zimUserInfo = new ZIMUserInfo();
        zimUserInfo.userID = userID;
        zimUserInfo.userName = userName;
        zim.login(zimUserInfo, "", callback);
    }

    public void logout() {
        zim.logout();
    }

    /**
     * The result of entering arrives through the callback. Later state changes of the room reach
     * the room-state listeners.
     */
    public void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback) {
        zim.enterRoom(roomInfo, config, callback);
    }

    public void leaveRoom(String roomID, ZIMRoomLeftCallback callback) {
        zim.leaveRoom(roomID, callback);
    }

    /** A live room's public-screen line: a text message to the room. */
    public void sendRoomMessage(ZIMMessage message, String toRoomID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        zim.sendRoomMessage(message, toRoomID, config, callback);
    }

    public void updateUserName(String userName, ZIMUserNameUpdatedCallback callback) {
        zim.updateUserName(userName, callback);
    }

    public void updateUserAvatar(String userAvatarUrl, ZIMUserAvatarUrlUpdatedCallback callback) {
        zim.updateUserAvatarUrl(userAvatarUrl, callback);
    }

    public void queryUsersInfo(List<String> userIDs, ZIMUsersInfoQueriedCallback callback) {
        zim.queryUsersInfo(userIDs, callback);
    }

    /**
     * Peer messages are addressed by user ID. Room lines go through sendRoomMessage and files
     * through sendMediaMessage.
     */
    public void sendPeerMessage(ZIMMessage message, String toUserID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        zim.sendPeerMessage(message, toUserID, config, callback);
    }

    /**
     * Unlike the peer and room senders, this one takes the conversation type, so the same call
     * serves any kind of conversation.
     */
    public void sendMediaMessage(ZIMMediaMessage message, String toConversationID, ZIMConversationType conversationType,
                                 ZIMMessageSendConfig config, ZIMMediaMessageSentCallback callback) {
        zim.sendMediaMessage(message, toConversationID, conversationType, config, callback);
    }

    /** Pages a peer chat's history; reverse pages back in time from nextMessage (null: the newest). */
    public void queryPeerMessage(String conversationID, ZIMMessage nextMessage, int count, boolean reverse, ZIMMessageQueriedCallback callback) {
        // The conversation type is fixed to PEER, so group or room IDs cannot be paged through
        // this method.
        ZIMMessageQueryConfig config = new ZIMMessageQueryConfig();
        config.nextMessage = nextMessage;
        config.count = count;
        config.reverse = reverse;
        zim.queryHistoryMessage(conversationID, ZIMConversationType.PEER, config, callback);
    }

    public void queryConversationList(ZIMConversation nextConversation, int count, ZIMConversationListQueriedCallback callback) {
        ZIMConversationQueryConfig config = new ZIMConversationQueryConfig();
        config.nextConversation = nextConversation;
        config.count = count;
        zim.queryConversationList(config, callback);
    }

    public void clearConversationUnreadMessageCount(String conversationID, ZIMConversationType conversationType) {
        // The outcome reaches only the log, with its error code, so callers cannot observe
        // completion.
        zim.clearConversationUnreadMessageCount(conversationID, conversationType,
                (id, type, errorInfo) -> Log.d(TAG, "clearConversationUnreadMessageCount: " + id + " " + errorInfo.code));
    }

    public void sendConversationMessageReceiptRead(String conversationID, ZIMConversationType conversationType,
                                                   ZIMConversationMessageReceiptReadSentCallback callback) {
        zim.sendConversationMessageReceiptRead(conversationID, conversationType, callback);
    }

    public void queryMessageReceiptsInfo(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType,
                                         ZIMMessageReceiptsInfoQueriedCallback callback) {
        zim.queryMessageReceiptsInfo(messageList, conversationID, conversationType, callback);
    }

    public void deleteMessage(String conversationID, ZIMConversationType conversationType, List<ZIMMessage> messageList,
                              ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback) {
        // The arguments are reordered to match deleteMessages, which takes the message list first.
        zim.deleteMessages(messageList, conversationID, conversationType, config, callback);
    }

    public void deleteAllMessage(String conversationID, ZIMConversationType conversationType, ZIMMessageDeleteConfig config,
                                 ZIMMessageDeletedCallback callback) {
        zim.deleteAllMessage(conversationID, conversationType, config, callback);
    }

    public void revokeMessage(ZIMMessage message, ZIMMessageRevokeConfig config, ZIMMessageRevokedCallback callback) {
        zim.revokeMessage(message, config, callback);
    }

    public void downloadMediaFile(ZIMMediaMessage message, ZIMMediaFileType fileType, ZIMMediaDownloadedCallback callback) {
        zim.downloadMediaFile(message, fileType, callback);
    }

    /**
     * Cancel, accept and reject name the call by callID, the same ID that the invitation events
     * carry.
     */
    public void callInvite(List<String> invitees, ZIMCallInviteConfig config, ZIMCallInvitationSentCallback callback) {
        zim.callInvite(invitees, config, callback);
    }

    public void callCancel(List<String> invitees, String callID, ZIMCallCancelConfig config, ZIMCallCancelSentCallback callback) {
        zim.callCancel(invitees, callID, config, callback);
    }

    /**
     * Accept and reject act on an invitation received through the invitation-received listener,
     * identified by its callID.
     */
    public void callAccept(String callID, ZIMCallAcceptConfig config, ZIMCallAcceptanceSentCallback callback) {
        zim.callAccept(callID, config, callback);
    }

    public void callReject(String callID, ZIMCallRejectConfig config, ZIMCallRejectionSentCallback callback) {
        zim.callReject(callID, config, callback);
    }

    public void addReceivePeerMessageCallback(OnReceivePeerMessage callback) {
        receivePeerMessageCallbacks.add(callback);
    }

    public void removeReceivePeerMessageCallback(OnReceivePeerMessage callback) {
        // Removal matches by equals, so the same instance that was added must be passed. Removing
        // an unregistered listener does nothing, and with duplicates only one copy is removed.
        receivePeerMessageCallbacks.remove(callback);
    }

    public void addReceiveRoomMessageCallback(OnReceiveRoomMessage callback) {
        receiveRoomMessageCallbacks.add(callback);
    }

    public void removeReceiveRoomMessageCallback(OnReceiveRoomMessage callback) {
        // A listener left in this list keeps its owner referenced and keeps receiving room
        // messages.
        receiveRoomMessageCallbacks.remove(callback);
    }

    public void setConversationMessageReceiptChangedCallback(OnConversationMessageReceiptChangedCallback callback) {
        receiptChangedCallback = callback;
    }

    public void setMessageSentStatusChangedCallback(OnMessageSentStatusChangedCallback callback) {
        sentStatusChangedCallback = callback;
    }

    public void setRevokedReceivedCallback(OnRevokedReceivedCallback callback) {
        revokedReceivedCallback = callback;
    }

    /**
     * Incoming invitations go to a single slot, so only the listener set last is told.
     */
    public void setCallInvitationReceivedCallback(OnCallInvitationReceivedCallback callback) {
        callInvitationReceivedCallback = callback;
    }

    public void setCallInvitationCancelledCallback(OnCallInvitationCancelledCallback callback) {
        callInvitationCancelledCallback = callback;
    }

    public void setCallInvitationAcceptedCallback(OnCallInvitationAcceptedCallback callback) {
        callInvitationAcceptedCallback = callback;
    }

    public void setCallInvitationRejectedCallback(OnCallInvitationRejectedCallback callback) {
        callInvitationRejectedCallback = callback;
    }

    public void setCallInvitationTimeoutCallBack(OnCallInvitationTimeoutCallBack callback) {
        callInvitationTimeoutCallBack = callback;
    }

    public void setCallInviteesAnsweredTimeoutCallback(OnCallInviteesAnsweredTimeoutCallback callback) {
        callInviteesAnsweredTimeoutCallback = callback;
    }

    /**
     * Set this before login, because connection events that arrive with no listener are not
     * stored.
     */
    public void setLoginStateCallback(OnLoginStateCallback callback) {
        loginStateCallback = callback;
    }

    public void addRoomStateChangedCallback(OnRoomStateCallback callback) {
        // The list is only ever appended to, so a room-state listener added here keeps receiving
        // events and stays referenced for as long as this manager exists.
        roomStateCallbacks.add(callback);
    }

    /**
     * Receives every connection state change forwarded from the SDK handler.
     */
    public interface OnLoginStateCallback {
        void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData);
    }

    /**
     * Gets state changes for any room, without the room ID.
     */
    public interface OnRoomStateCallback {
        void onRoomStateChanged(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData);
    }

    /**
     * messageList is the batch that the SDK delivered in one event, and fromUserID names the
     * sender.
     */
    public interface OnReceivePeerMessage {
        void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromUserID);
    }

    /**
     * fromRoomID lets a listener ignore rooms it is not showing.
     */
    public interface OnReceiveRoomMessage {
        void onReceiveRoomMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromRoomID);
    }

    public interface OnConversationMessageReceiptChangedCallback {
        void onConversationMessageReceiptChanged(ZIM zim, ArrayList<ZIMMessageReceiptInfo> infos);
    }

    public interface OnMessageSentStatusChangedCallback {
        void onMessageSentStatusChanged(ZIM zim, ArrayList<ZIMMessageSentStatusChangeInfo> changedInfos);
    }

    public interface OnRevokedReceivedCallback {
        void onMessageRevokeReceived(ZIM zim, ArrayList<ZIMRevokeMessage> messageList);
    }

    /**
     * One of six invitation callbacks, each matching exactly one handler override above.
     */
    public interface OnCallInvitationReceivedCallback {
        void onCallInvitationReceived(ZIM zim, ZIMCallInvitationReceivedInfo info, String callID);
    }

    public interface OnCallInvitationCancelledCallback {
        void onCallInvitationCancelled(ZIM zim, ZIMCallInvitationCancelledInfo info, String callID);
    }

    public interface OnCallInvitationAcceptedCallback {
        void onCallInvitationAccepted(ZIM zim, ZIMCallInvitationAcceptedInfo info, String callID);
    }

    public interface OnCallInvitationRejectedCallback {
        void onCallInvitationRejected(ZIM zim, ZIMCallInvitationRejectedInfo info, String callID);
    }

    /**
     * Carries only the call ID, unlike the other invitation events, which also pass an info
     * object.
     */
    public interface OnCallInvitationTimeoutCallBack {
        void onCallInvitationTimeout(ZIM zim, String callID);
    }

    /**
     * invitees lists the users whose answer timed out for the given call.
     */
    public interface OnCallInviteesAnsweredTimeoutCallback {
        void onCallInviteesAnsweredTimeout(ZIM zim, ArrayList<String> invitees, String callID);
    }
}
