package im.zego.zim.internal;

import android.util.Log;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMGroupMessageReceiptMemberListQueriedCallback;
import im.zego.zim.callback.ZIMMessageInsertedCallback;
import im.zego.zim.callback.ZIMMessageReceiptsInfoQueriedCallback;
import im.zego.zim.callback.ZIMMessageReceiptsReadSentCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMGroupAttributesUpdateInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMGroupOperatedInfo;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageReceiptInfo;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMGroupAttributesUpdateAction;
import im.zego.zim.enums.ZIMGroupMemberEvent;
import im.zego.zim.enums.ZIMGroupMemberState;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JNI-facing callbacks that parse JSON payloads and forward group, message and receipt events
 * to the event handler or to per-request callbacks on the UI thread, plus a few JSON helper methods.
 */
public final class ZIMBridge
{
    /**
     * Posts to the UI handler and looks the instance up by handle only when the task runs. An
     * event that arrives after the instance is gone, or while no event handler is set, is dropped
     * without notice. Every event method below follows this pattern.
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
                    // This default stands if parsing fails, and the handler is still called with
                    // it.
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    try {
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJson);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onGroupNameUpdatedEvent] Can not parse the user info!", e);
                    } finally {
                        // Placed in finally so the handler fires even when the operator info
                        // cannot be parsed. Only JSONException is caught; any other exception
                        // still runs this call and then leaves run() on the UI thread.
                        eventHandler.onGroupNameUpdated(instance, groupName, operatedInfo, groupID);
                    }
                }
            }
        });
    }

    /**
     * Same flow as onGroupNameUpdatedEvent, forwarding the avatar URL to onGroupAvatarUrlUpdated.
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
     * Same flow as onGroupNameUpdatedEvent, forwarding the notice to onGroupNoticeUpdated.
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
     * Each array entry's "group_attributes" field is itself a JSON string holding an array of
     * key/value objects, so it is parsed a second time. Shape:
     * [{"action":<int>,"group_attributes":"[{\"key\":\"k\",\"value\":\"v\"}]"}].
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
                        // Operator info is parsed first, so it is kept even if the update list
                        // fails later.
                        JSONObject operatedInfoObject = ZIMBridge.getJsonObject(operatedInfoJsonStr);
                        operatedInfo = ZIMBridge.getZIMGroupOperatedInfoFromJson(operatedInfoObject);
                        JSONArray updateInfoArray = ZIMBridge.getJsonArray(groupAttributesUpdateInfoArrayJsonStr);
                        // A malformed entry stops the loop. Entries added before it are still
                        // delivered and later ones are lost.
                        for (int i = 0; i < updateInfoArray.length(); i++) {
                            ZIMGroupAttributesUpdateInfo info = new ZIMGroupAttributesUpdateInfo();
                            JSONObject infoObj = updateInfoArray.getJSONObject(i);
                            info.action = ZIMGroupAttributesUpdateAction.getZIMGroupAttributesUpdateAction(infoObj.getInt("action"));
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
     * Completes one insert request. Both the callback and any kept message are keyed by the
     * request's sequence, and a result with no matching callback is ignored.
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
                    // getJsonObject never throws, so it stays outside the try. A bad payload
                    // becomes an empty object, and the failure shows up in the converters instead.
                    JSONObject messageObject = ZIMBridge.getJsonObject(messageObjectJson);
                    // Reuse the message object the caller passed in, if one was kept for this sequence
                    ZIMMessage zimMessage = instance.messageObjMap.get(sequence);
                    ZIMError zimError = new ZIMError();
                    try {
                        if (zimMessage != null) {
                            // Fills the caller's own object in place, so the reference the caller
                            // holds receives the inserted message's fields.
                            ZIMBridge.convertMessageFromJson(zimMessage, messageObject);
                        } else {
                            zimMessage = ZIMBridge.getZIMMessageFromJson(messageObject);
                        }
                        // Code and description are set only after the message parses. On a parse
                        // failure the callback gets a default ZIMError together with whatever
                        // message state was reached.
                        zimError.setMessage(description);
                        zimError.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onMessageInserted] Can not parse the message!", e);
                    } finally {
                        // Removal follows the callback, so each sequence is answered once and a
                        // repeat result returns at the null check. If the callback throws, both
                        // entries stay in their maps.
                        callback.onMessageInserted(zimMessage, zimError);
                        instance.messageInsertedCallback.remove(Integer.valueOf(sequence));
                        instance.messageObjMap.remove(Integer.valueOf(sequence));
                    }
                }
            }
        });
    }

    /**
     * No JSON here. errorMessageIDs is passed on as received, and the error is always filled from
     * errorCode and description.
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
     * Members are parsed before operator info. If the member list fails, the handler gets an empty
     * list and a default operator info.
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
                    // These defaults are what the handler sees when parsing fails, never null.
                    ArrayList<ZIMGroupMemberInfo> groupMemberInfos = new ArrayList<>();
                    ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
                    try {
                        JSONArray groupMemberInfoArray = ZIMBridge.getJsonArray(groupMemberInfoArrayJson);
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
     * Same parse order and fallbacks as onGroupMemberStateChangedEvent.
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
     * A pushed event with no sequence, so nothing is removed after delivery. A parse failure
     * delivers an empty list.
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
                    // getJsonArray never throws, so it stays outside the try.
                    JSONArray messageReceiptInfoArray = ZIMBridge.getJsonArray(messageReceiptInfoJson);
                    ArrayList<ZIMMessageReceiptInfo> zimMessageReceiptInfoList = new ArrayList<>();
                    try {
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
     * Completes one receipt query by sequence. errorMessageIDs is passed on unparsed, and the
     * callback entry is removed after it runs.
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
                        // As in onMessageInserted, the error is filled only when the receipt list
                        // parses. Otherwise a default ZIMError is delivered.
                        zimError.setMessage(description);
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
     * Same flow as onMessageReceiptChanged, forwarding to onConversationMessageReceiptChanged.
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
     * Completes one member-list query by sequence. nextFlag and groupId are passed on exactly as
     * received.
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
                        JSONArray groupMemberArray = ZIMBridge.getJsonArray(memberInfos);
                        groupMemberInfos = ZIMBridge.getZIMGroupMemberInfoListFromJson(groupMemberArray);
                        // The error is filled only after the member list parses. On failure the
                        // callback gets an empty list and a default ZIMError.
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
        // "".equals(null) is false, so testing null second cannot throw. An input of exactly "{}"
        // returns an empty object without parsing.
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
        // Same checks as getJsonObject, with "[]" taking the shortcut to an empty array.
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
     * Returns null when the key is absent or its value cannot be read as a string, so callers must
     * check for null.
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
     * "key" and "value" are required in every entry. A missing one throws and abandons the whole
     * map. With duplicate keys, the later entry overwrites the earlier one.
     */
    private static HashMap<String, String> getZIMAttributesFromJson(JSONArray attributesArrayJson) throws JSONException {
        HashMap<String, String> attributesMap = new HashMap<>();
        for (int i = 0; i < attributesArrayJson.length(); i++) {
            JSONObject jsonObject = attributesArrayJson.getJSONObject(i);
            attributesMap.put(jsonObject.getString("key"), jsonObject.getString("value"));
        }
        return attributesMap;
    }
}
