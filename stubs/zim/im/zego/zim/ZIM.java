/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.ZIM), a host service that no registry serves; the
 * real one is an AAR over a native library talking to ZEGO's servers. This one keeps the session
 * in memory for this device: login connects at once, the user's name and avatar are stored,
 * rooms are entered, and results arrive on the main thread as the SDK's own would.
 */
package im.zego.zim;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMRoomEnteredCallback;
import im.zego.zim.callback.ZIMUserAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMUserNameUpdatedCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMRoomAdvancedConfig;
import im.zego.zim.entity.ZIMRoomFullInfo;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class ZIM {
    private static ZIM sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ZIMEventHandler mEventHandler = new ZIMEventHandler() {
    };
    private ZIMUserInfo mUser;
    private final Set<String> mRooms = new LinkedHashSet<>();

    private ZIM() {
    }

    /** Returns the one instance for this process; the app ID is checked by ZEGO's server only. */
    public static synchronized ZIM create(long appID, Application application) {
        if (sInstance == null) {
            sInstance = new ZIM();
        }
        return sInstance;
    }

    public void setEventHandler(ZIMEventHandler handler) {
        mEventHandler = handler;
    }

    public void login(ZIMUserInfo userInfo, String token, ZIMLoggedInCallback callback) {
        mHandler.post(() -> {
            if (mUser != null) {
                callback.onLoggedIn(new ZIMError(ZIMErrorCode.USER_HAS_ALREADY_LOGGED, "user has already logged in"));
                return;
            }
            if (userInfo == null || TextUtils.isEmpty(userInfo.userID)) {
                callback.onLoggedIn(new ZIMError(ZIMErrorCode.FAILED, "userID is empty"));
                return;
            }
            mEventHandler.onConnectionStateChanged(this, ZIMConnectionState.CONNECTING, ZIMConnectionEvent.ACTIVE_LOGIN, new JSONObject());
            mUser = userInfo;
            mEventHandler.onConnectionStateChanged(this, ZIMConnectionState.CONNECTED, ZIMConnectionEvent.SUCCESS, new JSONObject());
            callback.onLoggedIn(new ZIMError());
        });
    }

    /** Leaves every room, then disconnects. */
    public void logout() {
        mHandler.post(() -> {
            if (mUser == null) {
                return;
            }
            for (String roomID : mRooms) {
                mEventHandler.onRoomStateChanged(this, ZIMRoomState.DISCONNECTED, ZIMRoomEvent.SUCCESS, new JSONObject(), roomID);
            }
            mRooms.clear();
            mUser = null;
            mEventHandler.onConnectionStateChanged(this, ZIMConnectionState.DISCONNECTED, ZIMConnectionEvent.SUCCESS, new JSONObject());
        });
    }

    /** Creates the room if it does not exist yet, and enters it. */
    public void enterRoom(ZIMRoomInfo roomInfo, ZIMRoomAdvancedConfig config, ZIMRoomEnteredCallback callback) {
        mHandler.post(() -> {
            ZIMRoomFullInfo full = new ZIMRoomFullInfo();
            full.baseInfo = roomInfo;
            if (mUser == null || TextUtils.isEmpty(roomInfo.roomID)) {
                callback.onRoomEntered(full, new ZIMError(ZIMErrorCode.FAILED, mUser == null ? "user is not logged in" : "roomID is empty"));
                return;
            }
            mEventHandler.onRoomStateChanged(this, ZIMRoomState.CONNECTING, ZIMRoomEvent.ACTIVE_ENTER, new JSONObject(), roomInfo.roomID);
            mRooms.add(roomInfo.roomID);
            mEventHandler.onRoomStateChanged(this, ZIMRoomState.CONNECTED, ZIMRoomEvent.SUCCESS, new JSONObject(), roomInfo.roomID);
            callback.onRoomEntered(full, new ZIMError());
        });
    }

    public void updateUserName(String userName, ZIMUserNameUpdatedCallback callback) {
        mHandler.post(() -> {
            if (mUser != null) {
                mUser.userName = userName;
            }
            callback.onUserNameUpdated(userName, error());
        });
    }

    public void updateUserAvatarUrl(String userAvatarUrl, ZIMUserAvatarUrlUpdatedCallback callback) {
        mHandler.post(() -> {
            if (mUser != null) {
                mUser.userAvatarUrl = userAvatarUrl;
            }
            callback.onUserAvatarUrlUpdated(userAvatarUrl, error());
        });
    }

    private ZIMError error() {
        return mUser != null ? new ZIMError() : new ZIMError(ZIMErrorCode.FAILED, "user is not logged in");
    }
}
