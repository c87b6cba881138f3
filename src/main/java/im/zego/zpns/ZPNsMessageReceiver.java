/*
 * Base receiver that turns push-SDK intents into typed callbacks for subclasses. onHandleIntent
 * accepts only the one MESSAGE action and picks a branch from the "method" string extra, reading
 * the payload from the "zego_push_message" serializable extra. Registration results are rewritten
 * before delivery, while message, click and arrival payloads pass through unchanged; subclasses
 * implement the four abstract callbacks.
 */
package im.zego.zpns;

import android.content.Context;
import android.content.Intent;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.internal.basic.IntentReceiver;
import im.zego.zpns.internal.util.PushIDGenerateTools;

public abstract class ZPNsMessageReceiver extends IntentReceiver {

    @Override
    protected void onHandleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        // Every branch repeats the action check, so an intent with another action or an unknown or
        // missing method falls through all branches and triggers no callback.
        if("im.zego.zim.zpns.intent.action.MESSAGE".equals(action) && "on_registered".equals(getIntentMethod(intent))) {
            ZPNsRegisterMessage message = (ZPNsRegisterMessage) intent.getSerializableExtra("zego_push_message");
            // The raw result from the push vendor is passed to getPushID together with the
            // message's push source, and the returned value replaces commandResult, so
            // onRegistered receives the converted ID rather than the raw one.
            String connectId = PushIDGenerateTools.getPushID(message.getCommandResult(), true, message.getPushSource(), "1.0");
            message.setCommandResult(connectId);
            onRegistered(context, message);
        }else if("im.zego.zim.zpns.intent.action.MESSAGE".equals(action) && "on_through_message".equals(getIntentMethod(intent))) {
            // The cast assumes the sender put a ZPNsMessage under this key for these three
            // methods; any other type fails the cast with an exception.
            ZPNsMessage message = (ZPNsMessage) intent.getSerializableExtra("zego_push_message");
            onThroughMessageReceived(context, message);
        }else if("im.zego.zim.zpns.intent.action.MESSAGE".equals(action) && "on_notification_clicked".equals(getIntentMethod(intent))) {
            ZPNsMessage message = (ZPNsMessage) intent.getSerializableExtra("zego_push_message");
            onNotificationClicked(context, message);
        }else if("im.zego.zim.zpns.intent.action.MESSAGE".equals(action) && "on_notification_arrived".equals(getIntentMethod(intent))) {
            ZPNsMessage message = (ZPNsMessage) intent.getSerializableExtra("zego_push_message");
            onNotificationArrived(context, message);
        }
    }

    private String getIntentMethod(Intent intent) {
        // A missing extra yields null, which never equals any method literal, so no branch runs.
        return intent.getStringExtra("method");
    }

    /**
     *  新设备token注册回调
     * @param context APP上下文
     * @param message 注册回调的内容
     */
    protected abstract void onRegistered(Context context, ZPNsRegisterMessage message);

    /**
     *  透传消息回调
     * @param context APP上下文
     * @param message 透传消息
     */
    protected abstract void onThroughMessageReceived(Context context, ZPNsMessage message);

    /**
     * 通知消息 通知点击的回调
     * @param context APP上下文
     * @param message 通知点击的消息内容
     */
    protected abstract void onNotificationClicked(Context context, ZPNsMessage message);

    /**
     * 通知消息 通知到达的回调
     * @param context APP上下文
     * @param message 通知消息内容
     */
    protected abstract void onNotificationArrived(Context context, ZPNsMessage message);
}
