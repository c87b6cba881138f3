/*
 * Resets a password through a phone verification code. The account field is prefilled from the
 * intent's account extra; the get-code tap checks the phone format and sends request 3, disabling
 * that button until the reply. The confirm tap checks each field, the agreement box and that both
 * passwords match, then sends request 4 with phone, code, account_number and pwd; success finishes
 * the screen and stores the reply as the token, failure shows the server's message. Two eye
 * toggles switch each password field between hidden and visible input, and a check box toggles
 * isAgree, which confirm requires.
 */
package com.android.mt.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.view.MyListView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StringUtil;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.account_view)
    EditText accountView;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.display_img)
    ImageView displayImg;
    @BindView(R.id.base_display_img)
    RelativeLayout baseDisplayImg;
    @BindView(R.id.base_password_view)
    RelativeLayout basePasswordView;
    @BindView(R.id.relavance_count_view)
    TextView relavanceCountView;
    @BindView(R.id.relevance_list)
    MyListView relevanceList;
    @BindView(R.id.base_account_list_view)
    RelativeLayout baseAccountListView;
    @BindView(R.id.base_phone_login_view)
    LinearLayout basePhoneLoginView;
    @BindView(R.id.is_check_view)
    ImageView isCheckView;
    @BindView(R.id.base_is_check_view)
    RelativeLayout baseIsCheckView;
    @BindView(R.id.yhxy_view)
    TextView shxyView;
    @BindView(R.id.ysxy_view)
    TextView ysxyView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.password_view2)
    EditText password_view2;
    @BindView(R.id.display_img2)
    ImageView display_img2;
    @BindView(R.id.base_display_img2)
    RelativeLayout base_display_img2;

    /**
     * Each flag starts false, matching the hidden inputs and unchecked box, and the click handler
     * flips it together with its view's image.
     */
    private boolean isShowPassword = false;
    private boolean isShowPassword2 = false;
    private boolean isAgree = false;
    /**
     * findPasswordPost reads a local of the same name from accountView, so this value only seeds
     * the field and user edits take effect.
     */
    private String account;
    /**
     * Holds the most recently created instance. It is cleared when that instance is destroyed.
     */
    public static FindPasswordActivity mInstance = null;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        baseTitle.setTitle("");
        baseTitle.setLeftView();
        // With no extra the value is null, which the text field shows as empty.
        account = getIntent().getStringExtra("account");
        accountView.setText(account);
    }

    @Override
    protected void initEvent() {

    }

    private void getCodePost() {
        // The phone is checked first; the dialog opens and the button is disabled only once the
        // check passes.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
            return;
        }
        showProgressDialog("加载中...");
        // Disabled to block repeat requests; case 3 of httpCallBack enables it again on both
        // success and failure.
        getCodeView.setEnabled(false);
        String phone = phoneView.getText().toString().trim();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("code_remark", "找回密码");
        post(3, Constant.CAPTCHA_SEND, map);
    }

    private void findPasswordPost() {
        final String account = accountView.getText().toString().trim();
        final String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        String password = passwordView.getText().toString().trim();
        String password2 = password_view2.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so only one toast shows; with
        // an empty code and an unchecked box, only the code message appears.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号ID");
            return;
        }
        if (!StringUtil.isPhoneNo(phone)) {
            showToast("请输入有效手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            showToast("请输入密码进行校验");
            return;
        }
        if (!isAgree) {
            showToast("请阅读并勾选用户协议和隐私政策");
            return;
        }
        // Both values were trimmed, so "abc " and "abc" count as equal and "abc" is sent.
        if (!password2.equals(password)) {
            showToast("密码不一致，请重新输入");
            return;
        }
        showProgressDialog("加载中...");
        getCodeView.setEnabled(false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("account_number", account);
        map.put("pwd", password);
        map.put("code_remark", "找回密码");
        post(4, Constant.FIND_PASSWORD, map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 4:
                if (responseCode == 200) {
                    hideKeyboard();
                    finish();
                    // finish() only asks the activity to close, so this line still runs and stores
                    // the reply body as the token.
                    SPHelper.setString(this, Constant.TOKEN, returnStr);
                } else {
                    // Enables the code button again after findPasswordPost disabled it.
                    getCodeView.setEnabled(true);
                    showToast(msg);
                }
                break;
            case 3:
                // The code button is enabled again once the request completes. On success the
                // keyboard is hidden. On failure the server's message is shown.
                getCodeView.setEnabled(true);
                if (responseCode == 200) {
                    hideKeyboard();
                } else {
                    showToast(msg);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.base_display_img, R.id.get_code_view, R.id.base_is_check_view, R.id.sure_view, R.id.base_display_img2})
    public void onViewClicked(View view) {
        // Each eye toggle flips its flag, swaps the image and resets the input type; setInputType
        // replaces the whole type, so TYPE_CLASS_TEXT is repeated in both branches.
        switch (view.getId()) {
            case R.id.base_display_img:
                if (!isShowPassword) {
                    isShowPassword = true;
                    displayImg.setBackgroundResource(R.mipmap.zhengyan);
                    // The text class with the visible-password variation shows the text in plain.
                    passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    isShowPassword = false;
                    displayImg.setBackgroundResource(R.mipmap.biyan);
                    // The text class with the password variation hides the text again.
                    passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.base_display_img2:
                if (!isShowPassword2) {
                    isShowPassword2 = true;
                    display_img2.setBackgroundResource(R.mipmap.zhengyan);
                    password_view2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    isShowPassword2 = false;
                    display_img2.setBackgroundResource(R.mipmap.biyan);
                    password_view2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.get_code_view:
                //获取验证码
                getCodePost();
                break;
            case R.id.sure_view:
                //确定
                findPasswordPost();
                break;
            case R.id.tv_left:
                onBackPressed();
                break;
            case R.id.base_is_check_view:
                //是否勾选
                if (!isAgree) {
                    isCheckView.setBackgroundResource(R.mipmap.gouxuan);
                    isAgree = true;
                } else {
                    isCheckView.setBackgroundResource(R.drawable.gray_k_bg);
                    isAgree = false;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base class dialog is dismissed so it is not left attached to the window of a
        // destroyed activity.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
        if (mInstance == this) {
            mInstance = null;
        }
    }

}
