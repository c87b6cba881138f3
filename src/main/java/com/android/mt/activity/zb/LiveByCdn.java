/*
 * Activity that plays one remote stream through the ZegoExpressEngine from a CDN address, toggled
 * by a single button. onCreate only sets the layout, and every other setup step runs in onResume
 * in a fixed order: read the LiveBean extra, bind views, load app and user credentials, derive
 * room and stream IDs, wire the button, create the engine, log into the room, then register the
 * event and API-call callbacks. onPause stops playback, logs out and destroys the engine, so each
 * resume rebuilds it from scratch. isPlay is not reset in onPause, so a stream that was playing
 * before a pause is started again at the end of onResume.
 */
package com.android.mt.activity.zb;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.mt.R;
import com.android.mt.bean.LiveBean;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import im.zego.commontools.logtools.AppLogger;
import im.zego.commontools.uitools.ZegoViewUtil;
import im.zego.keycenter.KeyCenter;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

public class LiveByCdn extends AppCompatActivity {
    /**
     * Taken from the "LiveBean" intent extra in onResume. setDefaultConfig_live reads its user id
     * and room number, so it must be set before that call.
     */
    private LiveBean mLiveBean;

    ZegoExpressEngine mZegoExpressEngine_live;

    TextureView playView;

    Button playStreamFromUrlButton;

    String playStreamID;
    String publishStreamID;
    String roomID;
    String userID;
    Long appID;
    String appSign;

    ZegoUser mZegoUser_live;

    boolean isPublish = false;
    boolean isPublishCDN = false;
    /**
     * True from a successful start request until a stop. The click handler and the player callback
     * both read it, and it survives onPause so onResume can restart playback.
     */
    boolean isPlay = false;

