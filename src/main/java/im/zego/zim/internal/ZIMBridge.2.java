package im.zego.zim.internal;
import android.util.Log;
import im.zego.zim.callback.ZIMConversationDeletedCallback;
import im.zego.zim.callback.ZIMConversationListQueriedCallback;
import im.zego.zim.callback.ZIMConversationMessageReceiptReadSentCallback;
import im.zego.zim.callback.ZIMConversationNotificationStatusSetCallback;
import im.zego.zim.callback.ZIMConversationUnreadMessageCountClearedCallback;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.callback.ZIMMessageRevokedCallback;
import im.zego.zim.callback.ZIMRoomAttributesBatchOperatedCallback;
import im.zego.zim.callback.ZIMRoomAttributesOperatedCallback;
import im.zego.zim.callback.ZIMRoomCreatedCallback;
import im.zego.zim.callback.ZIMRoomEnteredCallback;
import im.zego.zim.callback.ZIMRoomJoinedCallback;
import im.zego.zim.callback.ZIMRoomLeftCallback;
import im.zego.zim.callback.ZIMRoomMemberQueriedCallback;
import im.zego.zim.callback.ZIMRoomOnlineMemberCountQueriedCallback;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageSentStatusChangeInfo;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMRoomFullInfo;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static callbacks that receive native results, parse their JSON payloads on the UI thread
// and pass them to the matching listeners.
public final class ZIMBridge {

