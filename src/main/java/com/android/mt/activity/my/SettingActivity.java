/*
 * Settings screen for the signed-in user, built on the request and dialog helpers of BaseActivity.
 * When data is set up, it shows the logout entry only if a token is stored and asks the server for
 * client info; the reply (request id 32) decides whether the update row reads as a new version or
 * as current. Taps reach onViewClicked through the generated ButterKnife binding, which opens web
 * pages, account screens or the logout dialog. Confirming logout clears the stored session values,
 * finishes other screens reachable through their static mInstance fields and opens the login
 * screen. mInstance lets other screens, such as the account deletion screen, close this one.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.activity.login.ChangeAccountActivity;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.application.MyApplication;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UpdateBean;
import com.android.mt.utils.AppUtils;
import com.android.mt.utils.SwitchButton;
import com.android.mt.view.ConfirmDialog;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {


    /**
     * Static handle to the live instance so other screens can finish it; set in initView and
     * cleared in onDestroy only while it still points at this instance.
     */
    public static SettingActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.clear_view)
    TextView clearView;
    @BindView(R.id.about_us_view)
    TextView aboutUsView;
    @BindView(R.id.logout_view)
    TextView logoutView;
    @BindView(R.id.verson_view)
    TextView versonView;
    @BindView(R.id.safe_view)
    TextView safeView;
    @BindView(R.id.secrct_view)
    TextView secrctView;
    @BindView(R.id.message_view)
    TextView messageView;
    @BindView(R.id.window_view)
    TextView windowView;
    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.new_view)
    TextView newView;
    @BindView(R.id.update_view)
    RelativeLayout updateView;
    @BindView(R.id.change_account_view)
    TextView changeAccountView;
    /**
     * Built once in initData and reused for every logout tap; its confirm listener is replaced on
     * each tap.
     */
    private ConfirmDialog mConfirmDialog;

    @Override
    protected void initView() {
        // The layout has to be set before ButterKnife.bind, because the binding looks up the
        // annotated ids in the window's views.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("设置");
        mBaseTitle.setLeftView();
        mConfirmDialog = new ConfirmDialog(this);
        // A blank token, which logout writes, hides the logout entry; any non-empty token shows
        // it.
        if (!TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN))) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
        versonView.setText("版本信息:" + AppUtils.getAppVersionName());
        updatePost();
    }


    /**
     * The source "APP" parameter tags the request; its reply arrives in httpCallBack under request
     * id 32, the id used here.
     */
    private void updatePost() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("source", "APP");
        post(32, Constant.CLIENT, map);
    }

    /**
     * Sent with an empty parameter map; request id 0 matches no case in httpCallBack, so its reply
     * goes to the default branch.
     */
    private void postLogOut() {
        Map<String, Object> map = new HashMap<>();
        post(0, Constant.LOG_OUT_OF_LOGIN, map);
    }

    /**
     * Replies are told apart by the request id given to post, so a new request needs both a
     * distinct id here and a matching case below.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 32: {
                if (responseCode == 200) {
                    // Gson returns null for an empty body, in which case the update label keeps
                    // the text it already had.
                    UpdateBean mUpdateBean = new Gson().fromJson(returnStr, UpdateBean.class);
                    if (mUpdateBean == null) {
                        return;
                    }
                    // Example: installed "1.2.0" and server "1.2.1" gives "有新版本 1.2.1" in the main
                    // colour; equal strings give "当前已是新版本" in gray.
                    String newVersion = mUpdateBean.getAndroid_version();
                    // Any version differing from the installed one counts as an update
                    if (!AppUtils.getAppVersionName().equals(newVersion)) {
                        newView.setText("有新版本 " + newVersion);
                        newView.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        newView.setText("当前已是新版本");
                        newView.setTextColor(getResources().getColor(R.color.color_666));
                    }
                } else {
                    // Any non-200 reply only shows the server's message; the label stays as it
                    // was.
                    showToast(msg);

                }
            }
            break;
            case 102: {
                if (responseCode == 200) {

                } else {
                    showToast(msg);

                }
            }
            break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Every id listed must exist in the layout, because the binding looks each one up as required;
     * the web entries pass the page title and a URL constant as the "title" and "url" extras.
     */
    @OnClick({R.id.tvAgree, R.id.tvPrivacy, R.id.clear_view, R.id.about_us_view,
            R.id.logout_view, R.id.safe_view, R.id.update_view, R.id.change_account_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "用户协议").putExtra("url", Constant.service));

                break;
            case R.id.tvPrivacy:
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "隐私政策").putExtra("url", Constant.privacy));
                break;
            case R.id.clear_view:
                showToast("清理成功");
                break;
            case R.id.about_us_view:
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "关于我们").putExtra("url", Constant.copyright));
                break;
            case R.id.logout_view:
                mConfirmDialog.show();
                mConfirmDialog.setInfo("确定要退出登录吗？");
                // A new listener is set on each tap, so only the most recent one runs when the
                // user confirms.
                mConfirmDialog.setOnConfirmItemClickListener(new ConfirmDialog.OnConfirmItemClickListener() {
                    @Override
                    public void onConfirmItemClick() {
                        logoutPost();
                    }
                });
                break;
            case R.id.safe_view:
                startActivity(new Intent(this, AccountSettingActivity.class));
                break;
            case R.id.update_view:
                diyUpdate();
                break;
            case R.id.change_account_view:
                startActivity(new Intent(this, ChangeAccountActivity.class));
                break;
        }
    }

    /**
     * The server request is sent first, then the token, names and phone are blanked and the host
     * flag is reset, so the local session ends whatever the server replies.
     */
    private void logoutPost() {
        postLogOut();
        SPHelper.setString(SettingActivity.this, Constant.TOKEN, "");
        SPHelper.setString(SettingActivity.this, Constant.aliUserName, "");
        SPHelper.setString(SettingActivity.this, Constant.aliPhone, "");
        SPHelper.setBoolean(SettingActivity.this, Constant.is_host_authentication, false);
        clearUserInfo();
        MyApplication.getInstance().backToLogin();
        // These statics are null when those screens are not alive, so each finish is guarded.
        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.finish();
        }
        if (VideoPlayerActivity.mInstance != null) {
            VideoPlayerActivity.mInstance.finish();
        }
        // The "IsLogout" extra tells LoginActivity that it was reached through logout.
        startActivity(new Intent(this, LoginActivity.class).putExtra("IsLogout", "IsLogout"));
        finish();
    }


    /**
     * Clearing mInstance only when it still equals this keeps a newer instance's reference if that
     * instance was created before this one is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs here keeps them from outliving their window after the activity is
        // destroyed.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
        if (mInstance == this) {
            mInstance = null;
        }
    }

}
