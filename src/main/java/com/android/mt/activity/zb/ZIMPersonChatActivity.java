/*
 * Shows a one-to-one chat through the SDKManager wrapper around the ZIM SDK. onCreate registers
 * this activity for incoming peer messages and read-receipt changes, requests the latest history
 * page and sends a read receipt for the conversation. Text typed by the user goes from sendMsg to
 * sendMessageCommon, which builds the push and send configuration and hands the message to
 * SDKManager; the SDK then reports back through onMessageSent, which appends the message as a
 * right-side item. History pages come back through onMessageQueried and are inserted at the top.
 * Live messages from onReceivePeerMessage are appended on the left and trigger another read
 * receipt. The receive listener registered in onCreate is removed again in onDestroy.
 */
package com.android.mt.activity.zb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.mt.R;

import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMConversationMessageReceiptReadSentCallback;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageReceiptInfo;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMPushConfig;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessagePriority;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zimexample.SDKManager;
import im.zego.zimexample.entity.MessageInfo;
import im.zego.zimexample.enums.ChatItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 聊天内容页面
 */
public class ZIMPersonChatActivity extends ZIMPersonChatBaseActivity implements ZIMMessageSentCallback, SDKManager.OnReceivePeerMessage {
    /**
     * Page size for each history query, used for the first load in onCreate and for each older
     * page in onLoadMsg.
     */
    private static final int QUERY_PEER_MESSAGE_COUNT = 30;

    /**
     * Created in onCreate on the main thread; sendMsg uses it to delay the iszhubo send path by
     * 500 ms.
     */
    private Handler handler;