    /**
     * Delivers the result of one message query to the callback registered under sequence,
     * converting convType to ZIMConversationType.
     */
    public static void onMessageQueried(final long handle, final String conversationID,
                                        final int convType, final int sequence,
                                        final String messageArrayJson, final int errorCode,
                                        final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The handle is resolved when the task runs, not when native code called in. If
                // the instance is gone by then, getInstance gives null and the result is dropped.
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    // Per-request callbacks are keyed by the sequence number of their request. An
                    // unknown or already answered sequence ends here, before any parsing.
                    ZIMMessageQueriedCallback messageQueriedCallback = zim.messageQueriedCallbacks.get(sequence);
                    if(messageQueriedCallback == null){
                        return;
                    }
                    JSONArray messageArray = getJsonArray(messageArrayJson);
                    ArrayList<ZIMMessage> zimMessageList = new ArrayList<>();
                    ZIMError zimError = new ZIMError();
                    // If parsing throws, both error setters are skipped. The listener then gets an
                    // empty list and a ZIMError holding only its constructor defaults, whatever
                    // errorCode was.
                    try {
                        zimMessageList = getZIMMessageListFromJson(messageArray);
                        zimError.setMessage(description);
                        zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onMessageQueried] Can not parse the message!", e);
                    }finally {
                        messageQueriedCallback.onMessageQueried(conversationID, ZIMConversationType.getZIMConversationType(convType), zimMessageList, zimError);
                        zim.messageQueriedCallbacks.remove(sequence);
                    }
                }
            }
        });
    }

    /**
     * Sends conversation changes to the instance-wide eventHandler. There is no sequence, so no
     * per-request callback is looked up or removed.
     */
    public static void onConversationChanged(final long handle, final String conversationChangeInfoJson) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMEventHandler eventHandler = zim.eventHandler;
                    // Events are dropped, not queued, while no eventHandler is set.
                    if(eventHandler ==null){
                        return;
                    }
                    JSONArray conversationChangeInfoArray = getJsonArray(conversationChangeInfoJson);
                    ArrayList<ZIMConversationChangeInfo> zimConversationChangeInfoList = new ArrayList<>();
                    // On a parse error the handler still receives an empty list, so it must accept
                    // a change notification with no entries.
                    try {
                        zimConversationChangeInfoList = getZIMConversationChangeInfoArrayFromJson(conversationChangeInfoArray);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onConversationChanged] Can not parse the message!", e);
                    } finally {
                        eventHandler.onConversationChanged(zim, zimConversationChangeInfoList);
                    }
                }
            }
        });
    }

    /**
     * Passes the total unread count through as received, with no parsing or range check.
     */
    public static void onConversationTotalUnreadMessageCountUpdated(final long handle, final int unreadMessageCount) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMEventHandler eventHandler = zim.eventHandler;
                    if(eventHandler ==null){
                        return;
                    }
                    eventHandler.onConversationTotalUnreadMessageCountUpdated(zim, unreadMessageCount);
                }
            }
        });
    }

    /**
     * Delivers one conversation list query result to the callback registered under sequence.
     */
    public static void onConversationListQueried(final long handle, final int sequence,
                                                 final String conversationListJson, final int errorCode,
                                                 final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMConversationListQueriedCallback conversationListQueriedCallback = zim.conversationListQueriedCallbacks.get(sequence);
                    if(conversationListQueriedCallback == null){
                        return;
                    }
                    JSONArray conversationArray = getJsonArray(conversationListJson);
                    ArrayList<ZIMConversation> zimConversationList = new ArrayList<>();
                    ZIMError zimError = new ZIMError();
                    // Same order as in onMessageQueried: a parse failure leaves the list empty and
                    // skips copying errorCode and description into zimError.
                    try {
                        zimConversationList = getZIMConversationArrayFromJson(conversationArray);
                        zimError.setMessage(description);
                        zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onConversationListQueried] Can not parse the message!", e);
                    }finally {
                        conversationListQueriedCallback.onConversationListQueried(zimConversationList, zimError);
                        zim.conversationListQueriedCallbacks.remove(sequence);
                    }
                }
            }
        });
    }

    /**
     * One-shot result of a delete request. No JSON is parsed, so the callback always gets the
     * native code and description.
     */
    public static void onConversationDeleted(final long handle, final String conversationID,
                                             final int convType, final int sequence,
                                             final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMConversationDeletedCallback conversationDeletedCallback = zim.conversationDeletedCallbacks.get(sequence);
                    if(conversationDeletedCallback == null){
                        return;
                    }
                    ZIMError zimError = new ZIMError();
                    zimError.setMessage(description);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    // Invoked before the entry is removed, so a throwing listener leaves the
                    // callback in the map.
                    conversationDeletedCallback.onConversationDeleted(conversationID, ZIMConversationType.getZIMConversationType(convType), zimError);
                    zim.conversationDeletedCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * Sends message sent-status changes to the eventHandler. The payload is a JSON array, parsed
     * with the same empty-list fallback as onConversationChanged.
     */
    public static void onMessageSentStatusChanged(final long handle, final String sentStatusChangeInfoJson) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMEventHandler eventHandler = zim.eventHandler;
                    if(eventHandler ==null){
                        return;
                    }
                    JSONArray messageSentStatusChangeInfoArray = getJsonArray(sentStatusChangeInfoJson);
                    ArrayList<ZIMMessageSentStatusChangeInfo> zimConversationChangeInfoList = new ArrayList<>();
                    try {
                        zimConversationChangeInfoList = getZIMMessageSentStatusChangeInfoArrayFromJson(messageSentStatusChangeInfoArray);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onMessageSentStatusChanged] Can not parse!", e);
                    } finally {
                        eventHandler.onMessageSentStatusChanged(zim, zimConversationChangeInfoList);
                    }
                }
            }
        });
    }

    /**
     * One-shot result of clearing a conversation's unread count, keyed by sequence.
     */
    public static void onConversationUnreadMessageCountCleared(final long handle, final String conversationID,
                                                               final int convType, final int sequence,
                                                               final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMConversationUnreadMessageCountClearedCallback conversationUnreadMessageCountClearedCallback = zim.conversationUnreadMessageCountClearedCallbacks.get(sequence);
                    if(conversationUnreadMessageCountClearedCallback == null){
                        return;
                    }
                    ZIMError zimError = new ZIMError();
                    zimError.setMessage(description);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    conversationUnreadMessageCountClearedCallback.onConversationUnreadMessageCountCleared(conversationID, ZIMConversationType.getZIMConversationType(convType), zimError);
                    zim.conversationUnreadMessageCountClearedCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * One-shot result of a revoke request. The message arrives as a single JSON object, not an
     * array.
     */
    public static void onMessageRevoked(final long handle, final String messageObjectJson,
                                        final int sequence, final int errorCode,
                                        final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMMessageRevokedCallback revokeCallback = zim.messageRevokedCallbacks.get(sequence);
                    if(revokeCallback==null){
                        return;
                    }
                    ZIMError error = new ZIMError();
                    ZIMMessage msg = null;
                    // The error is filled before parsing, so a JSONException keeps the native code
                    // and description while msg stays null. The callback then receives a null
                    // message.
                    try{
                        error.setMessage(description);
                        error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                        JSONObject msgObject = getJsonObject(messageObjectJson);
                        msg = getZIMMessageFromJson(msgObject);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    revokeCallback.onMessageRevoked(msg, error);
                    zim.messageRevokedCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * Sends revoke notices from other parties to the eventHandler as a list of ZIMRevokeMessage.
     */
    public static void onMessageRevokeReceived(final long handle, final String messageArrJson) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMEventHandler eventHandler = zim.eventHandler;
                    if(eventHandler ==null){
                        return;
                    }
                    // Parsing and delivery share one try block, so a malformed payload means
                    // onMessageRevokeReceived is never called. The other events still fire with an
                    // empty list.
                    try{
                        JSONArray messageArray = getJsonArray(messageArrJson);
                        ArrayList<ZIMRevokeMessage> messages = getZIMRevokeMessageListFromJson(messageArray);
                        eventHandler.onMessageRevokeReceived(zim,messages);
                    }
                    catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * One-shot result of setting a conversation's notification status, keyed by sequence.
     */
    public static void onConversationNotificationStatusSet(final long handle, final String conversationID,
                                                           final int convType, final int sequence,
                                                           final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMConversationNotificationStatusSetCallback conversationNotificationStatusSetCallback = zim.conversationNotificationStatusSetCallbacks.get(sequence);
                    if(conversationNotificationStatusSetCallback == null){
                        return;
                    }
                    ZIMError zimError = new ZIMError();
                    zimError.setMessage(description);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    conversationNotificationStatusSetCallback.onConversationNotificationStatusSet(conversationID, ZIMConversationType.getZIMConversationType(convType), zimError);
                    zim.conversationNotificationStatusSetCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * One-shot result of sending a read receipt for a conversation. Its callbacks live in
     * conversationReceiptReadCallback.
     */
    public static void onConversationMessageReceiptReadSent(final long handle, final String conversationID,
                                                            final int convType, final int sequence,
                                                            final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMConversationMessageReceiptReadSentCallback conversationMessageReceiptReadSentCallback = zim.conversationReceiptReadCallback.get(sequence);
                    if(conversationMessageReceiptReadSentCallback == null){
                        return;
                    }
                    ZIMError zimError = new ZIMError();
                    zimError.setMessage(description);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    conversationMessageReceiptReadSentCallback.onConversationMessageReceiptReadSent(conversationID, ZIMConversationType.getZIMConversationType(convType), zimError);
                    zim.conversationReceiptReadCallback.remove(sequence);
                }
            }
        });
    }

    /**
     * Builds the created room from roomID and roomName only. Every other field of ZIMRoomFullInfo
     * and ZIMRoomInfo keeps its constructor value.
     */
    public static void onRoomCreated(final long handle, final int sequence, final String roomID,
                                     final String roomName, final int errorCode,
                                     final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }
                ZIMRoomCreatedCallback roomCreatedCallback = zim.roomCreatedCallbacks.get(sequence);
                if (roomCreatedCallback == null) {
                    return;
                }
                // The same room info is built on failure too, so the listener must check error
                // before trusting roomID or roomName.
                ZIMRoomInfo roomInfo = new ZIMRoomInfo();
                roomInfo.roomID = roomID;
                roomInfo.roomName = roomName;
                ZIMRoomFullInfo roomFullInfo = new ZIMRoomFullInfo();
                roomFullInfo.baseInfo = roomInfo;
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(description);
                roomCreatedCallback.onRoomCreated(roomFullInfo, error);
                zim.roomCreatedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Same shape as onRoomCreated: only baseInfo's ID and name are filled, and the callback is
     * removed after it returns.
     */
    public static void onRoomJoined(final long handle, final int sequence, final String roomID,
                                    final String roomName, final int errorCode,
                                    final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }
                ZIMRoomJoinedCallback roomJoinedCallback = zim.roomJoinedCallbacks.get(sequence);
                if (roomJoinedCallback == null) {
                    return;
                }
                ZIMRoomInfo roomInfo = new ZIMRoomInfo();
                roomInfo.roomID = roomID;
                roomInfo.roomName = roomName;
                ZIMRoomFullInfo roomFullInfo = new ZIMRoomFullInfo();
                roomFullInfo.baseInfo = roomInfo;
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(description);
                roomJoinedCallback.onRoomJoined(roomFullInfo, error);
                zim.roomJoinedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Same shape as onRoomCreated, for entering a room, with its own callback map.
     */
    public static void onRoomEntered(final long handle, final int sequence, final String roomID,
                                     final String roomName, final int errorCode,
                                     final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }
                ZIMRoomEnteredCallback roomEnteredCallback = zim.roomEnteredCallbacks.get(sequence);
                if (roomEnteredCallback == null) {
                    return;
                }
                ZIMRoomInfo roomInfo = new ZIMRoomInfo();
                roomInfo.roomID = roomID;
                roomInfo.roomName = roomName;
                ZIMRoomFullInfo roomFullInfo = new ZIMRoomFullInfo();
                roomFullInfo.baseInfo = roomInfo;
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(description);
                roomEnteredCallback.onRoomEntered(roomFullInfo, error);
                zim.roomEnteredCallbacks.remove(sequence);
            }
        });
    }

    /**
     * One-shot result of leaving a room. Only roomID and the error are reported.
     */
    public static void onRoomLeft(final long handle, final String roomID, final int sequence,
                                  final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }
                // Unlike most results here, the callback is taken out of the map before it runs,
                // so it is unregistered even if onRoomLeft throws.
                ZIMRoomLeftCallback roomLeftCallback = zim.roomLeftCallbacks.remove(sequence);
                if (roomLeftCallback == null) {
                    return;
                }
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(description);
                roomLeftCallback.onRoomLeft(roomID, error);
                zim.roomLeftCallbacks.remove(sequence);
            }
        });
    }

    /**
     * One page of a member query. nextFlag comes straight from native code, and the listener uses
     * it to ask for the next page.
     */
    public static void onMemberQueried(final long handle, final String roomID, final int sequence,
                                       final String memberArrayJson, final String nextFlag,
                                       final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {;
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if(zim == null){
                    return;
                }
                ZIMRoomMemberQueriedCallback roomMemberQueriedCallback = zim.roomMemberQueriedCallbacks.get(sequence);
                if(roomMemberQueriedCallback == null){
                    return;
                }
                JSONArray memberArray = getJsonArray(memberArrayJson);
                ArrayList<ZIMUserInfo>  memberList = new ArrayList<>();
                ZIMError error = new ZIMError();
                // A parse failure leaves memberList empty and skips setting the code and message.
                // nextFlag is still passed through unchanged.
                try {
                    memberList = getZIMUserInfoListFromJson(memberArray);
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(description);
                }catch(JSONException e){
                    Log.e("ZIM", "[onMemberQueried] Can not parse the user info!", e);
                } finally {
                    roomMemberQueriedCallback.onRoomMemberQueried(roomID, memberList, nextFlag, error);
                    zim.roomMemberQueriedCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * Passes count through unparsed and unchecked. On an error it is whatever native code sent.
     */
    public static void onRoomOnlineMemberCountQueried( final long handle, final String roomID, final int sequence, final int count, final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if(zim == null){
                    return;
                }
                ZIMRoomOnlineMemberCountQueriedCallback roomOnlineMemberCountQueriedCallback = zim.onlineCountQueriedCallbacks.get(sequence);
                if(roomOnlineMemberCountQueriedCallback == null){
                    return;
                }
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(description);
                roomOnlineMemberCountQueriedCallback.onRoomOnlineMemberCountQueried(roomID, count, error);
                zim.onlineCountQueriedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Sends joined members to the eventHandler. A parse failure still fires with an empty list and
     * the given roomID.
     */
    public static void onRoomMemberJoined(final long handle, final String memberArrayJson, final String roomID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if(zim == null){
                    return;
                }
                ZIMEventHandler eventHandler = zim.eventHandler;
                if(eventHandler ==null){
                    return;
                }
                JSONArray memberArray = getJsonArray(memberArrayJson);
                ArrayList<ZIMUserInfo> memberInfoList = new ArrayList<>();
                try {
                    memberInfoList = getZIMUserInfoListFromJson(memberArray);
                    
                } catch (JSONException e) {
                    Log.e("ZIM", "[onRoomMemberJoined] Can not parse the user info!", e);
                } finally {
                    eventHandler.onRoomMemberJoined(zim, memberInfoList, roomID);
                }
            }
        });
    }

    /**
     * Mirrors onRoomMemberJoined for members who left, with the same empty-list fallback.
     */
    public static void onRoomMemberLeft(final long handle, final String memberArrayJson, final String roomID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if(zim == null){
                    return;
                }
                ZIMEventHandler eventHandler = zim.eventHandler;
                if(eventHandler ==null){
                    return;
                }
                JSONArray memberArray = getJsonArray(memberArrayJson);
                ArrayList<ZIMUserInfo> memberInfoList = new ArrayList<>();
                try {
                    memberInfoList = getZIMUserInfoListFromJson(memberArray);

                } catch (JSONException e) {
                    Log.e("ZIM", "[onRoomMemberLeft] Can not parse the user info!", e);
                } finally {
                    eventHandler.onRoomMemberLeft(zim, memberInfoList, roomID);
                }
            }
        });
    }

    /**
     * Reports a single attribute operation. errorKeyList is passed on as received, without being
     * copied here.
     */
    public static void onRoomAttributesOperated(final long handle, final String roomID,
                                                final int sequence, final ArrayList<String> errorKeyList,
                                                final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
                public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if(zim == null){
                    return;
                }
                // The callback is removed before it is invoked, so a listener that throws cannot
                // leave it registered under this sequence.
                ZIMRoomAttributesOperatedCallback roomAttributesOperatedCallback = zim.roomAttributesOperatedCallbacks.remove(sequence);
                if(roomAttributesOperatedCallback == null){
                    return;
                }
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(description);
                roomAttributesOperatedCallback.onRoomAttributesOperated(roomID, errorKeyList, error);
                zim.roomAttributesOperatedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * One-shot result of a batch attribute operation. It carries no key list, only the room and
     * the error.
     */
    public static void onRoomAttributesBatchOperated(final long handle, final String roomID,
                                                     final int sequence,
                                                     final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if(zim == null){
                    return;
                }
                // Looked up with get and removed after the callback, unlike the single-operation
                // path above.
                ZIMRoomAttributesBatchOperatedCallback roomAttributesBatchOperatedCallback = zim.roomAttributesBatchOperatedCallbacks.get(sequence);
                if(roomAttributesBatchOperatedCallback == null){
                    return;
                }
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(description);
                roomAttributesBatchOperatedCallback.onRoomAttributesBatchOperated(roomID, error);
                zim.roomAttributesBatchOperatedCallbacks.remove(sequence);
            }
        });
    }

}
