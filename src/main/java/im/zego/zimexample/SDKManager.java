package im.zego.zimexample;

import android.util.Log;

import im.zego.zim.ZIM;
import im.zego.zim.ZIMEventHandler;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMRoomEnteredCallback;
import im.zego.zim.callback.ZIMUserAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMUserNameUpdatedCallback;
import im.zego.zim.entity.ZIMRoomAdvancedConfig;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the one ZIM instance and fans its connection and room events out to the app's listeners.
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    private static SDKManager sdkManager;
    public ZIM zim;
    /** The user of the last login; ZIM keeps this object and updates its name and avatar. */
    public ZIMUserInfo zimUserInfo;
    private OnLoginStateCallback loginStateCallback;
    private final List<OnRoomStateCallback> roomStateCallbacks = new ArrayList<>();

    public static synchronized SDKManager sharedInstance() {
        if (sdkManager == null) {
            sdkManager = new SDKManager();
        }
        return sdkManager;
    }

    private SDKManager() {
        // The app ID is issued by the ZEGO console and only checked by its server.
        zim = ZIM.create(0, null);
        zim.setEventHandler(new ZIMEventHandler() {
            @Override
            public void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData) {
                Log.d(TAG, "onConnectionStateChanged: " + state + " " + event);
                if (loginStateCallback != null) {
                    loginStateCallback.onConnectionStateChanged(zim, state, event, extendedData);
                }
            }

            @Override
            public void onRoomStateChanged(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData, String roomID) {
                Log.d(TAG, "onRoomStateChanged: " + roomID + " " + state + " " + event);
                for (OnRoomStateCallback callback : new ArrayList<>(roomStateCallbacks)) {
                    callback.onRoomStateChanged(zim, state, event, extendedData);
                }
            }
        });
    }

    public void login(String userID, String userName, ZIMLoggedInCallback callback) {
        zimUserInfo = new ZIMUserInfo();
        zimUserInfo.userID = userID;
        zimUserInfo.userName = userName;
        zim.login(zimUserInfo, "", callback);
    }

    public void logout() {
        zim.logout();
    }

    public void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback) {
        zim.enterRoom(roomInfo, config, callback);
    }

    public void updateUserName(String userName, ZIMUserNameUpdatedCallback callback) {
        zim.updateUserName(userName, callback);
    }

    public void updateUserAvatar(String userAvatarUrl, ZIMUserAvatarUrlUpdatedCallback callback) {
        zim.updateUserAvatarUrl(userAvatarUrl, callback);
    }

    public void setLoginStateCallback(OnLoginStateCallback callback) {
        loginStateCallback = callback;
    }

    public void addRoomStateChangedCallback(OnRoomStateCallback callback) {
        roomStateCallbacks.add(callback);
    }

    public interface OnLoginStateCallback {
        void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData);
    }

    public interface OnRoomStateCallback {
        void onRoomStateChanged(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData);
    }
}
