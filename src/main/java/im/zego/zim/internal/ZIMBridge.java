package im.zego.zim.internal;

import android.util.Log;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMLogUploadedCallback;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMMediaDownloadedCallback;
import im.zego.zim.callback.ZIMMediaMessageSentCallback;
import im.zego.zim.callback.ZIMMessageDeletedCallback;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.callback.ZIMTokenRenewedCallback;
import im.zego.zim.callback.ZIMUserAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMUserExtendedDataUpdatedCallback;
import im.zego.zim.callback.ZIMUserNameUpdatedCallback;
import im.zego.zim.callback.ZIMUsersInfoQueriedCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static entry points that the native layer calls to report events and results, each posting
// its work to the UI handler.
public final class ZIMBridge {

    /**
     * Completes a log upload request. The result reaches the waiting caller through the callback
     * stored under this sequence. The entry is removed even when no callback is found, so each
     * sequence is answered at most once.
     */
    public static void onLogUploaded(final long handle, int errorCode, String description,
            final int sequence) {
        // Posting hands the work to the UI handler, so the native thread returns at once. Every
        // callback in this class runs on that handler's thread, in posting order.
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The instance is looked up when the task runs, not when the native call arrives.
                // A null result drops the event and delivers nothing.
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                ZIMLogUploadedCallback callback = zim.logUploadedCallbacks.get(sequence);
                if (callback != null) {
                    ZIMError zimError = new ZIMError();
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    zimError.setMessage(description);

                    callback.onLogUploaded(zimError);
                }
                // Removal comes after the callback, so if the callback throws, the entry stays in
                // the map.
                zim.logUploadedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * An instance-wide error goes to the event handler, not to a per-request callback. It is
     * dropped when no handler is set.
     */
    public static void onError(final long handle, int errorCode, String description) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(handle);
                if (zim == null) {
                    return;
                }

                // The field is read once into a local, so the null check and the call below always
                // use the same handler.
                ZIMEventHandler eventHandler = zim.eventHandler;
                if (eventHandler == null) {
                    return;
                }

                ZIMError zimError = new ZIMError();
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                zimError.setMessage(description);

                eventHandler.onError(zim, zimError);
            }
        });
    }

    /**
     * Completes a login request with the same one-shot pattern: look up by sequence, call back if
     * present, then always remove.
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

                    callback.onLoggedIn(zimError);
                }
                zim.loggedInCallbacks.remove(sequence);
            }
        });
    }

    /**
     * The state and event ints are mapped to their enums here, and the extended data string
     * becomes a JSON object before the handler sees it.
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

                ZIMConnectionState zimConnectionState = ZIMConnectionState.getZIMConnectionState(
                        state);
                ZIMConnectionEvent zimConnectionEvent = ZIMConnectionEvent.getZIMConnectionEvent(
                        event);
                JSONObject extendedDataJson = getJsonObject(extendedData);

                eventHandler.onConnectionStateChanged(zim, zimConnectionState, zimConnectionEvent,
                        extendedDataJson);
            }
        });
    }

    /**
     * Completes a users-info query. The native side sends the found users and the per-user
     * failures as two separate JSON arrays.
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
                // Unlike the log and login paths, a missing callback returns before the removal
                // below.
                if (callback == null) {
                    return;
                }

                JSONArray infoArray = getJsonArray(infoArrayJson);
                JSONArray errorMemberInfoArray = getJsonArray(errorMemberInfoArrayJson);

                ZIMError zimError = new ZIMError();
                ArrayList<ZIMUserFullInfo> userInfoList = new ArrayList<>();
                ArrayList<ZIMErrorUserInfo> errorUserInfoList = new ArrayList<>();
                // The error code and message are set before any parsing, so a parse failure still
                // reports the native error. If the first list fails to parse, both lists stay
                // empty. If only the second fails, the user list is kept and the failure list
                // stays empty.
                try {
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
     * The second value goes to the handler unchanged, and no request callback is involved.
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
     * Completes a token renewal. The token string is passed through as received, next to the
     * error.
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
     * Completes a user name update, with the same one-shot pattern as login.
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
     * Completes an avatar URL update, with the same one-shot pattern as login.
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
     * Completes an extended data update. The data comes back as a plain string and is not parsed
     * as JSON.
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
     * Completes a message deletion. The type int is mapped to a conversation type for the
     * callback.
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
                // With no callback, nothing is removed, and the method returns here.
                if (callback == null) {
                    return;
                }

                ZIMError zimError = new ZIMError();
                zimError.code = ZIMErrorCode.getZIMErrorCode(errorCode);
                zimError.message = description;

                callback.onMessageDeleted(conversationID, ZIMConversationType.getZIMConversationType(
                        type), zimError);
                // The entry is removed only after the callback returns.
                zim.messageDeletedCallbacks.remove(sequence);
            }
        });
    }

    /**
     * This is the final result of a plain message send. It clears both the callback and the cached
     * message stored under this sequence.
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

                JSONObject messageObject = getJsonObject(messageObjectJson);
                // The map may hold the message object the caller supplied for this sequence. If it
                // does, that same object is updated from the JSON and handed back, so the caller's
                // reference shows the native result. If not, a new message is built from the JSON.
                ZIMMessage msg = zim.messageObjMap.get(sequence);

                ZIMMessage message = null;
                ZIMError zimError = new ZIMError();
                // Parsing comes before the error fields are set. If parsing throws, the error
                // stays as constructed, and the message is either the cached object as far as
                // conversion got or null.
                try {
                    if (null != msg) {
                        message = msg;
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        message = getZIMMessageFromJson(messageObject);
                    }
                    zimError.setMessage(errorInfo);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMessageSent] Can not parse the message!", e);
                } finally {
                    // This runs even after a parse error, so the callback always fires once and
                    // both map entries are always cleared.
                    callback.onMessageSent(message, zimError);
                    zim.messageSentCallbacks.remove(sequence);
                    zim.messageObjMap.remove(sequence);
                }
            }
        });
    }

    /**
     * This is an intermediate step of a send. Nothing is removed, so the later sent result for the
     * same sequence still finds the callback and the cached message.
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

                ZIMMessageSentCallback messsageCallback = zim.messageSentCallbacks.get(sequence);
                ZIMMediaMessageSentCallback mediaMessageSentCallback = zim.mediaMessageSentCallbacks.get(
                        sequence);
                // Either kind of send callback, or both, can be registered under one sequence.
                // Work is skipped only when neither is.
                if (messsageCallback == null && mediaMessageSentCallback == null) {
                    return;
                }

                JSONObject messageObject = getJsonObject(messageJson);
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
                        mediaMessageSentCallback.onMessageAttached((ZIMMediaMessage) message);
                    }
                }
            }
        });
    }

    /**
     * Upload progress leaves the callback and the cached message in place. Later progress events
     * and the final sent result for this sequence still need them.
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
                ZIMMediaMessage msg = (ZIMMediaMessage) zim.messageObjMap.get(sequence);

                ZIMMediaMessage message = null;
                try {
                    if (null != msg) {
                        message = msg;
                        convertMessageFromJson(msg, messageObject);
                    } else {
                        message = getZIMMediaMessageFromJson(messageObject);
                    }
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMediaMessageUploadingProgress] Can not parse the message!", e);
                } finally {
                    // The sizes are passed on as received. No ratio is computed here, and the
                    // callback fires even if parsing failed.
                    callback.onMediaUploadingProgress(message, currentSize, totalSize);
                }
            }
        });
    }

    /**
     * This is the final result of a media send. Like the plain send, it clears both the media
     * callback and the cached message.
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
                        message = getZIMMediaMessageFromJson(messageObject);
                    }
                    zimError.setMessage(errorInfo);
                    zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                } catch (JSONException e) {
                    Log.e("ZIM", "[onMediaMessageSent] Can not parse the message!", e);
                } finally {
                    callback.onMessageSent(message, zimError);
                    zim.mediaMessageSentCallbacks.remove(sequence);
                    zim.messageObjMap.remove(sequence);
                }
            }
        });
    }

    /**
     * Download progress keeps its entries for the final download result, the same way upload
     * progress does.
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
                    // This fires on every progress event, even when the message could not be
                    // parsed.
                    callback.onMediaDownloadingProgress(message, currentSize, totalSize);
                }
            }
        });
    }

    /**
     * This is the final result of a media download. It clears the download callback and the cached
     * message for this sequence.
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
                    callback.onMediaDownloaded(message, zimError);
                    zim.mediaDownloadedCallbacks.remove(sequence);
                    zim.messageObjMap.remove(sequence);
                }
            }
        });
    }

    /**
     * Delivers incoming peer messages. If the array fails to parse, the handler still gets called,
     * with the list left empty, not half-filled.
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

                JSONArray messageArray = getJsonArray(messageArrayJson);
                ArrayList<ZIMMessage> messageList = new ArrayList<>();
                try {
                    messageList = getZIMMessageListFromJson(messageArray);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onReceivePeerMessage] Can not parse the message!", e);
                } finally {
                    eventHandler.onReceivePeerMessage(zim, messageList, fromUserID);
                }
            }
        });
    }

    /**
     * Same as the peer path, keyed by the source room ID.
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
     * Same as the peer path, keyed by the source group ID.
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
                    messageList = getZIMMessageListFromJson(messageArray);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onReceiveGroupMessage] Can not parse the message!", e);
                } finally {
                    eventHandler.onReceiveGroupMessage(zim, messageList, fromGroupID);
                }
            }
        });
    }

}
