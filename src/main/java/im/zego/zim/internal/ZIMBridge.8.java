package im.zego.zim.internal;

import android.content.Context;
import android.util.Log;
import im.zego.zim.entity.ZIMCallUserInfo;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMGroup;
import im.zego.zim.entity.ZIMGroupAttributesUpdateInfo;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMGroupOperatedInfo;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMPushConfig;
import im.zego.zim.entity.ZIMRoomMemberAttributesInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesOperatedInfo;
import im.zego.zim.entity.ZIMRoomMemberAttributesUpdateInfo;
import im.zego.zim.enums.ZIMCallUserState;
import im.zego.zim.enums.ZIMGroupAttributesUpdateAction;
import im.zego.zim.enums.ZIMGroupMessageNotificationStatus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only bridge to the native layer: JSON parsers that build entity objects, reflective field
 * setters, and native method declarations. It holds no state of its own.
 */
public final class ZIMBridge {

    /**
     * Lenient read. A missing key or a non-numeric value is logged and gives 0, so an absent field
     * looks the same as a real 0. A numeric string such as "12" is coerced to 12. Parsers that
     * need the field to be present call getInt directly and let JSONException propagate.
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
     * Same contract as getJsonInt, for long values: a missing or non-numeric value is logged and
     * gives 0.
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
     * "status" is read strictly, so a payload without it throws and no partial object is returned.
     */
    private static ZIMGroupFullInfo getZIMGroupFullInfoFromJson(JSONObject infoJson) throws JSONException {
        ZIMGroupFullInfo groupFullInfo = new ZIMGroupFullInfo();
        groupFullInfo.baseInfo = new ZIMGroupInfo();
        groupFullInfo.baseInfo.groupID = getJsonString(infoJson, "groupID");
        groupFullInfo.baseInfo.groupName = getJsonString(infoJson, "groupName");
        groupFullInfo.baseInfo.groupAvatarUrl = getJsonString(infoJson, "groupAvatar");
        groupFullInfo.groupNotice = getJsonString(infoJson, "groupNotice");
        groupFullInfo.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(infoJson.getInt("status"));
        // Here groupAttributes is a string that holds JSON array text, so it is parsed a second
        // time. Each element must be an object with both "key" and "value", or the whole call
        // throws.
        final JSONArray attributesArray = getJsonArray(getJsonString(infoJson, "groupAttributes"));
        HashMap<String, String> groupAttributes = new HashMap<>();
        for (int i = 0; i < attributesArray.length(); ++i) {
            JSONObject jsonObject = attributesArray.getJSONObject(i);
            // Duplicate keys collapse in the HashMap, and the later element wins. Two entries with
            // key "a" give one mapping holding the second value.
            groupAttributes.put(jsonObject.getString("key"), jsonObject.getString("value"));
        }
        groupFullInfo.groupAttributes = groupAttributes;
        return groupFullInfo;
    }

