/*
 * Acts as the launch screen. It waits for the user's agreement, checks the server for a newer app
 * version, routes deep links and then opens MainActivity. onCreate, onRestart and onNewIntent all
 * lead into diyUpdate, which shows AgreeDialog or, once the isAgree preference is true, calls
 * start directly. start consumes any link Uri from the launching intent, schedules a one-time
 * fetch of deferred install parameters and runs an UpdateAppManager check whose parseJson either
 * fills an update bean or calls lastJump. Link results arrive in umlinkAdapter, which stores share
 * and scenario values through SPHelper and either notifies a live MainActivity through EventBus or
 * starts the target screen directly.
 */
package com.android.mt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.Upgrade;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.application.MyApplication;
import com.android.mt.bean.UpdateBean;
import com.android.mt.utils.AppUtils;
import com.android.mt.utils.UIUtils;
import com.android.mt.utils.UpdateAppHttpUtil;
import com.android.mt.view.AgreeDialog;
import com.android.mt.view.UpdateVersionDialog;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 欢迎页
 */
public class WelcomeActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate before initData runs; start and the link callbacks read
     * preferences and call MobclickLink through it, so it must be assigned before start.
     */
    private Context mContext;
    /**
     * Replaced in onInstall whenever the deferred install parameter map it receives is non-empty.
     */
    private HashMap<String, String> mInstall_params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通过flag判断当前activity是否在任务栈中
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // On Android 9 and above the window may draw into the display cutout along the short
        // edges; older versions get a title-less fullscreen window. requestFeature must be called
        // before setContentView, which is why this block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        mContext = this;
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the stopped welcome screen reruns the agreement and update flow, so the
        // user is routed onward again.
        diyUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
        Uri data1 = intent.getData();
        //Uri scheme deep link
        if (data1 != null) {
            MobclickLink.handleUMLinkURI(this, data1, umlinkAdapter);
        } else {
            //直接启动应用，普通的模式走到这里
            diyUpdate();
        }
    }

    private void initData() {
        diyUpdate();

    }

    /**
     * 最后跳转
     */
    private void lastJump() {
        Log.e("DeepLink", "jump===========================");
        // A running MainActivity, reached through its static mInstance, is finished first so the
        // launch below does not stack on the old one; this activity then finishes so Back does not
        // return to the splash.
        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.finish();
        }
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Created only when the user accepts the update dialog; onDestroy unregisters its receiver if
     * it exists.
     */
    private Upgrade versionControl;
    public void diyUpdate() {
        // With the isAgree flag stored, the flow goes straight to start; otherwise the dialog
        // callback initialises the application SDKs before start, so SDK setup waits for consent.
        // This method never stores the flag itself.
        if (SPHelper.getBoolean(this, Constant.isAgree, false)) {
            start();
        } else {
            AgreeDialog trialDialog = new AgreeDialog(this, dialog -> {
                MyApplication.getInstance().initSdk();
                start();
            });
            trialDialog.show();
        }
    }
    private void start() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        //Uri scheme deep link
        if (data != null) {
            // Clearing the intent data keeps a later start call, for example from onRestart, from
            // handing the same link to MobclickLink a second time.
            intent.setData(null);
            MobclickLink.handleUMLinkURI(this, data, umlinkAdapter);
        }

        //获取是否获取过延迟安装参数，没有则去延迟获取
        SharedPreferences sp = mContext.getSharedPreferences("MY_PREFERENCE", MODE_PRIVATE);
        // The flag is only set in onInstall, so every start requests deferred install parameters,
        // 2000 ms later, until one onInstall callback has arrived.
        boolean hasGetInstall = sp.getBoolean("key_Has_Get_InstallParams", false);
        if (!hasGetInstall) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //第一次安装，没有获取延迟参数，等待2S后获取
                    MobclickLink.getInstallParams(mContext, umlinkAdapter);
                }
            }, 2000);
        }
        // Downloaded packages go to the cache directory; the params map is empty, so no extra
        // parameters are supplied to the GET request against Constant.CLIENT.
        String path = getCacheDir().getAbsolutePath();
        Map<String, String> params = new HashMap<>();
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(Constant.CLIENT)
                //get请求
                .setPost(false)
                //设置参数
                .setParams(params)
                //下载目录
                .setTargetPath(path)
                .build()
                .checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {

                // Expects a body with code, msg and data fields, where data is a JSON string
                // decoded into UpdateBean. Only code 200 can yield an update; any other code shows
                // msg as a toast and proceeds to MainActivity.
                UpdateAppBean updateAppBean = new UpdateAppBean();
                JSONObject obj = JSONTools.parseJSON(json);
                int code = JSONTools.getInt(obj, "code");
                String msg = JSONTools.getString(obj, "msg");
                String data = JSONTools.getString(obj, "data");
                if (code == 200) {
                    UpdateBean mUpdateBean = new Gson().fromJson(data, UpdateBean.class);
                    // A forced update is the default: only an android_force value of exactly "0"
                    // turns it off, so a missing value or "1" makes the update mandatory.
                    boolean isForceUpdate = true;
                    if ("0".equals(mUpdateBean.getAndroid_force())) {
                        //不强制更新
                        isForceUpdate = false;
                    }
                    String mCurrentVersion = AppUtils.getAppVersionName();
                    String serverVersion = mUpdateBean.getAndroid_version();
                    //要在线更新的版本 与当前app的版本 进行比较，如果 不等就更新，android_force 为 "0" 时不强制更新
                    if (!mCurrentVersion.equals(serverVersion)) {
                        //解析json，返回updateAppBean
                        updateAppBean
                                //（必须）是否更新Yes,No
                                .setUpdate("Yes")

                                //（必须）新版本号，
                                .setNewVersion(mUpdateBean.getAndroid_version())

                                //（必须）更新内容
                                .setUpdateLog(mUpdateBean.getAndroid_update_description())

                                //（必须）下载地址
                                .setApkFileUrl(mUpdateBean.getAndroid_url())

                                //（必须）是否强制更新
                                .setConstraint(isForceUpdate);
                    } else {
                        //已经是最新版本
                        updateAppBean.setUpdate("No");
                        // When the versions match, no dialog is shown and the app continues to
                        // MainActivity directly from the parser.
                        lastJump();
                    }

                } else {
                    //提示请求版本信息出错
                    UIUtils.showToast(msg);
                    updateAppBean.setUpdate("No");
                    lastJump();
                }
                return updateAppBean;
            }

            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Reached when the parsed bean reports an update; showing the choice and starting
                // the download are delegated to the custom dialog.
                showDiyDialog(updateApp, updateAppManager);
            }

            @Override
            public void onBefore() {
                //执行前
            }

            @Override
            public void onAfter() {
                //执行后
            }

            // Every no-update path already calls lastJump inside parseJson, so nothing more
            // happens here.
            @Override
            public void noNewApp(String error) {
                //已是最新版本

            }

        });
    }

    public void showDiyDialog(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        // A missing bean or manager ends silently; a bean without an update, or with an empty
        // download URL, shows a toast and returns without calling lastJump, so the welcome screen
        // stays open.
        if (null == updateApp || null == updateAppManager) {
            return;
        }
        if (!updateApp.isUpdate()) {
            UIUtils.showToast("当前版本已经是最新版本");
            return;
        } else if (updateApp.getApkFileUrl().isEmpty()) {
            UIUtils.showToast("安装包下载地址有误，请联系管理员");
            return;
        }
        UpdateVersionDialog mUpdateVersionDialog = new UpdateVersionDialog(this);
        mUpdateVersionDialog.show();
        // The constraint flag set in parseJson is passed on so the dialog knows whether the update
        // is mandatory.
        mUpdateVersionDialog.setInfo(updateApp.getNewVersion(), updateApp.getUpdateLog(), updateApp.isConstraint());
        mUpdateVersionDialog.setOntItemClickListener(new UpdateVersionDialog.OntItemClickListener() {
            @Override
            public void onClick() {
                try {
                    String downloadUrl = updateApp.getApkFileUrl();
                    // The notification title is the fixed prefix 萌兔 followed by the new version,
                    // so version 2.1 gives 萌兔2.1.
                    String titleStr = "萌兔" + updateApp.getNewVersion();
                    String contentStr = "正在下载中，请耐心等待";
                    versionControl = new Upgrade();
                    versionControl.download(WelcomeActivity.this, downloadUrl, titleStr, contentStr);
                    // Any exception from starting the download or registering the receiver is
                    // reported as a bad download address; the receiver registered here is released
                    // in onDestroy.
                    versionControl.registerReceiver(WelcomeActivity.this);
                } catch (Exception e) {
                    UIUtils.showToast("安装包下载地址有误，请联系管理员");
                }
            }

            @Override
            public void onCancelClick() {
                // Declining the update continues to MainActivity.
                lastJump();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (versionControl != null) {
            versionControl.unRegisterReceiver(this);
        }
        super.onDestroy();
    }

    /**
     * Shared callback for every MobclickLink call in this activity: direct link handling, the
     * delayed install-parameter fetch and the URI forwarded from onInstall.
     */
    UMLinkListener umlinkAdapter = new UMLinkListener() {

        /**
         * execute deep link routing.
         * @param path
         * @param query_params
         */
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {

            Log.e("DeepLink", "-----onLink-----");

            String business_scenario = "";
            String identification = "";
            String userId = "";
            String flow_inlet = "";
            String share_sign = "";
            String share_channel = "";
            String room_id = "";
            // Only seven known keys are copied into locals; every key and value is also put into
            // query_params_bundle and logged. Keys that are absent keep their empty-string
            // defaults.
            if (!query_params.isEmpty()) {
                //获取scheme返回参数
                Bundle query_params_bundle = new Bundle();
                for (String key : query_params.keySet()) {
                    //Look for the custom parameters you set in the link
                    if (key.equals("scene")) {
                        business_scenario = query_params.get(key);
                    }
                    if (key.equals("identification")) {
                        identification = query_params.get(key);
                    }
                    if (key.equals("userId")) {
                        userId = query_params.get(key);
                    }
                    if (key.equals("source")) {
                        flow_inlet = query_params.get(key);
                    }
                    if (key.equals("share_sign")) {
                        share_sign = query_params.get(key);
                    }
                    if (key.equals("share_channel")) {
                        share_channel = query_params.get(key);
                    }
                    if (key.equals("room_id")) {
                        room_id = query_params.get(key);
                    }
                    query_params_bundle.putString(key, query_params.get(key));
                    Log.e("DeepLink", "key=" + key);
                    Log.e("DeepLink", "key=" + query_params.get(key));
                }
            }
            // The sharer's userId is stored only when no share_uid exists yet, so the first
            // sharing link wins; the four values below are overwritten on every link, even with
            // empty strings.
            String getShareUid = SPHelper.getString(WelcomeActivity.this, Constant.share_uid);
            if (!TextUtils.isEmpty(userId) && TextUtils.isEmpty(getShareUid)) {
                SPHelper.setString(WelcomeActivity.this, Constant.share_uid, userId);
            }
            SPHelper.setString(WelcomeActivity.this, Constant.business_scenario, business_scenario);
            SPHelper.setString(WelcomeActivity.this, Constant.flow_inlet, flow_inlet);
            SPHelper.setString(WelcomeActivity.this, Constant.share_sign, share_sign);
            SPHelper.setString(WelcomeActivity.this, Constant.share_channel, share_channel);

            //点播
            if ("2".equals(business_scenario)) {
                //MainActivity
                if (MainActivity.mInstance != null) {
                    // Scenario "2": a live MainActivity receives the video identification as a
                    // Bundle posted on EventBus instead of a new launch.
                    Log.e("DeepLink", "跳转MainActivity=" + identification);
                    Bundle bundle = new Bundle();
                    bundle.putString("identification", identification);
                    EventBus.getDefault().post(bundle);
                } else {
                    //更新，做跳转
                    diyUpdate();
                    // Without MainActivity, the agreement and update flow runs and
                    // VideoPlayerActivity is also started with the identification extra.
                    Log.e("DeepLink", "跳转VideoPlayerActivity=" + identification);
                    Intent mIntent = new Intent();
                    mIntent.setClass(WelcomeActivity.this, VideoPlayerActivity.class);
                    mIntent.putExtra("identification", identification);
                    startActivity(mIntent);
                }
            } else if ("3".equals(business_scenario)) {
                //MainActivity
                if (MainActivity.mInstance != null) {

                    // Scenario "3" works the same way but carries room_id; the log text still
                    // prints identification.
                    Log.e("DeepLink", "跳转MainActivity=" + identification);
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", room_id);
                    EventBus.getDefault().post(bundle);
                } else {
                    diyUpdate();

                    //更新，做跳转
                    Log.e("DeepLink", "跳转MainActivity=" + identification);
                    // Here MainActivity itself is started with the room_id extra.
                    Intent mIntent = new Intent();
                    mIntent.setClass(WelcomeActivity.this, MainActivity.class);
                    mIntent.putExtra("room_id", room_id);
                    startActivity(mIntent);
                }
            } else {
                // Any other scene value, including an empty one, just reruns the normal flow.
                diyUpdate();
            }

        }

        /**
         * 获取延迟安装数据，用户安装后走到onInstall方法,第一次打开app走到该方法获取到安装到设备的参数（短参数）
         * @param map
         * @param uri
         */
        @Override
        public void onInstall(HashMap<String, String> map, Uri uri) {
            // Either a non-empty map or a non-empty URI counts as install data; the URI is fed
            // back to MobclickLink so onLink routes it like a direct link.
            if (!map.isEmpty() || !uri.toString().isEmpty()) {
                if (!map.isEmpty()) {
                    mInstall_params = map;
                }
                if (!uri.toString().isEmpty()) {
                    MobclickLink.handleUMLinkURI(mContext, uri, umlinkAdapter);
                }
            }
            //存储标记，用以下次启动判断是否获取过安装数据，免得每次启动都去解析延迟安装数据
            SharedPreferences.Editor sp = mContext.getSharedPreferences("MY_PREFERENCE", MODE_PRIVATE).edit();
            // The flag is stored even when both inputs are empty, which stops the delayed fetch in
            // start from then on; commit writes synchronously.
            sp.putBoolean("key_Has_Get_InstallParams", true);
            sp.commit();

        }

        /**
         * 错误回调
         * @param s  错误信息
         */
        @Override
        public void onError(String s) {
            // Errors are only logged; no retry or navigation follows from this callback.
            Log.e("DeepLink", s);
        }
    };
}
