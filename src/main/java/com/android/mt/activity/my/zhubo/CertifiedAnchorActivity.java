/*
 * Runs the real-name check a user passes before becoming an anchor. Each onResume calls
 * userInfoPost, and the user-info reply (code 16) fills and locks the name and ID fields when the
 * server reports the user as verified. Confirm only goes ahead with the agreement ticked and both
 * fields filled; it then posts the name and ID (code 45), and the returned certify id starts the
 * face-verification service. A 9000 or 6003 status from that service triggers a result query (code
 * 76), whose reply opens ResultActivity. All server replies arrive in httpCallBack keyed by
 * request code, and the static mInstance lets ChooseActivity close this screen later.
 */
package com.android.mt.activity.my.zhubo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.logger.Logger;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.FaceResultBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.VerificationBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 主播认证
 */
public class CertifiedAnchorActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set in initView and cleared in onDestroy; ChooseActivity finishes this screen through it
     * after a successful become-host reply, checking it for null first.
     */
    public static CertifiedAnchorActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.agreement_view)
    TextView agreementView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.card_no_view)
    EditText cardNoView;
    @BindView(R.id.click_view)
    RelativeLayout click_view;
    /**
     * Flipped by each tap on click_view; while false the confirm button only shows a toast.
     */
    private boolean isAgree = false;
    /**
     * Filled from the code-45 reply and reused by startFaceVerify and faceResultPost, so the
     * result query is only meaningful after an initialize reply has arrived.
     */
    private String certifyId;
    private IService mService;
    private boolean waitForResult = false;
    private String TrueName;


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views in it
        // by id.
        setContentView(R.layout.activity_certified_anchor);
        ButterKnife.bind(this);
        mInstance = this;

        // 活体人脸识别
        ServiceFactory.init(this);
        // mService is built once here and used by startFaceVerify for every verification attempt
        // on this screen.
        mService = ServiceFactory.create(this)
                .build();

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("主播认证");
        mBaseTitle.setLeftView();
        // The back arrow's click reaches onClick, where the R.id.iv_left case finishes the screen.
        baseTitle.setLeftImageViewOnClickListener(this);
        click_view.setOnClickListener(this);
        sureView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
    }


    /**
     * Clearing focusability, touch focus and the key listener makes the field display-only. It is
     * applied once the server reports the user as verified, so the shown identity cannot be
     * edited.
     */
    private void setNoInput(EditText et) {
        et.setFocusableInTouchMode(false);
        et.setKeyListener(null);
        et.setClickable(false);
        et.setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user info is requested again each time the screen returns to the foreground, for
        // example after ResultActivity, so the verified state and locked fields stay current.
        userInfoPost("");
    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void httpCallBack(int requestCode, int resultCode, String result,
                             String msg) {
        // Replies are dispatched by request code: 16 is user info, 45 is the verification
        // initialize and 76 is the verification query. Any non-200 code shows the server message.
        super.httpCallBack(requestCode, resultCode, result, msg);
        try {
            switch (requestCode) {
                case 16:
                    if (resultCode == 200) {
                        setUserInfo(result);
                    } else {
                        showToast(msg);
                    }
                    break;
                case 45:

                    if (resultCode == 200) {

                        VerificationBean mVerificationBean = JsonUtil.fromJson(result, new TypeReference<VerificationBean>() {
                        });
                        // If the parsed bean or its nested response is null, the
                        // NullPointerException falls through to the catch below and is shown as a
                        // toast.
                        certifyId = mVerificationBean.getDatadigital_fincloud_generalsaas_face_verification_initialize_response().getCertify_id();
                        startFaceVerify();
                    } else {
                        showToast(msg);
                    }
                    break;
                case 76:
                    if (resultCode == 200) {
                        FaceResultBean mFaceResultBean = JsonUtil.fromJson(result, new TypeReference<FaceResultBean>() {
                        });
                        // The certify state and message from the query reply are passed on as
                        // intent extras; this screen stays open underneath.
                        startActivity(new Intent(this, ResultActivity.class)
                                .putExtra("certify_state", mFaceResultBean.getDatadigital_fincloud_generalsaas_face_verification_query_response().getCertify_state())
                                .putExtra("msg", mFaceResultBean.getDatadigital_fincloud_generalsaas_face_verification_query_response().getMsg()));

                    } else {
                        showToast(msg);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any parsing or access failure in the cases above ends here as a toast with the
            // exception message.
            showToast(e.getMessage());
        }
    }

    @Override
    public void setUserInfo(String result) {
        UserInfoBean mUserInfoBean = JsonUtil.fromJson(result, new TypeReference<UserInfoBean>() {});
        // An unparseable reply leaves the fields and the stored flag as they were.
        if (mUserInfoBean == null) {
            return;
        }
        setInfo(mUserInfoBean);
    }

    private void setInfo(UserInfoBean mUserInfoBean) {
        // The user counts as verified only when is_real_name is the string "200", and each nested
        // level is null-checked first. For example, "200" stores "已实名认证" and locks both fields,
        // while null or any other value stores an empty string.
        if (mUserInfoBean.getReal_name_or_not() != null && mUserInfoBean.getReal_name_or_not().getData() != null && mUserInfoBean.getReal_name_or_not().getData().getIs_real_name() != null
                && "200".equals(mUserInfoBean.getReal_name_or_not().getData().getIs_real_name())) {
            SPHelper.setString(this, Constant.true_name, "已实名认证");
            nameView.setText(mUserInfoBean.getReal_name());
            cardNoView.setText(mUserInfoBean.getId_number());
            setNoInput(nameView);
            setNoInput(cardNoView);
        } else {
            // Writing an empty string clears any verified flag stored from an earlier reply.
            SPHelper.setString(this, Constant.true_name, "");
        }

    }


    /**
     * 开始人脸认证
     */
    private void startFaceVerify() {
        String bizCode = "FACE_SDK";

        // The service receives two keys: certifyId, taken from the initialize reply, and the fixed
        // bizCode.
        Map<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("certifyId", certifyId);
        requestInfo.put("bizCode", bizCode);

        mService.startService(requestInfo, true, new ICallback() {
            @Override
            public void onResponse(Map<String, String> resultInfo) {
                // Status 9000 or 6003 leads to a server-side result query. Any other status, for
                // example 6001, shows the raw result map in a toast instead. Status 9001 also sets
                // waitForResult.
                String code = resultInfo.get("resultStatus");
                if ("9001".equals(code)) {
                    waitForResult = true;
                }
                Logger.e("认证数据：" + JSON.toJSONString(resultInfo));
                if (!"9000".equals(code) && !"6003".equals(code)) {
                    showToast("调用者获得的数据: " + JSON.toJSONString(resultInfo));
                } else {
                    faceResultPost();
                }
            }
        });
    }

    private void faceResultPost() {
        // Posts certify_id under request code 76; httpCallBack handles the reply.
        Map<String, Object> map = new HashMap<>();
        map.put("certify_id", certifyId);
        post(76, Constant.FACE_RESULT, map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets ChooseActivity's null check skip this screen once it
        // is destroyed.
        mInstance = null;
    }

    private void getInfoPost() {
        Map<String, Object> map = new HashMap<>();
        // Sends the ID number and name exactly as typed; onClick has already checked that neither
        // is empty.
        map.put("id_number", cardNoView.getText().toString());
        map.put("real_name", nameView.getText().toString());
        post(45, Constant.VERIFICATION, map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.click_view:
                // Each tap toggles isAgree and swaps the checkbox image to match.
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }
                break;
            case R.id.sure_view:
                // The checks run in order (agreement, then name, then ID number), and the first
                // failure shows its toast and returns without posting.
                if (!isAgree) {
                    showToast("请阅读并勾选实名认证协议");
                    return;
                }
                if (TextUtils.isEmpty(nameView.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(cardNoView.getText().toString())) {
                    showToast("请输入身份证号");
                    return;
                }
                getInfoPost();
                break;
            case R.id.agreement_view:
                // Opens the agreement page in a web view, using Constant.realName as the URL.
                startActivity(new Intent(this, AllWebViewActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", Constant.realName));
        }
    }
}
