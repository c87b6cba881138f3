/*
 * Shows the outcome of real-name certification, passed in the certify_state and msg extras, and
 * refreshes the user's real-name details each time the screen resumes. Only the exact value
 * SUCCESS counts as success; any other value, including a missing extra, shows the failure image
 * and the msg text. The user info reply, request 16, goes through setUserInfo and setInfo, which
 * fill the name and id number views and store a certified marker in shared preferences. The
 * confirm button moves on to ChooseActivity on success and closes the screen otherwise.
 */
package com.android.mt.activity.my.zhubo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

public class ResultActivity extends BaseActivity {
    /**
     * Set in initView and cleared in onDestroy; JoinActivity finishes this screen through it once
     * a join request succeeds.
     */
    public static ResultActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.yrz_name_view)
    TextView yrzNameView;
    @BindView(R.id.yrz_card_no_view)
    TextView yrzCardNoView;
    @BindView(R.id.result_imageview)
    ImageView result_imageview;
    @BindView(R.id.result_textview)
    TextView result_textview;
    @BindView(R.id.toast_view)
    TextView toast_view;
    private String certify_state;
    private String msg;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("实名认证");
        mBaseTitle.setLeftView();
        mBaseTitle.setLeftImageViewOnClickListener(v -> finish());
        certify_state = getIntent().getStringExtra("certify_state");
        msg = getIntent().getStringExtra("msg");
        // equals is called on the constant, so a null certify_state falls into the failure branch
        // instead of throwing.
        if ("SUCCESS".equals(certify_state)) {
            result_imageview.setBackgroundResource(R.mipmap.yrz);
            result_textview.setText("认证成功");
            result_textview.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            result_imageview.setBackgroundResource(R.mipmap.rzsb);
            result_textview.setText("认证失败");
            result_textview.setTextColor(getResources().getColor(R.color.color_F4464C));
            // A missing or empty msg leaves the hint blank instead of passing null to the view.
            toast_view.setText(TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfoPost("");
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        try {
            switch (requestId) {
                // User info reply; for non-200 codes only the server message is shown.
                case 16:
                    if (responseCode == 200) {
                        setUserInfo(returnStr);
                    } else {
                        showToast(msg);
                    }
                    break;
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void setUserInfo(String returnStr) {
        UserInfoBean mUserInfoBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
        });
        // A null bean leaves both the views and the stored marker unchanged.
        if (mUserInfoBean == null)
            return;
        setInfo(mUserInfoBean);
    }

    private void setInfo(UserInfoBean mUserInfoBean) {

        // Each level of the real_name_or_not chain is checked for null before is_real_name is
        // compared with the string 200. A missing level or any other value counts as not certified
        // and clears the stored marker.
        if (mUserInfoBean.getReal_name_or_not() != null
                && mUserInfoBean.getReal_name_or_not().getData() != null
                && mUserInfoBean.getReal_name_or_not().getData().getIs_real_name() != null
                && "200".equals(mUserInfoBean.getReal_name_or_not().getData().getIs_real_name())) {
            SPHelper.setString(ResultActivity.this, Constant.true_name, "已实名认证");
            yrzNameView.setText(mUserInfoBean.getReal_name());
            yrzCardNoView.setText(mUserInfoBean.getId_number());
        } else {
            SPHelper.setString(ResultActivity.this, Constant.true_name, "");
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

    @Override
    @OnClick({R.id.sure_view, R.id.yrz_name_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                // The same SUCCESS test as in initData decides whether confirm opens guild
                // selection or just closes this result screen.
                if ("SUCCESS".equals(certify_state)) {
                    startActivity(new Intent(this, ChooseActivity.class));
                } else {
                    finish();
                }
                break;
        }
    }
}
