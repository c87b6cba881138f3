/*
 * Account deletion screen: the user must tick an agreement box before the confirm button sends the
 * deletion request (request id 129). Views are found with findViewById, and this activity is their
 * click listener, so every tap goes through onClick. isAgree holds the box's state and decides
 * which image it shows. A successful reply ends the local session: it blanks the stored token,
 * name and phone, finishes other screens reachable through their static mInstance fields and opens
 * the login screen.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.application.MyApplication;
import com.android.mt.base.BaseActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class UnRegisterActivity extends BaseActivity {


    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy only while it
     * still points here.
     */
    public static UnRegisterActivity mInstance;
    private BaseTitle base_title;
    private ImageView is_check_view;
    private RelativeLayout base_is_check_view;
    private TextView yhxy_view;
    private TextView sure_view;
    /**
     * Starts false, so confirm is refused until the box has been tapped once.
     */
    private boolean isAgree = false;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_unregister);
        ButterKnife.bind(this);
        mInstance = this;
        base_title = findViewById(R.id.base_title);
        is_check_view = findViewById(R.id.is_check_view);
        base_is_check_view = findViewById(R.id.base_is_check_view);
        yhxy_view = findViewById(R.id.yhxy_view);
        sure_view = findViewById(R.id.sure_view);

        // Passing this works because onClick below overrides a click listener method inherited
        // through BaseActivity.
        base_is_check_view.setOnClickListener(this);
        sure_view.setOnClickListener(this);
        yhxy_view.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("注销");
        mBaseTitle.setLeftView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each tap flips isAgree and swaps the box image between the tick image and the gray
            // frame.
            case R.id.base_is_check_view: {
                if (!isAgree) {
                    is_check_view.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    is_check_view.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }
            }
            break;
            case R.id.yhxy_view:
                // Opens the deletion agreement page with an empty title.
                startActivity(new Intent(this, AllWebViewActivity.class).putExtra("title", "").putExtra("url", Constant.accountCancel));
                break;
            case R.id.sure_view:
                // Leaves without sending anything while the box is unticked.
                if (!isAgree) {
                    showToast("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                unRegisterPost();
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }


    }

    @Override
    protected void initEvent() {

    }

    private void unRegisterPost() {
        Map<String, Object> map = new HashMap<>();
        post(129, Constant.UN_REGISTER, map);
    }

    /**
     * The progress dialog is cancelled for every reply, whatever its id or code.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 129: {
                if (responseCode == 200) {
                    // finish only asks for the activity to close, so logoutPost still runs
                    // afterwards and starts LoginActivity from this context.
                    showToast("注销账户成功");
                    finish();
                    logoutPost();
                } else {
                    // A failed deletion keeps the user on this screen and shows the server's
                    // message.
                    showToast(msg);
                }
            }
            break;

            default:
                break;

        }
    }

    /**
     * Blanks the session values, finishes each screen whose static instance is set, then opens
     * login with the "IsLogout" extra and closes this one.
     */
    private void logoutPost() {
        SPHelper.setString(UnRegisterActivity.this, Constant.TOKEN, "");
        SPHelper.setString(UnRegisterActivity.this, Constant.aliUserName, "");
        SPHelper.setString(UnRegisterActivity.this, Constant.aliPhone, "");
        MyApplication.getInstance().backToLogin();
        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.finish();
        }
        if (VideoPlayerActivity.mInstance != null) {
            VideoPlayerActivity.mInstance.finish();
        }
        if (SettingActivity.mInstance != null) {
            SettingActivity.mInstance.finish();
        }
        if (SettingActivity.mInstance != null) {
            SettingActivity.mInstance.finish();
        }
        if (AccountSettingActivity.mInstance != null) {
            AccountSettingActivity.mInstance.finish();
        }
        startActivity(new Intent(this, LoginActivity.class).putExtra("IsLogout", "IsLogout"));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The base class's custom dialog is dismissed so it does not outlive this activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
