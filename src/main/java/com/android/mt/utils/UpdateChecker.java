/*
 * Runs a manual update check with UpdateAppManager, using a GET with no params through
 * UpdateAppHttpUtil. parseJson turns the reply into an UpdateAppBean whose update flag picks
 * between the callbacks. On Yes, hasNewApp shows UpdateVersionDialog, whose confirm starts the
 * download via Upgrade. Otherwise, noNewApp toasts a message chosen by the checked flag.
 */
package com.android.mt.utils;

import android.app.Activity;

import com.android.mt.Upgrade;
import com.android.mt.bean.UpdateBean;
import com.android.mt.view.UpdateVersionDialog;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.JSONTools;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 手动检查更新（设置页）：服务端版本与当前版本不同就弹出更新框，否则提示已是最新。
 */
public class UpdateChecker {

    public static void check(Activity activity) {
        // The downloaded file's target folder is the app's cache directory.
        new UpdateAppManager.Builder().setActivity(activity).setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(Constant.CLIENT).setPost(false).setParams(new HashMap<>())
                .setTargetPath(activity.getCacheDir().getAbsolutePath()).build()
                .checkNewApp(new UpdateCallback() {
                    // Set only when the server answered with code 200, so noNewApp can tell
                    // "already latest" from a failed check.
                    private boolean checked;

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Starts as No, so a non-200 reply, missing data or matching version all
                        // end in noNewApp.
                        UpdateAppBean bean = new UpdateAppBean().setUpdate("No");
                        JSONObject obj = JSONTools.parseJSON(json);
                        if (JSONTools.getInt(obj, "code") != 200) return bean;
                        checked = true;
                        UpdateBean update = new Gson().fromJson(JSONTools.getString(obj, "data"), UpdateBean.class);
                        // Any difference counts, not just a higher version, e.g. server "1.0.1"
                        // with app "1.0.2" still offers an update.
                        if (update != null && !AppUtils.getAppVersionName().equals(update.getAndroid_version())) {
                            bean.setUpdate("Yes").setNewVersion(update.getAndroid_version())
                                    .setUpdateLog(update.getAndroid_update_description())
                                    .setApkFileUrl(update.getAndroid_url())
                                    .setConstraint(!"0".equals(update.getAndroid_force()));
                        }
                        return bean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager manager) {
                        UpdateVersionDialog dialog = new UpdateVersionDialog(activity);
                        // show() comes before setInfo; a Dialog's onCreate runs during its first
                        // show.
                        dialog.show();
                        dialog.setInfo(updateApp.getNewVersion(), updateApp.getUpdateLog(), updateApp.isConstraint());
                        dialog.setOntItemClickListener(new UpdateVersionDialog.OntItemClickListener() {
                            @Override
                            public void onClick() {
                                Upgrade upgrade = new Upgrade();
                                // Starts the APK download with a title made of the app name plus
                                // the new version, then registers Upgrade's receiver on the
                                // activity.
                                upgrade.download(activity, updateApp.getApkFileUrl(), "萌兔" + updateApp.getNewVersion(), "正在下载中，请耐心等待");
                                upgrade.registerReceiver(activity);
                            }

                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    protected void noNewApp(String error) {
                        // An error or an up-to-date reply both arrive here; checked decides which
                        // text the user sees.
                        UIUtils.showToast(checked ? "当前版本已经是最新版本" : "检查更新失败");
                    }
                });
    }
}
