/*
 * Second step of setting the youth mode password: the user re-enters a four-digit code, which is
 * compared with the "password" extra from the first step. On a match, the code is stored in
 * SharedPreferences under Constant.children_pwd and both password screens close. On a mismatch, a
 * toast asks the user to try again. The check runs on its own once four entries are collected, or
 * when the user taps sure_view.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.tuo.customview.VerificationCodeView;

import java.util.ArrayList;

public class ChildrenSettingConfirmPwdActivity extends BaseActivity {

    public static ChildrenSettingConfirmPwdActivity mInstance;

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.sure_view)
    TextView sureView;

    /**
     * First-step password from the intent. It must be non-null, since setPwd calls equals on it.
     */
    private String password;

    /**
     * Entries collected from the input view, joined in order into str once four are present.
     */
    private ArrayList<String> nums=new ArrayList<>();
    private StringBuilder str=new StringBuilder();

    @BindView(R.id.vv_code)
    VerificationCodeView mVvCode;

    @BindView(R.id.toast_view)
    TextView toastView;

    @Override
    protected void initView() {

        // Reuses the first step's layout; initData changes the hint and button text.
        setContentView(R.layout.activity_children_settingpwd);
        ButterKnife.bind(this);

        mInstance = this;

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("确认密码");
        mBaseTitle.setLeftView();
        toastView.setText("请再输入一次");
        sureView.setText("确定");

        password = getIntent().getStringExtra("password");

        //设置输入框个数
        mVvCode.setEtNumber(4);
        //设置输入是否需要隐藏
        mVvCode.setPwdMode(true);

        // The numeric password input type masks the digits and brings up a number pad.
        EditText editText = mVvCode.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setLongClickable(false); //禁止长按复制粘贴
        editText.setTextIsSelectable(false); //禁止选择文本

        //监听
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override

            public void inputComplete() {
                // Each callback appends the whole current text. For example, entries "1", "2",
                // "3", "4" join to "1234".
                nums.add(mVvCode.getEditText().getText().toString());
                //如果达到输入限制
                if (nums.size() == 4) {
                    //输入完成
                    str = new StringBuilder();
                    for (int i = 0; i < nums.size(); i++) {
                        str.append(nums.get(i));
                    }
                    setPwd();

                }
            }

            @Override
            public void deleteContent() {
                //清空集合数字
                if (nums != null && nums.size() > 0){
                    nums.clear();
                    mVvCode.getEditText().setText("");
                }
            }
        });


    }


    private void setPwd(){
        // On a match, the code is saved and the first-step screen is closed through its static
        // handle if it still exists. This screen then finishes, returning to the screen below.
        if(password.equals(str.toString())){
            showToast("密码设置成功");
            SPHelper.setString(ChildrenSettingConfirmPwdActivity.this, Constant.children_pwd,str.toString());
            if(ChildrenSettingPwdActivity.mInstance!=null) {
                ChildrenSettingPwdActivity.mInstance.finish();
            }
            finish();
        }else {
            showToast("两次密码不一致，请重新输入");
        }

    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr,
                             String msg) {

        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {

            case 102:
                if(responseCode!=200){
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

    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.sure_view:
                // A manual confirm uses whatever str last held. Before four entries it is still
                // the initial empty builder.
                setPwd();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }
}