    TextView userIDText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_by_cdn);
    }


    /**
     * Must run before setDefaultConfig_live and setPlayStreamFromUrlButtonEvent, which use
     * userIDText and the button.
     */
    public void bindView_live() {
        playView = findViewById(R.id.PlayView);
        playStreamFromUrlButton = findViewById(R.id.playStreamFromUrlButton);
        userIDText = findViewById(R.id.userID);
    }

    /**
     * The user ID read here feeds both the ZegoUser and publishStreamID, so this call must precede
     * initEngineAndUser_live and setDefaultConfig_live.
     */
    public void getAppIDAndUserIDAndAppSign_live() {
        appID = KeyCenter.getInstance().getAppID();
        // 用户 ID 用于标识用户
        userID = SPHelper.getString(this, Constant.id);
        appSign = KeyCenter.getInstance().getAppSign();
    }

    public void initEngineAndUser_live() {
        // 获取引擎实例
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = appID;
        profile.appSign = appSign;
        profile.scenario = ZegoScenario.BROADCAST;
        profile.application = getApplication();
        // The engine is created with no handler. setEventHandler attaches one later, and the
        // static destroyEngine in onPause tears this instance down.
        mZegoExpressEngine_live = ZegoExpressEngine.createEngine(profile, null);
        AppLogger.getInstance().callApi("Create ZegoExpressEngine");

        mZegoUser_live = new ZegoUser(userID);
    }

    public void setDefaultConfig_live() {
        // 设置默认配置
        playStreamID = "stream" + mLiveBean.getUser_id();
        publishStreamID = "stream" + userID;
        // The room number from the bean becomes the room ID that loginRoom joins and onPause logs
        // out of.
        roomID = mLiveBean.getRoom_number();
        userIDText.setText(" RoomID:" + roomID + " UserID:" + userID + " playStreamID:" + playStreamID + " publishStreamID:" + publishStreamID);
        setTitle(getString(R.string.stream_by_cdn));
    }

    public void loginRoom_live() {
        // 房间配置
        ZegoRoomConfig config = new ZegoRoomConfig();
        // The token saved under Constant.zego_token is what authenticates this room login.
        config.token = SPHelper.getString(this, Constant.zego_token);

        // 房间登录
        mZegoExpressEngine_live.loginRoom(roomID, mZegoUser_live, config);
        AppLogger.getInstance().callApi("LoginRoom: %s", roomID);

        // 启动 预览/开麦克风/开扬声器
        mZegoExpressEngine_live.enableCamera(true);
        mZegoExpressEngine_live.muteMicrophone(false);
        mZegoExpressEngine_live.muteSpeaker(false);

    }

    /**
     * 从指定地址拉流
     */
    public void setPlayStreamFromUrlButtonEvent() {

        playStreamFromUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While playing, a click stops the stream by its ID and restores the label.
                // Otherwise it builds a CDN player config and tries to start.
                if (isPlay) {
                    // 停止从指定 CDN 地址拉流
                    mZegoExpressEngine_live.stopPlayingStream(playStreamID);
                    AppLogger.getInstance().callApi("Stop Playing Stream From URL: %s", playStreamID);
                    isPlay = false;
                    playStreamFromUrlButton.setText(getString(R.string.play_stream_from_url));
                } else {
                    // 从指定 URL 地址拉流
                    ZegoCDNConfig config = new ZegoCDNConfig();
                    String playCdnUrl = getPlayCdnUrl();// CDN 拉流地址
                    ZegoPlayerConfig playerConfig = new ZegoPlayerConfig();
                    playerConfig.cdnConfig = config;
                    // Playback starts only for a non-empty URL. An empty one shows a reminder
                    // toast and leaves isPlay false.
                    if (!playCdnUrl.equals("")) {
                        config.url = playCdnUrl;
                        // The stream ID names the stream, and the config URL tells the engine
                        // where to pull it from. Video is rendered into the TextureView.
                        mZegoExpressEngine_live.startPlayingStream(playStreamID, new ZegoCanvas(playView), playerConfig);
                        AppLogger.getInstance().callApi("Start Playing Stream From URL: %s", playStreamID);
                        isPlay = true;
                        playStreamFromUrlButton.setText(getString(R.string.stop_playing));
                    } else {
                        Toast.makeText(LiveByCdn.this, getString(R.string.cdn_empty_remind), Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    /**
     * 设置SDK事件回调
     */
    public void setEventHandler() {
        mZegoExpressEngine_live.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
            }

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
                if (errorCode != 0 && state.equals(ZegoPublisherState.NO_PUBLISH)) {
                    // 推流失败
                } else {
                    // 推流成功
                }
            }


            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
                // A nonzero error code together with NO_PLAY counts as failure, and any other
                // update counts as success. While isPlay is set, the label gets one emoji prefix
                // for failure and another for success.
                if (errorCode != 0 && state.equals(ZegoPlayerState.NO_PLAY)) {
                    // 拉流失败
                    if (isPlay)
                        playStreamFromUrlButton.setText(ZegoViewUtil.GetEmojiStringByUnicode(0x274C) + getString(R.string.stop_playing));
                } else {
                    // 拉流成功
                    if (isPlay)
                        playStreamFromUrlButton.setText(ZegoViewUtil.GetEmojiStringByUnicode(0x2705) + getString(R.string.stop_playing));
                }
            }

        });
    }

    @Override
    protected void onPause() {
        // Stops the stream only if one is playing, then logs out and destroys the engine. isPlay
        // is left as it is so the next onResume can resume playback.
        if (isPlay) {
            mZegoExpressEngine_live.stopPlayingStream(playStreamID);
        }
        mZegoExpressEngine_live.logoutRoom(roomID);
        ZegoExpressEngine.destroyEngine(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //销毁引擎
        ZegoExpressEngine.destroyEngine(null);
        super.onDestroy();
    }


    public void setApiCalledResult_live() {
        // 设置日志
        ZegoExpressEngine.setApiCalledCallback(new IZegoApiCalledEventHandler() {
            @Override
            public void onApiCalledResult(int errorCode, String funcName, String info) {
                super.onApiCalledResult(errorCode, funcName, info);
                if (errorCode == 0) {
                    AppLogger.getInstance().success("[%s]:%s", funcName, info);
                } else {
                    AppLogger.getInstance().fail("[%d]%s:%s", errorCode, funcName, info);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume from the launching intent, because the whole setup is rebuilt
        // after each pause.
        mLiveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        bindView_live();
        getAppIDAndUserIDAndAppSign_live();
        setDefaultConfig_live();
        setPlayStreamFromUrlButtonEvent();
        // The engine must exist before loginRoom_live, setEventHandler and the restart below.
        // setDefaultConfig_live has to run earlier because it sets roomID for the login.
        initEngineAndUser_live();
        loginRoom_live();
        setEventHandler();
        setApiCalledResult_live();
        // isPlay is only true here if a stream was playing before the last pause. The restart uses
        // the same URL rule as the button but does not log or change the label.
        if (isPlay) {
            // 从指定 URL 地址拉流
            ZegoCDNConfig config = new ZegoCDNConfig();
            String playCdnUrl = getPlayCdnUrl();// CDN 拉流地址
            ZegoPlayerConfig playerConfig = new ZegoPlayerConfig();
            playerConfig.cdnConfig = config;
            if (!playCdnUrl.equals("")) {
                config.url = playCdnUrl;
                mZegoExpressEngine_live.startPlayingStream(playStreamID, new ZegoCanvas(playView), playerConfig);
            }
        }
    }


    public String getPlayCdnUrl() {
        // Appends playStreamID to a fixed RTMP base, so the result is never empty and changes only
        // with the anchor's user id. With playStreamID "stream42", the URL ends in
        // "/live/stream42".
        return "rtmp://play.stream.example/live/" + playStreamID;
    }
}
