/*
 * Registers with Firebase Cloud Messaging and forwards the resulting token or failure as a
 * registration message through the broadcast dispatcher. register starts an asynchronous token
 * request and returns at once; the completion listener later builds the message using the context
 * stored at registration time.
 */
package im.zego.zpns.internal.client;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.basic.PushClient;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;
import im.zego.zpns.util.ZPNsConfig;

public class GooglePushClient extends PushClient {

    /**
     * Saved by register and read later in sendRegTokenToServer, which runs in the token task's
     * completion listener.
     */
    private Context context = null;

    /**
     * 构造函数
     *
     * @param config 设置传入的配置
     */
    public GooglePushClient(ZPNsConfig config) {
        super(config);
    }

    @Override
    public ZPNsErrorCode register(Context context) {
        this.context = context;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                //发送错误回调
                sendRegTokenToServer(null, false, task.getException() != null ? task.getException().toString() : "");
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();
            sendRegTokenToServer(token,  true, "");
        });
        // SUCCESS only means the request was started; a token failure is reported afterwards
        // through the dispatched message.
        return ZPNsErrorCode.SUCCESS;
    }

    private void sendRegTokenToServer(String token, boolean isSuccess, String error) {
        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .errorCode(isSuccess ? ZPNsErrorCode.SUCCESS : ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS)
                .pushSource(ZPNsConstants.PushSource.FCM)
                .commandResult(token)
                .msg(error);
        ZPNsBroadcastDispatcher.create(context).commandDispatch(builder.build());
    }

    @Override
    public ZPNsErrorCode unRegister(Context context) {
        // Token deletion is asynchronous and not awaited, so SUCCESS is returned whatever its
        // outcome.
        FirebaseMessaging.getInstance().deleteToken();
        return ZPNsErrorCode.SUCCESS;
    }

    @Override
    public ZPNsConstants.PushSource getType() {
        return ZPNsConstants.PushSource.FCM;
    }

}