    /**
     * Passes the conversation ID, display name, room ID and online flag as extras. CLEAR_TOP
     * together with SINGLE_TOP reuses an instance of this activity already on the back stack
     * instead of stacking a second one.
     */
    public static void actionStart(Activity activity, String conversationID, String conversationName, String room_id, boolean isuserOnline) {
        Intent intent = new Intent(activity, ZIMPersonChatActivity.class);
        intent.putExtra("conversationID", conversationID);
        intent.putExtra("conversationName", conversationName);
        intent.putExtra("room_id", room_id);
        intent.putExtra("user_online", isuserOnline);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // conversationID, conversationName, chatContentAdapter and hasReceipt are inherited
        // fields, and they are used only after super.onCreate has returned.
        super.onCreate(savedInstanceState);
        handler = new Handler();

        //更新标题
        zimConversationType = ZIMConversationType.PEER;
        // A null or empty name falls back to the raw conversation ID as the title.
        if (conversationName != null && !"".equals(conversationName)) {
            setTitle(conversationName);
        } else {
            setTitle(conversationID);
        }
        //清空该会话未读消息数
        SDKManager.sharedInstance().clearConversationUnreadMessageCount(conversationID, ZIMConversationType.PEER);

        //添加通知监听
        SDKManager.sharedInstance().addReceivePeerMessageCallback(this);//监听接收消息
        // Marks every sent message at or before the receipted message as read. No match leaves
        // position at -1 and changes nothing.
        SDKManager.sharedInstance().setConversationMessageReceiptChangedCallback(new SDKManager.OnConversationMessageReceiptChangedCallback() {
            @Override
            public void onConversationMessageReceiptChanged(ZIM zim, ArrayList<ZIMMessageReceiptInfo> infos) {
                Log.d("ZIMPersonChatBaseActivi", "onConversationMessageReceiptChanged: ");
                List<MessageInfo> messageInfoList = chatContentAdapter.getMessageInfoList();
                if (messageInfoList != null) {
                    for (ZIMMessageReceiptInfo info : infos) {
                        Log.d("ZIMPersonChatBaseActivi", "onConversationMessageReceiptChanged: aaaaaaaaaaaaaaaa");
                        // Only receipts for this conversation and this conversation type are
                        // applied.
                        if (info.conversationID.equals(conversationID) && zimConversationType == info.conversationType) {
                            int position = -1;
                            for (int i = 0; i < messageInfoList.size(); i++) {
                                if (messageInfoList.get(i).getZIMMessage().getMessageID() == info.messageID) {
                                    position = i;
                                    break;
                                }
                            }
                            // For example, with five items and a match at index 2, the sent items
                            // at 0, 1 and 2 become DONE, items 3 and 4 keep their status, and each
                            // changed row is redrawn.
                            if (position != -1) {
                                for (int i = 0; i < messageInfoList.size(); i++) {
                                    if (i <= position && messageInfoList.get(i).getZIMMessage().getDirection() == ZIMMessageDirection.SEND) {
                                        messageInfoList.get(i).setZimMessageReceiptStatus(ZIMMessageReceiptStatus.DONE);
                                        chatContentAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        //拉取初始消息记录
        SDKManager.sharedInstance().queryPeerMessage(conversationID, null, QUERY_PEER_MESSAGE_COUNT, true, this);
        // The receipt is sent right after the history request is issued. Its success handler marks
        // whatever received items the adapter holds when that callback runs.
        sendConversationMessageReceiptRead();
    }


    /**
     * Tells the SDK this conversation has been read; on success every received item in the adapter
     * is set to DONE and redrawn. The broadcast below sits outside the success check, so it is
     * sent whether or not the receipt succeeded.
     */
    private void sendConversationMessageReceiptRead() {
        SDKManager.sharedInstance().sendConversationMessageReceiptRead(conversationID, zimConversationType, new ZIMConversationMessageReceiptReadSentCallback() {
            @Override
            public void onConversationMessageReceiptReadSent(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo) {
                if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                    List<MessageInfo> messageInfoList = chatContentAdapter.getMessageInfoList();
                    for (int i = 0; i < messageInfoList.size(); i++) {
                        if (messageInfoList.get(i).getZIMMessage().getDirection() == ZIMMessageDirection.RECEIVE) {
                            messageInfoList.get(i).setZimMessageReceiptStatus(ZIMMessageReceiptStatus.DONE);
                            chatContentAdapter.notifyItemChanged(i);
                        }
                    }
                }

                    // 创建一个新的意图，使用"com.example.new message"作为广播的动作
                    Intent intent = new Intent("com.example.new message");

                    // 设置要发送的数据，例如：
                    intent.putExtra("key1", "value1");
                    intent.putExtra("key2", "value2");
                    Context context = ZIMPersonChatActivity.this.getApplicationContext();
                    context.sendBroadcast(intent);

            }
        });
    }

    @Override
    protected void sendMsg(String content, boolean iszhubo) {
        // Removing spaces first rejects input made only of spaces: for example, "   " becomes ""
        // and shows the toast. Tabs and newlines are not removed, so they pass the check.
        if ("".equals(content.replace(" ", ""))) {
            Toast.makeText(ZIMPersonChatActivity.this, "Please enter valid content", Toast.LENGTH_LONG).show();
            return;
        }

        //如果用户没有设置过userName，则使用userID作为推送标题
        String userName = SDKManager.sharedInstance().zimUserInfo.userName;
        if (userName == null) {
            userName = SDKManager.sharedInstance().zimUserInfo.userID;
        }
        // After 500 ms the iszhubo path picks the target ID. It uses conversationID as is when
        // is_live equals 1 or when the ID already contains "zb"; otherwise it prefixes "zb", so
        // for example "1001" becomes "zb1001".
        if (iszhubo) {
            // Copied into an effectively final local so the anonymous Runnable can capture it.
            String finalUserName = userName;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (is_live==1){
                        sendMessageCommon(content, finalUserName, conversationID);
                    }else if(conversationID.contains("zb")){
                        sendMessageCommon(content, finalUserName, conversationID);
                    }else {
                        sendMessageCommon(content, finalUserName, "zb" + conversationID);
                    }
                }
            }, 500);
        } else {
            sendMessageCommon(content, userName, conversationID);
        }
    }

    /**
     * Sends one text message to sendId, which may differ from conversationID. The push payload
     * still always names conversationID, conversationName and the PEER type value as JSON.
     */
    private void sendMessageCommon(String content, String userName, String sendId) {
        Map<String, Object> pushDataMap = new HashMap<String, Object>() {
            {
                put("conversation_id", conversationID);
                put("conversation_name", conversationName);
                put("conversation_type", ZIMConversationType.PEER.value());
            }
        };

        ZIMPushConfig pushConfig = new ZIMPushConfig();
        pushConfig.payload = new JSONObject(pushDataMap).toString();
        ZIMMessageSendConfig zimMessageSendConfig = new ZIMMessageSendConfig();
        zimMessageSendConfig.priority = ZIMMessagePriority.HIGH;
        //创建文本消息对象
        ZIMTextMessage zimTextMessage = new ZIMTextMessage();
        zimTextMessage.message = content;

        ZIMMessage zimMessage = zimTextMessage;
        // The push notification uses the sender name as its title and the message text as its
        // body.
        pushConfig.title = userName;
        pushConfig.content = zimTextMessage.message;

        EditText silencePushResource = findViewById(R.id.et_push_resource_id);
        // A non-empty resource ID field switches to silent offline push: the JSON payload built
        // above is replaced by a fixed string, and the resource ID is attached.
        if (silencePushResource != null && !TextUtils.isEmpty(silencePushResource.getText().toString())) {//使用静默离线推送
            pushConfig.payload = "{test:{\"key\":\"单聊静默推送测试\"}}";
            pushConfig.resourcesID = silencePushResource.getText().toString();
        }
        zimMessageSendConfig.pushConfig = pushConfig;
        // The checked state of hasReceipt decides whether this message requests a read receipt.
        zimMessageSendConfig.hasReceipt = hasReceipt.isChecked();
        // Passing this routes the SDK results to onMessageAttached and onMessageSent.
        SDKManager.sharedInstance().sendPeerMessage(zimMessage, sendId, zimMessageSendConfig, this);
    }

    @Override
    protected void onLoadMsg() {
        // The item at position 0 is the oldest one shown and serves as the anchor for the next
        // page of older messages. When getMessage returns null, no query is made.
        super.onLoadMsg();
        MessageInfo message = chatContentAdapter.getMessage(0);
        if (message != null) {
            SDKManager.sharedInstance().queryPeerMessage(conversationID, message.getZIMMessage(), QUERY_PEER_MESSAGE_COUNT, true, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the peer-message listener added in onCreate, so incoming messages stop
        // reaching this activity.
        super.onDestroy();
        SDKManager.sharedInstance().removeReceivePeerMessageCallback(this);
    }

    @Override
    public void onMessageAttached(ZIMMessage message) {

    }

    @Override
    public void onMessageSent(ZIMMessage zimMessage, ZIMError zimError) {
        // The message is still appended as a right-side item after a failure, following a toast
        // with the error code name.
        if (zimError.code != ZIMErrorCode.SUCCESS) {
            Toast.makeText(this, "Failed to send message error: " + zimError.code.name(), Toast.LENGTH_LONG).show();
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setZIMMessage(zimMessage);
        messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
        addMsg(messageInfo);
    }

    @Override
    public void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromUserID) {
        // Only messages for this conversation are shown. The read receipt and the unread reset
        // below run on every callback, even when no message matched.
        for (ZIMMessage message : messageList) {
            if (message.getConversationID().equals(conversationID)) {//判断该消息是否属于当前会话ID
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_LEFT);
                messageInfo.setZIMMessage(message);
                addMsg(messageInfo);
            }
        }
        //发送已读回执
        sendConversationMessageReceiptRead();

        //清空该会话未读消息数
        SDKManager.sharedInstance().clearConversationUnreadMessageCount(conversationID, ZIMConversationType.PEER);
    }

    @Override
    public void onMessageQueried(String conversationID, ZIMConversationType conversationType, ArrayList<ZIMMessage> arrayList, ZIMError zimError) {
        super.onMessageQueried(conversationID, conversationType, arrayList, zimError);
        // Reversing and then inserting each message at the top keeps the SDK's order. For a page
        // [a, b, c], the loop inserts c, then b, then a, giving a, b, c above the existing items.
        Collections.reverse(arrayList);
        for (ZIMMessage message : arrayList) {
            MessageInfo messageInfo = new MessageInfo();
            // System and revoke messages are centred. Other messages go on the right when the
            // sender is the logged-in user ID and on the left otherwise.
            if (message.getType() == ZIMMessageType.SYSTEM || message.getType() == ZIMMessageType.REVOKE) {
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_CENTER);
            } else if (message.getSenderUserID().equals(SDKManager.sharedInstance().zimUserInfo.userID)) {
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
            } else {
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_LEFT);
            }
            messageInfo.setZIMMessage(message);
            addMsgToTop(messageInfo);
        }
    }
}
