/*
 * Shows the account security menu, with entries for the login password, the exchange password and
 * closing the account. Each onResume calls userInfoPost, and its reply under request code 16 is
 * parsed into mUserInfoBean by setUserInfo. Whether youth_mode_password is empty then sets the
 * label to "未设置" (not set) or "已设置" (set), and decides which title DhPwdActivity opens with.
 * Clicks are routed by view id in onClick.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.view.BaseTitle;

public class AccountSettingActivity extends BaseActivity {

    /**
     * Set in initView and cleared in onDestroy only if it still refers to this instance.
     */
    public static AccountSettingActivity mInstance;
    private BaseTitle base_title;
    private TextView pwd_view;
    private TextView zxzh_view;
    /**
     * Null until the first code 16 reply is parsed; the update_view click checks for that.
     */
    private UserInfoBean mUserInfoBean;
    private TextView dh_pwd_view;
    private RelativeLayout update_view;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        mInstance = this;
        base_title = (BaseTitle) findViewById(R.id.base_title);
        pwd_view = (TextView) findViewById(R.id.pwd_view);
        zxzh_view = (TextView) findViewById(R.id.zxzh_view);
        dh_pwd_view = (TextView) findViewById(R.id.dh_pwd_view);
        update_view = (RelativeLayout) findViewById(R.id.update_view);

        update_view.setOnClickListener(this);
        zxzh_view.setOnClickListener(this);
        pwd_view.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The title is set through the base class's mBaseTitle, not the base_title field bound in
        // initView.
        mBaseTitle.setTitle("账号安全");
        mBaseTitle.setLeftView();
    }


    @Override
    public void httpCallBack(int requestCode, int state, String returnMsg, String errMsg) {
        super.httpCallBack(requestCode, state, returnMsg, errMsg);
        switch (requestCode) {
            case 16:
                if (state == 200) {
                    // Parses first, because the label check reads the bean that setUserInfo just
                    // assigned.
                    setUserInfo(returnMsg);

                    if (TextUtils.isEmpty(mUserInfoBean.getYouth_mode_password())) {
                        dh_pwd_view.setText("未设置");
                    } else {
                        dh_pwd_view.setText("已设置");
                    }
                }
                break;
        }
    }


    @Override
    public void setUserInfo(String returnMsg) {
        // Jackson's TypeReference carries the target type UserInfoBean for the parse.
        mUserInfoBean = JsonUtil.fromJson(returnMsg, new TypeReference<UserInfoBean>() {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests user info on every resume, so the label is current after returning from
        // DhPwdActivity.
        userInfoPost("");
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
        // Dismisses the base class dialog if one exists, so it does not outlive the activity.
        if (null != mCustomDialog) {
            mCustomDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.pwd_view:
                startActivity(new Intent(AccountSettingActivity.this, PwdActivity.class));
                break;
            case R.id.update_view:
                // Before the first successful reply, the tap only shows a retry toast.
                if (mUserInfoBean == null) {
                    showToast("用户信息获取失败，请重试");
                } else {
                    // With no exchange password set, DhPwdActivity opens titled "设置兑换密码" (set
                    // exchange password); otherwise it opens titled "重置兑换密码" (reset exchange
                    // password).
                    if (TextUtils.isEmpty(mUserInfoBean.getYouth_mode_password())) {
                        startActivity(new Intent(AccountSettingActivity.this, DhPwdActivity.class).putExtra("title", "设置兑换密码"));
                    } else {
                        startActivity(new Intent(AccountSettingActivity.this, DhPwdActivity.class).putExtra("title", "重置兑换密码"));
                    }
                }
                break;
            case R.id.zxzh_view:
                startActivity(new Intent(AccountSettingActivity.this, UnRegisterActivity.class));
                break;

        }
    }
}
