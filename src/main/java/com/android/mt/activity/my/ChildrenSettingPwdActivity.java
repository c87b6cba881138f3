/*
 * Collects a four-entry numeric password in a masked code box and passes it on to the confirmation
 * screen. initData sets up the code view with a listener. That listener adds one entry per
 * completed input and drops one per delete. Once four entries exist, it joins them and starts
 * ChildrenSettingConfirmPwdActivity with the result. httpCallBack reacts to server replies by
 * request id. A static mInstance points at the live screen from initView until onDestroy.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.TextNomalWebViewActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.AboutUs;
import com.google.gson.Gson;
import com.garvalio.baseframe.view.BaseTitle;
import com.tuo.customview.VerificationCodeView;

import java.util.ArrayList;

/**
 * 设置密码
 */
public class ChildrenSettingPwdActivity extends BaseActivity {
    /**
     * Static handle to the current instance, set in initView and cleared in onDestroy.
     */
    public static ChildrenSettingPwdActivity mInstance;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.vv_code)
    VerificationCodeView mVvCode;

    /**
     * Entries from the code view in input order; deleteContent pops from the end.
     */
    private ArrayList<String> nums = new ArrayList<>();
    /**
     * Rebuilt from scratch each time four entries are joined, so an earlier join never carries
     * into the result.
     */
    private StringBuilder password = new StringBuilder();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_children_settingpwd);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("设置密码");
        mBaseTitle.setLeftView();
        // Four masked cells with a numeric password keyboard; long press and text selection are
        // turned off on the underlying field.
        mVvCode.setEtNumber(4);
        mVvCode.setPwdMode(true);
        mVvCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mVvCode.getEditText().setLongClickable(false);
        mVvCode.getEditText().setTextIsSelectable(false);
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Each completion stores the edit text's whole current text as one entry.
                nums.add(mVvCode.getEditText().getText().toString());
                // The join runs only when the list holds exactly four entries; entries
                // "1","2","3","4" give the password "1234".
                if (nums.size() == 4) {
                    password = new StringBuilder();
                    for (int i = 0; i < nums.size(); i++) {
                        password.append(nums.get(i));
                    }
                    // The joined string goes out as the "password" extra for the confirmation
                    // step.
                    startActivity(new Intent(ChildrenSettingPwdActivity.this, ChildrenSettingConfirmPwdActivity.class).putExtra("password", password.toString()));
                }
            }

            @Override
            public void deleteContent() {
                // Drops the most recent entry. On an empty list nothing is removed.
                if (!nums.isEmpty()) {
                    nums.remove(nums.size() - 1);
                }
            }


        });
    }

    private void adboutUs() {
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            // On a 200 reply Gson turns returnStr into AboutUs; a null result, as from an empty
            // body, ends here without opening anything.
            case 79:
                if (responseCode == 200) {
                    AboutUs mAboutUs = new Gson().fromJson(returnStr, AboutUs.class);
                    if (mAboutUs == null) {
                        return;
                    }
                    Intent mIntent = new Intent(this, TextNomalWebViewActivity.class);
                    mIntent.putExtra("title", mAboutUs.getTitle());
                    // The content text is passed as the "url" extra, so the web view screen loads
                    // whatever the server put in that field.
                    mIntent.putExtra("url", mAboutUs.getContentText());
                    startActivity(mIntent);
                } else {
                    showToast(msg);
                }
                break;
            // Request 102 only reacts to failure, showing the server message.
            case 102:
                if (responseCode == 200) {

                } else {
                    showToast(msg);
                }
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

    @OnClick({R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }
}
