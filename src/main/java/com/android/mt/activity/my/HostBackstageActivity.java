/*
 * Shows the host back-office screen. It binds the profile and earnings views, sets up a
 * confirmation dialog whose confirm action logs the user out, and handles two server replies.
 * Logging out clears the stored token and the two ali account entries, hands control to
 * MyApplication.backToLogin, and then finishes this screen. Reply 79 opens a web page activity
 * built from an AboutUs object, and reply 102 only reports failures.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.TextNomalWebViewActivity;
import com.android.mt.application.MyApplication;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.AboutUs;
import com.android.mt.view.ConfirmDialog;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;

/**
 * 功能：主播后台
 * ===========================================================================
 */
public class HostBackstageActivity extends BaseActivity implements ConfirmDialog.OnConfirmItemClickListener {

    /**
     * Static reference that is set in initView and cleared in onDestroy, so it is non-null only
     * while an instance is alive.
     */
    public static HostBackstageActivity mInstance;

    private BaseTitle base_title;
    private TextView view1;
    private CircleImageView head_view;
    private TextView nick_name_view;
    private TextView id_view;
    private TextView peas_view;
    private TextView withdraw_view;
    private RelativeLayout view2;
    private View view3;
    private TextView record_view;
    private TextView zbsy_view;
    private TextView dtsy_view;
    private TextView pwsy_view;
    private TextView jysy_view;
    private TextView pdtsy_view;

    private ConfirmDialog mConfirmDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_host_backstage);
        ButterKnife.bind(this);
        mInstance = this;
        base_title = findViewById(R.id.base_title);
        head_view = findViewById(R.id.head_view);
        nick_name_view = findViewById(R.id.nick_name_view);
        id_view = findViewById(R.id.id_view);
        view1 = findViewById(R.id.view1);
        peas_view = findViewById(R.id.peas_view);
        withdraw_view = findViewById(R.id.withdraw_view);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        record_view = findViewById(R.id.record_view);
        zbsy_view = findViewById(R.id.zbsy_view);

        dtsy_view = findViewById(R.id.dtsy_view);
        pwsy_view = findViewById(R.id.pwsy_view);
        jysy_view = findViewById(R.id.jysy_view);
        pdtsy_view = findViewById(R.id.pdtsy_view);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("主播后台");
        // The dialog is created once here and reused; its confirm callback is onConfirmItemClick
        // in this activity.
        mConfirmDialog = new ConfirmDialog(HostBackstageActivity.this);
        mConfirmDialog.setOnConfirmItemClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    //关于我们
    private void adboutUs() {
    }

    @Override
    public void httpCallBack(int requestId, int resultCode, String jsonStr, String message) {
        // Replies are routed by request id after the base class has seen them; this method adds
        // nothing for ids not listed here.
        super.httpCallBack(requestId, resultCode, jsonStr, message);
        Intent mIntent;
        switch (requestId) {
            case 79:
                if (resultCode == 200) {
                    // Gson returns null for an empty body, and in that case no page is opened.
                    AboutUs mAboutUs = new Gson().fromJson(jsonStr, AboutUs.class);
                    if (mAboutUs == null) {
                        return;
                    }
                    mIntent = new Intent(HostBackstageActivity.this, TextNomalWebViewActivity.class);
                    mIntent.putExtra("title", mAboutUs.getTitle());
                    // The content text is passed under the url extra, so the receiving activity
                    // gets the value of getContentText as its url.
                    mIntent.putExtra("url", mAboutUs.getContentText());
                    startActivity(mIntent);
                } else {
                    showToast(message);
                }
                break;
            case 102:
                // A success reply for this id triggers no action; only failures are shown to the
                // user.
                if (resultCode == 200) {

                } else {
                    showToast(message);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onConfirmItemClick() {
        logoutPost();
    }

    private void logoutPost() {
        // Each stored value is overwritten with an empty string rather than removed, so later
        // reads of these keys return an empty string.
        SPHelper.setString(HostBackstageActivity.this,Constant.TOKEN,"");
        SPHelper.setString(HostBackstageActivity.this,Constant.aliUserName,"");
        SPHelper.setString(HostBackstageActivity.this,Constant.aliPhone,"");
        // backToLogin is called first, and finish then closes this screen as well.
        MyApplication.getInstance().backToLogin();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        HostBackstageActivity.mInstance = null;
    }
}
