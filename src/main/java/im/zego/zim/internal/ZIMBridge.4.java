package im.zego.zim.internal;
import android.util.Log;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMGroupAttributesOperatedCallback;
import im.zego.zim.callback.ZIMGroupAttributesQueriedCallback;
import im.zego.zim.callback.ZIMGroupAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMGroupInfoQueriedCallback;
import im.zego.zim.callback.ZIMGroupLeftCallback;
import im.zego.zim.callback.ZIMGroupListQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberCountQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberInfoQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberKickedCallback;
import im.zego.zim.callback.ZIMGroupMemberListQueriedCallback;
import im.zego.zim.callback.ZIMGroupMemberNicknameUpdatedCallback;
import im.zego.zim.callback.ZIMGroupMemberRoleUpdatedCallback;
import im.zego.zim.callback.ZIMGroupNameUpdatedCallback;
import im.zego.zim.callback.ZIMGroupNoticeUpdatedCallback;
import im.zego.zim.callback.ZIMGroupOwnerTransferredCallback;
import im.zego.zim.callback.ZIMGroupUsersInvitedCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMGroup;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMGroupOperatedInfo;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMGroupEvent;
import im.zego.zim.enums.ZIMGroupMessageNotificationStatus;
import im.zego.zim.enums.ZIMGroupState;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points that take an instance handle and a callbackId, and hand each result to the
 * listener stored under that id on the matching ZIMImpl. Every method defers its work to
 * ZIMImpl.uiHandler, so listeners run on that handler's thread rather than on the caller's.
 */
public final class ZIMBridge {

    public static void onGroupLeft(
        long handle,
        String groupId,
        int error,
        String errorInfo,
        int callbackId
    ) {
        // The instance and the listener are looked up inside the posted task, so they are read at
        // delivery time, not when this method is called.
        ZIMImpl.uiHandler.post(() -> {
            ZIMImpl zim = ZIMImpl.getInstance(handle);
            // If no instance is found for this handle, the result is dropped without logging.
            if (zim == null) return;

            ZIMGroupLeftCallback callback = zim.groupLeftCallbacks.get(callbackId);
            // With no listener under this id the task returns without removing anything, so a
            // second result for the same id is ignored.
            if (callback == null) return;

            ZIMError zimError = new ZIMError();
            zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
            zimError.setMessage(errorInfo);

            callback.onGroupLeft(groupId, zimError);
            // Removal follows the call, so the listener is still registered while it runs.
            zim.groupLeftCallbacks.remove(callbackId);
        });
    }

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

            // getJsonArray runs outside the try, so anything it throws is not caught here and the
            // listener is not called.
            JSONArray userArray = getJsonArray(inUserInfoArray);
            JSONArray errorUserArray = getJsonArray(inErrorUserInfoArray);
            ArrayList<ZIMGroupMemberInfo> outUserInfoList = new ArrayList<ZIMGroupMemberInfo>();
            ArrayList<ZIMErrorUserInfo> outErrorUserInfoList = new ArrayList<ZIMErrorUserInfo>();

