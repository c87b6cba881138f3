/*
 * Wraps a one-key phone-number login SDK behind one eagerly created instance. SDKInit must run
 * first, because it builds the helper that every other method calls. It registers a token listener
 * and starts an environment check. When that check answers with code "600024", the listener
 * pre-fetches the masked phone number and sets the availability flag. getLoginToken turns each SDK
 * token result into one OneKeyUtilsListener callback. accelerateLoginPage stores pre-fetched phone
 * info in the shared DataCenter field for other screens to read.
 */
package com.android.mt.onekey;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.mt.Constant.DataCenter;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMOnLoginPhoneListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMLoginPhoneInfo;
import com.umeng.umverify.model.UMTokenRet;

public class OneKeyUtils {

    /**
     * Created when the class loads; the private constructor makes getInstance the only way to
     * reach it.
     */
    private static OneKeyUtils oneKeyUtils = new OneKeyUtils();

    private String TAG = OneKeyUtils.class.getSimpleName();

    private UMVerifyHelper umVerifyHelper;

    private UMTokenResultListener mTokenListener;

    private Context context;
    /**
     * Only the environment-check callback writes this, and it only ever sets it to true, so it
     * stays false until that check succeeds.
     */
    private boolean sdkAvailable=false;

    private ProgressDialog mProgressDialog;

    private OneKeyUtils(){}

    public static OneKeyUtils getInstance(){
        return oneKeyUtils;
    }

    /**
     * Each call replaces the listener and re-configures the helper; umVerifyHelper stays null
     * until this runs, so later calls depend on it.
     */
    public void SDKInit(Context context) {
        this.context=context;

        mTokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                Log.i(TAG, "初始化成功  +ret: " + ret);

                UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                if(tokenRet!=null) {
                    if (tokenRet.getCode().equals("600000")) {//获取token成功

                    }
                }
                // Only code "600024" starts the pre-fetch and marks the SDK available; any other
                // code is just logged.
                if(tokenRet!=null) {
                    if (tokenRet.getCode().equals("600024")) {

                        // The pre-fetch result arrives asynchronously through
                        // accelerateLoginPage's own listener, so sdkAvailable becomes true before
                        // any phone info is stored.
                        accelerateLoginPage(3000);

                        sdkAvailable=true;
                    }
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Log.i(TAG, "初始化失败  +ret：" + ret);
            }
        };

        umVerifyHelper = UMVerifyHelper.getInstance(context);

        // 打开日志开关
        umVerifyHelper.setLoggerEnable(true);

        String info = "YOUR_AUTH_SDK_INFO";
        umVerifyHelper.setAuthSDKInfo(info);

        // The answer comes back later through mTokenListener, so isOneKeyAvailable reports false
        // right after SDKInit returns.
        umVerifyHelper.checkEnvAvailable(2, mTokenListener);

    }

    public boolean isOneKeyAvailable(){
        return sdkAvailable;
    }

    /**
     * Calls listener.onFail() when the JSON does not parse, when the code is not "600000", or when
     * the SDK reports failure. An exception thrown in the success path, including one from
     * listener.onSuccess, is printed and then reported through listener.onFail().
     */
    public void getLoginToken(int timeOut,OneKeyUtilsListener listener) {
        // A new listener is made on each call, so each request reports to the OneKeyUtilsListener
        // it was given.
        umVerifyHelper.getLoginToken(timeOut, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    UMTokenRet tokenRet=UMTokenRet.fromJson(s);

                    if(tokenRet==null){
                        listener.onFail();
                    }else{
                            switch (tokenRet.getCode()){
                                case "600000":
                                    //获取token成功
                                    String token = tokenRet.getToken();
                                    listener.onSuccess(token);
                                    break;
                                default:
                                    listener.onFail();
                                    break;
                            }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    listener.onFail();
                }
            }

            @Override
            public void onTokenFailed(String s) {

                listener.onFail();
            }
        });
    }

    /**
     * 一键登录预取号
     * @param timeout 本次预取号的超时时间
     */
    public void accelerateLoginPage(int timeout) {
        // Success overwrites the static DataCenter.umLoginPhoneInfo; failure is only logged and
        // leaves any earlier value in place.
        umVerifyHelper.getLoginMaskPhone(timeout, new UMOnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(UMLoginPhoneInfo umLoginPhoneInfo) {
                Log.i(TAG, "预取号成功");

                DataCenter.umLoginPhoneInfo=umLoginPhoneInfo;
            }

            @Override
            public void onGetFailed(String s) {
                Log.i(TAG, "预取号失败");
            }
        });
    }

    /**
     * getLoginToken passes onSuccess the token from a "600000" result and uses onFail for every
     * other outcome.
     */
    public interface OneKeyUtilsListener {

        public void onSuccess(String token);

        public void onFail();
    }
}
