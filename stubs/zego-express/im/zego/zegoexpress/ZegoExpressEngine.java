// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress, native, not served).
// Logs in to rooms and reports a stream as playing (state, first frame, a 720x1280 size) without drawing it.
// Events arrive on the main thread, as the SDK delivers them.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

public class ZegoExpressEngine {
    private static final String TAG = "ZegoExpressEngine";
    private static ZegoExpressEngine sEngine;
    private static IZegoApiCalledEventHandler sApiHandler;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IZegoEventHandler mEventHandler;
    private final Set<String> mRooms = new HashSet<>();
    private final Set<String> mPlaying = new HashSet<>();
    private boolean mCamera = true, mMicMuted, mSpeakerMuted;

    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (sEngine == null) sEngine = new ZegoExpressEngine();
        sEngine.mEventHandler = eventHandler;
        api("createEngine", "appID=" + (profile == null ? 0 : profile.appID));
        return sEngine;
    }

    public static ZegoExpressEngine getEngine() {
        return sEngine;
    }

    public static synchronized void destroyEngine(IZegoDestroyCompletionCallback callback) {
        if (sEngine != null) {
            sEngine.mHandler.removeCallbacksAndMessages(null);
            sEngine.mRooms.clear();
            sEngine.mPlaying.clear();
            sEngine = null;
        }
        if (callback != null) callback.onDestroyCompletion();
    }

    public static void setApiCalledCallback(IZegoApiCalledEventHandler callback) {
        sApiHandler = callback;
    }

    private static void api(String func, String info) {
        Log.d(TAG, func + " " + info);
        // errorCode is always 0 in this stub, whereas the real SDK reports each call's actual
        // result code.
        if (sApiHandler != null) sApiHandler.onApiCalledResult(0, func, info);
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, new ZegoRoomConfig());
    }

    /**
     * Login always succeeds because no server is contacted and nothing is checked, so LOGINING
     * then LOGINED always follow, while the real SDK can report a failed login.
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        mRooms.add(roomID);
        api("loginRoom", roomID + " user=" + (user == null ? null : user.userID));
        final IZegoEventHandler h = mEventHandler;
        mHandler.post(() -> {
            if (h == null) return;
            h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject());
            h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject());
        });
    }

    public void logoutRoom() {
        for (String roomID : new HashSet<>(mRooms)) logoutRoom(roomID);
    }

    public void logoutRoom(String roomID) {
        if (!mRooms.remove(roomID)) return;
        api("logoutRoom", roomID);
        final IZegoEventHandler h = mEventHandler;
        mHandler.post(() -> {
            if (h != null) h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject());
        });
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, new ZegoPlayerConfig());
    }

    /**
     * canvas and config are ignored, whereas the real SDK renders into the canvas view.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        mPlaying.add(streamID);
        api("startPlayingStream", streamID);
        final IZegoEventHandler h = mEventHandler;
        mHandler.post(() -> {
            if (h == null || !mPlaying.contains(streamID)) return;
            h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject());
            h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
            h.onPlayerRecvVideoFirstFrame(streamID);
            h.onPlayerVideoSizeChanged(streamID, 720, 1280);
            h.onPlayerRenderVideoFirstFrame(streamID);
        });
    }

    public void stopPlayingStream(String streamID) {
        if (!mPlaying.remove(streamID)) return;
        api("stopPlayingStream", streamID);
        final IZegoEventHandler h = mEventHandler;
        mHandler.post(() -> {
            if (h != null) h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject());
        });
    }

    /**
     * These three setters only store flags that nothing here reads, while the real SDK switches
     * camera capture, microphone and speaker.
     */
    public void enableCamera(boolean enable) {
        mCamera = enable;
    }

    public void muteMicrophone(boolean mute) {
        mMicMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        mSpeakerMuted = mute;
    }
}
