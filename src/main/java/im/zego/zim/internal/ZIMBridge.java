/*
 * Turns events and operation results reported by native code into calls on Java listeners, and
 * declares the native methods that Java code calls into. Every public on* method receives a native
 * instance handle and posts a Runnable to ZIMImpl.uiHandler. Inside it, the handle is resolved
 * with ZIMImpl.getInstance, and the report is dropped if no instance is found. Unsolicited events
 * go to the instance's eventHandler; results of requests go to a one-shot callback, looked up by
 * sequence number in one of the instance's per-operation maps and removed once used. Payloads
 * arrive as integer codes and JSON strings, which the private helpers parse into entity objects,
 * filling private fields by reflection; when messageObjMap holds an object for the sequence, that
 * object is updated in place instead of being rebuilt.
 */
package im.zego.zim.internal;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import im.zego.zim.callback.ZIMCallAcceptanceSentCallback;
import im.zego.zim.callback.ZIMCallCancelSentCallback;
import im.zego.zim.callback.ZIMCallInvitationSentCallback;
import im.zego.zim.callback.ZIMCallRejectionSentCallback;
import im.zego.zim.callback.ZIMConversationDeletedCallback;
import im.zego.zim.callback.ZIMConversationListQueriedCallback;
import im.zego.zim.callback.ZIMConversationMessageReceiptReadSentCallback;
import im.zego.zim.callback.ZIMConversationNotificationStatusSetCallback;
import im.zego.zim.callback.ZIMConversationUnreadMessageCountClearedCallback;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMGroupAttributesOperatedCallback;
import im.zego.zim.callback.ZIMGroupAttributesQueriedCallback;
import im.zego.zim.callback.ZIMGroupAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMGroupCreatedCallback;
import im.zego.zim.callback.ZIMGroupDismissedCallback;
import im.zego.zim.callback.ZIMGroupInfoQueriedCallback;
import im.zego.zim.callback.ZIMGroupJoinedCallback;
import im.zego.zim.callback.ZIMGroupLeftCallback;
import im.zego.zim.callback.ZIMGroupListQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberCountQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberInfoQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberKickedCallback;
import im.zego.zim.callback.ZIMGroupMemberListQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberNicknameUpdatedCallback;
import im.zego.zim.callback.ZIMGroupMemberRoleUpdatedCallback;
import im.zego.zim.callback.ZIMGroupMessageReceiptMemberListQueriedCallback;
import im.zego.zim.callback.ZIMGroupNameUpdatedCallback;
import im.zego.zim.callback.ZIMGroupNoticeUpdatedCallback;
import im.zego.zim.callback.ZIMGroupOwnerTransferredCallback;
import im.zego.zim.callback.ZIMGroupUsersInvitedCallback;
import im.zego.zim.callback.ZIMLogUploadedCallback;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMMediaDownloadedCallback;
import im.zego.zim.callback.ZIMMediaMessageSentCallback;
import im.zego.zim.callback.ZIMMessageDeletedCallback;
import im.zego.zim.callback.ZIMMessageInsertedCallback;
import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.callback.ZIMMessageReceiptsInfoQueriedCallback;
import im.zego.zim.callback.ZIMMessageReceiptsReadSentCallback;
import im.zego.zim.callback.ZIMMessageRevokedCallback;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.callback.ZIMRoomAttributesBatchOperatedCallback;
import im.zego.zim.callback.ZIMRoomAttributesOperatedCallback;
import im.zego.zim.callback.ZIMRoomAttributesQueriedCallback;
import im.zego.zim.callback.ZIMRoomCreatedCallback;
import im.zego.zim.callback.ZIMRoomEnteredCallback;
import im.zego.zim.callback.ZIMRoomJoinedCallback;
import im.zego.zim.callback.ZIMRoomLeftCallback;
import im.zego.zim.callback.ZIMRoomMemberAttributesListQueriedCallback;
import im.zego.zim.callback.ZIMRoomMemberQueriedCallback;
import im.zego.zim.callback.ZIMRoomMembersAttributesOperatedCallback;
import im.zego.zim.callback.ZIMRoomMembersAttributesQueriedCallback;
import im.zego.zim.callback.ZIMRoomOnlineMemberCountQueriedCallback;
import im.zego.zim.callback.ZIMTokenRenewedCallback;
import im.zego.zim.callback.ZIMUserAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMUserExtendedDataUpdatedCallback;
import im.zego.zim.callback.ZIMUserNameUpdatedCallback;
import im.zego.zim.callback.ZIMUsersInfoQueriedCallback;
import im.zego.zim.entity.ZIMAudioMessage;
import im.zego.zim.entity.ZIMBarrageMessage;
import im.zego.zim.entity.ZIMCallInvitationAcceptedInfo;
import im.zego.zim.entity.ZIMCallInvitationCancelledInfo;
import im.zego.zim.entity.ZIMCallInvitationReceivedInfo;
import im.zego.zim.entity.ZIMCallInvitationRejectedInfo;
import im.zego.zim.entity.ZIMCallInvitationSentInfo;
import im.zego.zim.entity.ZIMCallUserInfo;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMFileMessage;
import im.zego.zim.entity.ZIMGroup;
import im.zego.zim.entity.ZIMGroupAttributesUpdateInfo;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMGroupOperatedInfo;
import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageReceiptInfo;
import im.zego.zim.entity.ZIMMessageSentStatusChangeInfo;
import im.zego.zim.entity.ZIMPushConfig;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMRoomAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomFullInfo;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesOperatedInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomOperatedInfo;
import im.zego.zim.entity.ZIMSystemMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.entity.ZIMVideoMessage;
import im.zego.zim.enums.ZIMCallUserState;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMConversationEvent;
import im.zego.zim.enums.ZIMConversationNotificationStatus;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMGroupAttributesUpdateAction;
import im.zego.zim.enums.ZIMGroupEvent;
import im.zego.zim.enums.ZIMGroupMemberEvent;
import im.zego.zim.enums.ZIMGroupMemberState;
import im.zego.zim.enums.ZIMGroupMessageNotificationStatus;
import im.zego.zim.enums.ZIMGroupState;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageRevokeStatus;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zim.enums.ZIMRevokeType;
import im.zego.zim.enums.ZIMRoomAttributesUpdateAction;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static entry points that the native layer calls to report events and results, each posting
// its work to the UI handler.
public final class ZIMBridge {

