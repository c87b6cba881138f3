package im.zego.zim.internal;
import android.util.Base64;
import im.zego.zim.entity.ZIMAudioMessage;
import im.zego.zim.entity.ZIMBarrageMessage;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMFileMessage;
import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageReceiptInfo;
import im.zego.zim.entity.ZIMMessageSentStatusChangeInfo;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMSystemMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.entity.ZIMVideoMessage;
import im.zego.zim.enums.ZIMConversationEvent;
import im.zego.zim.enums.ZIMConversationNotificationStatus;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Helpers that turn JSON payloads into ZIM entity objects: messages, conversations,
// receipts and user info.
public final class ZIMBridge {

    /**
     * Fills an existing message entity from its JSON form. Returns false and leaves toMessage
     * untouched when the JSON "type" differs from the entity's own type. Keys read with getInt or
     * getLong are required, so a missing one throws JSONException.
     */
    private static boolean convertMessageFromJson(ZIMMessage toMessage, JSONObject messageJson) throws JSONException {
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
            // Every required key is read before toMessage is first written, so a missing one
            // throws with toMessage still unmodified.
            type = messageJson.getInt("type");

            // The type must match first. Otherwise media or text fields could be written into an
            // entity of a different subclass.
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
            // The flag arrives as an integer; any nonzero value counts as true.
            isUserInserted = messageJson.getInt("isUserInserted") != 0;
            // File fields are read for every message type, but only the media cases below use
            // them.
            fileLocalPath = getJsonString(messageJson, "fileLocalPath");
            fileUid = getJsonString(messageJson, "fileUid");
            fileUrl = getJsonString(messageJson, "fileUrl");
            fileName = getJsonString(messageJson, "fileName");
            fileSize = getJsonInt(messageJson, "fileSize");
            base64CmdMessage = getJsonString(messageJson, "commandMessage");
            zimMessageType = ZIMMessageType.getZIMMessageType(type);
            receiptStatus = messageJson.getInt("receiptStatus");

            // zimMessageType equals toMessage.getType() here, so each instanceof check confirms
            // that the subclass agrees with the type it reports. A mismatch raises AssertionError,
            // an Error that callers catching JSONException will not catch. Types without a case
            // fall to default and get only the common fields set after the switch.
            switch (zimMessageType) {
                case IMAGE: {

                    if (!(toMessage instanceof ZIMImageMessage)) {
                        throw new AssertionError();
                    }

                    ZIMImageMessage imageMessage = (ZIMImageMessage) toMessage;

                    imageMessage.setFileLocalPath(fileLocalPath);
                    imageMessage.setFileDownloadUrl(fileUrl);
                    // The class argument names the class that owns the field. Shared file fields
                    // go to ZIMMediaMessage; image-only fields go to ZIMImageMessage.
                    setPrivateParam(imageMessage, "fileUID", fileUid, ZIMMediaMessage.class);
                    setPrivateParam(imageMessage, "fileName", fileName, ZIMMediaMessage.class);
                    // fileSize is an int, so this path carries sizes only up to 2,147,483,647
                    // bytes.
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

                    // The duration is read as an int and widened to long. The value therefore
                    // stays within int range, although the field is passed as a long.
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

                    // Same as audio: the int "mediaDuration" is widened to long before it is
                    // stored.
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
                    // The command payload travels as Base64 text and is decoded to raw bytes here.
                    // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which
                    // is not a JSONException.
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
                default:
                    break;
            }
        }

        // Common fields are written only after the type-specific branch has finished, so an
        // AssertionError above leaves them unset.
        setPrivateParam(toMessage, "messageID", messageID, ZIMMessage.class);
        setPrivateParam(toMessage, "extendedData", extendedData, ZIMMessage.class);
        setPrivateParam(toMessage, "senderUserID", userID, ZIMMessage.class);
        setPrivateParam(toMessage, "timestamp", timestamp, ZIMMessage.class);
        setPrivateParam(toMessage, "localMessageID", localMessageID, ZIMMessage.class);

        setPrivateParam(toMessage, "conversationID", conversationID, ZIMMessage.class);
        setPrivateParam(toMessage, "conversationSeq", conversationSeq, ZIMMessage.class);
        // Integer codes for conversation type, direction, sent status and receipt status are
        // mapped to their enums at assignment time.
        setPrivateParam(toMessage, "conversationType", ZIMConversationType.getZIMConversationType(conversationType), ZIMMessage.class);

        setPrivateParam(toMessage, "orderKey", orderKey, ZIMMessage.class);

        setPrivateParam(toMessage, "direction", ZIMMessageDirection.getZIMMessageDirection(direction), ZIMMessage.class);
        setPrivateParam(toMessage, "sentStatus", ZIMMessageSentStatus.getZIMMessageSentStatus(sentStatus), ZIMMessage.class);
        setPrivateParam(toMessage, "isUserInserted", isUserInserted, ZIMMessage.class);

        setPrivateParam(toMessage, "receiptStatus", ZIMMessageReceiptStatus.getZIMMessageReceiptStatus(receiptStatus), ZIMMessage.class);

        return true;
    }

