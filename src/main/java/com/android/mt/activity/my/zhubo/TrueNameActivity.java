/*
 * Shows the signed-in user's name and ID number, and uses them to start a face-verification flow.
 * Each onResume asks the base class for user info. The reply arrives in httpCallBack, which on
 * request 16 parses it into a UserInfoBean and fills the two text views. Tapping the confirm view
 * posts those two texts as request 45. A successful reply opens TestFaceActivity with the page URL
 * and certify id taken from the parsed VerificationBean.
 */
package com.android.mt.activity.my.zhubo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.VerificationBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class TrueNameActivity extends BaseActivity {

    /**
     * Set in initView and cleared in onDestroy, so other code can reach the running screen. It is
     * null before initView and after destruction.
     */
    public static TrueNameActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.yrz_name_view)
    TextView yrzNameView;
    @BindView(R.id.yrz_card_no_view)
    TextView yrzCardNoView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("实名认证");
        mBaseTitle.setLeftView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the name and ID number are reloaded each time
        // rather than once at creation.
        userInfoPost("");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 16:
                try {
                    // A non-200 code shows the server message. Any exception from parsing or from
                    // updating views is shown as a toast instead of leaving the handler.
                    if (responseCode == 200) {
                        setUserInfo(returnStr);
                    } else showToast(msg);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
            case 45:
                try {
                    if (responseCode == 200) {
                        // The parsed bean must contain the initialize-response object. If it is
                        // absent, the getter chain throws and the catch below toasts the exception
                        // message.
                        VerificationBean mVerificationBean = JsonUtil.fromJson(returnStr, new TypeReference<VerificationBean>() {
                        });
                        startActivity(new Intent(TrueNameActivity.this, TestFaceActivity.class)
                                .putExtra("url", mVerificationBean.getDatadigital_fincloud_generalsaas_face_verification_initialize_response().getPage_url())
                                .putExtra("certify_id", mVerificationBean.getDatadigital_fincloud_generalsaas_face_verification_initialize_response().getCertify_id()));
                    } else showToast(msg);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void setUserInfo(String returnStr) {
        UserInfoBean mUserInfoBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
        });
        // A null parse result leaves the views as they are.
        if (mUserInfoBean == null) {
            return;
        }
        setInfo(mUserInfoBean);
    }

    private void setInfo(UserInfoBean mUserInfoBean) {
        // The views are filled only while a token is stored in shared preferences, so with no
        // token they stay unchanged even when a response arrives.
        if (!TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN))) {
            yrzNameView.setText(mUserInfoBean.getName());
            yrzCardNoView.setText(mUserInfoBean.getId_number());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    private void getInfoPost() {
        Map<String, Object> map = new HashMap<>();
        // Sends whatever the views show right now. If the user info has not arrived yet, both
        // values are the views' current text, possibly empty.
        map.put("id_number", yrzCardNoView.getText().toString());
        map.put("real_name", yrzNameView.getText().toString());
        post(45, Constant.VERIFICATION, map);
    }

    @Override
    @OnClick({R.id.sure_view, R.id.yrz_name_view})
    public void onClick(View view) {
        // Only the confirm view sends a request. Clicks on the name view reach this method but
        // match no case, so nothing happens.
        switch (view.getId()) {
            case R.id.sure_view:
                getInfoPost();
                break;
        }
    }
}