    /**
     * Completion of a log upload, keyed by sequence. Native code calls this and every other public
     * method here by name and parameter descriptor, so renaming one or changing its parameter list
     * breaks the call from the native side even though the Java code still compiles.
     */
    public static void onLogUploaded(final long handle, int errorCode, String description,
            final int sequence) {
        // The Runnable captures handle and sequence, which are declared final, plus errorCode and
        // description, which are effectively final. All work on instance state, including the
        // instance lookup itself, happens only when uiHandler runs the Runnable, not on the thread
        // that made the report.
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The handle is resolved only when the Runnable runs, not when it is posted. An
                // instance that has gone away in the meantime yields null, and the report is then
                // discarded without any callback being invoked.
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMLogUploadedCallback callback = zim.logUploadedCallbacks.get(sequence);
                // A sequence with no registered callback, for example one that an earlier report
                // already consumed, produces no notification at all. The removal below then finds
                // nothing, which is harmless.
                if (callback != null) {
                    ZIMError zimError = new ZIMError();
                    // The raw native error integer becomes a ZIMErrorCode through the enum's own
                    // lookup method. The description string is passed on untouched, so its wording
                    // comes entirely from the native side.
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);

                    callback.onLogUploaded(zimError);
                }
                // Removing the entry after the call makes each callback fire at most once. A
                // second report carrying the same sequence finds no entry and is ignored.
                zim.logUploadedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Instance-wide error event that carries no sequence. It is routed to the eventHandler instead
     * of a callback map, so nothing is removed afterwards and every such report reaches the
     * handler while one is set.
     */
    public static void onError(final long handle, int errorCode, String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                // Reading the field once into a local means the null check and the call below use
                // the same handler reference, even if the field is reassigned in between.
                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                ZIMError zimError = new ZIMError();
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                zimError.setMessage(description);

                // The instance is passed as the first argument, which lets one handler object
                // shared by several instances tell which of them reported the error.
                eventHandler.onError(zim, zimError);
            }
        });
    }

    /**
     * Login result, matched to its request through loggedInCallbacks by sequence. Apart from the
     * map and the callback method, the flow is the same as in onLogUploaded.
     */
    public static void onLoggedIn(final long handle, int errorCode, String description,
            final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMLoggedInCallback callback = zim.loggedInCallbacks.get(sequence);
                if (callback != null) {
                    ZIMError zimError = new ZIMError();
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);

                    // The error is delivered whether the code means success or failure. Nothing
                    // here branches on errorCode, so the callback has to inspect zimError itself
                    // to decide the outcome.
                    callback.onLoggedIn(zimError);
                }
                // Removal runs even when no callback was found, so once the instance has been
                // resolved the sequence leaves the map on every path.
                zim.loggedInCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Connection-state event. state and event arrive as integer codes and extendedData as a JSON
     * object string, and all three are converted only inside the Runnable.
     */
    public static void onConnectionStateChanged(final long handle, final int state,
            final int event, final String extendedData) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                // Integer codes are mapped to enums only at delivery time. An unknown code is
                // handled by the enums' own lookup rules and is not checked here.
                ZIMConnectionState zimConnectionState = ZIMConnectionState.getZIMConnectionState(
                        state);
                ZIMConnectionEvent zimConnectionEvent = ZIMConnectionEvent.getZIMConnectionEvent(
                        event);
                // getJsonObject substitutes an empty object for missing or malformed text, so the
                // handler always receives a non-null JSONObject and can read it without a null
                // check.
                JSONObject extendedDataJson = getJsonObject(extendedData);

                eventHandler.onConnectionStateChanged(zim, zimConnectionState, zimConnectionEvent,
                        extendedDataJson);
            }
        });
    }

    /**
     * Result of a user-info query. infoArrayJson lists the users that were found and
     * errorMemberInfoArrayJson the users that failed, each as a JSON array string.
     */
    public static void onUsersInfoQueried(final long handle, String infoArrayJson,
            String errorMemberInfoArrayJson, int errorCode, String description,
            final int sequence) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMUsersInfoQueriedCallback callback = zim.usersInfoQueriedCallbacks.get(sequence);
                // Returning early here leaves the map untouched, which is harmless because there
                // is no entry for this sequence to remove.
                if (callback == null) {
                    return;
                }

                // Both strings are converted before the try block because getJsonArray never
                // throws; it yields an empty array for null, empty or malformed text.
                JSONArray infoArray = getJsonArray(infoArrayJson);
                JSONArray errorMemberInfoArray = getJsonArray(errorMemberInfoArrayJson);

                ZIMError zimError = new ZIMError();
                // The lists start out empty rather than null, so the callback always receives
                // non-null lists. If the second parse throws, the first list is already filled
                // while the error list stays empty.
                ArrayList<ZIMUserFullInfo> userInfoList = new ArrayList<>();
                ArrayList<ZIMErrorUserInfo> errorUserInfoList = new ArrayList<>();
                try {
                    // Code and message are set before any parsing, so they still describe the
                    // native result when the JSON turns out to be unreadable. The parse problem
                    // itself only reaches the log.
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);
                    userInfoList = getZIMUserFullInfoListFromJson(infoArray);
                    errorUserInfoList = getZIMErrorUserInfoListFromJson(errorMemberInfoArray);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onUsersInfoQueried] Can not parse the info!", e);
                } finally {
                    callback.onUsersInfoQueried(userInfoList, errorUserInfoList, zimError);
                    zim.usersInfoQueriedCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * Per-room state event. It uses the same conversions as onConnectionStateChanged, and roomID
     * tells the handler which room changed.
     */
    public static void onRoomStateChanged(final long handle, final int state, final int event,
            final String extendedData, final String roomID) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                ZIMRoomState zimRoomState = ZIMRoomState.getZIMRoomState(state);
                ZIMRoomEvent zimRoomEvent = ZIMRoomEvent.getZIMRoomEvent(event);
                JSONObject extendedDataJson = getJsonObject(extendedData);

                eventHandler.onRoomStateChanged(zim, zimRoomState, zimRoomEvent, extendedDataJson,
                        roomID);
            }
        });
    }

    /**
     * Token-expiry warning. The integer is forwarded to the handler exactly as received, with no
     * conversion or range check.
     */
    public static void onTokenWillExpire(final long handle, final int second) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                eventHandler.onTokenWillExpire(zim, second);
            }
        });
    }

    /**
     * Completion of a token renewal. The token string is handed to the callback together with the
     * error, without any check of errorCode first.
     */
    public static void onTokenReNewed(final long handle, final String token, int errorCode,
            String description, final int sequence) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMTokenRenewedCallback callback = zim.tokenRenewedCallbacks.get(sequence);
                if (callback != null) {
                    ZIMError zimError = new ZIMError();
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);

                    callback.onTokenRenewed(token, zimError);
                }
                zim.tokenRenewedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Completion of a user-name update. The name passed by native code is echoed to the callback
     * along with the mapped error.
     */
    public static void onUserNameUpdated(final long handle, String userName, int errorCode,
            String description, final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMUserNameUpdatedCallback callback = zim.userNameUpdatedCallbacks.get(sequence);
                if (callback != null) {
                    ZIMError zimError = new ZIMError();
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);

                    callback.onUserNameUpdated(userName, zimError);
                }
                zim.userNameUpdatedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Completion of an avatar URL update, looked up in userAvatarUpdatedCallbacks. The URL string
     * is echoed back together with the error.
     */
    public static void onUserAvatarUpdated(final long handle, String userAvatarUrl, int errorCode,
            String description, final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMUserAvatarUrlUpdatedCallback callback = zim.userAvatarUpdatedCallbacks.get(
                        sequence);
                if (callback != null) {
                    ZIMError zimError = new ZIMError();
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);

                    callback.onUserAvatarUrlUpdated(userAvatarUrl, zimError);
                }
                zim.userAvatarUpdatedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Completion of an extended-data update. The extended data string is echoed back as plain text
     * and is not parsed as JSON, unlike most payloads in this class.
     */
    public static void onUserExtendedDataUpdated(final long handle, String extendedData,
            int errorCode, String description, final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMUserExtendedDataUpdatedCallback callback = zim.userExtendedDataUpdatedCallbacks.get(
                        sequence);
                if (callback != null) {
                    ZIMError zimError = new ZIMError();
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);

                    callback.onUserExtendedDataUpdated(extendedData, zimError);
                }
                zim.userExtendedDataUpdatedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Completion of a message deletion. errorCode comes before sequence and description comes
     * last, an argument order the native caller has to match exactly because the descriptor is
     * fixed.
     */
    public static void onMessageDeleted(final long handle, final String conversationID, int type,
            final int errorCode, final int sequence, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMMessageDeletedCallback callback = zim.messageDeletedCallbacks.get(sequence);
                if (callback == null) {
                    return;
                }

                ZIMError zimError = new ZIMError();
                // The error fields are assigned directly here, rather than through the setters the
                // other methods use.
                zimError.code = ZIMErrorCode.getZIMErrorCode(errorCode);
                zimError.message = description;

                // The conversation type arrives as an integer and is converted to its enum only at
                // delivery time, next to the echoed conversation ID.
                callback.onMessageDeleted(conversationID, ZIMConversationType.getZIMConversationType(
                        type), zimError);
                // Removal happens after the callback and only on the path where a callback was
                // found, since the early return above skips it otherwise.
                zim.messageDeletedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * Final result of sending a non-media message. The callback and any kept message object for
     * the sequence are used once and then both discarded.
     */
    public static void onMessageSent(final long handle, final int sequence, String messageObjectJson,
            final int errorCode, final String errorInfo) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMMessageSentCallback callback = zim.messageSentCallbacks.get(sequence);
                if (callback == null) {
                    return;
                }

                // The JSON describes the message as native code now reports it, including fields
                // such as messageID, sentStatus and orderKey that are then copied onto the
                // delivered object.
                JSONObject messageObject = getJsonObject(messageObjectJson);
                // messageObjMap holds an object for this sequence only if one was stored when the
                // request was made. When present, it is updated in place, so every reference to
                // that same object sees the new field values.
                ZIMMessage msg = zim.messageObjMap.get(sequence);

                ZIMMessage message = null;
                ZIMError zimError = new ZIMError();
                try {
                    if (null != msg) {
                        message = msg;
                        // The boolean returned by convertMessageFromJson is not used. If the JSON
                        // type does not match msg's own type, msg is delivered with the field
                        // values it already had.
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        // Without a kept object, a fresh message is built from JSON. A type of -1
                        // gives null, so the callback may receive a null message.
                        message = getZIMMessageFromJson(messageObject);
                    }
                    // Because the error is set after parsing, a JSONException skips both setters,
                    // and zimError reaches the callback carrying only the values it was
                    // constructed with.
                    zimError.setMessage(errorInfo);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMessageSent] Can not parse the message!", e);
                } finally {
                    callback.onMessageSent(message, zimError);
                    // Both maps are cleared for the sequence inside finally, so neither a parse
                    // failure nor a null message leaves an entry behind.
                    zim.messageSentCallbacks.remove(sequence);
                    zim.messageObjMap.remove(sequence);
                }
            }
        });
    }

    /**
     * Interim notice that a message object exists for a pending send. It removes nothing, because
     * the final onMessageSent or onMediaMessageSent for the same sequence still needs both the
     * callback and the kept object.
     */
    public static void onMessageAttached(final long handle, final int sequence,
            String messageJson) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                // The same sequence is looked up in both the plain and the media callback maps,
                // and each callback found is notified below.
                ZIMMessageSentCallback messsageCallback = zim.messageSentCallbacks.get(sequence);
                ZIMMediaMessageSentCallback mediaMessageSentCallback = zim.mediaMessageSentCallbacks.get(
                        sequence);
                // Only when neither map holds the sequence is the event dropped.
                if (messsageCallback == null && mediaMessageSentCallback == null) {
                    return;
                }

                JSONObject messageObject = getJsonObject(messageJson);
                // When a kept object exists, it is updated here and again by the later final
                // result, so the caller sees one object identity across both notifications.
                ZIMMessage msg = zim.messageObjMap.get(sequence);

                ZIMMessage message = null;
                try {
                    if (msg != null) {
                        message = msg;
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        message = getZIMMessageFromJson(messageObject);
                    }
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMessageAttached] Can not parse the message!", e);
                } finally {
                    if (messsageCallback != null) {
                        messsageCallback.onMessageAttached(message);
                    }
                    if (mediaMessageSentCallback != null) {
                        // The media callback is declared to take a ZIMMediaMessage. Casting null
                        // succeeds, so a failed parse still produces a call, with a null message.
                        mediaMessageSentCallback.onMessageAttached((ZIMMediaMessage) message);
                    }
                }
            }
        });
    }

    /**
     * Upload progress for a media send. It can arrive many times for one sequence and never
     * removes entries, leaving them for the final result.
     */
    public static void onMediaMessageUploadingProgress(final long handle, final long currentSize,
            final long totalSize, final int sequence, String messageJson) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMMediaMessageSentCallback callback = zim.mediaMessageSentCallbacks.get(sequence);
                if (callback == null) {
                    return;
                }

                JSONObject messageObject = getJsonObject(messageJson);
                // The cast relies on a media request storing a ZIMMediaMessage under its sequence;
                // an object of another type stored there would raise ClassCastException here.
                ZIMMediaMessage msg = (ZIMMediaMessage) zim.messageObjMap.get(sequence);

                ZIMMediaMessage message = null;
                try {
                    if (null != msg) {
                        message = msg;
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        // Without a kept object, each progress report builds a new message
                        // instance, so successive reports do not share identity.
                        message = getZIMMediaMessageFromJson(messageObject);
                    }
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMediaMessageUploadingProgress] Can not parse the message!", e);
                } finally {
                    // The two sizes are passed through as given. For example, currentSize 512 and
                    // totalSize 2048 reach the callback unchanged; no ratio or percentage is
                    // computed here.
                    callback.onMediaUploadingProgress(message, currentSize, totalSize);
                }
            }
        });
    }

    /**
     * Final result of a media send. It mirrors onMessageSent but uses mediaMessageSentCallbacks
     * and the media-only parser.
     */
    public static void onMediaMessageSent(final long handle, final int sequence,
            String messageObjectJson, final int errorCode, final String errorInfo) {

        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMMediaMessageSentCallback callback = zim.mediaMessageSentCallbacks.get(sequence);
                if (callback == null) {
                    return;
                }

                JSONObject messageObject = getJsonObject(messageObjectJson);
                ZIMMediaMessage msg = (ZIMMediaMessage) zim.messageObjMap.get(sequence);

                ZIMMediaMessage message = null;
                ZIMError zimError = new ZIMError();
                try {
                    if (null != msg) {
                        message = msg;
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        // getZIMMediaMessageFromJson returns null for any type it does not build,
                        // so JSON that describes a non-media message yields a null message here.
                        message = getZIMMediaMessageFromJson(messageObject);
                    }
                    zimError.setMessage(errorInfo);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMediaMessageSent] Can not parse the message!", e);
                } finally {
                    callback.onMessageSent(message, zimError);
                    // Removal from both maps in finally ends the sequence's life, after the
                    // earlier attached and progress reports have already used the same entries.
                    zim.mediaMessageSentCallbacks.remove(sequence);
                    zim.messageObjMap.remove(sequence);
                }
            }
        });
    }

    /**
     * Download progress for a media message. It shares mediaDownloadedCallbacks with
     * onMediaDownloaded, which is why entries are kept here and removed only there.
     */
    public static void onMediaDownloadingProgress(final long handle, String messageJob,
            final long currentSize, final long totalSize, final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMMediaDownloadedCallback callback = zim.mediaDownloadedCallbacks.get(sequence);
                if (callback == null) {
                    return;
                }

                JSONObject messageObject = getJsonObject(messageJob);
                // messageObjMap is shared by sends, inserts and downloads. A sequence value
                // therefore has to identify a single request across all of them for this lookup to
                // return the right object.
                ZIMMediaMessage msg = (ZIMMediaMessage) zim.messageObjMap.get(sequence);

                ZIMMediaMessage message = null;
                try {
                    if (msg != null) {
                        message = msg;
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        message = getZIMMediaMessageFromJson(messageObject);
                    }
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMediaDownloaded] Can not parse the message!", e);
                } finally {
                    // Sizes are forwarded raw, as on the upload progress path, and the entries
                    // stay in place for later reports.
                    callback.onMediaDownloadingProgress(message, currentSize, totalSize);
                }
            }
        });
    }

    /**
     * Final download result. Here sequence comes before errorCode and the JSON comes last, an
     * order different from the progress method's that the native caller must follow.
     */
    public static void onMediaDownloaded(final long handle, final int sequence, final int errorCode,
            final String errorInfo, String messageJob) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMMediaDownloadedCallback callback = zim.mediaDownloadedCallbacks.get(sequence);
                if (callback == null) {
                    return;
                }

                JSONObject messageObject = getJsonObject(messageJob);
                ZIMMediaMessage msg = (ZIMMediaMessage) zim.messageObjMap.get(sequence);

                ZIMMediaMessage message = null;
                ZIMError zimError = new ZIMError();
                try {
                    if (null != msg) {
                        message = msg;
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        message = getZIMMediaMessageFromJson(messageObject);
                    }
                    zimError.setMessage(errorInfo);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMediaDownloaded] Can not parse the message!", e);
                } finally {
                    // The callback runs before the kept object is dropped, so when one was kept,
                    // the object it receives has already been refreshed from the JSON.
                    callback.onMediaDownloaded(message, zimError);
                    zim.mediaDownloadedCallbacks.remove(sequence);
                    zim.messageObjMap.remove(sequence);
                }
            }
        });
    }

    /**
     * Batch of incoming one-to-one messages from fromUserID, given as a JSON array string.
     */
    public static void onReceivePeerMessage(final long handle, String messageArrayJson,
            final String fromUserID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                // getJsonArray turns null or malformed input into an empty array, so an unreadable
                // payload ends in an empty list rather than an exception.
                JSONArray messageArray = getJsonArray(messageArrayJson);
                ArrayList<ZIMMessage> messageList = new ArrayList<>();
                try {
                    // getZIMMessageListFromJson skips elements whose type is -1. If any element
                    // throws, the assignment never happens and the handler receives the empty
                    // initial list, so the whole batch is lost, not just the bad element.
                    messageList = getZIMMessageListFromJson(messageArray);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onReceivePeerMessage] Can not parse the message!", e);
                } finally {
                    // This runs even after a parse failure, so the handler is notified exactly
                    // once for each native report.
                    eventHandler.onReceivePeerMessage(zim, messageList, fromUserID);
                }
            }
        });
    }

    /**
     * Room counterpart of onReceivePeerMessage, where fromRoomID names the room the batch came
     * from.
     */
    public static void onReceiveRoomMessage(final long handle, String messageArrayJson,
            final String fromRoomID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                JSONArray messageArray = getJsonArray(messageArrayJson);
                ArrayList<ZIMMessage> messageList = new ArrayList<>();
                try {
                    // Parsing follows the same rules as the peer path: entries of type -1 vanish,
                    // and any thrown error empties the whole batch.
                    messageList = getZIMMessageListFromJson(messageArray);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onReceiveRoomMessage] Can not parse the message!", e);
                } finally {
                    eventHandler.onReceiveRoomMessage(zim, messageList, fromRoomID);
                }
            }
        });
    }

    /**
     * Group counterpart of the peer and room paths; only the handler method and the meaning of the
     * ID differ.
     */
    public static void onReceiveGroupMessage(final long handle, String messageArrayJson,
            final String fromGroupID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                JSONArray messageArray = getJsonArray(messageArrayJson);
                ArrayList<ZIMMessage> messageList = new ArrayList<>();
                try {
                    // Incoming messages are never matched against messageObjMap; every element
                    // becomes a new object.
                    messageList = getZIMMessageListFromJson(messageArray);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onReceiveGroupMessage] Can not parse the message!", e);
                } finally {
                    eventHandler.onReceiveGroupMessage(zim, messageList, fromGroupID);
                }
            }
        });
    }


    /**
     * Result of a history query. conversationID and the conversation type are echoed from the
     * native arguments rather than read from the messages.
     */
    public static void onMessageQueried(final long handle, final String conversationID,
                                        final int convType, final int sequence,
                                        final String messageArrayJson, final int errorCode,
                                        final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                // This method nests its work inside a null check instead of returning early; the
                // effect is the same, and nothing runs for an unknown handle.
                if (zim != null) {
                    ZIMMessageQueriedCallback messageQueriedCallback = zim.messageQueriedCallbacks.get(sequence);
                    if(messageQueriedCallback == null){
                        return;
                    }
                    JSONArray messageArray = getJsonArray(messageArrayJson);
                    ArrayList<ZIMMessage> zimMessageList = new ArrayList<>();
                    ZIMError zimError = new ZIMError();
                    try {
                        // Parsing comes first, so a JSONException leaves zimError unset and the
                        // list empty. With valid JSON, the messages keep the array's order, minus
                        // any of type -1.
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
     * Conversation-change event. Each array element carries an event code and a nested
     * conversation object.
     */
    public static void onConversationChanged(final long handle, final String conversationChangeInfoJson) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim != null) {
                    ZIMEventHandler eventHandler = zim.eventHandler;
                    if(eventHandler ==null){
                        return;
                    }
                    JSONArray conversationChangeInfoArray = getJsonArray(conversationChangeInfoJson);
                    ArrayList<ZIMConversationChangeInfo> zimConversationChangeInfoList = new ArrayList<>();
                    try {
                        // One malformed element discards the entire change list, because the
                        // assignment happens only after every element has parsed.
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
     * Total unread count across conversations, forwarded as the raw integer; no JSON is involved.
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
     * Result of a conversation list query. Each element is parsed by getZIMConversationFromJson,
     * which requires a lastMessage object among other keys.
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
                    try {
                        // An element missing a required key, for example "unreadMessageCount",
                        // throws. The callback then receives an empty list and an error whose
                        // fields were never set.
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
     * Completion of a conversation deletion. The error and the echoed ID and type are all that
     * native code supplies.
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
                    conversationDeletedCallback.onConversationDeleted(conversationID, ZIMConversationType.getZIMConversationType(convType), zimError);
                    zim.conversationDeletedCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * Sent-status change event. Each element pairs a message object with a sentStatus code.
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
                        // The messages in these entries are always built fresh from JSON; kept
                        // objects in messageObjMap are neither consulted nor updated.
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
     * Completion of clearing a conversation's unread count, delivered in the same shape as
     * onConversationDeleted.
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
     * Completion of a revoke request. It has no finally block, but the callback still runs after a
     * parse failure because the catch block does not return.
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
                    // The error is filled in first inside the try, so a parse failure keeps the
                    // native code and message while msg stays null.
                    ZIMError error = new ZIMError();
                    ZIMMessage msg = null;
                    try{
                        error.setMessage(description);
                        error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                        // The revoked message is always rebuilt from JSON; no kept object is
                        // looked up for this sequence.
                        JSONObject msgObject = getJsonObject(messageObjectJson);
                        msg = getZIMMessageFromJson(msgObject);
                    }
                    catch (JSONException e) {
                        // Parse failures here go to the standard error stream through
                        // printStackTrace, not to the Android log that the other methods write to.
                        e.printStackTrace();
                    }
                    revokeCallback.onMessageRevoked(msg, error);
                    zim.messageRevokedCallbacks.remove(sequence);
                }
            }
        });
    }

    /**
     * Event listing revoked messages. Each element is parsed as a message and cast to
     * ZIMRevokeMessage.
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
                    try{
                        JSONArray messageArray = getJsonArray(messageArrJson);
                        ArrayList<ZIMRevokeMessage> messages = getZIMRevokeMessageListFromJson(messageArray);
                        // The handler call sits inside the try, so a JSONException skips the
                        // notification altogether instead of delivering an empty list as the other
                        // event paths do.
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
     * Completion of setting a conversation's notification status; only the echoed ID and type
     * accompany the error.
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
     * Completion of sending a conversation-wide read receipt, looked up in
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
     * Room creation result built from two strings. Only baseInfo.roomID and baseInfo.roomName are
     * filled; every other field of the full info keeps its constructed value.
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
     * Join result. The room info is assembled exactly as in onRoomCreated, from the ID and name
     * alone.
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
     * Enter result, assembled the same way as for create and join and looked up in
     * roomEnteredCallbacks.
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
     * Leave result. It uses remove() for the lookup, so the entry leaves the map before the
     * callback runs, and the removal at the end finds nothing.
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
     * Result of a paged room member query. nextFlag is a string that is passed to the callback
     * unchanged.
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
                try {
                    // getZIMUserInfoFromJson reads both of its fields leniently, so the only parse
                    // failure left is an array element that is not a JSON object.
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
     * Online member count result. The count arrives as an integer argument, so no parsing or try
     * block is needed.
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
     * Members joining a room; each element supplies a userID and a userName.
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
                    // As with member queries, missing fields become null, so only an element that
                    // is not a JSON object empties the list.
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
     * Members leaving a room, parsed the same way as in onRoomMemberJoined.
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
     * Result of a room attribute set or delete. The failed keys already arrive as an ArrayList, so
     * no JSON is involved.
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
                // remove() doubles as the lookup here, so the entry is gone before the callback
                // runs and the removal at the end is a no-op.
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
     * Result of ending a batch of room attribute operations; only the room ID and the error reach
     * the callback.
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


    /**
     * Result of querying all room attributes. This method calls its handle instanceID and its
     * sequence callId, and they play the same roles as handle and sequence elsewhere.
     */
    public static void onAllAttributesQueried(final long instanceID, final String roomID, final String attributesArrayJsonStr, final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }
                final ZIMRoomAttributesQueriedCallback callback = zim.roomAllAttributesQueriedCallbacks.get(callId);
                if (callback == null) {
                    return;
                }
                JSONArray attributesArray = getJsonArray(attributesArrayJsonStr);
                ZIMError error = new ZIMError();
                HashMap<String, String> roomAttributes = new HashMap<>();
                // The catch takes any Exception rather than only JSONException, so a runtime
                // failure during parsing also falls through to the callback with an empty map.
                try {
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    // Each element has to be an object with "key" and "value" strings. Duplicate
                    // keys keep the last value, as getZIMAttributesFromJson shows.
                    roomAttributes = getZIMAttributesFromJson(attributesArray);
                } catch (Exception e) {
                    Log.e("ZIM", "[onRoomAttributesQueried] Can not parse the info!", e);
                } finally {
                    callback.onRoomAttributesQueried(roomID, roomAttributes, error);
                    zim.roomAllAttributesQueriedCallbacks.remove(callId);
                }
            }
        });
    }

    /**
     * Room attribute update event, with a single action code covering the whole payload.
     */
    public static void onRoomAttributesUpdated(final long instanceID, final String updateInfoJsonStr,final int action, final String roomID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                ZIMRoomAttributesUpdateInfo updateInfo = new ZIMRoomAttributesUpdateInfo();
                // The action is converted before the try block, so it is present even when the
                // attribute array fails to parse.
                updateInfo.action = ZIMRoomAttributesUpdateAction.getZIMRoomAttributesUpdateAction(action);
                try {
                    JSONArray updateInfoJson = getJsonArray(updateInfoJsonStr);
                    // getJsonArray sits inside the try here but never throws; only
                    // getZIMAttributesFromJson can raise a JSONException.
                    updateInfo.roomAttributes = getZIMAttributesFromJson(updateInfoJson);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                } finally {
                    eventHandler.onRoomAttributesUpdated(zim, updateInfo, roomID);
                }
            }
        });
    }
    /**
     * Batch update event whose list native code has already built, so no parsing happens. The cast
     * requires the list object to be an ArrayList at runtime.
     */
    public static void onRoomAttributesBatchUpdated(final long instanceID, final List<ZIMRoomAttributesUpdateInfo> updateInfoList, final String roomID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }
                eventHandler.onRoomAttributesBatchUpdated(zim, (ArrayList<ZIMRoomAttributesUpdateInfo>) updateInfoList, roomID);
            }
        });
    }
    /**
     * Result of setting or deleting room member attributes. The two JSON strings carry per-user
     * results and a list of user IDs.
     */
    public static void onRoomMembersAttributesOperated(final long instanceID, final String roomID, final int errorCode, final String errorInfo, final String mToUserUpdateInfoJsonStr, final String mToUserResultInfoJsonStr, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }
                // The callback is fetched without an early return, so the removal at the end runs
                // whether or not one was registered.
                ZIMRoomMembersAttributesOperatedCallback callback = zim.roomMembersAttributesOperatedCallbacks.get(callId);
                // Both lists start as null. updateInfo stays null if its parse throws, and
                // errorKeys stays null if either parse throws, so the callback has to accept null
                // lists.
                ArrayList<ZIMRoomMemberAttributesOperatedInfo> updateInfo = null;
                ArrayList<String> errorKeys = null;
                ZIMError error = new ZIMError();
                if(callback != null)
                {
                    try {
                        error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                        error.setMessage(errorInfo);
                        JSONArray updateInfoJson = getJsonArray(mToUserUpdateInfoJsonStr);
                        updateInfo = getZIMRoomMemberAttributesOperatedInfoListFromJson(updateInfoJson);
                        JSONArray errorInfoJson = getJsonArray(mToUserResultInfoJsonStr);
                        // mToUserResultInfoJsonStr has to be an array of plain strings, because
                        // getZIMRoomErrorUserList reads each element with getString.
                        errorKeys = getZIMRoomErrorUserList(errorInfoJson);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                    } finally {
                        callback.onRoomMembersAttributesOperated(roomID, updateInfo, errorKeys, error);
                    }
                }
                // This removal is reached on every path after the instance lookup, including when
                // no callback was registered.
                zim.roomMembersAttributesOperatedCallbacks.remove(callId);
            }
        });
    }

    /**
     * Result of querying attributes for given room members. Each element holds a userID and an
     * attributes object.
     */
    public static void onRoomMembersAttributesQueried(final long instanceID, final String roomID, final int errorCode, final String errorInfo, final String memberListArrayStr, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMRoomMembersAttributesQueriedCallback callback = zim.roomMembersAttributesQueriedCallbacks.get(callId);
                ArrayList<ZIMRoomMemberAttributesInfo> memberInfoList = null;
                ZIMError error = new ZIMError();
                if(callback != null)
                {
                    try {
                        error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                        error.setMessage(errorInfo);
                        JSONArray memberListArray = getJsonArray(memberListArrayStr);
                        memberInfoList = getZIMRoomMemberAttributesInfoListFromJson(memberListArray);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                    } finally {
                        // memberInfoList is null if parsing failed before it was assigned, so the
                        // callback receives null rather than an empty list in that case.
                        callback.onRoomMembersAttributesQueried(roomID, memberInfoList, error);
                    }
                }
                zim.roomMembersAttributesQueriedCallbacks.remove(callId);
            }
        });
    }

    /**
     * Paged listing of member attributes. nextFlag is forwarded as given, and members are parsed
     * as in onRoomMembersAttributesQueried.
     */
    public static void onRoomMemberAttributesListQueried(final long instanceID, final String roomID, final String nextFlag, final int errorCode, final String errorInfo,  final String memberListArrayStr, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMRoomMemberAttributesListQueriedCallback callback = zim.roomMemberAttributesListQueriedCallbacks.get(callId);
                ArrayList<ZIMRoomMemberAttributesInfo> memberInfoList = null;
                ZIMError error = new ZIMError();
                if(callback != null)
                {

                    try {
                        error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                        error.setMessage(errorInfo);
                        JSONArray memberListArray = getJsonArray(memberListArrayStr);
                        memberInfoList = getZIMRoomMemberAttributesInfoListFromJson(memberListArray);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                    } finally {
                        callback.onRoomMemberAttributesListQueried(roomID, memberInfoList, nextFlag, error);
                    }
                }
                // As in the other member-attribute results, removal happens whether or not a
                // callback existed.
                zim.roomMemberAttributesListQueriedCallbacks.remove(callId);
            }
        });
    }

    /**
     * Event for a member attribute change. userID names the operating user and is stored in a
     * ZIMRoomOperatedInfo passed alongside the updates.
     */
    public static void onRoomMemberAttributesUpdated(final long instanceID,final String userID, final String roomID, final String updateInfoJsonStr) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                ArrayList<ZIMRoomMemberAttributesUpdateInfo> updateInfo = null;
                // operatedMemberInfo starts as a new object, so the finally block can always
                // assign userID to it, even after a parse failure.
                ZIMRoomOperatedInfo operatedMemberInfo = new ZIMRoomOperatedInfo();
                ZIMError error = new ZIMError();
                try {
                    JSONArray updateInfoJson = getJsonArray(updateInfoJsonStr);
                    // updateInfo stays null when the array fails to parse; the handler then
                    // receives a null list, with the operator still filled in.
                    updateInfo = getZIMRoomMemberAttributesUpdateInfoListFromJson(updateInfoJson);
                    operatedMemberInfo = new ZIMRoomOperatedInfo();
                } catch (JSONException e) {
                    Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                } finally {
                    operatedMemberInfo.userID = userID;
                    eventHandler.onRoomMemberAttributesUpdated(zim, updateInfo, operatedMemberInfo, roomID);
                }
            }
        });
    }

    /**
     * Call invitation received. Native code supplies a ready-built info object, so nothing is
     * parsed and the Runnable only resolves the instance and the handler.
     */
    public static void onCallInvitationReceived(final long instanceID, final String callID, final ZIMCallInvitationReceivedInfo info) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                eventHandler.onCallInvitationReceived(zim, info, callID);
            }
        });
    }

    /**
     * Invitation cancelled; info and callID are forwarded unchanged.
     */
    public static void onCallInvitationCancelled(final long instanceID, final String callID, final ZIMCallInvitationCancelledInfo info) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                eventHandler.onCallInvitationCancelled(zim, info, callID);
            }
        });
    }

    /**
     * Invitation accepted, forwarded the same way as the other invitation events.
     */
    public static void onCallInvitationAccepted(final long instanceID, final String callID, final ZIMCallInvitationAcceptedInfo info) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                eventHandler.onCallInvitationAccepted(zim, info, callID);
            }
        });
    }

    /**
     * Invitation rejected, forwarded the same way.
     */
    public static void onCallInvitationRejected(final long instanceID, final String callID, final ZIMCallInvitationRejectedInfo info) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                eventHandler.onCallInvitationRejected(zim, info, callID);
            }
        });
    }

    /**
     * Invitation timed out; only the callID is forwarded.
     */
    public static void onCallInvitationTimeout(final long instanceID, final String callID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                eventHandler.onCallInvitationTimeout(zim, callID);
            }
        });
    }

    /**
     * Invitees who did not answer in time. The list is forwarded as received, and the handler
     * takes userList before callID, the reverse of this method's parameter order.
     */
    public static void onCallInviteesAnsweredTimeout(final long instanceID, final String callID, final ArrayList<String> userList) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                eventHandler.onCallInviteesAnsweredTimeout(zim,userList,callID);
            }
        });
    }

    /**
     * Result of sending a call invitation. The invitees that failed arrive as JSON, each entry
     * with a userID and a state code.
     */
    public static void onCallInvitationSent(final long instanceID, final String callID, final int timeout, final String errorUserListJsonStr, final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                final ZIMCallInvitationSentCallback callback = zim.callInvitationSentCallback.get(callId);
                if (callback == null) {
                    return;
                }
                JSONArray errorUserArray = getJsonArray(errorUserListJsonStr);
                ZIMError error = new ZIMError();
                // info starts as a new object, so the callback always receives one, even when
                // errorUserArray fails to parse.
                ZIMCallInvitationSentInfo info = new ZIMCallInvitationSentInfo();
                try {
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    ArrayList<ZIMCallUserInfo> errorList = getZIMCallUserInfoListFromJson(errorUserArray);

                    // timeout is assigned only after the error list has parsed. A failure leaves
                    // info.timeout at its constructed value, even though the integer was available
                    // from the start.
                    info.timeout = timeout;
                    info.errorInvitees = errorList;
                } catch (Exception e) {
                    Log.e("ZIM", "[onCallInvitationSent] Can not parse the info!", e);
                } finally {
                    callback.onCallInvitationSent(callID, info, error);
                    zim.callInvitationSentCallback.remove(callId);
                }
            }
        });
    }

    /**
     * Result of cancelling a call. The failed invitees already arrive as a list of strings, so
     * nothing is parsed.
     */
    public static void onCallCancelSent(final long instanceID, final String callID, final ArrayList<String> errorInvitees,final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                final ZIMCallCancelSentCallback callback = zim.callCancelSentCallback.get(callId);
                if (callback != null) {
                    ZIMError error = new ZIMError();
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    callback.onCallCancelSent(callID, errorInvitees, error);
                }
                // Removal sits outside the null check, as it also does in the acceptance and
                // rejection methods below, so the entry is cleared in every case.
                zim.callCancelSentCallback.remove(callId);
            }
        });
    }

    /**
     * Result of accepting a call; only callID and the error go back.
     */
    public static void onCallAcceptanceSent(final long instanceID, final String callID,final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                final ZIMCallAcceptanceSentCallback callback = zim.callAcceptanceSentCallback.get(callId);
                if (callback != null) {
                    ZIMError error = new ZIMError();
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    callback.onCallAcceptanceSent(callID, error);
                }
                zim.callAcceptanceSentCallback.remove(callId);
            }
        });
    }

    /**
     * Result of rejecting a call, in the same shape as acceptance.
     */
    public static void onCallRejectionSent(final long instanceID, final String callID,final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                final ZIMCallRejectionSentCallback callback = zim.callRejectionSentCallback.get(callId);
                if (callback != null) {
                    ZIMError error = new ZIMError();
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    callback.onCallRejectionSent(callID, error);
                }
                zim.callRejectionSentCallback.remove(callId);
            }
        });
    }

    /**
     * Group creation result with three JSON payloads: the group's full info, its member list, and
     * the users that could not be added.
     */
    public static void onGroupCreated(final long instanceID, final String groupFullInfoJsonStr,final String groupMemberInfoJsonStr, final String errorUserListJsonStr, final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                final ZIMGroupCreatedCallback callback = zim.groupCreatedCallbacks.get(callId);
                if (callback == null) {
                    return;
                }

                JSONObject groupFullInfoJson = getJsonObject(groupFullInfoJsonStr);
                JSONArray groupMemberInfoJson = getJsonArray(groupMemberInfoJsonStr);
                JSONArray errorUseListJson = getJsonArray(errorUserListJsonStr);
                // The defaults are fresh objects, so all three callback arguments are non-null. A
                // parse failure leaves later values at their defaults, while earlier ones keep
                // what was already parsed.
                ZIMGroupFullInfo groupFullInfo = new ZIMGroupFullInfo();
                ArrayList<ZIMGroupMemberInfo> memberInfo = new ArrayList<>();
                ArrayList<ZIMErrorUserInfo> errorUserInfos = new ArrayList<>();
                ZIMError error = new ZIMError();
                try {
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    // getZIMGroupFullInfoFromJson requires "status" as an integer. If that key is
                    // absent it throws, which also skips parsing the member list and the
                    // error-user list.
                    groupFullInfo = getZIMGroupFullInfoFromJson(groupFullInfoJson);
                    memberInfo = getZIMGroupMemberInfoListFromJson(groupMemberInfoJson);
                    errorUserInfos = getZIMErrorUserInfoListFromJson(errorUseListJson);
                } catch (Exception e) {
                    Log.e("ZIM", "[onGroupCreated] Can not parse the info!", e);
                } finally {
                    callback.onGroupCreated(groupFullInfo, memberInfo, errorUserInfos, error);
                    zim.groupCreatedCallbacks.remove(callId);
                }
            }
        });
    }

    /**
     * Group dismissal result; only groupID and the error are returned.
     */
    public static void onGroupDismissed(final long instanceID, final String groupID, final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                final ZIMGroupDismissedCallback callback = zim.groupDismissedCallbacks.get(callId);
                if (callback == null) {
                    return;
                }
                ZIMError error = new ZIMError();
                error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                error.setMessage(errorInfo);
                callback.onGroupDismissed(groupID, error);
                zim.groupDismissedCallbacks.remove(callId);
            }
        });
    }

    /**
     * Group join result. The full info JSON is read with the same keys as in group creation.
     */
    public static void onGroupJoined(final long instanceID, final String groupFullInfoJsonStr, final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }

                final ZIMGroupJoinedCallback callback = zim.groupJoinedCallbacks.get(callId);
                if (callback == null) {
                    return;
                }

                JSONObject groupFullInfoJson = getJsonObject(groupFullInfoJsonStr);
                ZIMError error = new ZIMError();
                ZIMGroupFullInfo groupFullInfo = new ZIMGroupFullInfo();
                try {
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    groupFullInfo = getZIMGroupFullInfoFromJson(groupFullInfoJson);
                } catch (Exception e) {
                    Log.e("ZIM", "[onGroupJoined] Can not parse the info!", e);
                } finally {
                    callback.onGroupJoined(groupFullInfo, error);
                    zim.groupJoinedCallbacks.remove(callId);
                }
            }
        });
    }


    /**
     * Written as a lambda instead of an anonymous class, with the same behaviour. Its parameters
     * can be captured without final because they are never reassigned.
     */
    public static void onGroupLeft(
        long handle,
        String groupId,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupLeftCallback callback = zim.groupLeftCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupLeft(groupId, zimError);
            zim.groupLeftCallbacks.remove(callbackId);
        });
    }

    /**
     * Result of inviting users into a group. One JSON array lists the members added, the other
     * lists failures, each with a reason code.
     */
    public static void onGroupUsersInvited(
        long handle,
        String groupId,
        String inUserInfoArray,
        String inErrorUserInfoArray,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupUsersInvitedCallback callback = zim.groupUsersInvitedCallbacks.get(callbackId);
            if (callback == null) return;

            JSONArray userArray = getJsonArray(inUserInfoArray);
            JSONArray errorUserArray = getJsonArray(inErrorUserInfoArray);
            ArrayList<ZIMGroupMemberInfo> outUserInfoList = new ArrayList<ZIMGroupMemberInfo>();
            ArrayList<ZIMErrorUserInfo> outErrorUserInfoList = new ArrayList<ZIMErrorUserInfo>();

            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                outUserInfoList = getZIMGroupMemberInfoListFromJson(userArray);
                outErrorUserInfoList = getZIMErrorUserInfoListFromJson(errorUserArray);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupUsersInvited] Can not parse the info!", e);
            } finally {
                callback.onGroupUsersInvited(groupId, outUserInfoList, outErrorUserInfoList, zimError);
                zim.groupUsersInvitedCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Result of removing members from a group. The removed user IDs arrive as a list, and only the
     * failures are parsed from JSON.
     */
    public static void onGroupMemberKickedout(
        long handle,
        String groupId,
        ArrayList<String> userIdList,
        String inErrorUserInfoArray,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupMemberKickedCallback callback = zim.groupMemberKickedoutCallbacks.get(callbackId);
            if (callback == null) return;

            JSONArray errorUserArray = getJsonArray(inErrorUserInfoArray);
            ArrayList<ZIMErrorUserInfo> outErrorUserInfoList = new ArrayList<ZIMErrorUserInfo>();

            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                outErrorUserInfoList = getZIMErrorUserInfoListFromJson(errorUserArray);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupMemberKickedout] Can not parse the info!", e);
            } finally {

                callback.onGroupMemberKicked(groupId, userIdList, outErrorUserInfoList, zimError);
                zim.groupMemberKickedoutCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Owner transfer result; the userId of the new owner is echoed to the callback.
     */
    public static void onGroupOwnerTransferred(
        long handle,
        String groupId,
        String userId,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupOwnerTransferredCallback callback = zim.groupOwnerTransferredCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupOwnerTransferred(groupId, userId, zimError);
            zim.groupOwnerTransferredCallbacks.remove(callbackId);
        });
    }

    /**
     * Group rename result; the name string is echoed back.
     */
    public static void onGroupNameUpdated(
        long handle,
        String groupId,
        String groupName,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupNameUpdatedCallback callback = zim.groupNameUpdatedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupNameUpdated(groupId, groupName, zimError);
            zim.groupNameUpdatedCallbacks.remove(callbackId);
        });
    }

    /**
     * Group avatar update result, looked up in groupAvatarUpdatedCallbacks and delivered through
     * onGroupAvatarUrlUpdated.
     */
    public static void onGroupAvatarUpdated(
        long handle,
        String groupId,
        String groupAvatarUrl,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupAvatarUrlUpdatedCallback callback = zim.groupAvatarUpdatedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupAvatarUrlUpdated(groupId, groupAvatarUrl, zimError);
            zim.groupAvatarUpdatedCallbacks.remove(callbackId);
        });
    }

    /**
     * Group notice update result; the notice string is echoed back.
     */
    public static void onGroupNoticeUpdated(
        long handle,
        String groupId,
        String groupNotice,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupNoticeUpdatedCallback callback = zim.groupNoticeUpdatedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupNoticeUpdated(groupId, groupNotice, zimError);
            zim.groupNoticeUpdatedCallbacks.remove(callbackId);
        });
    }

    /**
     * Group info query result. The fields arrive as separate arguments instead of one JSON object;
     * only the attributes come as a JSON array string.
     */
    public static void onGroupInfoQueried(
        long handle,
        String groupId,
        String groupName,
        String groupAvatarUrl,
        String groupNotice,
        String groupAttributeMapArray,
        int groupMessageNotificationStatus,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupInfoQueriedCallback callback = zim.groupInfoQueriedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMGroupFullInfo groupInfo = new ZIMGroupFullInfo();
            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                // A fresh ZIMGroupInfo is attached before its fields are written, so the
                // assignments below always have a baseInfo to write into.
                groupInfo.baseInfo = new ZIMGroupInfo();
                groupInfo.baseInfo.groupID = groupId;
                groupInfo.baseInfo.groupName = groupName;
                groupInfo.baseInfo.groupAvatarUrl = groupAvatarUrl;

                groupInfo.groupNotice = groupNotice;
                // The notification status arrives as an integer code and is converted through its
                // enum lookup.
                groupInfo.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(groupMessageNotificationStatus);

                // Attributes are parsed last. If they fail, every field above is already set, and
                // only groupAttributes keeps its prior value.
                groupInfo.groupAttributes = getZIMAttributesFromJson(getJsonArray(groupAttributeMapArray));
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupInfoQueried] Can not parse the info!", e);
            } finally {
                callback.onGroupInfoQueried(groupInfo, zimError);
                zim.groupInfoQueriedCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Result of setting or deleting group attributes. The failed keys are passed through as an
     * ArrayList.
     */
    public static void onGroupAttributesOperated(
        long handle,
        String groupId,
        ArrayList<String> errorKeys,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupAttributesOperatedCallback callback = zim.groupAttributesOperatedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupAttributesOperated(groupId, errorKeys, zimError);
            zim.groupAttributesOperatedCallbacks.remove(callbackId);
        });
    }

    /**
     * Result of a group attribute query. The map is built from key/value objects exactly as it is
     * for room attributes.
     */
    public static void onGroupAttributesQueried(
        long handle,
        String groupId,
        String groupAttributeMapArray,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupAttributesQueriedCallback callback = zim.groupAttributesQueriedCallbacks.get(callbackId);
            if (callback == null) return;

            JSONArray attributesArray = getJsonArray(groupAttributeMapArray);
            ZIMError zimError = new ZIMError();

            HashMap<String, String> groupAttributes = new HashMap<String, String>();
            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                groupAttributes = getZIMAttributesFromJson(attributesArray);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupAttributesQueried] Can not parse the info!", e);
            } finally {
                callback.onGroupAttributesQueried(groupId, groupAttributes, zimError);
                zim.groupAttributesQueriedCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Member nickname update result; groupId, userId and the nickname are echoed back.
     */
    public static void onGroupMemberNicknameUpdated(
        long handle,
        String groupId,
        String userId,
        String memberNickname,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupMemberNicknameUpdatedCallback callback = zim.groupMemberNicknameUpdatedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupMemberNicknameUpdated(groupId, userId, memberNickname, zimError);
            zim.groupMemberNicknameUpdatedCallbacks.remove(callbackId);
        });
    }

    /**
     * Member role update result. The role stays a raw integer in the callback; no enum conversion
     * happens here.
     */
    public static void onGroupMemberRoleUpdated(
        long handle,
        String groupId,
        String userId,
        int memberRole,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupMemberRoleUpdatedCallback callback = zim.groupMemberRoleUpdatedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupMemberRoleUpdated(groupId, userId, memberRole, zimError);
            zim.groupMemberRoleUpdatedCallbacks.remove(callbackId);
        });
    }

    /**
     * Result of querying a single member. The JSON is one object with userID, userName,
     * userAvatar, nickname and role.
     */
    public static void onGroupMemberInfoQueried(
        long handle,
        String groupMemberInfoJson,
        String groupId,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupMemberInfoQueriedCallback callback = zim.groupMemberInfoQueriedCallbacks.get(callbackId);
            if (callback == null) return;

            JSONObject userInfoJson = getJsonObject(groupMemberInfoJson);
            ZIMGroupMemberInfo outUserInfo = new ZIMGroupMemberInfo();
            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                // "role" is read with getInt, so a missing role throws and the callback receives
                // the default ZIMGroupMemberInfo created above.
                outUserInfo = getZIMGroupMemberInfoFromJson(userInfoJson);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupMemberInfoQueried] Can not parse the info!", e);
            } finally {
                callback.onGroupMemberInfoQueried(groupId, outUserInfo, zimError);
                zim.groupMemberInfoQueriedCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Result of a group list query; each element becomes a ZIMGroup.
     */
    public static void onGroupListQueried(
        long handle,
        String groupArray,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupListQueriedCallback callback = zim.groupListQueriedCallbacks.get(callbackId);
            if (callback == null) return;

            JSONArray groupArrayJson = getJsonArray(groupArray);
            ArrayList<ZIMGroup> outGroupList = new ArrayList<ZIMGroup>();
            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                outGroupList = getZIMGroupInfoListFromJson(groupArrayJson);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupListQueried] Can not parse the info!", e);
            } finally {
                callback.onGroupListQueried(outGroupList, zimError);
                zim.groupListQueriedCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Paged group member list. Here nextFlag is an integer, unlike the string flags of the room
     * queries.
     */
    public static void onGroupMemberListQueried(
        long handle,
        String groupId,
        String inMemberArray,
        int nextFlag,
        int error,
        String errorInfo,
        int callbackId
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupMemberListQueriedCallback callback = zim.groupMemberListQueriedCallbacks.get(callbackId);
            if (callback == null) return;

            JSONArray userInfoJsonArray = getJsonArray(inMemberArray);
            ZIMError zimError = new ZIMError();
            ArrayList<ZIMGroupMemberInfo> users = new ArrayList<ZIMGroupMemberInfo>();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                users = getZIMGroupMemberInfoListFromJson(userInfoJsonArray);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupMemberListQueried] Can not parse the info!", e);
            } finally {
                callback.onGroupMemberListQueried(groupId, users, nextFlag, zimError);
                zim.groupMemberListQueriedCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Member count result. Its parameters put callbackId before count, an order the native caller
     * has to follow.
     */
    public static void onGroupMemberCountQueried(
        long handle,
        String groupId,
        int callbackId,
        int count,
        int error,
        String errorInfo
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMGroupMemberCountQueriedCallback callback = zim.groupMemberCountQueriedCallbacks.get(callbackId);
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupMemberCountQueried(groupId, count, zimError);
            zim.groupMemberCountQueriedCallbacks.remove(callbackId);
        });
    }

    /**
     * Group state event carrying two JSON objects: the user who performed the operation and the
     * group's full info.
     */
    public static void onGroupStateChangedEvent(
        long handle,
        int state,
        int event,
        String operatedInfo,
        String groupInfo
    ) {
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            if (zim == null) return;

            ZIMEventHandler eventHandler = zim.eventHandler;
            if (eventHandler == null) return;

            ZIMGroupOperatedInfo groupOperatedInfo = new ZIMGroupOperatedInfo();
            ZIMGroupFullInfo groupFullInfo = new ZIMGroupFullInfo();

            try {
                JSONObject operatedInfoJson = getJsonObject(operatedInfo);
                // "operatedUserInfo" has to exist as an object. Without it the first parse throws,
                // and groupFullInfo also keeps its default.
                groupOperatedInfo = getZIMGroupOperatedInfoFromJson(operatedInfoJson);

                JSONObject groupInfoJson = getJsonObject(groupInfo);
                groupFullInfo = getZIMGroupFullInfoFromJson(groupInfoJson);

            } catch(JSONException e) {
                Log.e("ZIM", "[onGroupStateChangedEvent] Can not parse the user info!", e);
            } finally {
                // State and event codes are mapped to enums at the call, after parsing, so they
                // are delivered regardless of any JSON error.
                eventHandler.onGroupStateChanged(
                    zim,
                    ZIMGroupState.getZIMGroupState(state),
                    ZIMGroupEvent.getZIMGroupEvent(event),
                    groupOperatedInfo,
                    groupFullInfo
                );
            }
        });
    }

    /**
     * Group name change event. The operator's details arrive as JSON and the new name as a plain
     * string.
     */
    public static void onGroupNameUpdatedEvent(final long handle, final String groupName, final String operatedInfoJson,
            final String groupID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    try {
                        // These calls are qualified with ZIMBridge. but reach the same private
                        // helpers that other methods call unqualified.
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJson);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupNameUpdatedEvent] Can not parse the user info!", e);
                    } finally {
                        eventHandler.onGroupNameUpdated(instance, groupName, operatedInfo, groupID);
                    }
                }
            }
        });
    }

    /**
     * Group avatar change event. The operator JSON is parsed as in onGroupNameUpdatedEvent, and
     * the handler method is onGroupAvatarUrlUpdated.
     */
    public static void onGroupAvatarUpdatedEvent(final long handle, final String groupAvatar,
            final String operatedInfoJson, final String groupID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    try {
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJson);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupAvatarUrlUpdatedEvent] Can not parse the user info!", e);
                    } finally {
                        eventHandler.onGroupAvatarUrlUpdated(instance, groupAvatar, operatedInfo, groupID);
                    }
                }
            }
        });
    }

    /**
     * Group notice change event, with the operator JSON parsed the same way.
     */
    public static void onGroupNoticeUpdatedEvent(final long handle, final String groupNotice,
            final String operatedInfoJson, final String groupID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    try {
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJson);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupNoticeUpdatedEvent] Can not parse the user info!", e);
                    } finally {
                        eventHandler.onGroupNoticeUpdated(instance, groupNotice, operatedInfo, groupID);
                    }
                }
            }
        });
    }

    /**
     * Group attribute change event. Each update entry holds an action code and a
     * "group_attributes" string that itself contains a JSON array.
     */
    public static void onGroupAttributesUpdatedEvent(final long handle,
            final String groupAttributesUpdateInfoArrayJsonStr, final String operatedInfoJsonStr, final String groupID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    ArrayList<ZIMGroupAttributesUpdateInfo> groupAttributesUpdateInfos = new ArrayList<>();
                    try {
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJsonStr);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                        JSONArray updateInfoArray = ZIMBridge.getJsonArray(groupAttributesUpdateInfoArrayJsonStr);
                        // Entries are added one at a time, so a failure part way keeps the entries
                        // parsed before it. For example, if the third of four entries is
                        // malformed, the handler receives the first two.
                        for (int i = 0; i < updateInfoArray.length(); i++) {
                            ZIMGroupAttributesUpdateInfo info = new ZIMGroupAttributesUpdateInfo();
                            JSONObject infoObj = updateInfoArray.getJSONObject(i);
                            info.action = ZIMGroupAttributesUpdateAction.getZIMGroupAttributesUpdateAction(infoObj.getInt("action"));
                            // infoObj.getString throws on a missing key, which stops the loop. A
                            // present value is parsed a second time, as a JSON array of key/value
                            // objects.
                            info.groupAttributes = ZIMBridge.getZIMAttributesFromJson(ZIMBridge.getJsonArray(infoObj.getString("group_attributes")));
                            groupAttributesUpdateInfos.add(info);
                        }
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupAttributesUpdatedEvent] Can not parse the user info!", e);
                    } finally {
                        eventHandler.onGroupAttributesUpdated(instance, groupAttributesUpdateInfos, operatedInfo,
                                groupID);
                    }
                }
            }
        });
    }

    /**
     * Completion of inserting a message into local storage. A kept object is reused here in the
     * same way as in onMessageSent.
     */
    public static void onMessageInserted(final long handle, final int sequence, final String messageObjectJson,
            final int errorCode, final String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMMessageInsertedCallback callback = instance.messageInsertedCallback.get(sequence);
                    if (callback == null) {
                        return;
                    }
                    JSONObject messageObject = ZIMBridge.getJsonObject(messageObjectJson);
                    // Reuse the message object the caller passed in, if one was kept for this sequence
                    ZIMMessage zimMessage = instance.messageObjMap.get(sequence);
                    ZIMError zimError = new ZIMError();
                    try {
                        if (zimMessage != null) {
                            // As in onMessageSent, the return value of convertMessageFromJson is
                            // not used.
                            ZIMBridge.convertMessageFromJson(zimMessage, messageObject);
                        } else {
                            zimMessage = ZIMBridge.getZIMMessageFromJson(messageObject);
                        }
                        zimError.setMessage(description);
                        zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onMessageInserted] Can not parse the message!", e);
                    } finally {
                        callback.onMessageInserted(zimMessage, zimError);
                        // Integer.valueOf makes the argument an object, so the remove(Object)
                        // overload is the one chosen.
                        instance.messageInsertedCallback.remove(Integer.valueOf(sequence));
                        instance.messageObjMap.remove(Integer.valueOf(sequence));
                    }
                }
            }
        });
    }

    /**
     * Result of sending read receipts for specific messages. The IDs of messages that failed
     * arrive as a list of Long and are passed through.
     */
    public static void onMessageReceiptsReadSent(final long handle, final String conversationID, final int type,
            final ArrayList<Long> errorMessageIDs, final int errorCode, final String description, final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMMessageReceiptsReadSentCallback callback = instance.messageReceiptsReadCallback.get(sequence);
                    if (callback == null) {
                        return;
                    }
                    ZIMError zimError = new ZIMError();
                    zimError.setMessage(description);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    callback.onMessageReceiptsReadSent(conversationID, ZIMConversationType.getZIMConversationType(type),
                            errorMessageIDs, zimError);
                    instance.messageReceiptsReadCallback.remove(Integer.valueOf(sequence));
                }
            }
        });
    }

    /**
     * Group member state event. Members come as a JSON array, the operator as a JSON object, and
     * state and event as integer codes.
     */
    public static void onGroupMemberStateChangedEvent(final long handle, final String groupMemberInfoArrayJson,
            final int state, final int event, final String operatedInfoJson, final String groupID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ArrayList<ZIMGroupMemberInfo> groupMemberInfos = new ArrayList<>();
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    try {
                        JSONArray groupMemberInfoArray = ZIMBridge.getJsonArray(groupMemberInfoArrayJson);
                        // Members are parsed before the operator, so a malformed member array also
                        // leaves operatedInfo at its default.
                        groupMemberInfos = ZIMBridge.getZIMGroupMemberInfoListFromJson(groupMemberInfoArray);
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJson);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupMemberStateChangedEvent] Can not parse the user info!", e);
                    } finally {
                        eventHandler.onGroupMemberStateChanged(instance,
                                ZIMGroupMemberState.getZIMGroupMemberState(state),
                                ZIMGroupMemberEvent.getZIMGroupMemberEvent(event), groupMemberInfos, operatedInfo,
                                groupID);
                    }
                }
            }
        });
    }

    /**
     * Group member info update event. It is parsed like onGroupMemberStateChangedEvent, without
     * the state and event codes.
     */
    public static void onGroupMemberInfoUpdatedEvent(final long handle, final String groupMemberInfoArrayJson,
            final String operatedInfoJson, final String groupID) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    ArrayList<ZIMGroupMemberInfo> groupMemberInfos = new ArrayList<>();
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    try {
                        JSONArray groupMemberInfoArray = ZIMBridge.getJsonArray(groupMemberInfoArrayJson);
                        groupMemberInfos = ZIMBridge.getZIMGroupMemberInfoListFromJson(groupMemberInfoArray);
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJson);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupMemberInfoUpdatedEvent] Can not parse the user info!", e);
                    } finally {
                        eventHandler.onGroupMemberInfoUpdated(instance, groupMemberInfos, operatedInfo, groupID);
                    }
                }
            }
        });
    }

    /**
     * Receipt change event for individual messages; each element is read by getMessageReceiptInfo.
     */
    public static void onMessageReceiptChanged(final long handle, final String messageReceiptInfoJson) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    JSONArray messageReceiptInfoArray = ZIMBridge.getJsonArray(messageReceiptInfoJson);
                    ArrayList<ZIMMessageReceiptInfo> zimMessageReceiptInfoList = new ArrayList<>();
                    try {
                        // Every receipt field except conversationID is read with a throwing
                        // getter, so one incomplete element empties the whole list.
                        zimMessageReceiptInfoList = ZIMBridge.getMessageReceiptArrayFromJson(messageReceiptInfoArray);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onMessageReceiptChanged] Can not parse the message!", e);
                    } finally {
                        eventHandler.onMessageReceiptChanged(instance, zimMessageReceiptInfoList);
                    }
                }
            }
        });
    }

    /**
     * Result of a receipt info query. Both the parsed receipts and the list of message IDs that
     * failed reach the callback.
     */
    public static void onMessageReceiptQueried(final long handle, final String messageReceiptInfoJson,
            final ArrayList<Long> errorMessageIDs, final int errorCode, final String description, final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMMessageReceiptsInfoQueriedCallback callback = instance.messageReceiptsInfoQueriedCallback.get(sequence);
                    if (callback == null) {
                        return;
                    }
                    ZIMError zimError = new ZIMError();
                    JSONArray messageReceiptInfoArray = ZIMBridge.getJsonArray(messageReceiptInfoJson);
                    ArrayList<ZIMMessageReceiptInfo> zimMessageReceiptInfoList = new ArrayList<>();
                    try {
                        zimMessageReceiptInfoList = ZIMBridge.getMessageReceiptArrayFromJson(messageReceiptInfoArray);
                        zimError.setMessage(description);
                        // The error fields are set after parsing, so a malformed array leaves
                        // zimError unset.
                        zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onMessageReceiptQueried] Can not parse the messageReceiptInfoArray!", e);
                    } finally {
                        callback.onMessageReceiptsInfoQueried(zimMessageReceiptInfoList, errorMessageIDs, zimError);
                        instance.messageReceiptsInfoQueriedCallback.remove(Integer.valueOf(sequence));
                    }
                }
            }
        });
    }

    /**
     * Conversation-level receipt change event; its elements use the same receipt format as
     * onMessageReceiptChanged.
     */
    public static void onConversationMessageReceiptChanged(final long handle, final String messageReceiptInfoJson) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMEventHandler eventHandler = instance.eventHandler;
                    if (eventHandler == null) {
                        return;
                    }
                    JSONArray messageReceiptInfoArray = ZIMBridge.getJsonArray(messageReceiptInfoJson);
                    ArrayList<ZIMMessageReceiptInfo> zimMessageReceiptInfoList = new ArrayList<>();
                    try {
                        zimMessageReceiptInfoList = ZIMBridge.getMessageReceiptArrayFromJson(messageReceiptInfoArray);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onConversationMessageReceiptChanged] Can not parse the message!", e);
                    } finally {
                        eventHandler.onConversationMessageReceiptChanged(instance, zimMessageReceiptInfoList);
                    }
                }
            }
        });
    }

    /**
     * Paged list of group members for a message receipt; nextFlag is an integer passed through
     * unchanged.
     */
    public static void onGroupMessageReceiptMemberListQueried(final long handle, final String groupId,
            final String memberInfos, final int nextFlag, final int errorCode, final String description,
            final int sequence) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl instance = ZIMImpl.getInstance(handle);
                if (instance != null) {
                    ZIMGroupMessageReceiptMemberListQueriedCallback callback = instance.groupMessageReceiptMemberListCallback.get(sequence);
                    if (callback == null) {
                        return;
                    }
                    ArrayList<ZIMGroupMemberInfo> groupMemberInfos = new ArrayList<>();
                    ZIMError zimError = new ZIMError();
                    try {
                        // The string is converted inside the try here, but getJsonArray never
                        // throws, so this placement changes nothing.
                        JSONArray groupMemberArray = ZIMBridge.getJsonArray(memberInfos);
                        groupMemberInfos = ZIMBridge.getZIMGroupMemberInfoListFromJson(groupMemberArray);
                        zimError.setMessage(description);
                        zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupMessageReceiptMemberListQueried] Can not parse groupMemberInfos!", e);
                    } finally {
                        callback.onGroupMessageReceiptMemberListQueried(groupId, groupMemberInfos, nextFlag, zimError);
                        instance.groupMessageReceiptMemberListCallback.remove(Integer.valueOf(sequence));
                    }
                }
            }
        });
    }

    // Returns an empty object for null, empty or unparsable input
    private static JSONObject getJsonObject(String jsonString) {
        // "".equals is safe on null, so testing it before the null check cannot throw. The "{}"
        // literal skips the parser, which would only return the same empty object.
        if (!"".equals(jsonString) && jsonString != null && !"{}".equals(jsonString)) {
            try {
                return new JSONObject(jsonString);
            } catch (JSONException e) {
                Log.e("ZIM", "getJsonObject error", e);
                return new JSONObject();
            }
        }
        return new JSONObject();
    }

    // Returns an empty array for null, empty or unparsable input
    private static JSONArray getJsonArray(String jsonString) {
        // Uses the same short-circuit as getJsonObject, with "[]" as the literal that skips
        // parsing.
        if (!"".equals(jsonString) && jsonString != null && !"[]".equals(jsonString)) {
            try {
                return new JSONArray(jsonString);
            } catch (JSONException e) {
                Log.e("ZIM", "getJsonArray error", e);
                return new JSONArray();
            }
        }
        return new JSONArray();
    }

    /**
     * Lenient string read. When getString throws, most often for a missing key, the failure is
     * logged and null returned, so an optional text field never aborts a larger parse.
     */
    private static String getJsonString(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            Log.e("ZIM", "getJsonString error", e);
            return null;
        }
    }

    /**
     * Builds a map from an array of objects with "key" and "value". Later duplicates overwrite
     * earlier ones: [{"key":"a","value":"1"},{"key":"a","value":"2"}] gives {a=2}, and an empty
     * array gives an empty map.
     */
    private static HashMap<String, String> getZIMAttributesFromJson(JSONArray attributesArrayJson) throws JSONException {
        HashMap<String, String> attributesMap = new HashMap<>();
        for (int i = 0; i < attributesArrayJson.length(); i++) {
            JSONObject jsonObject = attributesArrayJson.getJSONObject(i);
            attributesMap.put(jsonObject.getString("key"), jsonObject.getString("value"));
        }
        return attributesMap;
    }


    /**
     * Builds a media message from JSON. The numeric base fields use throwing getters and are
     * required, while strings and sizes go through the lenient helpers and fall back to null or 0.
     */
    private static ZIMMediaMessage getZIMMediaMessageFromJson(JSONObject jsonObject) throws JSONException {
        int type = jsonObject.getInt("type");
        long messageID = jsonObject.getLong("messageID");
        long timestamp = jsonObject.getLong("timestamp");
        // senderUserID is optional; a missing key leaves it null in the message.
        String senderUserID = getJsonString(jsonObject,"senderUserID");
        long orderKey = jsonObject.getLong("orderKey");
        long conversationSeq = jsonObject.getLong("conversationSeq");
        int direction = jsonObject.getInt("direction");
        long localMessageID = jsonObject.getLong("localMessageID");
        int conversationType = jsonObject.getInt("conversationType");
        int sentStatus = jsonObject.getInt("sentStatus");
        int receiptStatus = jsonObject.getInt("receiptStatus");
        String conversationID = getJsonString(jsonObject, "conversationID");
        String fileLocalPath = getJsonString(jsonObject,"fileLocalPath");
        // The JSON keys are "fileUid" and "fileUrl"; the values go into the private field
        // "fileUID" and into the download URL setter below.
        String fileUID = getJsonString(jsonObject,"fileUid");
        String fileDownloadUrl = getJsonString(jsonObject,"fileUrl");
        String fileName = getJsonString(jsonObject,"fileName");
        // fileSize falls back to 0 when the key is absent, through getJsonInt.
        int fileSize = getJsonInt(jsonObject,"fileSize");
        // The JSON carries an integer flag: 0 becomes false, and any other value, for example 1,
        // becomes true.
        boolean isUserInserted = jsonObject.getInt("isUserInserted") != 0;

        // 构造对应的 ZIMMessage 对象以及赋值
        ZIMMessageType zimType = ZIMMessageType.getZIMMessageType(type);
        ZIMMediaMessage message = null;
        // The enum lookup above runs before this check, so -1 still reaches getZIMMessageType,
        // although that result is not used because null is returned.
        if (type == -1) {
            return null;
        }

        // Only FILE, IMAGE, AUDIO, VIDEO and UNKNOWN produce an object. Any other type falls to
        // default, leaves message null, and the method returns null.
        switch (zimType) {
            case FILE:
                message = new ZIMFileMessage(fileLocalPath);
                // The class argument has to name the class that declares the field, because
                // getDeclaredField looks only in that class and not in its superclasses or
                // subclasses.
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                // fileSize is boxed to Integer here, and Field.set unboxes it when the target
                // field is a primitive.
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                break;

            case IMAGE:
                message = new ZIMImageMessage(fileLocalPath);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                // The thumbnail and large-image URLs go through public setters, while their local
                // paths and dimensions are written by reflection into private fields of
                // ZIMImageMessage.
                String thumbnailImageUrl = getJsonString(jsonObject, "thumbnailImageUrl");
                ((ZIMImageMessage) message).setThumbnailDownloadUrl(thumbnailImageUrl);
                String thumbnailImageLocalPath = getJsonString(jsonObject, "thumbnailImageLocalPath");
                setPrivateParam(message,"thumbnailLocalPath", thumbnailImageLocalPath, ZIMImageMessage.class);
                String largeImageUrl = getJsonString(jsonObject, "largeImageUrl");
                ((ZIMImageMessage) message).setLargeImageDownloadUrl(largeImageUrl);
                String largeImageLocalPath = getJsonString(jsonObject, "largeImageLocalPath");
                setPrivateParam(message, "largeImageLocalPath", largeImageLocalPath, ZIMImageMessage.class);
                // Any missing dimension reads as 0 through getJsonInt.
                int originalImageWidth = getJsonInt(jsonObject, "originalImageWidth");
                setPrivateParam(message, "originalImageWidth", originalImageWidth, ZIMImageMessage.class);
                int originalImageHeight = getJsonInt(jsonObject, "originalImageHeight");
                setPrivateParam(message, "originalImageHeight", originalImageHeight, ZIMImageMessage.class);
                int largeImageWidth = getJsonInt(jsonObject, "largeImageWidth");
                setPrivateParam(message, "largeImageWidth", largeImageWidth, ZIMImageMessage.class);
                int largeImageHeight = getJsonInt(jsonObject, "largeImageHeight");
                setPrivateParam(message, "largeImageHeight", largeImageHeight, ZIMImageMessage.class);
                int thumbnailWidth = getJsonInt(jsonObject, "thumbnailWidth");
                setPrivateParam(message, "thumbnailWidth", thumbnailWidth, ZIMImageMessage.class);
                int thumbnailHeight = getJsonInt(jsonObject, "thumbnailHeight");
                setPrivateParam(message, "thumbnailHeight", thumbnailHeight, ZIMImageMessage.class);

                break;

            case AUDIO:
                // The duration is read as an int and widened to long for the ZIMAudioMessage
                // constructor; if the key is absent, it is 0.
                int mediaDuration = getJsonInt(jsonObject, "mediaDuration");
                message = new ZIMAudioMessage(fileLocalPath, (long) mediaDuration);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                break;

            case VIDEO:
                // Video uses the same "mediaDuration" key as audio, and the int read is widened
                // when it is stored in the long variable.
                long videoDuration = getJsonInt(jsonObject, "mediaDuration");
                message = new ZIMVideoMessage(fileLocalPath, (long) videoDuration);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);
                // The first-frame local path and URL are optional strings and are null when
                // absent.
                String videoFirstFrameLocalPath = getJsonString(jsonObject, "videoFirstFrameLocalPath");
                String videoFirstFrameDownloadUrl = getJsonString(jsonObject, "videoFirstFrameDownloadUrl");
                setPrivateParam(message, "videoFirstFrameLocalPath", videoFirstFrameLocalPath, ZIMVideoMessage.class);
                ((ZIMVideoMessage) message).setVideoFirstFrameDownloadUrl(videoFirstFrameDownloadUrl);
                int videoFirstFrameWidth = getJsonInt(jsonObject, "videoFirstFrameWidth");
                setPrivateParam(message, "videoFirstFrameWidth", videoFirstFrameWidth, ZIMVideoMessage.class);
                int videoFirstFrameHeight = getJsonInt(jsonObject, "videoFirstFrameHeight");
                setPrivateParam(message, "videoFirstFrameHeight", videoFirstFrameHeight, ZIMVideoMessage.class);

                break;
            case UNKNOWN:
                // UNKNOWN still yields a usable media object, carrying only the shared file
                // fields.
                message = new ZIMMediaMessage(ZIMMessageType.UNKNOWN, fileLocalPath);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                break;
            default:
                break;
        }

        // The shared ZIMMessage fields are written last, once the subtype object exists, with each
        // integer code converted to its enum before storage.
        if (message != null) {
            setPrivateParam(message,"messageID", messageID, ZIMMessage.class);
            setPrivateParam(message,"type", zimType, ZIMMessage.class);
            setPrivateParam(message,"senderUserID", senderUserID, ZIMMessage.class);
            setPrivateParam(message,"timestamp", timestamp, ZIMMessage.class);
            setPrivateParam(message,"localMessageID", localMessageID, ZIMMessage.class);
            setPrivateParam(message,"conversationID", conversationID, ZIMMessage.class);
            setPrivateParam(message,"conversationSeq", conversationSeq, ZIMMessage.class);
            setPrivateParam(message,"conversationType", ZIMConversationType.getZIMConversationType(conversationType), ZIMMessage.class);
            setPrivateParam(message,"orderKey", orderKey, ZIMMessage.class);
            setPrivateParam(message,"direction", ZIMMessageDirection.getZIMMessageDirection(direction), ZIMMessage.class);
            setPrivateParam(message,"sentStatus", ZIMMessageSentStatus.getZIMMessageSentStatus(sentStatus), ZIMMessage.class);
            setPrivateParam(message,"receiptStatus", ZIMMessageReceiptStatus.getZIMMessageReceiptStatus(receiptStatus), ZIMMessage.class);
            // extendedData is not set here; getZIMMessageFromJson adds it when it delegates to
            // this method.
            setPrivateParam(message,"isUserInserted", isUserInserted, ZIMMessage.class);
        }

        return message;
    }

    /**
     * Builds a message of any type from JSON. Text-like types are assembled inline, media types
     * are delegated, and the shared fields are written afterwards in every case.
     */
    private static ZIMMessage getZIMMessageFromJson(JSONObject jsonObject) throws JSONException {

        int type = jsonObject.getInt("type");
        long messageID = jsonObject.getLong("messageID");
        long timestamp = jsonObject.getLong("timestamp");
        String senderUserID = getJsonString(jsonObject,"senderUserID");
        // Unlike the media path, extendedData is read here and written at the end.
        String extendedData = getJsonString(jsonObject,"extendedData");
        long orderKey = jsonObject.getLong("orderKey");
        long conversationSeq = jsonObject.getLong("conversationSeq");
        int direction = jsonObject.getInt("direction");
        long localMessageID = jsonObject.getLong("localMessageID");
        int conversationType = jsonObject.getInt("conversationType");
        int sentStatus = jsonObject.getInt("sentStatus");
        int receiptStatus = jsonObject.getInt("receiptStatus");
        String conversationID = getJsonString(jsonObject, "conversationID");
        String message = getJsonString(jsonObject,"message");
        // Same integer flag rule as for media messages: 0 is false and anything else is true.
        boolean isUserInserted = jsonObject.getInt("isUserInserted") != 0;
        // "commandMessage" holds Base64 text, which only the COMMAND case decodes.
        String cmd = getJsonString(jsonObject,"commandMessage");

        // 根据参数构建对应的 ZIMMessage 对象赋值
        if (type == -1) {
            return null;
        }
        ZIMMessageType zimType = ZIMMessageType.getZIMMessageType(type);
        ZIMMessage msg = null;
        switch (zimType) {
            case TEXT:
                ZIMTextMessage textMessage = new ZIMTextMessage();
                // Text is stored in the public message field rather than through reflection.
                textMessage.message = message;
                msg = textMessage;
                break;
            case COMMAND:
                ZIMCommandMessage commandMessage = new ZIMCommandMessage();
                // The command payload is Base64 text, decoded into a byte array with the DEFAULT
                // flags.
                commandMessage.message = Base64.decode(cmd, Base64.DEFAULT);
                msg = commandMessage;
                break;
            case BARRAGE:
                ZIMBarrageMessage barrageMessage = new ZIMBarrageMessage();
                barrageMessage.message = message;
                msg = barrageMessage;
                break;
            case REVOKE:
                ZIMRevokeMessage revokeMessage = new ZIMRevokeMessage();
                // Revoke details are required: revokeType, revokeStatus, revokeTimestamp and
                // originalMessageType use throwing getters, so a revoke entry missing any of them
                // aborts the parse.
                int revokeType = jsonObject.getInt("revokeType");
                setPrivateParam(revokeMessage, "revokeType", ZIMRevokeType.getZIMRevokeType(revokeType), ZIMRevokeMessage.class);
                int revokeStatus = jsonObject.getInt("revokeStatus");
                setPrivateParam(revokeMessage, "revokeStatus", ZIMMessageRevokeStatus.getZIMMessageRevokeStatus(revokeStatus), ZIMRevokeMessage.class);
                long revokeTimestamp = jsonObject.getLong("revokeTimestamp");
                setPrivateParam(revokeMessage, "revokeTimestamp", revokeTimestamp, ZIMRevokeMessage.class);
                String operatedUserID = getJsonString(jsonObject, "operatedUserID");
                setPrivateParam(revokeMessage, "operatedUserID", operatedUserID, ZIMRevokeMessage.class);
                int originalMessageType = jsonObject.getInt("originalMessageType");
                setPrivateParam(revokeMessage, "originalMessageType", ZIMMessageType.getZIMMessageType(originalMessageType), ZIMRevokeMessage.class);
                // The original text content and the revoke extended data are optional and stay
                // null when absent.
                String originalTextMessageContent = getJsonString(jsonObject, "originalTextMessageContent");
                setPrivateParam(revokeMessage, "originalTextMessageContent", originalTextMessageContent, ZIMRevokeMessage.class);
                String revokeExtendedData = getJsonString(jsonObject, "revokeExtendedData");
                setPrivateParam(revokeMessage, "revokeExtendedData", revokeExtendedData, ZIMRevokeMessage.class);

                msg = revokeMessage;

                break;
            case SYSTEM:
                ZIMSystemMessage systemMessage = new ZIMSystemMessage();
                systemMessage.message = message;
                msg = systemMessage;
                break;

            case UNKNOWN :
                // UNKNOWN builds a plain ZIMMessage with no subtype fields.
                msg = new ZIMMessage(ZIMMessageType.UNKNOWN);

                break;
            case VIDEO:
            case AUDIO:
            case FILE:
            case IMAGE:
                // Media types go through getZIMMediaMessageFromJson, which already writes the
                // shared fields. They are written again below with the same values, and
                // extendedData is added.
                msg = getZIMMediaMessageFromJson(jsonObject);
                break;

            default:
                break;
        }

        // set ZIMMessage private member param
        setPrivateParam(msg,"messageID", messageID, ZIMMessage.class);
        // If no case matched, msg is still null; each write below then fails inside
        // setPrivateParam's catch and is logged, and null is returned.
        setPrivateParam(msg,"type", zimType, ZIMMessage.class);
        setPrivateParam(msg,"senderUserID", senderUserID, ZIMMessage.class);
        setPrivateParam(msg,"timestamp", timestamp, ZIMMessage.class);
        setPrivateParam(msg,"localMessageID", localMessageID, ZIMMessage.class);
        setPrivateParam(msg,"conversationID", conversationID, ZIMMessage.class);
        setPrivateParam(msg,"conversationSeq", conversationSeq, ZIMMessage.class);
        setPrivateParam(msg,"conversationType", ZIMConversationType.getZIMConversationType(conversationType), ZIMMessage.class);
        setPrivateParam(msg,"orderKey", orderKey, ZIMMessage.class);
        setPrivateParam(msg,"direction", ZIMMessageDirection.getZIMMessageDirection(direction), ZIMMessage.class);
        setPrivateParam(msg,"sentStatus", ZIMMessageSentStatus.getZIMMessageSentStatus(sentStatus), ZIMMessage.class);
        setPrivateParam(msg,"receiptStatus", ZIMMessageReceiptStatus.getZIMMessageReceiptStatus(receiptStatus), ZIMMessage.class);
        setPrivateParam(msg,"isUserInserted", isUserInserted, ZIMMessage.class);
        // This is the only place where extendedData is set on a newly built message.
        setPrivateParam(msg,"extendedData", extendedData, ZIMMessage.class);


        return msg;
    }


    /**
     * Copies JSON fields into an existing message without replacing it. It returns false and
     * leaves the object untouched when the JSON's type differs from the object's type; otherwise
     * it returns true after updating.
     */
    private static boolean convertMessageFromJson(ZIMMessage toMessage, JSONObject messageJson) throws JSONException {
        // These initial values are never written to the message: a type mismatch returns first,
        // and on a match each one is overwritten below.
        int type = 0;
        long messageID = 0;
        long timestamp = 0;
        long orderKey = 0;
        long conversationSeq = 0;
        String userID = null;
        String extendedData = null;
        String message = null;
        String fileLocalPath = null;
        String fileUid = null;
        String fileUrl = null;
        String fileName = null;
        String base64CmdMessage = null;
        ZIMMessageType zimMessageType;
        int direction = 0;
        long localMessageID = 0;
        int conversationType = 0;
        int sentStatus = 0;
        String conversationID = null;
        int receiptStatus = 0;
        boolean isUserInserted = false;
        int fileSize = 0;

        {
            type = messageJson.getInt("type");

            // The enum's integer value is compared with the raw JSON type, so a kept image message
            // paired with JSON for a text message returns false before any other field is read.
            if (toMessage.getType().value() != type) {
                return false;
            }

            messageID = messageJson.getLong("messageID");
            timestamp = messageJson.getLong("timestamp");
            userID = getJsonString(messageJson, "senderUserID");
            extendedData = getJsonString(messageJson, "extendedData");
            orderKey = messageJson.getLong("orderKey");
            conversationSeq = messageJson.getLong("conversationSeq");
            direction = messageJson.getInt("direction");
            localMessageID = messageJson.getLong("localMessageID");
            conversationType = messageJson.getInt("conversationType");
            sentStatus = messageJson.getInt("sentStatus");
            conversationID = getJsonString(messageJson, "conversationID");
            message = getJsonString(messageJson, "message");
            isUserInserted = messageJson.getInt("isUserInserted") != 0;
            fileLocalPath = getJsonString(messageJson, "fileLocalPath");
            fileUid = getJsonString(messageJson, "fileUid");
            fileUrl = getJsonString(messageJson, "fileUrl");
            fileName = getJsonString(messageJson, "fileName");
            fileSize = getJsonInt(messageJson, "fileSize");
            base64CmdMessage = getJsonString(messageJson, "commandMessage");
            zimMessageType = ZIMMessageType.getZIMMessageType(type);
            receiptStatus = messageJson.getInt("receiptStatus");

            // Every throwing JSON read happens above this switch, so a missing required key leaves
            // toMessage unchanged; none of the JSON reads below can throw.
            switch (zimMessageType) {
                case IMAGE: {

                    // The instanceof check confirms that the object's class agrees with its type
                    // value before the cast below.
                    if (!(toMessage instanceof ZIMImageMessage)) {
                        throw new AssertionError();
                    }

                    ZIMImageMessage imageMessage = (ZIMImageMessage) toMessage;

                    // The local path and download URL go through public setters; UID, name and
                    // size are written by reflection into ZIMMediaMessage.
                    imageMessage.setFileLocalPath(fileLocalPath);
                    imageMessage.setFileDownloadUrl(fileUrl);
                    setPrivateParam(imageMessage, "fileUID", fileUid, ZIMMediaMessage.class);
                    setPrivateParam(imageMessage, "fileName", fileName, ZIMMediaMessage.class);
                    setPrivateParam(imageMessage, "fileSize", fileSize, ZIMMediaMessage.class);

                    String thumbnailImageUrl = getJsonString(messageJson, "thumbnailImageUrl");
                    imageMessage.setThumbnailDownloadUrl(thumbnailImageUrl);

                    String thumbnailImageLocalPath = getJsonString(messageJson, "thumbnailImageLocalPath");

                    setPrivateParam(imageMessage, "thumbnailLocalPath", thumbnailImageLocalPath, ZIMImageMessage.class);
                    String largeImageUrl = getJsonString(messageJson, "largeImageUrl");
                    imageMessage.setLargeImageDownloadUrl(largeImageUrl);

                    String largeImageLocalPath = getJsonString(messageJson, "largeImageLocalPath");
                    setPrivateParam(imageMessage, "largeImageLocalPath", largeImageLocalPath, ZIMImageMessage.class);

                    int originalImageWidth = getJsonInt(messageJson, "originalImageWidth");
                    setPrivateParam(imageMessage, "originalImageWidth", originalImageWidth, ZIMImageMessage.class);

                    int originalImageHeight = getJsonInt(messageJson, "originalImageHeight");
                    setPrivateParam(imageMessage, "originalImageHeight", originalImageHeight, ZIMImageMessage.class);

                    int largeImageWidth = getJsonInt(messageJson, "largeImageWidth");
                    setPrivateParam(imageMessage, "largeImageWidth", largeImageWidth, ZIMImageMessage.class);

                    int largeImageHeight = getJsonInt(messageJson, "largeImageHeight");
                    setPrivateParam(imageMessage, "largeImageHeight", largeImageHeight, ZIMImageMessage.class);

                    int thumbnailWidth = getJsonInt(messageJson, "thumbnailWidth");
                    setPrivateParam(imageMessage, "thumbnailWidth", thumbnailWidth, ZIMImageMessage.class);

                    int thumbnailHeight = getJsonInt(messageJson, "thumbnailHeight");
                    setPrivateParam(imageMessage, "thumbnailHeight", thumbnailHeight, ZIMImageMessage.class);
                }
                break;
                case FILE: {
                    if (!(toMessage instanceof ZIMFileMessage)) {
                        throw new AssertionError();
                    }

                    ZIMFileMessage fileMessage = (ZIMFileMessage) toMessage;

                    fileMessage.setFileLocalPath(fileLocalPath);
                    fileMessage.setFileDownloadUrl(fileUrl);
                    setPrivateParam(fileMessage, "fileUID", fileUid, ZIMMediaMessage.class);
                    setPrivateParam(fileMessage, "fileName", fileName, ZIMMediaMessage.class);
                    setPrivateParam(fileMessage, "fileSize", fileSize, ZIMMediaMessage.class);
                }
                break;
                case AUDIO: {
                    if (!(toMessage instanceof ZIMAudioMessage)) {
                        throw new AssertionError();
                    }

                    ZIMAudioMessage audioMessage = (ZIMAudioMessage) toMessage;

                    // The duration is written into ZIMAudioMessage's private audioDuration field
                    // and is 0 when the key is missing.
                    long audioDuration = getJsonInt(messageJson, "mediaDuration");

                    setPrivateParam(audioMessage, "audioDuration", audioDuration, ZIMAudioMessage.class);
                    audioMessage.setFileLocalPath(fileLocalPath);
                    audioMessage.setFileDownloadUrl(fileUrl);
                    setPrivateParam(audioMessage, "fileUID", fileUid, ZIMMediaMessage.class);
                    setPrivateParam(audioMessage, "fileName", fileName, ZIMMediaMessage.class);
                    setPrivateParam(audioMessage, "fileSize", fileSize, ZIMMediaMessage.class);
                }
                break;
                case VIDEO: {
                    if (!(toMessage instanceof ZIMVideoMessage)) {
                        throw new AssertionError();
                    }

                    ZIMVideoMessage videoMessage = (ZIMVideoMessage) toMessage;

                    // Video reuses the "mediaDuration" key and stores the value in the private
                    // videoDuration field.
                    long videoDuration = getJsonInt(messageJson, "mediaDuration");
                    setPrivateParam(videoMessage, "videoDuration", videoDuration, ZIMVideoMessage.class);
                    videoMessage.setFileLocalPath(fileLocalPath);
                    videoMessage.setFileDownloadUrl(fileUrl);
                    setPrivateParam(videoMessage, "fileUID", fileUid, ZIMMediaMessage.class);
                    setPrivateParam(videoMessage, "fileName", fileName, ZIMMediaMessage.class);
                    setPrivateParam(videoMessage, "fileSize", fileSize, ZIMMediaMessage.class);


                    String videoFirstFrameLocalPath = getJsonString(messageJson, "videoFirstFrameLocalPath");
                    String videoFirstFrameDownloadUrl = getJsonString(messageJson, "videoFirstFrameDownloadUrl");
                    setPrivateParam(videoMessage, "videoFirstFrameLocalPath", videoFirstFrameLocalPath, ZIMVideoMessage.class);
                    videoMessage.setVideoFirstFrameDownloadUrl(videoFirstFrameDownloadUrl);

                    int videoFirstFrameWidth = getJsonInt(messageJson, "videoFirstFrameWidth");
                    setPrivateParam(videoMessage, "videoFirstFrameWidth", videoFirstFrameWidth, ZIMVideoMessage.class);

                    int videoFirstFrameHeight = getJsonInt(messageJson, "videoFirstFrameHeight");
                    setPrivateParam(videoMessage, "videoFirstFrameHeight", videoFirstFrameHeight, ZIMVideoMessage.class);
                }
                break;
                case SYSTEM: {
                    if (!(toMessage instanceof ZIMSystemMessage)) {
                        throw new AssertionError();
                    }

                    ZIMSystemMessage systemMessage = (ZIMSystemMessage) toMessage;
                    // Text-like subtypes keep their content in a public field, which is assigned
                    // directly.
                    systemMessage.message = message;
                }
                break;
                case TEXT: {
                    if (!(toMessage instanceof ZIMTextMessage)) {
                        throw new AssertionError();
                    }

                    ZIMTextMessage textMessage = (ZIMTextMessage) toMessage;
                    textMessage.message = message;
                }
                break;
                case COMMAND: {
                    if (!(toMessage instanceof ZIMCommandMessage)) {
                        throw new AssertionError();
                    }

                    ZIMCommandMessage commandMessage = (ZIMCommandMessage) toMessage;
                    // The command payload is decoded again from Base64, replacing the previous
                    // byte array.
                    commandMessage.message = Base64.decode(base64CmdMessage, Base64.DEFAULT);
                }
                break;
                case BARRAGE: {
                    if (!(toMessage instanceof ZIMBarrageMessage)) {
                        throw new AssertionError();
                    }

                    ZIMBarrageMessage barrageMessage = (ZIMBarrageMessage) toMessage;
                    barrageMessage.message = message;
                }
                break;
                // REVOKE, UNKNOWN and any other type end up here and receive only the shared
                // fields written below.
                default:
                    break;
            }
        }

        // The shared fields are written for every matching type. Each long is boxed by the call
        // and unboxed again by Field.set into its primitive field.
        setPrivateParam(toMessage, "messageID", messageID, ZIMMessage.class);
        setPrivateParam(toMessage, "extendedData", extendedData, ZIMMessage.class);
        setPrivateParam(toMessage, "senderUserID", userID, ZIMMessage.class);
        setPrivateParam(toMessage, "timestamp", timestamp, ZIMMessage.class);
        setPrivateParam(toMessage, "localMessageID", localMessageID, ZIMMessage.class);

        setPrivateParam(toMessage, "conversationID", conversationID, ZIMMessage.class);
        setPrivateParam(toMessage, "conversationSeq", conversationSeq, ZIMMessage.class);
        setPrivateParam(toMessage, "conversationType", ZIMConversationType.getZIMConversationType(conversationType), ZIMMessage.class);

        setPrivateParam(toMessage, "orderKey", orderKey, ZIMMessage.class);

        setPrivateParam(toMessage, "direction", ZIMMessageDirection.getZIMMessageDirection(direction), ZIMMessage.class);
        setPrivateParam(toMessage, "sentStatus", ZIMMessageSentStatus.getZIMMessageSentStatus(sentStatus), ZIMMessage.class);
        setPrivateParam(toMessage, "isUserInserted", isUserInserted, ZIMMessage.class);

        setPrivateParam(toMessage, "receiptStatus", ZIMMessageReceiptStatus.getZIMMessageReceiptStatus(receiptStatus), ZIMMessage.class);

        return true;
    }

    /**
     * Parses every element as a message and casts it to ZIMRevokeMessage; entries of type -1 come
     * back null and are skipped.
     */
    private static ArrayList<ZIMRevokeMessage> getZIMRevokeMessageListFromJson(JSONArray messageArray) throws JSONException {
        ArrayList<ZIMRevokeMessage> zimMessageList = new ArrayList<>();

        for (int i = 0; i < messageArray.length(); ++i) {
            JSONObject messageObject = messageArray.getJSONObject(i);
            ZIMRevokeMessage zimMessage = (ZIMRevokeMessage)getZIMMessageFromJson(messageObject);

            if (zimMessage != null) {
                zimMessageList.add(zimMessage);
            }
        }

        return zimMessageList;
    }

    /**
     * Parses a message array in order. Null results (type -1) are dropped, so the output can be
     * shorter than the input.
     */
    private static ArrayList<ZIMMessage> getZIMMessageListFromJson(JSONArray messageArray) throws JSONException {
        ArrayList<ZIMMessage> zimMessageList = new ArrayList<>();

        for (int i = 0; i < messageArray.length(); ++i) {
            JSONObject messageObject = messageArray.getJSONObject(i);
            ZIMMessage zimMessage = getZIMMessageFromJson(messageObject);

            if (zimMessage != null) {
                zimMessageList.add(zimMessage);
            }
        }

        return zimMessageList;
    }

    /**
     * Reads one receipt. conversationID is optional, while "type", "readCount", "unReadCount",
     * "messageID" and "status" are required.
     */
    private static ZIMMessageReceiptInfo getMessageReceiptInfo(JSONObject messageReceiptObject) throws JSONException {
        ZIMMessageReceiptInfo messageReceiptInfo = new ZIMMessageReceiptInfo();
        messageReceiptInfo.conversationID = getJsonString(messageReceiptObject, "conversationID");
        messageReceiptInfo.conversationType = ZIMConversationType.getZIMConversationType(messageReceiptObject.getInt("type"));
        messageReceiptInfo.readMemberCount = messageReceiptObject.getInt("readCount");
        messageReceiptInfo.unreadMemberCount = messageReceiptObject.getInt("unReadCount");
        messageReceiptInfo.messageID = messageReceiptObject.getLong("messageID");
        messageReceiptInfo.status = ZIMMessageReceiptStatus.getZIMMessageReceiptStatus(messageReceiptObject.getInt("status"));
        return messageReceiptInfo;
    }

    /**
     * Reads one conversation. ID, name and avatar are optional strings; type, unread count,
     * orderKey, notificationStatus and a "lastMessage" object are required.
     */
    private static ZIMConversation getZIMConversationFromJson(JSONObject conversationObject) throws JSONException {
        ZIMConversation conversation = new ZIMConversation();
        conversation.conversationID = getJsonString(conversationObject, "conversationID");
        conversation.conversationName = getJsonString(conversationObject, "conversationName");
        conversation.conversationAvatarUrl = getJsonString(conversationObject, "conversationAvatar");
        conversation.type = ZIMConversationType.getZIMConversationType(conversationObject.getInt("type"));
        conversation.unreadMessageCount = conversationObject.getInt("unreadMessageCount");
        conversation.orderKey = conversationObject.getLong("orderKey");
        // lastMessage is null when that nested message has type -1.
        conversation.lastMessage = getZIMMessageFromJson(conversationObject.getJSONObject("lastMessage"));
        conversation.notificationStatus = ZIMConversationNotificationStatus.getZIMConversationNotificationStatus(conversationObject.getInt("notificationStatus"));
        return conversation;
    }

    /**
     * Pairs a nested "message" object, always built fresh, with the integer "sentStatus".
     */
    private static ZIMMessageSentStatusChangeInfo getZIMMessageSentStatusChangedInfoFromJson(JSONObject messageSentStatusChangedObject) throws JSONException {
        ZIMMessageSentStatusChangeInfo messageSentStatusChangeInfo = new ZIMMessageSentStatusChangeInfo();
        messageSentStatusChangeInfo.message = getZIMMessageFromJson(messageSentStatusChangedObject.getJSONObject("message"));
        messageSentStatusChangeInfo.status = ZIMMessageSentStatus.getZIMMessageSentStatus(messageSentStatusChangedObject.getInt("sentStatus"));
        return messageSentStatusChangeInfo;
    }

    /**
     * Pairs an event code with a nested "conversation" object, which goes through the same strict
     * reads as the conversation list.
     */
    private static ZIMConversationChangeInfo getZIMConversationChangeInfoFromJson(JSONObject conversationChangeInfoObject) throws JSONException {
        ZIMConversationChangeInfo conversationChangeInfo = new ZIMConversationChangeInfo();
        conversationChangeInfo.event = ZIMConversationEvent.getZIMConversationEvent(conversationChangeInfoObject.getInt("event"));
        conversationChangeInfo.conversation = getZIMConversationFromJson(conversationChangeInfoObject.getJSONObject("conversation"));
        return conversationChangeInfo;
    }

    /**
     * Every element is added without null filtering, and an element that throws aborts the whole
     * list.
     */
    private static ArrayList<ZIMConversation> getZIMConversationArrayFromJson(JSONArray conversationListArray) throws JSONException {
        ArrayList<ZIMConversation> zimConversationList = new ArrayList<>();
        for (int i = 0; i < conversationListArray.length(); i++) {
            JSONObject conversationObject = conversationListArray.getJSONObject(i);
            ZIMConversation zimConversation = getZIMConversationFromJson(conversationObject);
            zimConversationList.add(zimConversation);
        }
        return zimConversationList;
    }

    /**
     * Receipts keep the array's order, and one failing element ends the parse for all of them.
     */
    private static ArrayList<ZIMMessageReceiptInfo> getMessageReceiptArrayFromJson(JSONArray messageReceiptListArray) throws JSONException {
        ArrayList<ZIMMessageReceiptInfo> zimMessageReceiptInfoArrayList = new ArrayList<>();
        for (int i = 0; i < messageReceiptListArray.length(); i++) {
            JSONObject messageReceiptObject = messageReceiptListArray.getJSONObject(i);
            ZIMMessageReceiptInfo messageReceiptInfo = getMessageReceiptInfo(messageReceiptObject);
            zimMessageReceiptInfoArrayList.add(messageReceiptInfo);
        }
        return zimMessageReceiptInfoArrayList;
    }

    /**
     * Builds change entries in array order; the conversation inside each is parsed strictly.
     */
    private static ArrayList<ZIMConversationChangeInfo> getZIMConversationChangeInfoArrayFromJson(JSONArray conversationChangeInfoListArray) throws JSONException {
        ArrayList<ZIMConversationChangeInfo> zimConversationChangeInfoList = new ArrayList<>();
        for (int i = 0; i < conversationChangeInfoListArray.length(); i++) {
            JSONObject conversationChangeInfoObject = conversationChangeInfoListArray.getJSONObject(i);
            ZIMConversationChangeInfo zimConversationChangeInfo = getZIMConversationChangeInfoFromJson(conversationChangeInfoObject);
            zimConversationChangeInfoList.add(zimConversationChangeInfo);
        }
        return zimConversationChangeInfoList;
    }

    /**
     * Builds sent-status entries in array order; the list variable's name has no bearing on its
     * contents.
     */
    private static ArrayList<ZIMMessageSentStatusChangeInfo> getZIMMessageSentStatusChangeInfoArrayFromJson(JSONArray messageSentStatusChangeInfoListArray) throws JSONException {
        ArrayList<ZIMMessageSentStatusChangeInfo> zimConversationChangeInfoList = new ArrayList<>();
        for (int i = 0; i < messageSentStatusChangeInfoListArray.length(); i++) {
            JSONObject messageSentStatusChangeInfoObject = messageSentStatusChangeInfoListArray.getJSONObject(i);
            ZIMMessageSentStatusChangeInfo zimMessageSentStatusChangeInfo = getZIMMessageSentStatusChangedInfoFromJson(messageSentStatusChangeInfoObject);
            zimConversationChangeInfoList.add(zimMessageSentStatusChangeInfo);
        }
        return zimConversationChangeInfoList;
    }

    /**
     * Reads only userID and userName, both leniently, so a missing key here never throws.
     */
    private static ZIMUserInfo getZIMUserInfoFromJson(JSONObject infoJson) throws JSONException {
        ZIMUserInfo userInfo = new ZIMUserInfo();

        userInfo.userID = getJsonString(infoJson, "userID");
        userInfo.userName = getJsonString(infoJson, "userName");

        return userInfo;
    }

    private static ArrayList<ZIMUserInfo> getZIMUserInfoListFromJson(JSONArray infoArrayJson) throws JSONException {
        ArrayList<ZIMUserInfo> zimUserInfoList = new ArrayList<>();
        for (int i = 0; i < infoArrayJson.length(); i++) {
            JSONObject infoObject = infoArrayJson.getJSONObject(i);
            ZIMUserInfo zimUserInfo = getZIMUserInfoFromJson(infoObject);
            zimUserInfoList.add(zimUserInfo);
        }
        return zimUserInfoList;
    }

    /**
     * Writes into baseInfo of the new ZIMUserFullInfo; the "userAvatar" key feeds userAvatarUrl
     * and "userExtendedData" feeds extendedData.
     */
    private static ZIMUserFullInfo getZIMUserFullInfoFromJson(JSONObject infoJson) throws JSONException {
        ZIMUserFullInfo userInfo = new ZIMUserFullInfo();

        userInfo.baseInfo.userID = getJsonString(infoJson, "userID");
        userInfo.baseInfo.userName = getJsonString(infoJson, "userName");
        userInfo.userAvatarUrl = getJsonString(infoJson, "userAvatar");
        userInfo.extendedData = getJsonString(infoJson, "userExtendedData");

        return userInfo;
    }

    /**
     * Collects full user infos in array order; only a non-object element can make it throw.
     */
    private static ArrayList<ZIMUserFullInfo> getZIMUserFullInfoListFromJson(JSONArray infoArrayJson) throws JSONException {
        ArrayList<ZIMUserFullInfo> zimUserFullInfoList = new ArrayList<>();
        for (int i = 0; i < infoArrayJson.length(); i++) {
            JSONObject infoObject = infoArrayJson.getJSONObject(i);
            ZIMUserFullInfo zimUserFullInfo = getZIMUserFullInfoFromJson(infoObject);
            zimUserFullInfoList.add(zimUserFullInfo);
        }
        return zimUserFullInfoList;
    }


    /**
     * Lenient int read that returns 0 when getInt throws; for example, media JSON without
     * "fileSize" produces a size of 0.
     */
    private static int getJsonInt(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            Log.e("ZIM", "getJsonInt error", e);
            return 0;
        }
    }

    /**
     * Long counterpart with the same fallback to 0 on failure.
     */
    private static long getJsonLong(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            Log.e("ZIM", "getJsonLong error", e);
            return 0;
        }
    }

    /**
     * Reads a group's full info. "status" is required; the text fields are optional, and attribute
     * entries, when present, need both "key" and "value".
     */
    private static ZIMGroupFullInfo getZIMGroupFullInfoFromJson(JSONObject infoJson) throws JSONException {
        ZIMGroupFullInfo groupFullInfo = new ZIMGroupFullInfo();
        groupFullInfo.baseInfo = new ZIMGroupInfo();
        groupFullInfo.baseInfo.groupID = getJsonString(infoJson, "groupID");
        groupFullInfo.baseInfo.groupName = getJsonString(infoJson, "groupName");
        groupFullInfo.baseInfo.groupAvatarUrl = getJsonString(infoJson, "groupAvatar");
        groupFullInfo.groupNotice = getJsonString(infoJson, "groupNotice");
        groupFullInfo.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(infoJson.getInt("status"));
        // The attributes are nested as a string that holds a JSON array. A missing key gives null,
        // which getJsonArray maps to an empty array and therefore an empty map.
        final JSONArray attributesArray = getJsonArray(getJsonString(infoJson, "groupAttributes"));
        HashMap<String, String> groupAttributes = new HashMap<>();
        // Same key/value loop as getZIMAttributesFromJson, so later duplicates overwrite earlier
        // ones.
        for (int i = 0; i < attributesArray.length(); ++i) {
            JSONObject jsonObject = attributesArray.getJSONObject(i);
            groupAttributes.put(jsonObject.getString("key"), jsonObject.getString("value"));
        }
        groupFullInfo.groupAttributes = groupAttributes;
        return groupFullInfo;
    }

    /**
     * "role" is the only required field here; missing text fields become null.
     */
    private static ZIMGroupMemberInfo getZIMGroupMemberInfoFromJson(JSONObject groupMemberInfoJson) throws JSONException {
        ZIMGroupMemberInfo groupMemberInfo = new ZIMGroupMemberInfo();
        groupMemberInfo.userID = getJsonString(groupMemberInfoJson, "userID");
        groupMemberInfo.userName = getJsonString(groupMemberInfoJson, "userName");
        groupMemberInfo.memberAvatarUrl = getJsonString(groupMemberInfoJson, "userAvatar");
        groupMemberInfo.memberNickname = getJsonString(groupMemberInfoJson, "nickname");
        groupMemberInfo.memberRole = groupMemberInfoJson.getInt("role");
        return groupMemberInfo;
    }

    /**
     * Builds member infos in array order, so one element without a role aborts the whole list.
     */
    private static ArrayList<ZIMGroupMemberInfo> getZIMGroupMemberInfoListFromJson(JSONArray groupMemberInfoArrayJson) throws JSONException {
      ArrayList<ZIMGroupMemberInfo> groupMemberInfos = new ArrayList<>();
        for (int i = 0; i < groupMemberInfoArrayJson.length(); i++) {
            ZIMGroupMemberInfo memberInfo = getZIMGroupMemberInfoFromJson(groupMemberInfoArrayJson.getJSONObject(i));
            groupMemberInfos.add(memberInfo);
        }
        return groupMemberInfos;
    }

    /**
     * "reason" is required as an integer, while userID is read leniently.
     */
    private static ZIMErrorUserInfo getZIMErrorUserInfoFromJson(JSONObject errorMemberInfoJson) throws JSONException {
        ZIMErrorUserInfo errorMemberInfo = new ZIMErrorUserInfo();
        errorMemberInfo.userID = getJsonString(errorMemberInfoJson, "userID");
        errorMemberInfo.reason = errorMemberInfoJson.getInt("reason");
        return errorMemberInfo;
    }

    private static ArrayList<ZIMErrorUserInfo> getZIMErrorUserInfoListFromJson(JSONArray errorMemberInfoArrayJson) throws JSONException {
        ArrayList<ZIMErrorUserInfo> errorMemberInfos = new ArrayList<>();
        for (int i = 0; i < errorMemberInfoArrayJson.length(); i++) {
            ZIMErrorUserInfo errorInfo = getZIMErrorUserInfoFromJson(errorMemberInfoArrayJson.getJSONObject(i));
            errorMemberInfos.add(errorInfo);
        }
        return errorMemberInfos;
    }

    /**
     * Here "groupAttributes" is a real nested JSON array read with getJSONArray, not a string
     * parsed a second time as in onGroupAttributesUpdatedEvent.
     */
    private static ArrayList<ZIMGroupAttributesUpdateInfo> getZIMGroupAttributesUpdateInfoListFromJson(JSONArray updateInfoArrayJson) throws JSONException {
        ArrayList<ZIMGroupAttributesUpdateInfo> groupAttributesUpdateInfos = new ArrayList<>();
        for (int i = 0; i < updateInfoArrayJson.length(); ++i) {
            JSONObject jsonObject = updateInfoArrayJson.getJSONObject(i);
            ZIMGroupAttributesUpdateInfo updateInfo = new ZIMGroupAttributesUpdateInfo();
            updateInfo.action = ZIMGroupAttributesUpdateAction.getZIMGroupAttributesUpdateAction(jsonObject.getInt("action"));
            updateInfo.groupAttributes = getZIMAttributesFromJson(jsonObject.getJSONArray("groupAttributes"));
            groupAttributesUpdateInfos.add(updateInfo);
        }
        return groupAttributesUpdateInfos;
    }

    /**
     * Reads the nested "operatedUserInfo" object and copies the same four values into
     * operatedUserInfo and into the flat fields of the result, so both views hold identical data.
     */
    private static ZIMGroupOperatedInfo getZIMGroupOperatedInfoFromJson(JSONObject operatedInfoJsonObject) throws JSONException {
        ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
        operatedInfo.operatedUserInfo = new ZIMGroupMemberInfo();
        JSONObject operatedInfoJson = operatedInfoJsonObject.getJSONObject("operatedUserInfo");
        final String userId = getJsonString(operatedInfoJson, "userID");
        final String userName = getJsonString(operatedInfoJson, "userName");
        final String memberNickname = getJsonString(operatedInfoJson, "nickname");
        // role defaults to 0 when missing, unlike in getZIMGroupMemberInfoFromJson, where it is
        // required.
        final int memberRole = getJsonInt(operatedInfoJson, "role");
        operatedInfo.operatedUserInfo.userID = userId;
        operatedInfo.operatedUserInfo.userName = userName;
        operatedInfo.operatedUserInfo.memberNickname = memberNickname;
        operatedInfo.operatedUserInfo.memberRole = memberRole;
        operatedInfo.userID = userId;
        operatedInfo.userName = userName;
        operatedInfo.memberNickname = memberNickname;
        operatedInfo.memberRole = memberRole;
        return operatedInfo;
    }

    /**
     * Reads a lightweight group entry. The notification status comes from "statusInfo" and falls
     * back to code 0 when absent.
     */
    private static ArrayList<ZIMGroup> getZIMGroupInfoListFromJson(JSONArray groupArrayJson) throws JSONException {
        ArrayList<ZIMGroup> groupInfos = new ArrayList<>();
        for (int i = 0; i < groupArrayJson.length(); ++i) {
            JSONObject jsonObject = groupArrayJson.getJSONObject(i);
            ZIMGroup info = new ZIMGroup();
            info.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(getJsonInt(jsonObject, "statusInfo"));
            info.baseInfo.groupName = getJsonString(jsonObject, "groupName");
            info.baseInfo.groupID = getJsonString(jsonObject, "groupID");
            info.baseInfo.groupAvatarUrl = getJsonString(jsonObject, "groupAvatar");
            groupInfos.add(info);
        }
        return  groupInfos;
    }

    /**
     * For each invitee, userID is read leniently and "state" strictly.
     */
    private static ArrayList<ZIMCallUserInfo> getZIMCallUserInfoListFromJson(JSONArray callUserArrayJson) throws JSONException {
        ArrayList<ZIMCallUserInfo> userInfos = new ArrayList<>();
        for (int i = 0; i < callUserArrayJson.length(); ++i) {
            JSONObject jsonObject = callUserArrayJson.getJSONObject(i);
            ZIMCallUserInfo info = new ZIMCallUserInfo();
            info.userID = getJsonString(jsonObject, "userID");
            info.state = ZIMCallUserState.getZIMCallUserState(jsonObject.getInt("state"));
            userInfos.add(info);
        }
        return  userInfos;
    }

    /**
     * Reflection write aimed at the field declared in the object's immediate superclass. Any
     * failure is logged and swallowed rather than thrown.
     */
    private static void setPrivateParam(final Object object, final String param, final Object value) {
        try {
            final Class<?> cls = object.getClass().getSuperclass();
            if (cls != null) {
                final Field f = cls.getDeclaredField(param);
                f.setAccessible(true);
                f.set(object, value);
            }
        } catch (Exception e) {
            Log.e("ZIM", "[setPrivateParam] " + e.getMessage());
        }
    }

    /**
     * Aims at the field declared in the object's own runtime class.
     */
    private static void setCurrentPrivateParam(final Object object, final String param, final Object value) {
        try {
            final Class<?> cls = object.getClass();
            if (cls != null) {
                final Field f = cls.getDeclaredField(param);
                f.setAccessible(true);
                f.set(object, value);
            }
        } catch (Exception e) {
            Log.e("ZIM", "[setCurrentPrivateParam] " + e.getMessage());
        }
    }

    /**
     * Aims at the class two levels up. If the object's class has no such ancestor, the resulting
     * exception is thrown inside the try and logged.
     */
    private static void setSuperClassPrivateParam(final Object object, final String param, final Object value) {
        try {
            final Class<?> cls = object.getClass().getSuperclass().getSuperclass();
            if (cls != null) {
                final Field f = cls.getDeclaredField(param);
                f.setAccessible(true);
                f.set(object, value);
            }
        } catch (Exception e) {
            Log.e("ZIM", "[setSuperClassPrivateParam] " + e.getMessage());
        }
    }

    /**
     * int variant that uses setInt, which avoids boxing and also accepts fields of wider primitive
     * types.
     */
    private static void setCurrentPrivateParam(final Object object, final String param, final int value) {
        try {
            final Class<?> cls = object.getClass();
            if (cls != null) {
                final Field f = cls.getDeclaredField(param);
                f.setAccessible(true);
                f.setInt(object, value);
            }
        } catch (Exception e) {
            Log.e("ZIM", "[setCurrentPrivateParam] " + e.getMessage());
        }
    }

    /**
     * int variant aimed at the immediate superclass.
     */
    private static void setPrivateParam(final Object object, final String param, final int value) {
        try {
            final Class<?> cls = object.getClass().getSuperclass();
            if (cls != null) {
                final Field f = cls.getDeclaredField(param);
                f.setAccessible(true);
                f.setInt(object, value);
            }
        } catch (Exception e) {
            Log.e("ZIM", "[setPrivateParam] " + e.getMessage());
        }
    }

    /**
     * long variant aimed at the immediate superclass, using setLong.
     */
    private static void setPrivateParam(final Object object, final String param, final long value) {
        try {
            final Class<?> cls = object.getClass().getSuperclass();
            if (cls != null) {
                final Field f = cls.getDeclaredField(param);
                f.setAccessible(true);
                f.setLong(object, value);
            }
        } catch (Exception e) {
            Log.e("ZIM", "[setPrivateParam] " + e.getMessage());
        }
    }

    /**
     * Copies a JSON array of strings into a list, reading each element with getString.
     */
    private static ArrayList<String> getZIMRoomErrorUserList(JSONArray errorUserArray) throws JSONException {
        final ArrayList<String> errorUserList = new ArrayList<>();
        for (int i = 0; i < errorUserArray.length();++i) {
            String userID = errorUserArray.getString(i);
            errorUserList.add(userID);
        }
        return errorUserList;
    }

    /**
     * Builds per-user operation results: userID is read leniently, while "errorKeys" (an array of
     * strings) and "attributes" (an object) are required.
     */
    private static ArrayList<ZIMRoomMemberAttributesOperatedInfo> getZIMRoomMemberAttributesOperatedInfoListFromJson(JSONArray infoJsonArray) throws JSONException {
        final ArrayList<ZIMRoomMemberAttributesOperatedInfo> updateInfos = new ArrayList<>();
        for (int i = 0; i < infoJsonArray.length();i++) {
            JSONObject infoJsonObejct = infoJsonArray.getJSONObject(i);
            ZIMRoomMemberAttributesOperatedInfo info = new ZIMRoomMemberAttributesOperatedInfo();
            info.attributesInfo = new ZIMRoomMemberAttributesInfo();
            info.attributesInfo.userID = getJsonString(infoJsonObejct, "userID");
            final ArrayList<String> errorKeys = new ArrayList<>();
            final JSONArray errorKeysJsonArray = infoJsonObejct.getJSONArray("errorKeys");
            for(int errorkeysSeq = 0; errorkeysSeq < errorKeysJsonArray.length();errorkeysSeq++){
                errorKeys.add(errorKeysJsonArray.getString(errorkeysSeq));
            }
            info.errorKeys = errorKeys;
            final JSONObject attributesJsonObject = infoJsonObejct.getJSONObject("attributes");
            final HashMap<String,String> attributes = new HashMap<>();
            // The attributes object is walked key by key, and each value is read as a string into
            // a new HashMap.
            Iterator<String> iterator = attributesJsonObject.keys();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                attributes.put(key,attributesJsonObject.getString(key));
            }
            info.attributesInfo.attributes = attributes;
            updateInfos.add(info);
        }
        return updateInfos;
    }

    /**
     * Same attribute reading, producing plain member attribute infos without error keys.
     */
    private static ArrayList<ZIMRoomMemberAttributesInfo> getZIMRoomMemberAttributesInfoListFromJson(JSONArray infoJsonArray) throws JSONException {
        final ArrayList<ZIMRoomMemberAttributesInfo> infos = new ArrayList<>();
        for (int i = 0; i < infoJsonArray.length();i++) {
            JSONObject infoJsonObejct = infoJsonArray.getJSONObject(i);
            ZIMRoomMemberAttributesInfo info = new ZIMRoomMemberAttributesInfo();
            info.userID = getJsonString(infoJsonObejct, "userID");
            final JSONObject attributesJsonObject = infoJsonObejct.getJSONObject("attributes");
            final HashMap<String,String> attributes = new HashMap<>();
            Iterator<String> iterator = attributesJsonObject.keys();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                attributes.put(key,attributesJsonObject.getString(key));
            }
            info.attributes = attributes;
            infos.add(info);
        }
        return infos;
    }

  /**
   * Same shape again, wrapped in a ZIMRoomMemberAttributesUpdateInfo.
   */
  private static ArrayList<ZIMRoomMemberAttributesUpdateInfo> getZIMRoomMemberAttributesUpdateInfoListFromJson(JSONArray infoJsonArray) throws JSONException {
    final ArrayList<ZIMRoomMemberAttributesUpdateInfo> infos = new ArrayList<>();
    for (int i = 0; i < infoJsonArray.length(); i++) {
      JSONObject infoJsonObejct = infoJsonArray.getJSONObject(i);
      ZIMRoomMemberAttributesUpdateInfo info = new ZIMRoomMemberAttributesUpdateInfo();
      info.attributesInfo = new ZIMRoomMemberAttributesInfo();
      info.attributesInfo.userID = getJsonString(infoJsonObejct, "userID");
      final JSONObject attributesJsonObject = infoJsonObejct.getJSONObject("attributes");
      final HashMap<String, String> attributes = new HashMap<>();
      Iterator<String> iterator = attributesJsonObject.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        attributes.put(key, attributesJsonObject.getString(key));
      }
      info.attributesInfo.attributes = attributes;
      infos.add(info);
    }
    return infos;
  }

    /**
     * The overload used throughout this class. The caller names the declaring class, so private
     * fields inherited from a base class can be reached; a null class does nothing.
     */
    private static void setPrivateParam(final Object object, final String param, final Object value, final Class<?> cls) {
        if (cls != null) {
            try {
                final Field f = cls.getDeclaredField(param);
                f.setAccessible(true);
                f.set(object, value);
            } catch (Exception e) {
                Log.e("ZIM", "[setPrivateParam] " + e.getMessage());
            }
        }
    }

    /**
     * Everything from here on is declared native: the bodies live in native code reached through
     * JNI, and Java callers see only these signatures.
     */
    public static native long getInstance();

    /**
     * Takes an Android Context along with a configuration string and a long tag.
     */
    public static native long create(long callbackTag, String appConfig, Context context);

    /**
     * destroy and logout return nothing, unlike most instance-level declarations here, which
     * return an int.
     */
    public static native void destroy(long instance);

    public static native void logout(long instance);

    public static native int login(long instance, String userID, String userName, String token);

    public static native int renewToken(long instance, String token);

    /**
     * setPushID takes no instance argument, as do getVersion, setLogConfig, setCacheConfig and
     * setAdvancedConfig further down.
     */
    public static native void setPushID(String pushID);

    public static native String getVersion();

    public static native int updateUserName(long instance, String userName);

    public static native int updateUserAvatar(long instance, String userAvatarUrl);

    public static native int updateUserExtendedData(long instance, String extendedData);

    public static native int queryUsersInfo(long instance, List<String> userIDs, boolean isQueryFromServer);

    public static native int createGroup(long instance, String groupName, String groupID, String avatarUrl, String notice, List<String> userIDList, HashMap<String, String> groupAttributes, int memberMode);

    public static native int dismissGroup(long instance, String groupID);

    public static native int joinGroup(long instance, String groupID);

    public static native int leaveGroup(long instance, String groupID);

    public static native int inviteUsersIntoGroup(long instance, List<String> userIDs, String groupID);

    public static native int kickoutGroupMember(long instance, List<String> userIDList, String groupID);

    public static native int transferGroupOwner(long instance, String groupID, String toUserID);

    public static native int setGroupMemberRole(long instance, int role, String userID, String groupID);

    public static native int updateGroupName(long instance, String groupID, String groupName);

    public static native int updateGroupNotice(long instance, String groupID, String groupNotice);

    public static native int updateGroupAvatar(long instance, String groupID, String groupAvatar);

    public static native int setGroupMemberNickname(long instance, String userID, String groupMemberNickname, String groupID);

    public static native int queryGroupMemberCount(long instance, String groupID);

    public static native int queryGroupMemberInfo(long instance, String userID, String groupID);

    public static native int queryGroupMemberList(long instance, String groupID, int seq, int count);

    public static native int queryGroupInfo(long instance, String groupID);

    public static native int queryGroupList(long instance);

    public static native int setGroupAttributes(long instance, HashMap<String, String> groupAttributes, int operation, String groupID);

    public static native int deleteGroupAttributes(long instance, List<String> keys, String groupID);

    public static native int queryGroupAttributes(long instance, List<String> keys, String groupID);

    public static native int queryGroupAllAttributes(long instance, String groupID);

    public static native void setLogConfig(String logPath, long logSize);

    public static native void setCacheConfig(String cacheRootPath);

    /**
     * The message body is passed as a byte array, with the push settings passed as separate
     * strings and flags rather than as an object.
     */
    public static native int sendMessage(long instance, byte[] message, String conversationID, int messageType, int subMessageType, String extendedData, int conversationType, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int sendPeerMessage(long instance, byte[] message, String userID, int messageType, int subMessageType, String extendedData, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int sendGroupMessage(long instance, byte[] message, String groupID, int messageType, int subMessageType, String extendedData, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int sendRoomMessage(long instance, byte[] message, String roomID, int messageType, int subMessageType, String extendedData, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    /**
     * Media sends pass file path, URLs and duration as separate arguments instead of a message
     * object.
     */
    public static native int sendMediaMessage(long instance, String filePath, String fileDownloadUrl, long mediaContentTotalDuration, String extendedData, String conversationID, String thumbnailDownloadUrl, String largeImageDownloadUrl, int conversationType, int messageType, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    /**
     * Takes the media message object itself together with an integer message type.
     */
    public static native int downloadMediaFile(long instance, ZIMMediaMessage message, int messageType);

    public static native void setAdvancedConfig(String key, String value);

    /**
     * Takes the message and a ZIMPushConfig as objects rather than as separate fields.
     */
    public static native int revokeMessage(long instance, ZIMMessage message, ZIMPushConfig config, String id);

  public static native int deleteConversation(long instance, String conversationID, int conversationType, boolean isAlsoDeleteServerConversation);

    public static native int queryConversationList(long instance, long nextConversationID, int count);

  /**
   * Two delete variants are declared: this one takes an explicit message list, and deleteMessage2
   * takes only a conversation type and ID.
   */
  public static native int deleteMessage(long instance, String id, int conversationType, List<ZIMMessage> messageList, boolean notifyWhenAppRunningInBackgroundOrQuit);

  public static native int deleteMessage2(long instance, int conversationType, String id, boolean notifyWhenAppRunningInBackgroundOrQuit);

    /**
     * Takes the message object along with a separate ID string and a conversation type.
     */
    public static native int insertMessageToLocalDB(long instance, ZIMMessage message, String systemID, int conversationType, String id);

    public static native int queryHistoryMessage(long instance, String id, int conversationType, int nextMessage, boolean pullInReverseOrder, long timestamp, long startSequence, long endSequence, long count, int direction, String key);

    public static native int clearConversationUnreadMessageCount(long instance, String conversationID, int conversationType);

    public static native int uploadLog(long instance);

    public static native int queryRoomOnlineMemberCount(long instance, String roomID);

    public static native int queryRoomMember(long instance, String memberSeq, int count, String roomID);

  /**
   * Room attributes are passed as a HashMap together with several boolean options.
   */
  public static native int setRoomAttributes(long instance, HashMap<String, String> attributes, int flag, boolean autoDelete, boolean notifyUpdate, boolean isUpdateOwner, String roomID);

    public static native int beginRoomAttributesBatchOperation(long instance, String roomID, boolean isForce, boolean isDeleteAfterOwnerLeft, boolean isUpdateOwner);

    public static native int endRoomAttributesBatchOperation(long instance, String roomID);

    public static native int createRoom(long instance, String roomId, HashMap<String, String> attributes, int count, String roomName, int flag);

    public static native int enterRoom(long instance, String roomId, HashMap<String, String> attributes, int count, String roomName, int flag);

    public static native int joinRoom(long instance, String roomID);

    public static native int leaveRoom(long instance, String roomID);

    /**
     * Invitees are passed as a list of user IDs with a timeout and several strings.
     */
    public static native int callInvite(long instance, List<String> invitees, int timeOut, String extendedData, String callID, String baseCallID, String resourceID, String mPushExtendedData, boolean isVideCall);

    public static native int callCancel(long instance, List<String> invitees, String callID, String extendedData);

    public static native int callReject(long instance, String callID, String extendedData);

    public static native int callAccept(long instance, String callID, String extendedData);

    public static native int sendConversationMessageReceiptRead(long instance, String conversationID, int conversationType);

    public static native int sendMessageReceiptsRead(long instance, List<ZIMMessage> messageList, String conversationID, int conversationType);

    public static native int queryMessageReceiptsInfo(long instance, List<ZIMMessage> messageList, String conversationID, int conversationType);

    public static native int queryGroupMessageReceiptReadMemberList(long instance, ZIMMessage message, String nextFlag, int count, int messageReceiptStatusRead);

    public static native int queryGroupMessageReceiptUnreadMemberList(long instance, ZIMMessage message, String nextFlag, int count, int messageReceiptStatusRead);

    public static native int setConversationNotificationStatus(long instance, int conversationType, String id, int notificationStatus);

  public static native int setRoomMembersAttributes(long instance, HashMap<String, String> attributes, int flag, String roomID, List<String> memberUserIDs, int operation, boolean isAdmin);

    public static native int queryRoomMemberAttributesList(long instance, String roomID, String nextFlag, int count);

    public static native int deleteRoomAttributes(long instance, List<String> attributes, boolean autoDelete, String roomID);

    public static native int queryRoomMembersAttributes(long instance, List<String> memberUserIDs, int flag, String roomID);

    public static native int queryRoomAllAttributes(long instance, String roomID);
}
