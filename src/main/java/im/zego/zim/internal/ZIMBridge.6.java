package im.zego.zim.internal;

import android.util.Base64;
import im.zego.zim.entity.ZIMAudioMessage;
import im.zego.zim.entity.ZIMBarrageMessage;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMFileMessage;
import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMSystemMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMVideoMessage;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageRevokeStatus;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zim.enums.ZIMRevokeType;
import org.json.JSONException;
import org.json.JSONObject;

public final class ZIMBridge {

    /**
     * Builds a media message from the same JSON shape as getZIMMessageFromJson. It is private and
     * reached only from there, for VIDEO, AUDIO, FILE and IMAGE. extendedData is not read here;
     * the caller sets it afterwards.
     */
    private static ZIMMediaMessage getZIMMediaMessageFromJson(JSONObject jsonObject) throws JSONException {
        // Every getInt/getLong read below throws JSONException when its key is absent or not
        // numeric. All of them run before the type check, so a record without "orderKey" fails
        // even when its type is -1.
        int type = jsonObject.getInt("type");
        long messageID = jsonObject.getLong("messageID");
        long timestamp = jsonObject.getLong("timestamp");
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
        String fileUID = getJsonString(jsonObject,"fileUid");
        String fileDownloadUrl = getJsonString(jsonObject,"fileUrl");
        String fileName = getJsonString(jsonObject,"fileName");
        int fileSize = getJsonInt(jsonObject,"fileSize");
        // Any non-zero value counts as true, so 1 and 2 both become true.
        boolean isUserInserted = jsonObject.getInt("isUserInserted") != 0;

        // 构造对应的 ZIMMessage 对象以及赋值
        ZIMMessageType zimType = ZIMMessageType.getZIMMessageType(type);
        ZIMMediaMessage message = null;
        // A raw type of -1 returns null before any object is built. The caller already returns
        // null for -1, so this branch is a second guard.
        if (type == -1) {
            return null;
        }

        // A non-media type that lands here hits default, leaves message null, and skips the
        // common-field block below, so null is returned.
        switch (zimType) {
            case FILE:
                message = new ZIMFileMessage(fileLocalPath);
                // The last argument pairs each private field with the class that declares it:
                // ZIMMediaMessage for file data, ZIMImageMessage or ZIMVideoMessage for subclass
                // data, ZIMMessage for common data. Keep that pairing when adding fields.
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                break;

            case IMAGE:
                message = new ZIMImageMessage(fileLocalPath);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                String thumbnailImageUrl = getJsonString(jsonObject, "thumbnailImageUrl");
                ((ZIMImageMessage) message).setThumbnailDownloadUrl(thumbnailImageUrl);
                String thumbnailImageLocalPath = getJsonString(jsonObject, "thumbnailImageLocalPath");
                setPrivateParam(message,"thumbnailLocalPath", thumbnailImageLocalPath, ZIMImageMessage.class);
                String largeImageUrl = getJsonString(jsonObject, "largeImageUrl");
                ((ZIMImageMessage) message).setLargeImageDownloadUrl(largeImageUrl);
                String largeImageLocalPath = getJsonString(jsonObject, "largeImageLocalPath");
                setPrivateParam(message, "largeImageLocalPath", largeImageLocalPath, ZIMImageMessage.class);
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
                int mediaDuration = getJsonInt(jsonObject, "mediaDuration");
                // The duration is read as an int and widened to long for the constructor, so a
                // value of 3000 arrives as 3000L.
                message = new ZIMAudioMessage(fileLocalPath, (long) mediaDuration);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                break;

            case VIDEO:
                // The int result widens straight into the long, which makes the later (long) cast
                // a no-op.
                long videoDuration = getJsonInt(jsonObject, "mediaDuration");
                message = new ZIMVideoMessage(fileLocalPath, (long) videoDuration);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);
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
                message = new ZIMMediaMessage(ZIMMessageType.UNKNOWN, fileLocalPath);
                setPrivateParam(message,"fileUID", fileUID, ZIMMediaMessage.class);
                message.setFileDownloadUrl(fileDownloadUrl);
                setPrivateParam(message,"fileName", fileName, ZIMMediaMessage.class);
                setPrivateParam(message,"fileSize", fileSize, ZIMMediaMessage.class);

                break;
            default:
                break;
        }

        // The common fields are written here so that a media message is complete even without the
        // caller. The caller then writes the same values again, plus extendedData.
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
            setPrivateParam(message,"isUserInserted", isUserInserted, ZIMMessage.class);
        }

        return message;
    }

    /**
     * Turns one JSON record into the matching ZIMMessage subclass. Common fields are read first,
     * then type-specific ones inside the switch.
     */
    private static ZIMMessage getZIMMessageFromJson(JSONObject jsonObject) throws JSONException {

        int type = jsonObject.getInt("type");
        long messageID = jsonObject.getLong("messageID");
        long timestamp = jsonObject.getLong("timestamp");
        String senderUserID = getJsonString(jsonObject,"senderUserID");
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
        boolean isUserInserted = jsonObject.getInt("isUserInserted") != 0;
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
                textMessage.message = message;
                msg = textMessage;
                break;
            case COMMAND:
                ZIMCommandMessage commandMessage = new ZIMCommandMessage();
                // The command payload travels as Base64 text and is decoded back into raw bytes.
                // Input that is not valid Base64 makes Base64.decode throw
                // IllegalArgumentException, which is not a JSONException.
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
                // A revoke record needs the extra keys revokeType, revokeStatus, revokeTimestamp
                // and originalMessageType. If any one is missing, getInt/getLong throws
                // JSONException for the whole record.
                int revokeType = jsonObject.getInt("revokeType");
                setPrivateParam(revokeMessage, "revokeType", ZIMRevokeType.getZIMRevokeType(revokeType), ZIMRevokeMessage.class);
                int revokeStatus = jsonObject.getInt("revokeStatus");
                setPrivateParam(revokeMessage, "revokeStatus", ZIMMessageRevokeStatus.getZIMMessageRevokeStatus(revokeStatus), ZIMRevokeMessage.class);
                long revokeTimestamp = jsonObject.getLong("revokeTimestamp");
                setPrivateParam(revokeMessage, "revokeTimestamp", revokeTimestamp, ZIMRevokeMessage.class);
                String operatedUserID = getJsonString(jsonObject, "operatedUserID");
                setPrivateParam(revokeMessage, "operatedUserID", operatedUserID, ZIMRevokeMessage.class);
                int originalMessageType = jsonObject.getInt("originalMessageType");
                // The original type goes through the same code-to-enum mapping as the outer type,
                // so the revoked message keeps its own kind.
                setPrivateParam(revokeMessage, "originalMessageType", ZIMMessageType.getZIMMessageType(originalMessageType), ZIMRevokeMessage.class);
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
                msg = new ZIMMessage(ZIMMessageType.UNKNOWN);

                break;
            case VIDEO:
            case AUDIO:
            case FILE:
            case IMAGE:
                // Media types rebuild every field from the same jsonObject. The common setters
                // below then run a second time with identical values.
                msg = getZIMMediaMessageFromJson(jsonObject);
                break;

            default:
                break;
        }

        // set ZIMMessage private member param
        setPrivateParam(msg,"messageID", messageID, ZIMMessage.class);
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
        setPrivateParam(msg,"extendedData", extendedData, ZIMMessage.class);


        return msg;
    }

}
