/*
 * Tracks the IM SDK's connection and room state in two static flags, and drives login, room entry
 * and their retries through the shared SDKManager. The single instance is created when the class
 * loads, and its constructor registers the callbacks that set the flags, so the flags follow SDK
 * events only after some static member first touches the class. login and reLoginAndEnterRoom
 * build the same user ID from preferences and save it on success. reTryRoom and reTryIM read the
 * flags to choose between logging in again, entering the room, or doing nothing.
 */
package com.android.mt.zim;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.mt.bean.LiveBean;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMRoomEnteredCallback;
import im.zego.zim.callback.ZIMUserAvatarUrlUpdatedCallback;
import im.zego.zim.callback.ZIMUserNameUpdatedCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMRoomAdvancedConfig;
import im.zego.zim.entity.ZIMRoomInfo;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;
import im.zego.zimexample.SDKManager;

import org.json.JSONObject;

public class ZiMmanager {
    /**
     * Set by the connection callback: true only for CONNECTED and false for any other state;
     * logout also clears it at once.
     */
    private  static  boolean  isZimLogin=false;
    /**
     * Set by the room-state callback: true only while the room state is CONNECTED.
     */
    private static  boolean  isEnterRoom=false;
    private  static ZiMmanager ziMmanager=new ZiMmanager();

    public static boolean isIsZimLogin() {
        return isZimLogin;
    }

    public static boolean isIsEnterRoom() {
        return isEnterRoom;
    }

