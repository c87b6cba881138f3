/*
 * Keeps one lazily created Zego Express engine for watching a host's live stream. initRoom
 * registers the screen's handler under the stream ID, logs into the room and starts playing into
 * the TextureView. The engine's single event handler looks up each player event in mHandlers and
 * forwards it, dropping events for streams with no entry. releaseRoom stops the stream and logs
 * out, removing the handler only if it is still the one registered.
 */
package com.android.mt.zim;

import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;

import com.android.mt.application.MyApplication;
import com.android.mt.bean.LiveBean;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import im.zego.keycenter.KeyCenter;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * 直播拉流管理：一个 Express 引擎，按房间号登录房间并拉主播的流（流 ID 为 "stream" + 主播 user_id），
 * 引擎事件按流 ID 转给进入该房间时传入的回调。
 */
public class ZegoManager {
    private static final String TAG = "ZegoManager";
    private static ZegoManager mInstance;
    private ZegoExpressEngine mEngine;
    /** 流 ID -> 该流的回调 */
    private final Map<String, IZegoEventHandler> mHandlers = new HashMap<>();

    /**
     * Synchronized so that two threads cannot create two managers.
     */
    public static synchronized ZegoManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZegoManager();
        }
        return mInstance;
    }

    /**
     * Built on first use by initRoom, with the app ID and sign from KeyCenter and the broadcast
     * scenario; later calls return the same engine.
     */
    private ZegoExpressEngine engine() {
        if (mEngine == null) {
            ZegoEngineProfile profile = new ZegoEngineProfile();
            profile.appID = KeyCenter.getInstance().getAppID();
            profile.appSign = KeyCenter.getInstance().getAppSign();
            profile.scenario = ZegoScenario.BROADCAST;
            profile.application = MyApplication.getInstance();
            mEngine = ZegoExpressEngine.createEngine(profile, null);
            // Set once, together with the engine; only the four player callbacks below are
            // forwarded.
            mEngine.setEventHandler(new IZegoEventHandler() {
                @Override
                public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                    IZegoEventHandler h = mHandlers.get(streamID);
                    if (h != null) h.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
                }

                @Override
                public void onPlayerRecvVideoFirstFrame(String streamID) {
                    IZegoEventHandler h = mHandlers.get(streamID);
                    if (h != null) h.onPlayerRecvVideoFirstFrame(streamID);
                }

                @Override
                public void onPlayerRenderVideoFirstFrame(String streamID) {
                    IZegoEventHandler h = mHandlers.get(streamID);
                    if (h != null) h.onPlayerRenderVideoFirstFrame(streamID);
                }

                @Override
                public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
                    IZegoEventHandler h = mHandlers.get(streamID);
                    if (h != null) h.onPlayerVideoSizeChanged(streamID, width, height);
                }
            });
        }
        return mEngine;
    }

    private static String streamId(LiveBean bean) {
        // Example: user_id 1024 gives "stream1024".
        return "stream" + bean.getUser_id();
    }

    /**
     * 进入直播间并拉流到 playView；不在直播（is_live 不为 "1"）时不拉流
     */
    public void initRoom(LiveBean bean, TextureView playView, IZegoEventHandler handler) {
        // A null bean, an empty room number or an is_live other than "1" means nothing is
        // registered, joined or played.
        if (bean == null || TextUtils.isEmpty(bean.getRoom_number()) || !"1".equals(bean.getIs_live())) {
            Log.d(TAG, "initRoom: room not live");
            return;
        }
        // With no playView, or no stored id, the user logs in as "guest"; without a playView, no
        // token is set in the config either.
        String userId = playView == null ? "" : SPHelper.getString(playView.getContext(), Constant.id);
        ZegoRoomConfig config = new ZegoRoomConfig();
        if (playView != null) config.token = SPHelper.getString(playView.getContext(), Constant.zego_token);
        String streamID = streamId(bean);
        // Replaces any handler already registered for this stream.
        mHandlers.put(streamID, handler);
        // Login comes before startPlayingStream on the same engine.
        engine().loginRoom(bean.getRoom_number(), new ZegoUser(TextUtils.isEmpty(userId) ? "guest" : userId), config);
        engine().startPlayingStream(streamID, new ZegoCanvas(playView));
    }

    /**
     * 停止拉流并退出房间
     */
    public void releaseRoom(LiveBean bean, IZegoEventHandler handler) {
        // initRoom creates the engine before joining, so a null engine means no room was ever
        // joined.
        if (bean == null || mEngine == null) return;
        String streamID = streamId(bean);
        // Identity check: a handler registered later for the same stream stays in place, though
        // the stream is still stopped.
        if (mHandlers.get(streamID) == handler) mHandlers.remove(streamID);
        mEngine.stopPlayingStream(streamID);
        if (!TextUtils.isEmpty(bean.getRoom_number())) mEngine.logoutRoom(bean.getRoom_number());
    }
}