            // The error code is set first inside the try, so a parse failure further down still
            // reports the error that was passed in.
            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                // The member list is parsed before the failed-user list; if the first parse
                // throws, both lists stay empty.
                outUserInfoList = getZIMGroupMemberInfoListFromJson(userArray);
                outErrorUserInfoList = getZIMErrorUserInfoListFromJson(errorUserArray);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupUsersInvited] Can not parse the info!", e);
            } finally {
                // The finally block calls the listener even when parsing fails, and in that case
                // both lists are empty.
                callback.onGroupUsersInvited(groupId, outUserInfoList, outErrorUserInfoList, zimError);
                zim.groupUsersInvitedCallbacks.remove(callbackId);
            }
        });
    }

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

            // Same pattern as onGroupUsersInvited, but the user IDs arrive as a ready list, so
            // only the failed-user info is parsed.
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

                // userIdList is forwarded as received and is not checked against the failed-user
                // list.
                callback.onGroupMemberKicked(groupId, userIdList, outErrorUserInfoList, zimError);
                zim.groupMemberKickedoutCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * Same shape as onGroupLeft. There is no payload to parse, so there is no try block, and the
     * listener gets the error plus the values passed in.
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

            // Created before the try so that a partly filled object is still delivered. If the
            // attribute parse fails, baseInfo, notice and status stay set and groupAttributes is
            // not assigned here.
            ZIMGroupFullInfo groupInfo = new ZIMGroupFullInfo();
            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                groupInfo.baseInfo = new ZIMGroupInfo();
                groupInfo.baseInfo.groupID = groupId;
                groupInfo.baseInfo.groupName = groupName;
                groupInfo.baseInfo.groupAvatarUrl = groupAvatarUrl;

                groupInfo.groupNotice = groupNotice;
                groupInfo.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(groupMessageNotificationStatus);

                // Attributes are parsed last, so bad attribute JSON cannot undo the fields set
                // above.
                groupInfo.groupAttributes = getZIMAttributesFromJson(getJsonArray(groupAttributeMapArray));
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupInfoQueried] Can not parse the info!", e);
            } finally {
                callback.onGroupInfoQueried(groupInfo, zimError);
                zim.groupInfoQueriedCallbacks.remove(callbackId);
            }
        });
    }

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

            // Starts as an empty map, so the listener gets an empty map rather than null when
            // parsing fails.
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

            // memberRole is forwarded as the raw int with no enum conversion, unlike the error
            // code.
            callback.onGroupMemberRoleUpdated(groupId, userId, memberRole, zimError);
            zim.groupMemberRoleUpdatedCallbacks.remove(callbackId);
        });
    }

    /**
     * The member JSON comes before groupId here, unlike the other group methods, and callers must
     * pass arguments in this order.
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
            // If parsing throws, the listener receives this freshly constructed ZIMGroupMemberInfo
            // rather than null.
            ZIMGroupMemberInfo outUserInfo = new ZIMGroupMemberInfo();
            ZIMError zimError = new ZIMError();

            try {
                zimError.setCode(ZIMErrorCode.getZIMErrorCode(error));
                zimError.setMessage(errorInfo);

                outUserInfo = getZIMGroupMemberInfoFromJson(userInfoJson);
            } catch(Exception e) {
                Log.e("ZIM", "[onGroupMemberInfoQueried] Can not parse the info!", e);
            } finally {
                callback.onGroupMemberInfoQueried(groupId, outUserInfo, zimError);
                zim.groupMemberInfoQueriedCallbacks.remove(callbackId);
            }
        });
    }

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
                // nextFlag is passed through unchanged, even when the member JSON failed to parse
                // and users is empty.
                callback.onGroupMemberListQueried(groupId, users, nextFlag, zimError);
                zim.groupMemberListQueriedCallbacks.remove(callbackId);
            }
        });
    }

    /**
     * callbackId is the third parameter here, ahead of count and error, not last as in the other
     * methods; callers must follow this order.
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

            // count is not checked, so zero or negative values reach the listener as given.
            callback.onGroupMemberCountQueried(groupId, count, zimError);
            zim.groupMemberCountQueriedCallbacks.remove(callbackId);
        });
    }

    /**
     * An unsolicited event. It has no callbackId, goes to the instance's eventHandler, and nothing
     * is removed afterwards.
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
            // If no event handler is set, the event is dropped.
            if (eventHandler == null) return;

            ZIMGroupOperatedInfo groupOperatedInfo = new ZIMGroupOperatedInfo();
            ZIMGroupFullInfo groupFullInfo = new ZIMGroupFullInfo();

            // Only JSONException is caught. Operated info is parsed before group info, so a
            // failure in the first leaves both as default objects, and a failure in the second
            // keeps the parsed operated info.
            try {
                JSONObject operatedInfoJson = getJsonObject(operatedInfo);
                groupOperatedInfo = getZIMGroupOperatedInfoFromJson(operatedInfoJson);

                JSONObject groupInfoJson = getJsonObject(groupInfo);
                groupFullInfo = getZIMGroupFullInfoFromJson(groupInfoJson);

            } catch(JSONException e) {
                Log.e("ZIM", "[onGroupStateChangedEvent] Can not parse the user info!", e);
            } finally {
                // state and event are converted here in finally, outside the try, so they are
                // delivered even when both JSON payloads fail to parse.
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
}
