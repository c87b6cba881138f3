/*
 * Receives ZPNs push events, logging registration, pass-through messages and arrivals. A
 * notification click parses the message extras as JSON and, for a one-to-one conversation, starts
 * the chat screen with that conversation's ID and name.
 */
package im.zego.zimexample;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.mt.activity.zb.ZIMPersonChatActivity;

import im.zego.zim.enums.ZIMConversationType;
import im.zego.zpns.ZPNsMessageReceiver;
import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线推送（ZPNs）接收：点击单聊消息通知时打开推送 payload 指明的会话。payload 由发送方写入
 * ZIMPushConfig.payload（ZIMPersonChatActivity / ZIMPersonChatBaseActivity）：
 * {conversation_id, conversation_name, conversation_type}。
 */
public class MyZPNsReceiver extends ZPNsMessageReceiver {
    private static final String TAG = "MyZPNsReceiver";

    @Override
    protected void onRegistered(Context context, ZPNsRegisterMessage message) {
        Log.d(TAG, "onRegistered: " + message.getCommandResult());
    }

    @Override
    protected void onThroughMessageReceived(Context context, ZPNsMessage message) {
        Log.d(TAG, "onThroughMessageReceived: " + message.getExtras());
    }

    @Override
    protected void onNotificationClicked(Context context, ZPNsMessage message) {
        JSONObject payload;
        try {
            payload = new JSONObject(message.getExtras());
        } catch (JSONException e) {
            Log.e(TAG, "onNotificationClicked: payload is not JSON: " + message.getExtras());
            return;
        }
        // optString returns an empty string for a missing key, which the check below rejects. A
        // payload without conversation_type defaults to PEER, so it still opens the chat.
        String conversationID = payload.optString("conversation_id");
        // 只有单聊会话有聊天页
        if (TextUtils.isEmpty(conversationID)
                || payload.optInt("conversation_type", ZIMConversationType.PEER.value()) != ZIMConversationType.PEER.value()) {
            return;
        }
        // 与 ZIMPersonChatActivity.actionStart 相同的参数；从通知打开，需在新任务中启动
        Intent intent = new Intent(context, ZIMPersonChatActivity.class);
        intent.putExtra("conversationID", conversationID);
        intent.putExtra("conversationName", payload.optString("conversation_name"));
        intent.putExtra("room_id", "");
        intent.putExtra("user_online", false);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP with
        // SINGLE_TOP clears any activities above an existing chat screen in the task, and that
        // screen receives the intent in onNewIntent rather than being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNotificationArrived(Context context, ZPNsMessage message) {
        Log.d(TAG, "onNotificationArrived: " + message.getTitle());
    }
}
