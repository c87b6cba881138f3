/*
 * Stand-in for the ZEGO ZIM SDK's im.zego.zim.internal.ZIMImpl, a host service that no registry
 * serves. The real class hands each call to the native library, which answers later through the
 * static methods of ZIMBridge (that class is in the repo). Here this class plays the native layer
 * too: a small in-memory "server" shared by the process keeps users, peer messages, unread counts
 * and receipts, and every answer is handed to ZIMBridge in the JSON shape ZIMBridge parses, under
 * the sequence number of the request, so the app gets its callbacks on the main thread.
 * Group and room-attribute calls are not offered by this stand-in; call invitations reach no one,
 * since no other device is here.
 */
package im.zego.zim.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import im.zego.zim.ZIM;
import im.zego.zim.callback.*;
import im.zego.zim.entity.*;
import im.zego.zim.enums.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ZIMImpl extends ZIM {
    public static Handler uiHandler = new Handler(Looper.getMainLooper());
    private static final Map<Long, ZIMImpl> INSTANCES = new HashMap<>();
    private static ZIMImpl sCurrent;

    public ZIMEventHandler eventHandler;
    public final HashMap<Integer, ZIMCallAcceptanceSentCallback> callAcceptanceSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallCancelSentCallback> callCancelSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallInvitationSentCallback> callInvitationSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMCallRejectionSentCallback> callRejectionSentCallback = new HashMap<>();
    public final HashMap<Integer, ZIMConversationDeletedCallback> conversationDeletedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationListQueriedCallback> conversationListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationNotificationStatusSetCallback> conversationNotificationStatusSetCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMConversationMessageReceiptReadSentCallback> conversationReceiptReadCallback = new HashMap<>();
    public final HashMap<Integer, ZIMConversationUnreadMessageCountClearedCallback> conversationUnreadMessageCountClearedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupAttributesOperatedCallback> groupAttributesOperatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupAttributesQueriedCallback> groupAttributesQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupAvatarUrlUpdatedCallback> groupAvatarUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupCreatedCallback> groupCreatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupDismissedCallback> groupDismissedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupInfoQueriedCallback> groupInfoQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupJoinedCallback> groupJoinedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupLeftCallback> groupLeftCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupListQueriedCallback> groupListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberCountQueriedCallback> groupMemberCountQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberInfoQueriedCallback> groupMemberInfoQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberKickedCallback> groupMemberKickedoutCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberListQueriedCallback> groupMemberListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberNicknameUpdatedCallback> groupMemberNicknameUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMemberRoleUpdatedCallback> groupMemberRoleUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupMessageReceiptMemberListQueriedCallback> groupMessageReceiptMemberListCallback = new HashMap<>();
    public final HashMap<Integer, ZIMGroupNameUpdatedCallback> groupNameUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupNoticeUpdatedCallback> groupNoticeUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupOwnerTransferredCallback> groupOwnerTransferredCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMGroupUsersInvitedCallback> groupUsersInvitedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMLogUploadedCallback> logUploadedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMLoggedInCallback> loggedInCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMediaDownloadedCallback> mediaDownloadedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMediaMessageSentCallback> mediaMessageSentCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMessageDeletedCallback> messageDeletedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMessageInsertedCallback> messageInsertedCallback = new HashMap<>();
    public final HashMap<Integer, ZIMMessage> messageObjMap = new HashMap<>();
    public final HashMap<Integer, ZIMMessageQueriedCallback> messageQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMessageReceiptsInfoQueriedCallback> messageReceiptsInfoQueriedCallback = new HashMap<>();
    public final HashMap<Integer, ZIMMessageReceiptsReadSentCallback> messageReceiptsReadCallback = new HashMap<>();
    public final HashMap<Integer, ZIMMessageRevokedCallback> messageRevokedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMMessageSentCallback> messageSentCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomOnlineMemberCountQueriedCallback> onlineCountQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomAttributesQueriedCallback> roomAllAttributesQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomAttributesBatchOperatedCallback> roomAttributesBatchOperatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomAttributesOperatedCallback> roomAttributesOperatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomCreatedCallback> roomCreatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomEnteredCallback> roomEnteredCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomJoinedCallback> roomJoinedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomLeftCallback> roomLeftCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomMemberAttributesListQueriedCallback> roomMemberAttributesListQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomMemberQueriedCallback> roomMemberQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomMembersAttributesOperatedCallback> roomMembersAttributesOperatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMRoomMembersAttributesQueriedCallback> roomMembersAttributesQueriedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMTokenRenewedCallback> tokenRenewedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMUserAvatarUrlUpdatedCallback> userAvatarUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMUserExtendedDataUpdatedCallback> userExtendedDataUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMUserNameUpdatedCallback> userNameUpdatedCallbacks = new HashMap<>();
    public final HashMap<Integer, ZIMUsersInfoQueriedCallback> usersInfoQueriedCallbacks = new HashMap<>();

    private final long mHandle;
    private int mSequence;
    private ZIMUserInfo mUser;
    private final Set<String> mRooms = new HashSet<>();

    // ---- the "server": process-wide, so it outlives logout and a new login on this device ----
    private static final Map<String, JSONObject> USERS = new LinkedHashMap<>();
    private static final List<Msg> MESSAGES = new ArrayList<>();
    /** Unread count per "viewer|peer". */
    private static final Map<String, Integer> UNREAD = new HashMap<>();
    private static long sNextMessageID = 1;

    private static final class Msg {
        long id;
        long time;
        String from;
        String to;
        int type;
        String text = "";
        String extendedData = "";
        byte[] command;
        String path = "";
        String fileName = "";
        long fileSize;
        long duration;
        boolean hasReceipt;
        int receiptStatus = ZIMMessageReceiptStatus.NONE.value();
        boolean revoked;
        long revokeTime;
        final Set<String> hiddenFor = new HashSet<>();
    }

    private ZIMImpl(long handle) {
        mHandle = handle;
    }

    /**
     * The appID is ignored here, while the ZIM SDK uses it to tie the instance to one app on its
     * server.
     */
    public static synchronized ZIMImpl create(long appID) {
        if (sCurrent == null) {
            sCurrent = new ZIMImpl(INSTANCES.size() + 1);
            INSTANCES.put(sCurrent.mHandle, sCurrent);
        }
        return sCurrent;
    }

    public static synchronized ZIMImpl current() {
        return sCurrent;
    }

    public static synchronized ZIMImpl getInstance(long handle) {
        return INSTANCES.get(handle);
    }

    /**
     * The way a message from another device arrives: the host (or a test) hands in a text that
     * fromUserID sent to toUserID. It is stored on the "server"; if toUserID is logged in here,
     * it is delivered at once, as the push from ZEGO's server would be.
     */
    public static void receivePeerTextMessage(String fromUserID, String toUserID, String text) {
        // receivePeerTextMessage has no counterpart in the ZIM SDK, where incoming messages come
        // only from the server. Here it is the one way a message from another user reaches this
        // user.
        knownUser(fromUserID);
        Msg m = newMsg(fromUserID, toUserID, ZIMMessageType.TEXT.value());
        m.text = text;
        synchronized (ZIMImpl.class) {
            MESSAGES.add(m);
        }
        ZIMImpl zim = sCurrent;
        if (zim != null && zim.mUser != null && toUserID.equals(zim.mUser.userID)) {
            zim.deliverIncoming(m);
        }
    }

    /** As above, from a user who logged in on their device with this name and avatar. */
    public static void receivePeerTextMessage(String fromUserID, String fromUserName, String fromAvatarUrl, String toUserID, String text) {
        JSONObject user = knownUser(fromUserID);
        put(user, "userName", TextUtils.isEmpty(fromUserName) ? fromUserID : fromUserName);
        put(user, "userAvatar", fromAvatarUrl == null ? "" : fromAvatarUrl);
        receivePeerTextMessage(fromUserID, toUserID, text);
    }

    /**
     * A room message from another device: if this device is logged in and in roomID, it arrives
     * through ZIMBridge.onReceiveRoomMessage, as ZEGO's server pushes a room's messages to the
     * members other than the sender. Room messages are not kept in the peer history.
     */
    public static void receiveRoomTextMessage(String fromUserID, String roomID, String text) {
        // Like receivePeerTextMessage, this method has no counterpart in the ZIM SDK. If this
        // device is not in roomID, the message is dropped and leaves no trace.
        knownUser(fromUserID);
        Msg m = newMsg(fromUserID, roomID, ZIMMessageType.TEXT.value());
        m.text = text;
        ZIMImpl zim = sCurrent;
        if (zim != null && zim.mUser != null && zim.mRooms.contains(roomID)) {
            ZIMBridge.onReceiveRoomMessage(zim.mHandle, new JSONArray().put(roomJson(m, zim.mUser.userID)).toString(), roomID);
        }
    }

    private static JSONObject roomJson(Msg m, String viewer) {
        JSONObject o = toJson(m, viewer);
        put(o, "conversationType", ZIMConversationType.ROOM.value());
        put(o, "conversationID", m.to);
        return o;
    }

    private void deliverIncoming(Msg m) {
        String key = mUser.userID + "|" + m.from;
        UNREAD.put(key, unread(mUser.userID, m.from) + 1);
        JSONArray list = new JSONArray().put(toJson(m, mUser.userID));
        ZIMBridge.onReceivePeerMessage(mHandle, list.toString(), m.from);
        conversationChanged(m.from, ZIMConversationEvent.UPDATED);
    }

    private static synchronized Msg newMsg(String from, String to, int type) {
        Msg m = new Msg();
        m.id = sNextMessageID++;
        m.time = System.currentTimeMillis();
        m.from = from;
        m.to = to;
        m.type = type;
        return m;
    }

    private static JSONObject knownUser(String userID) {
        JSONObject user = USERS.get(userID);
        if (user == null) {
            user = new JSONObject();
            put(user, "userID", userID);
            put(user, "userName", userID);
            put(user, "userAvatar", "");
            put(user, "userExtendedData", "");
            USERS.put(userID, user);
        }
        return user;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int unread(String viewer, String peer) {
        Integer n = UNREAD.get(viewer + "|" + peer);
        return n == null ? 0 : n;
    }

    private static String peerOf(Msg m, String viewer) {
        return viewer.equals(m.from) ? m.to : m.from;
    }

    private static boolean visible(Msg m, String viewer, String peer) {
        return !m.hiddenFor.contains(viewer)
                && ((m.from.equals(viewer) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(viewer)));
    }

    /** The message as the native layer describes it to the viewer, in ZIMBridge's keys. */
    private static JSONObject toJson(Msg m, String viewer) {
        JSONObject o = new JSONObject();
        put(o, "type", m.revoked ? ZIMMessageType.REVOKE.value() : m.type);
        put(o, "messageID", m.id);
        put(o, "localMessageID", m.id);
        put(o, "timestamp", m.time);
        put(o, "senderUserID", m.from);
        put(o, "orderKey", m.id);
        put(o, "conversationSeq", m.id);
        put(o, "direction", viewer.equals(m.from) ? ZIMMessageDirection.SEND.value() : ZIMMessageDirection.RECEIVE.value());
        put(o, "conversationType", ZIMConversationType.PEER.value());
        put(o, "conversationID", peerOf(m, viewer));
        put(o, "sentStatus", ZIMMessageSentStatus.SUCCESS.value());
        put(o, "receiptStatus", m.receiptStatus);
        put(o, "isUserInserted", 0);
        put(o, "extendedData", m.extendedData);
        put(o, "message", m.text);
        put(o, "commandMessage", m.command == null ? "" : Base64.encodeToString(m.command, Base64.NO_WRAP));
        String url = TextUtils.isEmpty(m.path) ? "" : "file://" + m.path;
        put(o, "fileLocalPath", m.path);
        put(o, "fileUid", String.valueOf(m.id));
        put(o, "fileUrl", url);
        put(o, "fileName", m.fileName);
        put(o, "fileSize", m.fileSize);
        put(o, "mediaDuration", m.duration);
        put(o, "thumbnailImageUrl", url);
        put(o, "thumbnailImageLocalPath", m.path);
        put(o, "largeImageUrl", url);
        put(o, "largeImageLocalPath", m.path);
        put(o, "videoFirstFrameLocalPath", "");
        put(o, "videoFirstFrameDownloadUrl", "");
        put(o, "revokeType", ZIMRevokeType.TWO_WAY.value());
        put(o, "revokeStatus", ZIMMessageRevokeStatus.SELF_REVOKE.value());
        put(o, "revokeTimestamp", m.revokeTime);
        put(o, "operatedUserID", m.from);
        put(o, "originalMessageType", m.type);
        put(o, "originalTextMessageContent", m.text);
        put(o, "revokeExtendedData", "");
        return o;
    }

    private JSONObject conversationJson(String peer) {
        String me = mUser.userID;
        Msg last = null;
        for (Msg m : MESSAGES) {
            if (visible(m, me, peer)) {
                last = m;
            }
        }
        if (last == null) {
            return null;
        }
        JSONObject user = knownUser(peer);
        JSONObject o = new JSONObject();
        put(o, "conversationID", peer);
        put(o, "conversationName", user.optString("userName"));
        put(o, "conversationAvatar", user.optString("userAvatar"));
        put(o, "type", ZIMConversationType.PEER.value());
        put(o, "unreadMessageCount", unread(me, peer));
        put(o, "orderKey", last.id);
        put(o, "lastMessage", toJson(last, me));
        // notificationStatus is always NOTIFY here, whereas the ZIM SDK reports the status that
        // was set for the conversation.
        put(o, "notificationStatus", ZIMConversationNotificationStatus.NOTIFY.value());
        return o;
    }

    private void conversationChanged(String peer, ZIMConversationEvent event) {
        JSONObject conversation = conversationJson(peer);
        if (conversation != null) {
            JSONObject change = new JSONObject();
            put(change, "event", event.value());
            put(change, "conversation", conversation);
            ZIMBridge.onConversationChanged(mHandle, new JSONArray().put(change).toString());
        }
        int total = 0;
        for (Map.Entry<String, Integer> e : UNREAD.entrySet()) {
            if (e.getKey().startsWith(mUser.userID + "|")) {
                total += e.getValue();
            }
        }
        ZIMBridge.onConversationTotalUnreadMessageCountUpdated(mHandle, total);
    }

    private int next() {
        return ++mSequence;
    }

    private boolean loggedIn() {
        return mUser != null;
    }

    private static final int NOT_LOGGED = ZIMErrorCode.NETWORK_MODULE_USER_IS_NOT_LOGGED.value();
    private static final int PARAM_INVALID = ZIMErrorCode.PARAM_INVALID.value();

    // ---------------------------------------------------------------- session

    @Override
    public void setEventHandler(ZIMEventHandler handler) {
        eventHandler = handler;
    }

    @Override
    public void login(ZIMUserInfo userInfo, String token, ZIMLoggedInCallback callback) {
        // The token is never checked, and login succeeds at once for any non-empty userID unless a
        // user is already logged in. The ZIM SDK checks the token with its server before it
        // reports CONNECTED.
        int seq = next();
        loggedInCallbacks.put(seq, callback);
        if (mUser != null) {
            ZIMBridge.onLoggedIn(mHandle, ZIMErrorCode.USER_HAS_ALREADY_LOGGED.value(), "user has already logged in", seq);
            return;
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.userID)) {
            ZIMBridge.onLoggedIn(mHandle, PARAM_INVALID, "userID is empty", seq);
            return;
        }
        ZIMBridge.onConnectionStateChanged(mHandle, ZIMConnectionState.CONNECTING.value(), ZIMConnectionEvent.ACTIVE_LOGIN.value(), "{}");
        mUser = userInfo;
        JSONObject user = knownUser(userInfo.userID);
        if (!TextUtils.isEmpty(userInfo.userName)) {
            put(user, "userName", userInfo.userName);
        }
        ZIMBridge.onConnectionStateChanged(mHandle, ZIMConnectionState.CONNECTED.value(), ZIMConnectionEvent.SUCCESS.value(), "{}");
        ZIMBridge.onLoggedIn(mHandle, 0, "", seq);
    }

    /** Leaves every room, then disconnects. */
    @Override
    public void logout() {
        if (mUser == null) {
            return;
        }
        for (String roomID : mRooms) {
            ZIMBridge.onRoomStateChanged(mHandle, ZIMRoomState.DISCONNECTED.value(), ZIMRoomEvent.SUCCESS.value(), "{}", roomID);
        }
        mRooms.clear();
        mUser = null;
        ZIMBridge.onConnectionStateChanged(mHandle, ZIMConnectionState.DISCONNECTED.value(), ZIMConnectionEvent.SUCCESS.value(), "{}");
    }

    @Override
    public void updateUserName(String userName, ZIMUserNameUpdatedCallback callback) {
        int seq = next();
        userNameUpdatedCallbacks.put(seq, callback);
        if (loggedIn()) {
            mUser.userName = userName;
            put(knownUser(mUser.userID), "userName", userName);
        }
        ZIMBridge.onUserNameUpdated(mHandle, userName, loggedIn() ? 0 : NOT_LOGGED, "", seq);
    }

    @Override
    public void updateUserAvatarUrl(String userAvatarUrl, ZIMUserAvatarUrlUpdatedCallback callback) {
        int seq = next();
        userAvatarUpdatedCallbacks.put(seq, callback);
        if (loggedIn()) {
            mUser.userAvatarUrl = userAvatarUrl;
            put(knownUser(mUser.userID), "userAvatar", userAvatarUrl);
        }
        ZIMBridge.onUserAvatarUpdated(mHandle, userAvatarUrl, loggedIn() ? 0 : NOT_LOGGED, "", seq);
    }

    /**
     * ZEGO's server knows every user of the app; one that has never logged in on this device is
     * known by ID only, with the ID as name.
     */
    @Override
    public void queryUsersInfo(List<String> userIDs, ZIMUsersInfoQueriedCallback callback) {
        int seq = next();
        usersInfoQueriedCallbacks.put(seq, callback);
        JSONArray infos = new JSONArray();
        JSONArray errors = new JSONArray();
        if (loggedIn()) {
            for (String userID : userIDs) {
                if (TextUtils.isEmpty(userID)) {
                    JSONObject error = new JSONObject();
                    put(error, "userID", "");
                    put(error, "reason", PARAM_INVALID);
                    errors.put(error);
                } else {
                    infos.put(knownUser(userID));
                }
            }
        }
        ZIMBridge.onUsersInfoQueried(mHandle, infos.toString(), errors.toString(), loggedIn() ? 0 : NOT_LOGGED, "", seq);
    }

    // ---------------------------------------------------------------- rooms

    /** Creates the room if it does not exist yet, and enters it. */
    @Override
    public void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback) {
        // The config is ignored here, so roomDestroyDelayTime has no effect. The ZIM SDK passes
        // that delay to its server for when the room is destroyed.
        int seq = next();
        roomEnteredCallbacks.put(seq, callback);
        if (!loggedIn() || TextUtils.isEmpty(roomInfo.roomID)) {
            ZIMBridge.onRoomEntered(mHandle, seq, roomInfo.roomID, roomInfo.roomName, loggedIn() ? PARAM_INVALID : NOT_LOGGED,
                    loggedIn() ? "roomID is empty" : "user is not logged in");
            return;
        }
        ZIMBridge.onRoomStateChanged(mHandle, ZIMRoomState.CONNECTING.value(), ZIMRoomEvent.ACTIVE_ENTER.value(), "{}", roomInfo.roomID);
        mRooms.add(roomInfo.roomID);
        ZIMBridge.onRoomStateChanged(mHandle, ZIMRoomState.CONNECTED.value(), ZIMRoomEvent.SUCCESS.value(), "{}", roomInfo.roomID);
        ZIMBridge.onRoomEntered(mHandle, seq, roomInfo.roomID, roomInfo.roomName, 0, "");
    }

    @Override
    public void leaveRoom(String roomID, ZIMRoomLeftCallback callback) {
        int seq = next();
        roomLeftCallbacks.put(seq, callback);
        boolean in = mRooms.remove(roomID);
        if (in) {
            ZIMBridge.onRoomStateChanged(mHandle, ZIMRoomState.DISCONNECTED.value(), ZIMRoomEvent.SUCCESS.value(), "{}", roomID);
        }
        ZIMBridge.onRoomLeft(mHandle, roomID, seq, in ? 0 : ZIMErrorCode.ROOM_MODULE_ROOM_DOES_NOT_EXIST.value(), in ? "" : "not in the room");
    }

    // ---------------------------------------------------------------- messages

    @Override
    public void sendPeerMessage(ZIMMessage message, String toUserID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        // Only hasReceipt is read from config; pushConfig and priority are ignored. The ZIM SDK
        // uses pushConfig to send offline push notifications to the receiver.
        int seq = next();
        Msg m = outgoing(seq, message, toUserID, callback);
        m.hasReceipt = config != null && config.hasReceipt;
        int error = !loggedIn() ? NOT_LOGGED
                : TextUtils.isEmpty(toUserID) || (message instanceof ZIMTextMessage && TextUtils.isEmpty(m.text)) ? PARAM_INVALID : 0;
        send(m, seq, error);
    }

    /** A text, command or barrage message from this user to `to`, its callback kept under seq. */
    private Msg outgoing(int seq, ZIMMessage message, String to, ZIMMessageSentCallback callback) {
        messageSentCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);
        Msg m = newMsg(loggedIn() ? mUser.userID : "", to == null ? "" : to, message.getType().value());
        m.extendedData = message.getExtendedData();
        if (message instanceof ZIMTextMessage) {
            m.text = ((ZIMTextMessage) message).message;
        } else if (message instanceof ZIMCommandMessage) {
            m.command = ((ZIMCommandMessage) message).message;
        } else if (message instanceof ZIMBarrageMessage) {
            m.text = ((ZIMBarrageMessage) message).message;
        }
        return m;
    }

    /**
     * Sends to a room this user is in. As with ZEGO's server, the sender hears only the sent
     * callback; the other members (none on this device) would get onReceiveRoomMessage.
     */
    @Override
    public void sendRoomMessage(ZIMMessage message, String toRoomID, ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        int seq = next();
        Msg m = outgoing(seq, message, toRoomID, callback);
        int error = !loggedIn() ? NOT_LOGGED
                : !mRooms.contains(m.to) ? ZIMErrorCode.ROOM_MODULE_ROOM_DOES_NOT_EXIST.value()
                : (message instanceof ZIMTextMessage && TextUtils.isEmpty(m.text)) ? PARAM_INVALID : 0;
        if (error != 0) {
            JSONObject failed = roomJson(m, m.from);
            put(failed, "sentStatus", ZIMMessageSentStatus.FAILED.value());
            put(failed, "messageID", 0);
            ZIMBridge.onMessageSent(mHandle, seq, failed.toString(), error, "message not sent");
            return;
        }
        JSONObject sending = roomJson(m, m.from);
        put(sending, "sentStatus", ZIMMessageSentStatus.SENDING.value());
        ZIMBridge.onMessageAttached(mHandle, seq, sending.toString());
        ZIMBridge.onMessageSent(mHandle, seq, roomJson(m, m.from).toString(), 0, "");
    }

    @Override
    public void sendMediaMessage(ZIMMediaMessage message, String toConversationID, ZIMConversationType conversationType,
                                 ZIMMessageSendConfig config, ZIMMediaMessageSentCallback callback) {
        int seq = next();
        mediaMessageSentCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);
        Msg m = newMsg(loggedIn() ? mUser.userID : "", toConversationID == null ? "" : toConversationID, message.getType().value());
        m.hasReceipt = config != null && config.hasReceipt;
        m.path = message.getFileLocalPath() == null ? "" : message.getFileLocalPath();
        File file = new File(m.path);
        m.fileName = file.getName();
        m.fileSize = file.length();
        if (message instanceof ZIMAudioMessage) {
            m.duration = ((ZIMAudioMessage) message).getAudioDuration();
        } else if (message instanceof ZIMVideoMessage) {
            m.duration = ((ZIMVideoMessage) message).getVideoDuration();
        }
        int error = !loggedIn() ? NOT_LOGGED
                : conversationType != ZIMConversationType.PEER || TextUtils.isEmpty(toConversationID) ? PARAM_INVALID
                : !file.isFile() ? ZIMErrorCode.MESSAGE_MODULE_FILE_NOT_EXIST.value() : 0;
        if (error == 0) {
            ZIMBridge.onMessageAttached(mHandle, seq, sendingJson(m).toString());
            ZIMBridge.onMediaMessageUploadingProgress(mHandle, m.fileSize, m.fileSize, seq, sendingJson(m).toString());
            store(m);
            ZIMBridge.onMediaMessageSent(mHandle, seq, toJson(m, m.from).toString(), 0, "");
            conversationChanged(m.to, ZIMConversationEvent.UPDATED);
        } else {
            ZIMBridge.onMediaMessageSent(mHandle, seq, failedJson(m).toString(), error, "message not sent");
        }
    }

    private void send(Msg m, int seq, int error) {
        if (error != 0) {
            ZIMBridge.onMessageSent(mHandle, seq, failedJson(m).toString(), error, "message not sent");
            return;
        }
        ZIMBridge.onMessageAttached(mHandle, seq, sendingJson(m).toString());
        store(m);
        ZIMBridge.onMessageSent(mHandle, seq, toJson(m, m.from).toString(), 0, "");
        conversationChanged(m.to, ZIMConversationEvent.UPDATED);
        if (m.to.equals(m.from)) {
            deliverIncoming(m);
        }
    }

    private void store(Msg m) {
        if (m.hasReceipt) {
            m.receiptStatus = ZIMMessageReceiptStatus.PROCESSING.value();
        }
        synchronized (ZIMImpl.class) {
            MESSAGES.add(m);
        }
    }

    private static JSONObject sendingJson(Msg m) {
        JSONObject o = toJson(m, m.from);
        put(o, "sentStatus", ZIMMessageSentStatus.SENDING.value());
        return o;
    }

    private static JSONObject failedJson(Msg m) {
        JSONObject o = toJson(m, m.from);
        put(o, "sentStatus", ZIMMessageSentStatus.FAILED.value());
        put(o, "messageID", 0);
        return o;
    }

    private Msg find(ZIMMessage message) {
        for (Msg m : MESSAGES) {
            if (message != null && m.id == message.getMessageID()) {
                return m;
            }
        }
        return null;
    }

    /** History of a peer conversation in time order; reverse means paging back from nextMessage. */
    @Override
    public void queryHistoryMessage(String conversationID, ZIMConversationType conversationType,
                                    ZIMMessageQueryConfig config, ZIMMessageQueriedCallback callback) {
        // conversationType is ignored and only peer messages are matched, so a group query gets an
        // empty list here. The ZIM SDK returns the group's history.
        int seq = next();
        messageQueriedCallbacks.put(seq, callback);
        JSONArray list = new JSONArray();
        if (loggedIn()) {
            List<Msg> all = new ArrayList<>();
            long from = config.nextMessage == null ? -1 : config.nextMessage.getMessageID();
            for (Msg m : MESSAGES) {
                if (visible(m, mUser.userID, conversationID)
                        && (from < 0 || (config.reverse ? m.id < from : m.id > from))) {
                    all.add(m);
                }
            }
            int count = config.count <= 0 ? all.size() : Math.min(config.count, all.size());
            List<Msg> page = config.reverse ? all.subList(all.size() - count, all.size()) : all.subList(0, count);
            for (Msg m : page) {
                list.put(toJson(m, mUser.userID));
            }
        }
        ZIMBridge.onMessageQueried(mHandle, conversationID, conversationType.value(), seq, list.toString(),
                loggedIn() ? 0 : NOT_LOGGED, "");
    }

    @Override
    public void deleteMessages(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType,
                               ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback) {
        // isAlsoDeleteServerMessage is ignored: the messages are only hidden from this user, and
        // the peer still sees them. The ZIM SDK, with that flag set, also removes the server copy.
        int seq = next();
        messageDeletedCallbacks.put(seq, callback);
        if (loggedIn()) {
            for (ZIMMessage message : messageList) {
                Msg m = find(message);
                if (m != null) {
                    m.hiddenFor.add(mUser.userID);
                }
            }
            conversationChanged(conversationID, ZIMConversationEvent.UPDATED);
        }
        ZIMBridge.onMessageDeleted(mHandle, conversationID, conversationType.value(), loggedIn() ? 0 : NOT_LOGGED, seq, "");
    }

    @Override
    public void deleteAllMessage(String conversationID, ZIMConversationType conversationType,
                                 ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback) {
        int seq = next();
        messageDeletedCallbacks.put(seq, callback);
        if (loggedIn()) {
            hideConversation(conversationID);
        }
        ZIMBridge.onMessageDeleted(mHandle, conversationID, conversationType.value(), loggedIn() ? 0 : NOT_LOGGED, seq, "");
    }

    private void hideConversation(String peer) {
        for (Msg m : MESSAGES) {
            if (visible(m, mUser.userID, peer)) {
                m.hiddenFor.add(mUser.userID);
            }
        }
        UNREAD.remove(mUser.userID + "|" + peer);
    }

    /** Only the sender may revoke; the message stays in the history as a revoke notice. */
    @Override
    public void revokeMessage(ZIMMessage message, ZIMMessageRevokeConfig config, ZIMMessageRevokedCallback callback) {
        // The revoke config is ignored here, and toJson always writes an empty revokeExtendedData.
        // The ZIM SDK carries the config's revokeExtendedData in the revoke notice.
        int seq = next();
        messageRevokedCallbacks.put(seq, callback);
        Msg m = loggedIn() ? find(message) : null;
        if (m == null || !m.from.equals(mUser.userID)) {
            ZIMBridge.onMessageRevoked(mHandle, "", seq, loggedIn() ? ZIMErrorCode.FAILED.value() : NOT_LOGGED, "message can not be revoked");
            return;
        }
        m.revoked = true;
        m.revokeTime = System.currentTimeMillis();
        ZIMBridge.onMessageRevoked(mHandle, toJson(m, mUser.userID).toString(), seq, 0, "");
        conversationChanged(m.to, ZIMConversationEvent.UPDATED);
    }

    /** The file is on this device already: the download ends at once, at full size. */
    @Override
    public void downloadMediaFile(ZIMMediaMessage message, ZIMMediaFileType fileType, ZIMMediaDownloadedCallback callback) {
        // fileType is ignored and nothing is fetched. The result is the file already at the
        // message's local path, and the call fails if that file is gone. The ZIM SDK downloads the
        // chosen file from its server.
        int seq = next();
        mediaDownloadedCallbacks.put(seq, callback);
        messageObjMap.put(seq, message);
        Msg m = loggedIn() ? find(message) : null;
        boolean ok = m != null && new File(m.path).isFile();
        String json = m != null ? toJson(m, mUser.userID).toString() : "";
        if (ok) {
            ZIMBridge.onMediaDownloadingProgress(mHandle, json, m.fileSize, m.fileSize, seq);
        }
        ZIMBridge.onMediaDownloaded(mHandle, seq, ok ? 0 : ZIMErrorCode.MESSAGE_MODULE_FILE_NOT_EXIST.value(), ok ? "" : "file not found", json);
    }

    // ---------------------------------------------------------------- conversations

    /** Peer conversations, newest first, paged by the last conversation of the previous page. */
    @Override
    public void queryConversationList(ZIMConversationQueryConfig config, ZIMConversationListQueriedCallback callback) {
        // Only peer conversations are listed here, whereas the ZIM SDK also lists group
        // conversations.
        int seq = next();
        conversationListQueriedCallbacks.put(seq, callback);
        JSONArray list = new JSONArray();
        if (loggedIn()) {
            Map<String, Long> peers = new LinkedHashMap<>();
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                Msg m = MESSAGES.get(i);
                String peer = peerOf(m, mUser.userID);
                if (!m.hiddenFor.contains(mUser.userID) && (m.from.equals(mUser.userID) || m.to.equals(mUser.userID))
                        && !peers.containsKey(peer)) {
                    peers.put(peer, m.id);
                }
            }
            long before = config.nextConversation == null ? Long.MAX_VALUE : config.nextConversation.orderKey;
            for (Map.Entry<String, Long> e : peers.entrySet()) {
                if (e.getValue() < before && (config.count <= 0 || list.length() < config.count)) {
                    list.put(conversationJson(e.getKey()));
                }
            }
        }
        ZIMBridge.onConversationListQueried(mHandle, seq, list.toString(), loggedIn() ? 0 : NOT_LOGGED, "");
    }

    @Override
    public void deleteConversation(String conversationID, ZIMConversationType conversationType, ZIMConversationDeletedCallback callback) {
        int seq = next();
        conversationDeletedCallbacks.put(seq, callback);
        if (loggedIn()) {
            hideConversation(conversationID);
        }
        ZIMBridge.onConversationDeleted(mHandle, conversationID, conversationType.value(), seq, loggedIn() ? 0 : NOT_LOGGED, "");
    }

    @Override
    public void clearConversationUnreadMessageCount(String conversationID, ZIMConversationType conversationType,
                                                    ZIMConversationUnreadMessageCountClearedCallback callback) {
        int seq = next();
        conversationUnreadMessageCountClearedCallbacks.put(seq, callback);
        if (loggedIn()) {
            UNREAD.remove(mUser.userID + "|" + conversationID);
            conversationChanged(conversationID, ZIMConversationEvent.UPDATED);
        }
        ZIMBridge.onConversationUnreadMessageCountCleared(mHandle, conversationID, conversationType.value(), seq,
                loggedIn() ? 0 : NOT_LOGGED, "");
    }

    /** Marks every receipted message the peer sent in this conversation as read. */
    @Override
    public void sendConversationMessageReceiptRead(String conversationID, ZIMConversationType conversationType,
                                                   ZIMConversationMessageReceiptReadSentCallback callback) {
        int seq = next();
        conversationReceiptReadCallback.put(seq, callback);
        if (loggedIn()) {
            for (Msg m : MESSAGES) {
                if (m.hasReceipt && m.from.equals(conversationID) && m.to.equals(mUser.userID)) {
                    m.receiptStatus = ZIMMessageReceiptStatus.DONE.value();
                }
            }
        }
        ZIMBridge.onConversationMessageReceiptReadSent(mHandle, conversationID, conversationType.value(), seq,
                loggedIn() ? 0 : NOT_LOGGED, "");
    }

    @Override
    public void queryMessageReceiptsInfo(List<ZIMMessage> messageList, String conversationID, ZIMConversationType conversationType,
                                         ZIMMessageReceiptsInfoQueriedCallback callback) {
        // readCount and unReadCount are only ever 1 and 0, or 0 and 1, set from the message's own
        // receipt status as for a peer message. The ZIM SDK gives member counts for group
        // messages.
        int seq = next();
        messageReceiptsInfoQueriedCallback.put(seq, callback);
        JSONArray infos = new JSONArray();
        ArrayList<Long> errors = new ArrayList<>();
        for (ZIMMessage message : messageList) {
            Msg m = loggedIn() ? find(message) : null;
            if (m == null) {
                errors.add(message.getMessageID());
                continue;
            }
            boolean read = m.receiptStatus == ZIMMessageReceiptStatus.DONE.value();
            JSONObject info = new JSONObject();
            put(info, "conversationID", conversationID);
            put(info, "type", conversationType.value());
            put(info, "readCount", read ? 1 : 0);
            put(info, "unReadCount", read ? 0 : 1);
            put(info, "messageID", m.id);
            put(info, "status", m.receiptStatus);
            infos.put(info);
        }
        ZIMBridge.onMessageReceiptQueried(mHandle, infos.toString(), errors, loggedIn() ? 0 : NOT_LOGGED, "", seq);
    }

    // ---------------------------------------------------------------- call invitations

    /** Sent, but every invitee is offline: no other device is here to ring. */
    @Override
    public void callInvite(List<String> invitees, ZIMCallInviteConfig config, ZIMCallInvitationSentCallback callback) {
        // Every invitee is reported OFFLINE and no one is rung, whereas the ZIM SDK delivers the
        // invitation to invitees who are online.
        int seq = next();
        callInvitationSentCallback.put(seq, callback);
        JSONArray offline = new JSONArray();
        for (String invitee : invitees) {
            JSONObject user = new JSONObject();
            put(user, "userID", invitee);
            put(user, "state", ZIMCallUserState.OFFLINE.value());
            offline.put(user);
        }
        String callID = UUID.randomUUID().toString();
        ZIMBridge.onCallInvitationSent(mHandle, callID, config.timeout, offline.toString(), loggedIn() ? 0 : NOT_LOGGED, "", seq);
    }

    @Override
    public void callCancel(List<String> invitees, String callID, ZIMCallCancelConfig config, ZIMCallCancelSentCallback callback) {
        int seq = next();
        callCancelSentCallback.put(seq, callback);
        ZIMBridge.onCallCancelSent(mHandle, callID, new ArrayList<>(), loggedIn() ? 0 : NOT_LOGGED, "", seq);
    }

    /** No invitation reaches this device, so there is none to accept. */
    @Override
    public void callAccept(String callID, ZIMCallAcceptConfig config, ZIMCallAcceptanceSentCallback callback) {
        // This always fails with CALL_MODULE_CALL_DOES_NOT_EXIST, even for a callID that
        // callInvite returned. The ZIM SDK accepts an invitation this user has received.
        int seq = next();
        callAcceptanceSentCallback.put(seq, callback);
        ZIMBridge.onCallAcceptanceSent(mHandle, callID, ZIMErrorCode.CALL_MODULE_CALL_DOES_NOT_EXIST.value(), "call does not exist", seq);
    }

    @Override
    public void callReject(String callID, ZIMCallRejectConfig config, ZIMCallRejectionSentCallback callback) {
        // This always fails in the same way as callAccept. The ZIM SDK rejects an invitation this
        // user has received.
        int seq = next();
        callRejectionSentCallback.put(seq, callback);
        ZIMBridge.onCallRejectionSent(mHandle, callID, ZIMErrorCode.CALL_MODULE_CALL_DOES_NOT_EXIST.value(), "call does not exist", seq);
    }
}
