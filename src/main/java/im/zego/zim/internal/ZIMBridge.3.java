package im.zego.zim.internal;
import android.util.Log;

import im.zego.zim.callback.ZIMCallAcceptanceSentCallback;
import im.zego.zim.callback.ZIMCallCancelSentCallback;
import im.zego.zim.callback.ZIMCallInvitationSentCallback;
import im.zego.zim.callback.ZIMCallRejectionSentCallback;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMGroupCreatedCallback;
import im.zego.zim.callback.ZIMGroupDismissedCallback;
import im.zego.zim.callback.ZIMGroupJoinedCallback;
import im.zego.zim.callback.ZIMRoomAttributesQueriedCallback;
import im.zego.zim.callback.ZIMRoomMemberAttributesListQueriedCallback;
import im.zego.zim.callback.ZIMRoomMembersAttributesOperatedCallback;
import im.zego.zim.callback.ZIMRoomMembersAttributesQueriedCallback;
import im.zego.zim.entity.ZIMCallInvitationAcceptedInfo;
import im.zego.zim.entity.ZIMCallInvitationCancelledInfo;
import im.zego.zim.entity.ZIMCallInvitationReceivedInfo;
import im.zego.zim.entity.ZIMCallInvitationRejectedInfo;
import im.zego.zim.entity.ZIMCallInvitationSentInfo;
import im.zego.zim.entity.ZIMCallUserInfo;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMRoomAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesOperatedInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesUpdateInfo;
import im.zego.zim.entity.ZIMRoomOperatedInfo;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMRoomAttributesUpdateAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points that turn results and events, keyed by instanceID and callId, into Java
 * callbacks. Every method posts its work to ZIMImpl.uiHandler, so callbacks and the per-instance
 * callback maps are only touched on that handler's thread, never on the calling thread.
 */
public final class ZIMBridge {