    /**
     * Unlike the operated-user parser, "role" is strict here: a missing role throws instead of
     * becoming 0.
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
     * An empty array gives an empty list. One malformed element fails the whole list, with no
     * partial result.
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
     * "reason" is required; a missing value throws.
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
     * Unlike the full-info parser, groupAttributes here is a nested JSON array, not a string.
     * "action" is required.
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
     * The same four values are written to the nested operatedUserInfo and to the flat fields of
     * operatedInfo. Any field added to one must also be added to the other, or readers of the two
     * forms will disagree. Avatar is not read here.
     */
    private static ZIMGroupOperatedInfo getZIMGroupOperatedInfoFromJson(JSONObject operatedInfoJsonObject) throws JSONException {
        ZIMGroupOperatedInfo operatedInfo = new ZIMGroupOperatedInfo();
        operatedInfo.operatedUserInfo = new ZIMGroupMemberInfo();
        // The nested "operatedUserInfo" object is required; getJSONObject throws if it is absent.
        JSONObject operatedInfoJson = operatedInfoJsonObject.getJSONObject("operatedUserInfo");
        final String userId = getJsonString(operatedInfoJson, "userID");
        final String userName = getJsonString(operatedInfoJson, "userName");
        final String memberNickname = getJsonString(operatedInfoJson, "nickname");
        // Lenient: a missing role becomes 0 here, while getZIMGroupMemberInfoFromJson throws for
        // the same gap.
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

    private static ArrayList<ZIMGroup> getZIMGroupInfoListFromJson(JSONArray groupArrayJson) throws JSONException {
        ArrayList<ZIMGroup> groupInfos = new ArrayList<>();
        for (int i = 0; i < groupArrayJson.length(); ++i) {
            JSONObject jsonObject = groupArrayJson.getJSONObject(i);
            ZIMGroup info = new ZIMGroup();
            // The key is "statusInfo", not the "status" used by the full-info parser. A missing
            // value is read as 0 and passed to the enum lookup.
            info.notificationStatus = ZIMGroupMessageNotificationStatus.getZIMGroupMessageNotificationStatus(getJsonInt(jsonObject, "statusInfo"));
            // baseInfo is not allocated here, unlike in getZIMGroupFullInfoFromJson.
            info.baseInfo.groupName = getJsonString(jsonObject, "groupName");
            info.baseInfo.groupID = getJsonString(jsonObject, "groupID");
            info.baseInfo.groupAvatarUrl = getJsonString(jsonObject, "groupAvatar");
            groupInfos.add(info);
        }
        return  groupInfos;
    }

    private static ArrayList<ZIMCallUserInfo> getZIMCallUserInfoListFromJson(JSONArray callUserArrayJson) throws JSONException {
        ArrayList<ZIMCallUserInfo> userInfos = new ArrayList<>();
        for (int i = 0; i < callUserArrayJson.length(); ++i) {
            JSONObject jsonObject = callUserArrayJson.getJSONObject(i);
            ZIMCallUserInfo info = new ZIMCallUserInfo();
            info.userID = getJsonString(jsonObject, "userID");
            // "state" is required; a missing value throws.
            info.state = ZIMCallUserState.getZIMCallUserState(jsonObject.getInt("state"));
            userInfos.add(info);
        }
        return  userInfos;
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, never inherited ones. That
     * is why each setter targets one fixed level of the hierarchy, and this one uses the direct
     * superclass. Example: with B extends A and field x declared in A, calling this on a B works,
     * but setCurrentPrivateParam fails. Any failure, such as no such field or a type mismatch, is
     * logged and swallowed, and the field keeps its old value. For a primitive field, Field.set
     * unboxes the value and widens it.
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
     * Targets fields declared on the runtime class itself.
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
     * Targets fields two levels up. For a direct subclass of Object the grandparent is null, so
     * the call does nothing and logs nothing. For a plain Object, the second getSuperclass call
     * throws and the exception is caught and logged.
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
     * setInt accepts an int field or one that int widens to: long, float or double. A short or
     * byte field throws IllegalArgumentException, which is logged.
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
     * An int argument picks this overload rather than the Object one. An Integer picks the Object
     * overload, which unboxes the value.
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
     * setLong needs a long, float or double field; an int field is rejected and the failure is
     * logged.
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

    private static ArrayList<String> getZIMRoomErrorUserList(JSONArray errorUserArray) throws JSONException {
        final ArrayList<String> errorUserList = new ArrayList<>();
        for (int i = 0; i < errorUserArray.length();++i) {
            // getString coerces non-string elements, so a numeric ID 42 becomes "42". An index
            // with no value throws.
            String userID = errorUserArray.getString(i);
            errorUserList.add(userID);
        }
        return errorUserList;
    }

    /**
     * Member attributes arrive as a JSON object map, unlike group attributes, which come as a
     * key/value array. Both "errorKeys" and "attributes" are required.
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
            Iterator<String> iterator = attributesJsonObject.keys();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                // Values go through getString, so non-string JSON values are stored as their text
                // form.
                attributes.put(key,attributesJsonObject.getString(key));
            }
            info.attributesInfo.attributes = attributes;
            updateInfos.add(info);
        }
        return updateInfos;
    }

    /**
     * Same layout as the operated-info parser, without errorKeys.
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
   * Same parsing as getZIMRoomMemberAttributesInfoListFromJson, but the result is wrapped in
   * attributesInfo.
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
     * The caller picks the class. A null cls makes the call a silent no-op with no log, unlike the
     * other failures.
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
     * These bodies are bound through JNI by name and parameter types. Renaming a method, or
     * changing the type or order of its parameters, breaks the binding with UnsatisfiedLinkError
     * on the first call.
     */
    public static native long getInstance();

    public static native long create(long callbackTag, String appConfig, Context context);

    public static native void destroy(long instance);

    public static native void logout(long instance);

    public static native int login(long instance, String userID, String userName, String token);

    public static native int renewToken(long instance, String token);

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

    /**
     * Like setPushID, getVersion and setAdvancedConfig, this takes no instance handle.
     */
    public static native void setLogConfig(String logPath, long logSize);

    public static native void setCacheConfig(String cacheRootPath);

    /**
     * Only this variant takes conversationType. The peer, group and room variants share the rest
     * of the trailing parameter order, and many adjacent parameters have the same type, so a swap
     * still compiles.
     */
    public static native int sendMessage(long instance, byte[] message, String conversationID, int messageType, int subMessageType, String extendedData, int conversationType, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int sendPeerMessage(long instance, byte[] message, String userID, int messageType, int subMessageType, String extendedData, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int sendGroupMessage(long instance, byte[] message, String groupID, int messageType, int subMessageType, String extendedData, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int sendRoomMessage(long instance, byte[] message, String roomID, int messageType, int subMessageType, String extendedData, int type, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int sendMediaMessage(long instance, String filePath, String fileDownloadUrl, long mediaContentTotalDuration, String extendedData, String conversationID, String thumbnailDownloadUrl, String largeImageDownloadUrl, int conversationType, int messageType, boolean notifyWhenAppRunningInBackgroundOrQuit, String pushTitle, String pushContent, String mPushExtendedData, String resourceID, int priority, boolean isNoticeDeveloper, String id);

    public static native int downloadMediaFile(long instance, ZIMMediaMessage message, int messageType);

    public static native void setAdvancedConfig(String key, String value);

    public static native int revokeMessage(long instance, ZIMMessage message, ZIMPushConfig config, String id);

  public static native int deleteConversation(long instance, String conversationID, int conversationType, boolean isAlsoDeleteServerConversation);

    public static native int queryConversationList(long instance, long nextConversationID, int count);

  public static native int deleteMessage(long instance, String id, int conversationType, List<ZIMMessage> messageList, boolean notifyWhenAppRunningInBackgroundOrQuit);

  /**
   * conversationType comes before id here, the reverse of deleteMessage.
   */
  public static native int deleteMessage2(long instance, int conversationType, String id, boolean notifyWhenAppRunningInBackgroundOrQuit);

    public static native int insertMessageToLocalDB(long instance, ZIMMessage message, String systemID, int conversationType, String id);

    /**
     * Several adjacent long parameters (timestamp, startSequence, endSequence, count) can be
     * swapped without any compile error.
     */
    public static native int queryHistoryMessage(long instance, String id, int conversationType, int nextMessage, boolean pullInReverseOrder, long timestamp, long startSequence, long endSequence, long count, int direction, String key);

    public static native int clearConversationUnreadMessageCount(long instance, String conversationID, int conversationType);

    public static native int uploadLog(long instance);

    public static native int queryRoomOnlineMemberCount(long instance, String roomID);

    /**
     * memberSeq is a String here, while queryGroupMemberList takes an int seq.
     */
    public static native int queryRoomMember(long instance, String memberSeq, int count, String roomID);

  public static native int setRoomAttributes(long instance, HashMap<String, String> attributes, int flag, boolean autoDelete, boolean notifyUpdate, boolean isUpdateOwner, String roomID);

    public static native int beginRoomAttributesBatchOperation(long instance, String roomID, boolean isForce, boolean isDeleteAfterOwnerLeft, boolean isUpdateOwner);

    public static native int endRoomAttributesBatchOperation(long instance, String roomID);

    public static native int createRoom(long instance, String roomId, HashMap<String, String> attributes, int count, String roomName, int flag);

    public static native int enterRoom(long instance, String roomId, HashMap<String, String> attributes, int count, String roomName, int flag);

    public static native int joinRoom(long instance, String roomID);

    public static native int leaveRoom(long instance, String roomID);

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