    private  ZiMmanager(){


        SDKManager.sharedInstance().setLoginStateCallback(new SDKManager.OnLoginStateCallback() {
            @Override
            public void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData) {
                if(state==ZIMConnectionState.CONNECTED){
                    isZimLogin=true;
                }else {
                    isZimLogin=false;
                }
            }
        });
        SDKManager.sharedInstance().addRoomStateChangedCallback(new SDKManager.OnRoomStateCallback() {
            @Override
            public void onRoomStateChanged(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData) {
                if (ZIMRoomState.CONNECTED==state){
                    isEnterRoom=true;
                }else {
                    isEnterRoom=false;
                }
            }
        });

    }

    public static ZiMmanager getInstance() {

        return ziMmanager;
    }


    /**
     * Returns without calling the callback when already connected and when no user ID is stored,
     * so a caller waiting on onSuccess or onFail gets no answer in those cases.
     */
    public void login(Context context, ZIMManagerCallback callback) {

        if(isZimLogin){
            return;
        }
        String userID = SPHelper.getString(context, Constant.id);
        boolean is_host_authentication = SPHelper.getBoolean(context, Constant.is_host_authentication, false);
        // Host-authenticated users get a "zb" prefix, so a stored id 123 becomes zb123; an empty
        // id stays empty and stops the login below.
        if (is_host_authentication && !TextUtils.isEmpty(userID)) {
            userID = "zb" + userID;
        }
        String finalUserID = userID;
        String userName = SPHelper.getString(context, Constant.userName);
        if (TextUtils.isEmpty(finalUserID)) {

            return;
        }
        SDKManager.sharedInstance().login(finalUserID, userName, new ZIMLoggedInCallback() {
            @Override
            public void onLoggedIn(ZIMError zimError) {


                // An already-logged-in error counts as success, so repeating the login still saves
                // the user and reports onSuccess.
                if (ZIMErrorCode.SUCCESS == zimError.code
                        || zimError.code == ZIMErrorCode.USER_HAS_ALREADY_LOGGED) {

                    // commit writes synchronously, and the saved userID is the prefixed one.
                    SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("userID", finalUserID);
                    editor.putString("userName", userName);
                    editor.commit();


                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    //登录失败
                    if (callback != null) {
                        callback.onFail();
                    }
                }

            }
        });


    }

    /**
     * 重登录 进房
     *
     * @param context
     * @param mliveBean
     * @param callback
     */
    public void reLoginAndEnterRoom(Context context, LiveBean mliveBean, ZIMRoomEnteredCallback callback) {
        // Unlike login, this does not check isZimLogin and always calls the SDK login when a user
        // ID exists; with no ID it returns without calling the callback.
        String userID = SPHelper.getString(context, Constant.id);

        boolean is_host_authentication = SPHelper.getBoolean(context, Constant.is_host_authentication, false);
        if (is_host_authentication && !TextUtils.isEmpty(userID)) {
            userID = "zb" + userID;
        }
        String finalUserID = userID;
        if (TextUtils.isEmpty(finalUserID)) {

            return;
        }
        String userName = SPHelper.getString(context, Constant.userName);
        SDKManager.sharedInstance().login(finalUserID, userName, new ZIMLoggedInCallback() {
            @Override
            public void onLoggedIn(ZIMError zimError) {

                // On any other error the room is not entered and the caller gets the login error.
                if (ZIMErrorCode.SUCCESS == zimError.code
                        || zimError.code == ZIMErrorCode.USER_HAS_ALREADY_LOGGED) {

                        /*直播页面跳转的 登陆成功后进入房间
                         * */
                    SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("userID", finalUserID);
                    editor.putString("userName", userName);
                    editor.commit();

                    // Room entry starts only after login succeeds, because it runs inside the
                    // login callback.
                    enterRoom(mliveBean, callback);
                } else {
                    callback.onRoomEntered(null, zimError);
                }
            }
        });
    }

    /**
     * 进入房间
     *
     * @param mliveBean
     * @param callback
     */
    public void enterRoom(LiveBean mliveBean, ZIMRoomEnteredCallback callback) {
        // The room number serves as both the room ID and the room name.
        String roomID = mliveBean.getRoom_number();
        String roomName = mliveBean.getRoom_number();

        ZIMRoomInfo roomInfo = new ZIMRoomInfo();
        roomInfo.roomID = roomID;
        roomInfo.roomName = roomName;
        ZIMRoomAdvancedConfig config = new ZIMRoomAdvancedConfig();
        // 3 * 60 * 60 is 10800, passed as the room destroy delay.
        config.roomDestroyDelayTime = 3 * 60 * 60;
        SDKManager.sharedInstance().enterRoom(roomInfo, config, callback);
    }

    /**
     * Only the login flag is cleared here; isEnterRoom changes only when the room callback fires.
     */
    public void logout() {
        isZimLogin=false;
       SDKManager.sharedInstance().logout();
    }

    public interface  ZIMManagerCallback{

        void onSuccess();
        void onFail();
    }

    /**
     * If the user is logged in and already in the room, nothing is called and the callback never
     * fires.
     */
    public void reTryRoom(Context context,LiveBean mLiveBean,ZIMRoomEnteredCallback callback){

        if(!isIsZimLogin()){
            reLoginAndEnterRoom(context,mLiveBean,callback);
        }else {
            if(!isIsEnterRoom()){

                enterRoom(mLiveBean,callback);
            }

        }
    }


    /**
     * Retries login with no callback, so the result shows only through the connection flag.
     */
    public void  reTryIM(Context  context){

        if(!isIsZimLogin()){

            login(context,null);
        }
    }

    /**
     * Sends the avatar and name updates as two separate requests with no order between their
     * replies, and neither result reaches the caller.
     */
    public void updateUserInfo(String userName, String getHead_100) {
        SDKManager.sharedInstance().updateUserAvatar(getHead_100, new ZIMUserAvatarUrlUpdatedCallback() {
            @Override
            public void onUserAvatarUrlUpdated(String userAvatarUrl, ZIMError errorInfo) {

                if(errorInfo.code== ZIMErrorCode.SUCCESS){


                }else {


                }
            }
        });

        SDKManager.sharedInstance().updateUserName(userName, new ZIMUserNameUpdatedCallback() {
            @Override
            public void onUserNameUpdated(String userName, ZIMError errorInfo) {
                if(errorInfo.code== ZIMErrorCode.SUCCESS){


                }else {


                }
            }
        });

    }
}
