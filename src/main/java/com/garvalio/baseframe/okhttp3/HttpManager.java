/*
 * Wraps the OkHttpUtils request builders with one error and response protocol for the app. The
 * constructor configures an OkHttpClient with persistent cookies, logging and 10-second timeouts,
 * and hands it to OkHttpUtils. Each request method runs checkUrl first, adds an authorization
 * header holding the stored token plus device headers, and sends the call asynchronously. Each
 * result goes through parseError, parseReponse or parseProgress, which report a status code and
 * text to an HttpCallback on the UI handler thread, tagged with the caller's requestId. Batch
 * image upload shares mImageParams and uploadHandler between background compression threads and
 * uploadImage.
 */
package com.garvalio.baseframe.okhttp3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.mt.manager.AppManager;
import com.android.mt.manager.DeviceUtils;
import com.android.mt.utils.UIThread;
import com.android.mt.view.ReaderRechargeDialog;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.builder.GetBuilder;
import com.garvalio.baseframe.okhttp3.builder.OtherRequestBuilder;
import com.garvalio.baseframe.okhttp3.builder.PostFormBuilder;
import com.garvalio.baseframe.okhttp3.builder.PostStringBuilder;
import com.garvalio.baseframe.okhttp3.callback.BitmapCallback;
import com.garvalio.baseframe.okhttp3.callback.FileCallBack;
import com.garvalio.baseframe.okhttp3.callback.StringCallback;
import com.garvalio.baseframe.okhttp3.cookie.CookieJarImpl;
import com.garvalio.baseframe.okhttp3.cookie.store.PersistentCookieStore;
import com.garvalio.baseframe.okhttp3.https.HttpsUtils;
import com.garvalio.baseframe.okhttp3.log.LoggerInterceptor;
import com.garvalio.baseframe.okhttp3.utils.LogUtils;
import com.garvalio.baseframe.utils.Constants;
import com.garvalio.baseframe.utils.EncryptUtil;
import com.garvalio.baseframe.utils.FileUtil;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.NetUtils;
import com.garvalio.baseframe.utils.PictureUtil;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StorageUtil;
import com.garvalio.baseframe.utils.StringUtil;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class HttpManager {


    /**
     * 网络请求返回状态码解释
     */
    public static final int SUCCESS = 200;
    /**
     * ERROR_1 is the code this class itself reports for a missing image or file and for a failed
     * single-image upload in uploadImage.
     */
    public static final int ERROR_1 = 1;
    public static final int ERROR_2 = 2;
    public static final int ERROR_3 = 3;
    public static final int ERROR_4 = 4;
    public static final int ERROR_5 = 5;
    public static final int ERROR_6 = 6;
    public static final int ERROR_7 = 7;
    public static final int ERROR_8 = 8;
    public static final int ERROR_9 = 9;
    public static final int ERROR_10 = 10;
    public static final int ERROR_201 = 201;
    /**
     * parseReponse clears the stored token and account number before forwarding this code, so
     * later requests go out with an empty or random token.
     */
    public static final int ERROR_401 = 401;        //token错误
    /**
     * parseReponse maps both the raw server code 700 and 40100 to this value, so callers only need
     * to check ERROR_40100; an empty msg is replaced by "请登录" (please log in).
     */
    public static final int ERROR_40100 = 40100;    //需要重新登陆
    /**
     * For this code parseReponse opens ReaderRechargeDialog on the current activity instead of
     * calling the callback, so the caller receives no result for that request.
     */
    public static final int ERROR_406 = 406;        //未钻石返回406


    public static final int ERROR_1001 = 1001;
    public static final int ERROR_1002 = 1002;
    public static final int ERROR_1003 = 1003;

    /**
     * 自定义状态码
     */
    public static final int URL_ERR = 901;      //地址错误，请检查后重试
    /**
     * Codes 901 to 904 are produced locally: URL_ERR and NETWORK_ERR by checkUrl, TIMEOUT by
     * parseError for a SocketTimeoutException, and SERVER_ERR for other failures and for empty or
     * unparseable responses.
     */
    public static final int NETWORK_ERR = 902;  //网络错误，请检查后重试
    public static final int TIMEOUT = 903;      //请求超时
    public static final int SERVER_ERR = 904;   //服务器繁忙，请稍后重试

    /**
     * Sent by parseProgress with the text "progress/total". For example, a progress of 0.25 on a
     * 4096-byte body gives "0.25/4096". Uploads use this code too, not only downloads.
     */
    public static final int PROGRESS_DOWNLOAD = 801;  //进度


    /**
     * Image uploads are judged by the response "status" field compared with STATUS_SUCCESS (1),
     * not by the "code" field that parseReponse compares with 200.
     */
    private static final int STATUS_FAIL = 0;
    private static final int STATUS_SUCCESS = 1;
    /**
     * Tag for the android.util.Log debug lines; the LogUtils calls use request labels from
     * getIntType instead.
     */
    private static final String TAG = "HttpManager";
    public static final String GARVALIO_KEY = "#l_vle_ll_e%+$^@0608)[";
    /**
     * Used for SharedPreferences reads and writes through SPHelper, the network check, the image
     * directory and the app version name, so it must stay valid for the lifetime of this manager.
     */
    private Context mContext;
    /**
     * Default callback, read only by doPOST(int, String, Map). Every other method takes its own
     * HttpCallback parameter, which shadows this field. removeCallBack sets it to null.
     */
    private HttpCallback mCallback;
    /**
     * Holds the batch that uploadImages started most recently. uploadImage and its network
     * callbacks read whatever instance the field holds when they run.
     */
    private UploadImageParams mImageParams;


    /**
     * Builds a manager with no default callback, for callers that pass a callback to each request
     * method.
     */
    public HttpManager(Context ctx) {
       this(ctx,null);
    }

    /**
     * Each construction builds a new client and passes it to OkHttpUtils.initClient. The cookie
     * store is given the application context rather than ctx, so the store does not hold on to an
     * activity.
     */
    public HttpManager(Context ctx, HttpCallback callback) {
        mContext = ctx;
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(ctx.getApplicationContext()));
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor(new LoggerInterceptor("TAG"))    // 设置 Debug Log 模式
                .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar);
        // Requests below are built through the static OkHttpUtils builders, so they depend on this
        // client having been handed over first.
        OkHttpUtils.initClient(builder.build());
        mCallback = callback;
    }


    /**
     * A Handler built without a Looper binds to the Looper of the constructing thread and throws
     * if that thread has none. HttpManager must therefore be created on a thread with a Looper,
     * usually the main thread. Message what 0 carries a compressed image path in obj and its list
     * index in arg1.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int location = msg.arg1;
                    String path = String.valueOf(msg.obj);
                    // Runs on the handler's thread once a background thread from getSmallImageFile
                    // has finished compressing, so uploads start in the order compressions finish,
                    // not in list order.
                    uploadImage(path, location);
                    break;
            }
        }
    };


    /**
     * Gate run before most requests. It returns false after reporting URL_ERR for a null or empty
     * url, or NETWORK_ERR when no network is available, and the caller then returns without
     * sending. With a null callback the failure is silent.
     */
    private boolean checkUrl(final int mRequestId, final HttpCallback mCallback, String url) {
        if (TextUtils.isEmpty(url)) {
            if (mCallback != null) {
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, URL_ERR, "地址错误，请检查后重试", ""));
            }
            return false;
        }
        if (!NetUtils.isNetAvailable(mContext)) {
            if (mCallback != null) {
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, NETWORK_ERR, "无可用网络，请检查您的网络是否正常", ""));
            }
            return false;
        }
        return true;
    }

    /**
     * Turns a transport failure into a callback. A SocketTimeoutException becomes TIMEOUT with a
     * fixed text; any other exception becomes SERVER_ERR with the exception message appended to
     * the second text.
     */
    private void parseError(int mRequestId, HttpCallback mCallback, Exception e) {

        if (mCallback != null) {
            if (e instanceof SocketTimeoutException) {
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, TIMEOUT, "请求超时，请稍后重试", "请求超时，请稍后重试"));
            } else {
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, SERVER_ERR, "请求失败，请稍后重试", "请求失败，请稍后重试" + e.getMessage()));
            }
            // The log tag is prefixed with the request's label, for example "登录" for requestId 2,
            // so failures can be found in the logs by request kind.
            LogUtils.e(getIntType(mRequestId) + "网络请求失败返回", "parseError---" + e.getMessage());

        }
    }

    /**
     * Forwards upload or download progress as PROGRESS_DOWNLOAD; the second callback text is
     * always empty.
     */
    private void parseProgress(int mRequestId, HttpCallback mCallback, float progress, long total) {
        if (mCallback != null) {
            UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, PROGRESS_DOWNLOAD, progress + "/" + total, ""));
        }
    }

    /**
     * Decodes the server envelope {code, msg, data} and picks a callback code. 200 goes to
     * SUCCESS, 401 clears credentials, 700 and 40100 clear credentials and become 40100, 406 opens
     * the recharge dialog, and any other code is passed through. An empty response or any
     * exception becomes SERVER_ERR.
     */
    private void parseReponse(final int mRequestId, final HttpCallback mCallback, final String response) {
        String type = getIntType(mRequestId);
        try {
            // Logging happens inside the try block, so a null response makes convertUnicodeToCh
            // throw a NullPointerException. That case reaches the catch block and is reported as
            // SERVER_ERR rather than reaching the isEmpty check.
            LogUtils.e(type+"网络请求返回", convertUnicodeToCh(response));
            if (mCallback != null) {
                if (TextUtils.isEmpty(response)) {
                    UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, SERVER_ERR, "服务器繁忙，请稍后重试", "服务器繁忙，请稍后重试"));
                } else {
                    // JSONTools reads fields by name. Missing fields appear as empty msg or data
                    // strings in the branches below, and a non-JSON body that throws ends up in
                    // the catch block.
                    JSONObject obj = JSONTools.parseJSON(response);
                    int code = JSONTools.getInt(obj, "code");
                    JSONTools.getString(obj, "status");
                    String msg = JSONTools.getString(obj, "msg");
                    String data = JSONTools.getString(obj, "data");
                    // On success the first callback text is data, or msg when data is empty. For
                    // example, {"code":200,"msg":"ok","data":""} delivers "ok" as the result and
                    // "ok" as the message.
                    if (SUCCESS == code) {
                        UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, SUCCESS, TextUtils.isEmpty(data) ? msg : data, msg));
                    } else {
                        if (code == ERROR_401) {
                            // Both preference values are blanked, not removed; getToken then
                            // returns "" and the POST methods fall back to random_token.
                            SPHelper.setString(mContext, Constant.TOKEN, "");
                            SPHelper.setString(mContext, Constant.account_number, "");
                            UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, ERROR_401, data, msg));
                        } else if (code == 700 || code == ERROR_40100) {
                            SPHelper.setString(mContext, Constant.TOKEN, "");
                            SPHelper.setString(mContext, Constant.account_number, "");
                            // The server's data is still forwarded with the normalized code, so a
                            // caller can show msg and move to login.
                            UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, ERROR_40100, data, TextUtils.isEmpty(msg) ? "请登录" : msg));
                        } else if (code == ERROR_406) {
                            // 钻石不足
                            ReaderRechargeDialog.newInstance().show(((AppCompatActivity) AppManager.currentActivity()).getSupportFragmentManager(), "");
                        } else {
                            // The raw server code is passed on unchanged. The message falls back
                            // to data when msg is empty, so the callback can tell the user
                            // something.
                            UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, code, data, TextUtils.isEmpty(msg) ? data : msg));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Covers exceptions from logging, JSON parsing, the preference writes and the 406
            // dialog, including the cast of the current activity to AppCompatActivity. Each one is
            // reported as SERVER_ERR.
            Log.d(TAG, "parseReponse: e:" + e.getMessage());
            Log.d(TAG, "parseReponse: e:" + e.getLocalizedMessage());
            LogUtils.e(type + "网络请求返回异常", e.getMessage());
            if (mCallback != null) {
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, SERVER_ERR, "服务器繁忙，请稍后重试", "服务器繁忙，请稍后重试"));
            }
        }
    }

    /**
     * Convenience overload: sends the PUT with no file map.
     */
    public void doPUT(int requestId, HttpCallback mCallback, String url, Map<String, Object> params) {
        doPUT(requestId, mCallback, url, params, null);
    }

    /**
     * Convenience overload: sends the DELETE with no file map.
     */
    public void doDELETE(int requestId, HttpCallback mCallback, String url, Map<String, Object> params) {
        doDELETE(requestId, mCallback, url, params, null);
    }

    /**
     * Uses the mCallback field instead of a parameter. The anonymous callbacks read the field when
     * the response arrives, so calling removeCallBack while a request is in flight stops its
     * delivery.
     */
    public void doPOST(int requestId, String url, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (!checkUrl(requestId, mCallback, url)) {
            return;
        }
        // Gson writes the map as the JSON body; a null map was replaced above and is sent as "{}".
        String content = (new Gson()).toJson(params);
        String type = getIntType(requestId);
        LogUtils.e(type + "post网络请求地址", url);
        LogUtils.e(type + "post网络请求参数", "content=" + content);
        // Fallback credential from preferences, used when no login token is stored.
        String getToken1 = SPHelper.getString(mContext, Constant.random_token, "");


        // Prefers the login token and otherwise uses random_token. For example, an empty TOKEN
        // with random_token "r1" sends "r1" in the authorization header.
        String getToken = TextUtils.isEmpty(getToken()) ? getToken1: getToken();

        // The device identifier comes from DeviceUtils and is sent as the equipmentno header.
        String equipmentno = DeviceUtils.Companion.getInstance().getImei();
        Constants constants = new Constants();
        // Formats as brand, space, model, comma, OS release. For example, brand "ACME", model "X1"
        // and release "13" give "ACME X1,13".
        String device = Build.BRAND + " " + constants.getModel() + "," + Build.VERSION.RELEASE;
        // The token is masked as "******" in logs so it is not printed; an empty token is logged
        // as empty.
        LogUtils.e(type + "网络请求token", "getToken=" + (TextUtils.isEmpty(getToken) ? "" : "******") + "\nequipmentno=" + equipmentno + "\n device=" + device);
        try {
            // getKey supplies the header name "authorization", so the token travels in that
            // header.
            PostStringBuilder builder = OkHttpUtils.postString()
                    .addHeader(getKey(), getToken)
                    .addHeader("device", device)
                    .addHeader("equipmentno", equipmentno)
                    .addHeader("device", device)
                    .url(url);

            // The body is posted as UTF-8 JSON, and the call is tagged with requestId.
            builder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(content)// rawJson
                    .tag(requestId).build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The null check protects against removeCallBack having cleared the
                            // field; parseError would also skip a null callback.
                            if (mCallback != null)
                                parseError(requestId, mCallback, e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d(TAG, "onResponse: response:" + response);
                            if (mCallback != null)
                                parseReponse(requestId, mCallback, response);
                        }

                    });


        } catch (Exception e) {
            // An exception thrown while building or enqueuing is only logged, and no callback
            // fires for that request.
            LogUtils.e("异常", e.getMessage());
        }
    }



    /**
     * Same flow as the field-based overload, but the callback is captured from the parameter, so
     * removeCallBack does not affect it.
     */
    public void doPOST(final int requestId, final HttpCallback mCallback, String url, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (!checkUrl(requestId, mCallback, url)) {
            return;
        }
        String content = (new Gson()).toJson(params);
        String type = getIntType(requestId);
        LogUtils.e(type + "post网络请求地址", url);
        LogUtils.e(type + "post网络请求参数", "content=" + content);
        String getToken1 = SPHelper.getString(mContext, Constant.random_token, "");


        // Same token choice as the other map overload: the login token first, then random_token.
        String getToken = TextUtils.isEmpty(getToken()) ? getToken1: getToken();

        String equipmentno = DeviceUtils.Companion.getInstance().getImei();
        Constants constants = new Constants();
        String device = Build.BRAND + " " + constants.getModel() + "," + Build.VERSION.RELEASE;
        LogUtils.e(type + "网络请求token", "getToken=" + (TextUtils.isEmpty(getToken) ? "" : "******") + "\nequipmentno=" + equipmentno + "\n device=" + device);
        try {
            PostStringBuilder builder = OkHttpUtils.postString()
                    .addHeader(getKey(), getToken)
                    .addHeader("device", device)
                    .addHeader("equipmentno", equipmentno)
                    .addHeader("device", device)
                    .url(url);

            builder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(content)
                    .tag(requestId).build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            parseError(requestId, mCallback, e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d(TAG, "onResponse: response:" + response);
                            parseReponse(requestId, mCallback, response);
                        }

                    });


        } catch (Exception e) {
            LogUtils.e("异常", e.getMessage());
        }
    }


    /**
     * Posts a caller-supplied string body. Only the login token is sent, with no random_token
     * fallback, and the headers are imei and version instead of device and equipmentno.
     */
    public void doPOST(int requestId, HttpCallback mCallback, String url, String content) {
        if (!checkUrl(requestId, mCallback, url)) {
            return;
        }
        String type = getIntType(requestId);
        LogUtils.e(type + "post网络请求地址", url);
        LogUtils.e(type + "post网络请求参数", "content=" + content);

        // An empty token here sends an empty authorization header value.
        String getToken = getToken();

        String equipmentno = DeviceUtils.Companion.getInstance().getImei();
        Constants constants = new Constants();
        constants.getModel();
        LogUtils.e(type + "网络请求token", "getToken=" + (TextUtils.isEmpty(getToken) ? "" : "******") + "\nequipmentno=" + equipmentno);
        try {
            PostStringBuilder builder = OkHttpUtils.postString()
                    .addHeader(getKey(), getToken)
                    .addHeader("imei", equipmentno)
                    .addHeader("version", constants.getVersionName(mContext))
                    .url(url);

            // content is sent as-is and labelled as JSON, so the caller must pass text that is
            // already JSON.
            builder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(content)
                    .tag(requestId).build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            parseError(requestId, mCallback, e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            parseReponse(requestId, mCallback, response);
                        }

                    });


        } catch (Exception e) {
            LogUtils.e("异常", e.getMessage());
        }
    }

    /**
     * PUT whose body is the params map as JSON text. A null params map becomes "{}", and the
     * request passes through the same checkUrl and callback path as the POST methods.
     */
    public void doPUT(int requestId, HttpCallback mCallback, String url, Map<String, Object> params, Map<String, File> files) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (files == null) {
            files = new HashMap<>();
        }
        if (!checkUrl(requestId, mCallback, url)) {
            return;
        }
        params.toString();
        files.toString();
        // org.json builds the body from the map, so {"id":3} is sent for a map holding id → 3.
        JSONObject jsonObj = new JSONObject(params);
        String content = jsonObj.toString();
        LogUtils.e("doPUT网络请求地址", url);
        LogUtils.e("doPUT网络请求参数", "content=" + content);

        try {
            // The PUT headers are the login token only, imei and the app version name; no
            // random_token fallback is used.
            OtherRequestBuilder requestBuilder = OkHttpUtils.put()
                    .requestBody(content)
                    .addHeader(getKey(), getToken())
                    .addHeader("imei", DeviceUtils.Companion.getInstance().getImei())
                    .addHeader("version", new Constants().getVersionName(mContext))
                    .url(url)
                    .tag(requestId);
            requestBuilder.build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    parseError(requestId, mCallback, e);
                }

                @Override
                public void onResponse(String response, int id) {
                    parseReponse(requestId, mCallback, response);
                }

            });

        } catch (Exception e) {
            LogUtils.e("异常", e.getMessage());
        }


    }

    /**
     * DELETE with an optional JSON body; otherwise it follows the same flow as doPUT.
     */
    public void doDELETE(int requestId, HttpCallback mCallback, String url, Map<String, Object> params, Map<String, File> files) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (files == null) {
            files = new HashMap<>();
        }
        if (!checkUrl(requestId, mCallback, url)) {
            return;
        }
        params.toString();
        files.toString();
        JSONObject jsonObj = new JSONObject(params);
        String content = jsonObj.toString();
        LogUtils.e("doDELETE 网络请求地址", url);
        LogUtils.e("doDELETE 网络请求参数", "content=" + content);

        try {
            OtherRequestBuilder requestBuilder = OkHttpUtils.delete()
                    .requestBody(params.isEmpty() ? null : content)
                    .addHeader(getKey(), getToken())
                    .addHeader("imei", DeviceUtils.Companion.getInstance().getImei())
                    .addHeader("version", new Constants().getVersionName(mContext))
                    .url(url)
                    .tag(requestId);
            requestBuilder.build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    parseError(requestId, mCallback, e);
                }

                @Override
                public void onResponse(String response, int id) {
                    parseReponse(requestId, mCallback, response);
                }

            });

        } catch (Exception e) {
            LogUtils.e("异常", e.getMessage());
        }


    }

    /**
     * GET whose params travel through GetBuilder.params rather than a body. Their JSON form is
     * built only for the log lines.
     */
    public void doGET(int requestId, HttpCallback mCallback, String url, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (!checkUrl(requestId, mCallback, url)) {
            return;
        }
        // The JSON text is used only for logging; the request itself takes the map below.
        JSONObject jsonObj = new JSONObject(params);

        String content = jsonObj.toString();
        String type = getIntType(requestId);
        LogUtils.e(type + "doGET网络请求地址", url);
        LogUtils.e(type + "doGET网络请求参数", "content=" + content);

        // GET uses only the login token, with no random_token fallback.
        String getToken = getToken();

        String equipmentno = DeviceUtils.Companion.getInstance().getImei();
        Constants constants = new Constants();
        String device = Build.BRAND + " " + constants.getModel() + "," + Build.VERSION.RELEASE;
        LogUtils.e(type + "网络请求token", "getToken=" + (TextUtils.isEmpty(getToken) ? "" : "******") + "\nequipmentno=" + equipmentno + "\n device=" + device);
        try {
            // The GET headers combine the POST set (equipmentno and device) with the version
            // header used by PUT and DELETE.
            GetBuilder builder = OkHttpUtils.get()
                    .addHeader(getKey(), getToken)
                    .addHeader("equipmentno", equipmentno)
                    .addHeader("version", new Constants().getVersionName(mContext))
                    .addHeader("device", device);
            builder.url(url).params(params).tag(requestId).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    parseError(requestId, mCallback, e);
                }

                @Override
                public void onResponse(String response, int id) {
                    parseReponse(requestId, mCallback, response);
                }

            });
        } catch (Exception e) {
            LogUtils.e("异常", e.getMessage());
        }

    }

    /**
     * Clears only the default callback. Requests that were given an explicit callback still
     * deliver to it.
     */
    public void removeCallBack() {
        mCallback = null;
    }

    /**
     * Builds a signed parameter map. It adds a random 10-character "Authorization" entry to the
     * passed map, sorts all entries by key, and joins them as key=value pairs separated by "&". It
     * takes the SHA-1 of that text, then the MD5 of the SHA-1 result followed by key, and stores
     * the result as "signature" in the sorted copy.
     */
    private Map<String, String> getSign(Map<String, String> params, String key) {
        if (params == null) {
            params = new HashMap<>();
        }
        String randomKey = StringUtil.genRandom(10);
        params.put("Authorization", randomKey);
        // The map always holds at least the Authorization entry here, so sortMapByKey returns a
        // TreeMap and not null. For example, {b=2, a=1} sorts as Authorization, a, b, because
        // uppercase letters sort before lowercase.
        params = sortMapByKey(params);
        StringBuilder strBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            strBuilder.append(entry.getKey() + "=" + entry.getValue());
            strBuilder.append("&");
        }
        // Removes the trailing "&", giving for example "Authorization=R&a=1&b=2". The size check
        // always passes after the put above.
        if (params.size() > 0)
            strBuilder.deleteCharAt(strBuilder.length() - 1);
        strBuilder.toString();
        String encry = EncryptUtil.shA1Digest(strBuilder.toString());
        String result = EncryptUtil.md5Digest(encry + key);
        // The signature goes into the sorted copy, not into the caller's map, which received only
        // the Authorization entry.
        params.put("signature", result);
        return params;
    }

    /**
     * Returns a new TreeMap in String natural order, which is case-sensitive and code-unit based.
     * A null or empty input returns null rather than an empty map, so callers must check for null.
     */
    public Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(
                new Comparator<String>() {
                    public int compare(String obj, String other) {
                        return obj.compareTo(other);
                    }
                });
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Uploads a list of local images. Each existing path is compressed on its own thread, then
     * posted by uploadImage, and each returned URL is stored in mImageParams at the image's list
     * index. Errors for individual images are reported one by one through mImageParams or the
     * callback.
     */
    public void uploadImages(int requestId, HttpCallback mCallback, String url, List<String> images, Map<String, Object> params) {
        JSONObject jsonObj = new JSONObject(params);
        jsonObj.toString();

        if (!checkUrl(requestId, mCallback, url)) {
            return;
        }
        // A null or empty list is reported once with ERROR_1 and no batch state is created.
        if (null == images || images.size() < 1) {
            if (mCallback != null)
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(requestId, ERROR_1, "图片不存在", ""));
            return;
        }

        // The batch state is created before any compression starts, so every handler message finds
        // it already set.
        mImageParams = new UploadImageParams(requestId, mCallback, url, images);
        for (int i = 0; i < images.size(); i++) {
            final String path = images.get(i);
            // A missing or empty path is reported with its own ERROR_1 callback and skipped, so
            // that index never receives an uploaded URL.
            if (!TextUtils.isEmpty(path) && FileUtil.getInstance().isFileExists(path)) {
                getSmallImageFile(path, i);
            } else {
                if (mCallback != null) {
                    UIThread.runInHandlerThread(() -> mCallback.httpCallBack(requestId, ERROR_1, path + "图片不存在", ""));
                }
            }
        }
    }

    /**
     * Compresses one image off the main thread, then hands the result to uploadHandler so the
     * upload starts on the handler's thread. The list index travels in arg1 so the result can be
     * stored at the right position.
     */
    private void getSmallImageFile(String path, final int location) {
        final String tempPath = path;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String dir = PictureUtil.getImageDir(mContext);
                String fileName = FileUtil.getInstance().getFileName(tempPath);
                // The compressed copy keeps the source file name inside the picture directory. Two
                // sources with the same name in different folders therefore write to the same
                // target file.
                String path = dir + fileName;
                PictureUtil.compressImage(tempPath, path, 480, 640);
                // obtainMessage reuses pooled Message objects; sendMessage queues the message on
                // the handler's Looper from this worker thread.
                Message msg = uploadHandler.obtainMessage();
                msg.what = 0;
                msg.arg1 = location;
                msg.obj = path;
                uploadHandler.sendMessage(msg);
            }
        });
        thread.start();
    }

    /**
     * Posts one compressed image to the batch URL. On success it records the returned URL and
     * deletes the compressed copy; on failure it reports through mImageParams. The file is sent
     * without the authorization or device headers that the other request methods add.
     */
    private void uploadImage(String path, final int index) {
        File imgFile = new File(path);
        // The compression step may not have produced a file, so its absence is reported with the
        // path and "文件不存在" (file does not exist).
        if (!imgFile.exists()) {
            String msg = "文件不存在";
            if (mImageParams != null) {
                mImageParams.httpCallback(ERROR_1, path + msg);
            }
            return;
        }
        OkHttpUtils.postFile()
                .url(mImageParams.getUrl())
                .file(imgFile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mImageParams != null) {
                            mImageParams.httpCallback(ERROR_1, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mImageParams != null) {
                            if (TextUtils.isEmpty(response)) {
                                mImageParams.httpCallback(SERVER_ERR, "服务器繁忙，请稍后重试");
                            } else {
                                JSONObject ret = JSONTools.parseJSON(response);
                                // Success here means status equals 1. The server's code and msg
                                // are read only on the failure paths.
                                int status = JSONTools.getInt(ret, "status");
                                String msg = "";
                                int code = 0;
                                if (STATUS_SUCCESS == status) {
                                    JSONObject obj = JSONTools.getJSONObject(ret, "data");
                                    String photoUrl = JSONTools.getString(obj, "photo");
                                    LogUtils.e("参数", "shangjia  上传成功" + photoUrl);
                                    // The URL is read from data.photo and, when that is empty,
                                    // from data.url.
                                    if (TextUtils.isEmpty(photoUrl)) {
                                        photoUrl = JSONTools.getString(obj, "url");
                                    }
                                    // A successful status without any URL is still treated as a
                                    // failure and reported with the server's code and msg.
                                    if (TextUtils.isEmpty(photoUrl)) {
                                        code = JSONTools.getInt(ret, "code");
                                        msg = JSONTools.getString(ret, "msg");
                                        mImageParams.httpCallback(code, msg);
                                    } else {
                                        // The URL is stored at the original list index. path is
                                        // the compressed copy in the picture directory, so the
                                        // deletion below never touches the user's source image.
                                        mImageParams.addFilePath(index, photoUrl);

                                        //上传完毕后删除此文件
                                        FileUtil.getInstance().deleteFile(path);
                                    }

                                } else {
                                    // A failed status forwards the server's code and msg; the
                                    // compressed copy is kept.
                                    code = JSONTools.getInt(ret, "code");
                                    msg = JSONTools.getString(ret, "msg");
                                    LogUtils.e("参数", "shangjia  上传失败" + code + " " + msg);
                                    mImageParams.httpCallback(code, msg);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts a single file and forwards progress. Only a null file is rejected here; whether the
     * file exists is left to the upload itself. No authorization or device headers are added.
     */
    public void uploadFile(int mRequestId, HttpCallback mCallback, String url, File file) {
        if (!checkUrl(mRequestId, mCallback, url)) return;
        if (file == null) {
            if (mCallback != null)
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, ERROR_1, "文件不存在", ""));
            return;
        }
        OkHttpUtils.postFile()
                .url(url)
                .file(file)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                parseError(mRequestId, mCallback, e);
            }

            @Override
            public void onResponse(String response, int id) {
                parseReponse(mRequestId, mCallback, response);
            }

            // Progress goes out as PROGRESS_DOWNLOAD even though this is an upload, so the same
            // callback handling serves both directions.
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                parseProgress(mRequestId, mCallback, progress, total);
            }
        });
    }

    /**
     * Sends every file in one multipart form POST with the token, imei and version headers. A null
     * or empty map is reported as ERROR_1 before any request is built.
     */
    public void uploadFiles(int requestId, HttpCallback mCallback, String url, Map<String, File> files) {
        if (!checkUrl(requestId, mCallback, url)) return;
        if (files == null || files.size() < 1) {
            if (mCallback != null)
                UIThread.runInHandlerThread(() -> mCallback.httpCallBack(requestId, ERROR_1, "文件不存在", ""));
            return;
        }

        PostFormBuilder builder = OkHttpUtils.post()
                .addHeader(getKey(), getToken())
                .addHeader("imei", DeviceUtils.Companion.getInstance().getImei())
                .addHeader("version", new Constants().getVersionName(mContext))
                .url(url);

        // All files are attached under the form field name "purpose", with the map keys passed to
        // the builder alongside them.
        builder.files("purpose", files).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        parseError(requestId, mCallback, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseReponse(requestId, mCallback, response);
                    }

                });
    }

    /**
     * Downloads url to a file and reports its absolute path with SUCCESS. An empty dir defaults to
     * external storage, and an empty fileName defaults to the name taken from the URL. For
     * example, ".../a/b.apk" with no fileName is saved as "b.apk" when FileUtil takes the last
     * path segment.
     */
    public void downloadFile(int mRequestId, final HttpCallback mCallback, String url, String dir, String fileName) {
        if (!checkUrl(mRequestId, mCallback, url)) return;
        String path = dir;
        if (TextUtils.isEmpty(dir)) {
            path = StorageUtil.getExternalStorageDirectory();
        }
        String name = fileName;
        if (TextUtils.isEmpty(fileName)) {
            name = FileUtil.getFileName(url);
        }

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, name) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        parseError(mRequestId, mCallback, e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (mCallback != null) {
                            // The file path is returned as the first callback text and the message
                            // is empty; the request goes out without auth headers.
                            UIThread.runInHandlerThread(() -> mCallback.httpCallBack(mRequestId, SUCCESS, response.getAbsolutePath(), ""));
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Download progress uses the same PROGRESS_DOWNLOAD code and
                        // "progress/total" text as uploads.
                        parseProgress(mRequestId, mCallback, progress, total);
                    }
                });
    }

    /**
     * Loads with no callback, so failures are dropped silently by parseError's null check.
     */
    public void loadImage(String url, ImageView imageView) {
        loadImage(0, null, url, imageView);
    }

    /**
     * Fetches a bitmap and sets it on imageView when both are non-null. This path skips checkUrl,
     * so an empty URL or missing network surfaces through onError instead of URL_ERR or
     * NETWORK_ERR.
     */
    public void loadImage(int mRequestId, HttpCallback mCallback, String url, final ImageView imageView) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new BitmapCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        parseError(mRequestId, mCallback, e);
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        if (response != null && imageView != null) {
                            imageView.setImageBitmap(response);
                        }
                    }
                });
    }

    /**
     * Never returns null: a missing or empty stored token becomes "".
     */
    public String getToken() {
        String token = SPHelper.getString(mContext, Constant.TOKEN);
        if (!TextUtils.isEmpty(token)) return token;
        return "";
    }


    /**
     * Header name that carries the token on every authenticated request.
     */
    private String getKey() {
        return "authorization";
    }

    /**
     * Maps a request id to a label used only as a prefix for log tags; unknown ids give "". For
     * example, requestId 2 gives "登录", so a login response is logged under "登录网络请求返回".
     */
    public String getIntType(int requestId) {
        String type = "";
        switch (requestId) {
            case 1:
                type = "获取手机号对应的账号";
                break;
            case 2:
                type = "登录";
                break;
            case 3:
                type = "验证码";
                break;
            case 4:
                type = "找回密码";
                break;
            case 5:
                type = "修改用户信息";
                break;
            case 6:
                type = "广告";
                break;
            case 7:
                type = "视频所在列表";
                break;
            case 9:
                type = "短剧分类";
                break;
            case 10:
                type = "短剧最新";
                break;
            case 12:
                type = "绑定手机号";
                break;
            case 13:
                type = "获取用户兔币/钻石/是否是会员";
                break;
            case 14:
                type = "第三方登录";
                break;
            case 15:
                type = "视频详情";
                break;
            case 16:
                type = "用户信息";
                break;
            case 17:
                type = "获取用户购买的集数";
                break;
            case 18:
                type = "充值方案";
                break;
            case 19:
                type = "充值";
                break;
            case 20:
                type = "视频购买";
                break;
            case 21:
                type = "获取所有账号";
                break;
            case 22:
                type = "历史记录";
                break;
            case 23:
                type = "短剧分享";
                break;
            case 25:
                type = "短剧观看";
                break;
            case 26:
                type = "短剧点赞";
                break;
            case 27:
                type = "分享收益明细";
                break;
            case 28:
                type = "分享人数";
                break;
            case 31:
                type = "分享人数收益明细";
                break;
            case 32:
                type = "版本更新";
                break;
            case 33:
                type = "充值人信息";
                break;
            case 34:
                type = "历史记录单个";
                break;
            case 35:
                type = "获取用户点赞和分享数量";
                break;
            case 36:
                type = "小说地址";
                break;
            case 37:
                type = "绑定支付宝";
                break;
            case 38:
                type = "邀请人排行";
                break;
            case 39:
                type = "邀请收益排行";
                break;
            case 40:
                type = "兑换兔币";
                break;
            case 41:
                type = "修改昵称";
                break;
            case 43:
                type = "上传头像";
                break;
            case 44:
                type = "用户协议";
                break;
            case 45:
                type = "二要素校验人脸识别合二为一";
                break;
            case 47:
                type = "获取直播数据";
                break;
            case 48:
                type = "自动播放下一个剧集";
                break;
            case 50:
                type = "周星榜单";
                break;
            case 52:
                type = "房间pk信息";
                break;
            case 53:
                type = "直播结束信息";
                break;
            case 54:
                type = "投诉与建议";
                break;
            case 56:
                type = "直播间用户进出记录";
                break;
            case 58:
                type = "我的朋友";
                break;
            case 59:
                type = "我的关注";
                break;
            case 61:
                type = "更多直播";
                break;
            case 62:
                type = "踢出房间";
                break;
            case 63:
                type = "红人榜";
                break;
            case 64:
                type = "名人榜";
                break;
            case 66:
                type = "解除禁言";
                break;
            case 67:
                type = "取消拉黑";
                break;
            case 68:
                type = "提现";
                break;
            case 69:
                type = "实名认证";
                break;
            case 70:
                type = "兔豆提现规则";
                break;
            case 71:
                type = "绑定";
                break;
            case 72:
                type = "提现记录";
                break;
            case 73:
                type = "充值记录";
                break;
            case 74:
                type = "申请成为主播";
                break;
            case 75:
                type = "获取直播间用户信息";
                break;
            case 76:
                type = "人脸识别查询结果";
                break;
            case 77:
                type = "礼物";
                break;
            case 78:
                type = "用户权限";
                break;
            case 80:
                type = "直播间常用语";
                break;
            case 81:
                type = "移除房间成员";
                break;
            case 82:
                type = "销毁房间";
                break;
            case 83:
                type = "送礼物";
                break;
            case 84:
                type = "发送群组消息";
                break;
            case 85:
                type = "发送房间消息";
                break;
            case 86:
                type = "发送单聊消息";
                break;
            case 87:
                type = "本场值";
                break;
            case 88:
                type = "关注主播";
                break;
            case 89:
                type = "取消关注主播";
                break;
            case 90:
                type = "直播间礼物列表";
                break;
            case 91:
                type = "心愿单";
                break;
            case 93:
                type = "高能用户【右上角数据】";
                break;
            case 94:
                type = "分享链接";
                break;
            case 95:
                type = "发消息";
                break;
            case 96:
                type = "我的粉丝团";
                break;
            case 97:
                type = "加入粉丝团";
                break;
            case 98:
                type = "是否加入粉丝团";
                break;
            case 99:
                type = "守护说明";
                break;
            case 100:
                type = "开通守护";
                break;
            case 101:
                type = "守护团信息";
                break;
            case 103:
                type = "选择开通年季月";
                break;
            case 104:
                type = "获取直播间榜单信息";
                break;
            case 105:
                type = "获取直播间牛逼用户，及总人数 (右上角)";
                break;
            case 106:
                type = "直播间用户id,头像，等级,用来发消息";
                break;
            case 107:
                type = "获取即构Token";
                break;
            case 108:
                type = "选择公会";
                break;
            case 109:
                type = "举报";
                break;
            case 110:
                type = "举报类型";
                break;
            case 111:
                type = "礼物类型";
                break;
            case 112:
                type = "选择赠送礼物数量";
                break;
            case 113:
                type = "亲密榜";
                break;
            case 114:
                type = "分享日志";
                break;
            case 115:
                type = "拉黑";
                break;
            case 116:
                type = "禁言";
                break;
            case 117:
                type = "工会----成员列表";
                break;
            case 118:
                type = "工会----审核列表";
                break;
            case 119:
                type = "工会----信息";
                break;
            case 120:
                type = "工会----审核";
                break;
            case 121:
                type = "工会----修改分成比例";
                break;
            case 122:
                type = "工会----兔豆";
                break;
            case 123:
                type = "工会----分红";
                break;
            case 124:
                type = "兔豆兑换规则";
                break;
            case 125:
                type = "兑换记录";
                break;
            case 126:
                type = "工会----公会修改默认分成";
                break;
            case 127:
                type = "主播收益明细";
                break;
            case 128:
                type = "兑换密码";
                break;
            case 129:
                type = "注销";
                break;
            case 130:
                type = "登录密码";
                break;
            case 131:
                type = "刷新直播间用户id,头像，等级,用来发消息";
                break;
            case 132:
                type = "我的访客";
                break;
            case 133:
                type = "私聊拉黑状态";
                break;
            case 881:
                type = "免费专区";
                break;
            case 882:
                type = "短剧排行";
                break;
            case 883:
                type = "好剧不停";
                break;
            default:
                break;
        }
        return type;
    }


    /**
     * unicode 转换字符串
     */
    private String convertUnicodeToCh(String str) {
        // Group 1 is the whole escape, a backslash followed by "u" and four word characters; group
        // 2 is the four characters alone, which are read as hexadecimal.
        Pattern pattern = Pattern.compile("(\\\\u(\\w{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            //group 6728
            String group = matcher.group(2);
            //ch:'木' 26408
            ch = (char) Integer.parseInt(group, 16);
            //group1 \u6728
            String group1 = matcher.group(1);
            // Replaces every occurrence of the escape in the working copy. The matcher keeps
            // scanning the original text, so a repeat of an escape that was already replaced
            // simply finds nothing left to change.
            str = str.replace(group1, ch + "");
        }
        // The text is used only for logging; callers still receive the raw response.
        return str;
    }
}