    /**
     * Each element is expected to decode to a revoke message. A null result passes the cast and is
     * skipped, so the list can be shorter than the array.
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
     * Null results are dropped, so the list can be shorter than the array. An empty array gives an
     * empty list, never null.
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
     * Key names differ from the field names: "type" fills conversationType, and "readCount" and
     * "unReadCount" fill the member counts. All keys except conversationID are read with getInt or
     * getLong and are required.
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
     * "lastMessage" is required; getJSONObject throws if it is absent. The avatar arrives under
     * "conversationAvatar" and is stored as conversationAvatarUrl.
     */
    private static ZIMConversation getZIMConversationFromJson(JSONObject conversationObject) throws JSONException {
        ZIMConversation conversation = new ZIMConversation();
        conversation.conversationID = getJsonString(conversationObject, "conversationID");
        conversation.conversationName = getJsonString(conversationObject, "conversationName");
        conversation.conversationAvatarUrl = getJsonString(conversationObject, "conversationAvatar");
        conversation.type = ZIMConversationType.getZIMConversationType(conversationObject.getInt("type"));
        conversation.unreadMessageCount = conversationObject.getInt("unreadMessageCount");
        conversation.orderKey = conversationObject.getLong("orderKey");
        conversation.lastMessage = getZIMMessageFromJson(conversationObject.getJSONObject("lastMessage"));
        conversation.notificationStatus = ZIMConversationNotificationStatus.getZIMConversationNotificationStatus(conversationObject.getInt("notificationStatus"));
        return conversation;
    }

    /**
     * The top-level "sentStatus" is carried separately from the nested message, which also has its
     * own sentStatus field.
     */
    private static ZIMMessageSentStatusChangeInfo getZIMMessageSentStatusChangedInfoFromJson(JSONObject messageSentStatusChangedObject) throws JSONException {
        ZIMMessageSentStatusChangeInfo messageSentStatusChangeInfo = new ZIMMessageSentStatusChangeInfo();
        messageSentStatusChangeInfo.message = getZIMMessageFromJson(messageSentStatusChangedObject.getJSONObject("message"));
        messageSentStatusChangeInfo.status = ZIMMessageSentStatus.getZIMMessageSentStatus(messageSentStatusChangedObject.getInt("sentStatus"));
        return messageSentStatusChangeInfo;
    }

    /**
     * A missing "event" or "conversation" key throws JSONException before any partial info is
     * returned.
     */
    private static ZIMConversationChangeInfo getZIMConversationChangeInfoFromJson(JSONObject conversationChangeInfoObject) throws JSONException {
        ZIMConversationChangeInfo conversationChangeInfo = new ZIMConversationChangeInfo();
        conversationChangeInfo.event = ZIMConversationEvent.getZIMConversationEvent(conversationChangeInfoObject.getInt("event"));
        conversationChangeInfo.conversation = getZIMConversationFromJson(conversationChangeInfoObject.getJSONObject("conversation"));
        return conversationChangeInfo;
    }

    /**
     * Each element always yields a new conversation object, so the list has exactly the array's
     * length. The first element that fails to parse aborts the whole list.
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
     * One receipt info per element with no filtering. A JSONException from any element aborts the
     * whole list.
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
     * Mirrors the conversation list: no filtering, and one bad element aborts the whole list.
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
     * One entry per element. The message inside each entry may still be null if its decoding
     * yields null.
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
     * Only the ID and name are read here. Avatar and extended data are handled by the full-info
     * variant.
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
     * Writes go through baseInfo, so baseInfo must be non-null after construction, or this throws
     * NullPointerException. The avatar and extended data arrive under "userAvatar" and
     * "userExtendedData".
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
     * One entry per element, no filtering. An empty array gives an empty list.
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
}