    /**
     * Delivers the result of a query for all room attributes. The callback is looked up by callId;
     * if none is registered, nothing is parsed and nothing is removed.
     */
    public static void onAllAttributesQueried(final long instanceID, final String roomID, final String attributesArrayJsonStr, final int errorCode, final String errorInfo, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // If no instance is registered under instanceID when the task runs, the result is
                // dropped without any callback.
                final ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }
                final ZIMRoomAttributesQueriedCallback callback = zim.roomAllAttributesQueriedCallbacks.get(callId);
                if (callback == null) {
                    return;
                }
                // Converted before the try, so only the conversion of the array into a map is
                // covered by the catch below.
                JSONArray attributesArray = getJsonArray(attributesArrayJsonStr);
                ZIMError error = new ZIMError();
                // Starts as an empty map so that, if parsing throws, the callback still receives a
                // non-null map alongside the error.
                HashMap<String, String> roomAttributes = new HashMap<>();
                try {
                    // The error code and message are set inside the try, so an exception while
                    // converting them also leaves the map empty but still reaches the callback.
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    roomAttributes = getZIMAttributesFromJson(attributesArray);
                } catch (Exception e) {
                    Log.e("ZIM", "[onRoomAttributesQueried] Can not parse the info!", e);
                } finally {
                    // The callback is invoked in finally, so it fires whether or not parsing
                    // succeeded. Removal comes after it returns, so each callId is answered once
                    // and then dropped.
                    callback.onRoomAttributesQueried(roomID, roomAttributes, error);
                    zim.roomAllAttributesQueriedCallbacks.remove(callId);
                }
            }
        });
    }

    /**
     * Pushes a room attribute change to the instance's event handler. It is dropped if the
     * instance or its handler is absent.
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
                // The action is converted outside the try, so it is set even when the attribute
                // JSON fails to parse.
                updateInfo.action = ZIMRoomAttributesUpdateAction.getZIMRoomAttributesUpdateAction(action);
                try {
                    JSONArray updateInfoJson = getJsonArray(updateInfoJsonStr);
                    updateInfo.roomAttributes = getZIMAttributesFromJson(updateInfoJson);
                } catch (JSONException e) {
                    Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                } finally {
                    eventHandler.onRoomAttributesUpdated(zim, updateInfo, roomID);
                }
            }
        });
    }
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
                // The list is cast to ArrayList to match the handler signature, so callers must
                // pass an ArrayList; any other List type throws ClassCastException here on the
                // handler thread.
                eventHandler.onRoomAttributesBatchUpdated(zim, (ArrayList<ZIMRoomAttributesUpdateInfo>) updateInfoList, roomID);
            }
        });
    }
    /**
     * Answers a set or delete of member attributes. The update list and the failed-key list arrive
     * as two separate JSON strings.
     */
    public static void onRoomMembersAttributesOperated(final long instanceID, final String roomID, final int errorCode, final String errorInfo, final String mToUserUpdateInfoJsonStr, final String mToUserResultInfoJsonStr, final int callId) {
        ZIMImpl.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ZIMImpl zim = ZIMImpl.getInstance(instanceID);
                if (zim == null) {
                    return;
                }
                ZIMRoomMembersAttributesOperatedCallback callback = zim.roomMembersAttributesOperatedCallbacks.get(callId);
                ArrayList<ZIMRoomMemberAttributesOperatedInfo> updateInfo = null;
                ArrayList<String> errorKeys = null;
                ZIMError error = new ZIMError();
                if(callback != null)
                {
                    try {
                        error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                        error.setMessage(errorInfo);
                        JSONArray updateInfoJson = getJsonArray(mToUserUpdateInfoJsonStr);
                        // The two arrays are parsed in order. If the second fails, the callback
                        // gets the parsed updateInfo with errorKeys still null. If the first
                        // fails, both are null.
                        updateInfo = getZIMRoomMemberAttributesOperatedInfoListFromJson(updateInfoJson);
                        JSONArray errorInfoJson = getJsonArray(mToUserResultInfoJsonStr);
                        errorKeys = getZIMRoomErrorUserList(errorInfoJson);
                    } catch (JSONException e) {
                        Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                    } finally {
                        callback.onRoomMembersAttributesOperated(roomID, updateInfo, errorKeys, error);
                    }
                }
                // Removal runs even when no callback was registered, unlike the early-return
                // handlers, so a lookup miss still clears the slot.
                zim.roomMembersAttributesOperatedCallbacks.remove(callId);
            }
        });
    }

    /**
     * Answers a member attribute query for given users. memberInfoList stays null if parsing
     * fails.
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
                        callback.onRoomMembersAttributesQueried(roomID, memberInfoList, error);
                    }
                }
                zim.roomMembersAttributesQueriedCallbacks.remove(callId);
            }
        });
    }

    /**
     * Paged member attribute query. nextFlag is passed to the callback unchanged, so the caller
     * can request the next page with it.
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
                // Cleared whether or not a callback was found.
                zim.roomMemberAttributesListQueriedCallbacks.remove(callId);
            }
        });
    }

    /**
     * Notifies the event handler that a user changed member attributes in a room. Unlike the query
     * results, no ZIMError is built or delivered.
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
                ZIMRoomOperatedInfo operatedMemberInfo = new ZIMRoomOperatedInfo();
                ZIMError error = new ZIMError();
                try {
                    JSONArray updateInfoJson = getJsonArray(updateInfoJsonStr);
                    updateInfo = getZIMRoomMemberAttributesUpdateInfoListFromJson(updateInfoJson);
                    operatedMemberInfo = new ZIMRoomOperatedInfo();
                } catch (JSONException e) {
                    Log.e("ZIM", "[onRoomAttributesUpdated] parse json info error", e);
                } finally {
                    // userID is assigned in finally, so the operated-member info always carries
                    // the user, even when updateInfo is null after a parse failure.
                    operatedMemberInfo.userID = userID;
                    eventHandler.onRoomMemberAttributesUpdated(zim, updateInfo, operatedMemberInfo, roomID);
                }
            }
        });
    }

    /**
     * Call events are forwarded unchanged. Each is dropped if the instance or its event handler is
     * missing when the task runs.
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
     * Timeout carries only the call ID and no info object.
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

                // Note the argument order: the handler takes userList before callID, unlike the
                // other call events, which pass info and then callID.
                eventHandler.onCallInviteesAnsweredTimeout(zim,userList,callID);
            }
        });
    }

    /**
     * Answers a call invitation. errorUserListJsonStr lists the invitees the invitation could not
     * reach, and timeout is copied into the info only when that list parses.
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
                ZIMCallInvitationSentInfo info = new ZIMCallInvitationSentInfo();
                try {
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    ArrayList<ZIMCallUserInfo> errorList = getZIMCallUserInfoListFromJson(errorUserArray);

                    // timeout and errorInvitees are set only after the user list parses. On
                    // failure the callback gets info with both fields left as constructed.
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
     * No JSON here. errorInvitees is passed through as received, and the entry is removed even
     * when no callback was registered.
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
                zim.callCancelSentCallback.remove(callId);
            }
        });
    }

    /**
     * Same pattern as the cancel result: build the error, call back if registered, then clear the
     * slot.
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
     * Answers group creation with three JSON payloads. Defaults are non-null empty objects, so the
     * callback never sees null for them when parsing fails.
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
                ZIMGroupFullInfo groupFullInfo = new ZIMGroupFullInfo();
                ArrayList<ZIMGroupMemberInfo> memberInfo = new ArrayList<>();
                ArrayList<ZIMErrorUserInfo> errorUserInfos = new ArrayList<>();
                ZIMError error = new ZIMError();
                try {
                    error.setCode(ZIMErrorCode.getZIMErrorCode(errorCode));
                    error.setMessage(errorInfo);
                    // Parsed in order: if the member list fails, groupFullInfo is already filled
                    // while members and error users stay empty lists. Only the call that throws
                    // and those after it are left at defaults.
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
     * No parsing, so no try block. If no callback is registered, the method returns before
     * removal.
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
     * Answers a group join. On parse failure the callback gets an empty ZIMGroupFullInfo together
     * with the error.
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

}
