/*
 * Turns off the children mode once the user re-enters the stored four-entry password. Entries from
 * the masked code view build up in a list. When the fourth arrives, they are joined and compared
 * with the value SPHelper holds under Constant.children_pwd. On a match that value is overwritten,
 * a success toast shows and the screen closes; otherwise an error toast asks for another try.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.tuo.customview.VerificationCodeView;

import java.util.ArrayList;

/**
 * 关闭青少年模式
 */
public class CloseChildrenActivity extends BaseActivity {
    /**
     * Static handle to the live screen, set in initView and cleared in onDestroy.
     */
    public static CloseChildrenActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.vv_code)
    VerificationCodeView mVvCode;

    private ArrayList<String> nums = new ArrayList<>();
    private StringBuilder password = new StringBuilder();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_close_children);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("关闭青少年模式");
        mBaseTitle.setLeftView();
        mVvCode.setEtNumber(4);
        // Same masked four-cell numeric setup as the password setting screen, with long press and
        // selection off.
        mVvCode.setPwdMode(true);
        mVvCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mVvCode.getEditText().setLongClickable(false);
        mVvCode.getEditText().setTextIsSelectable(false);
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Each completion appends the edit text's whole current text as one entry.
                nums.add(mVvCode.getEditText().getText().toString());
                // With entries "1","2","3","4" the candidate is "1234", which must equal the saved
                // string exactly, case and length included.
                if (nums.size() == 4) {
                    password = new StringBuilder();
                    for (int i = 0; i < nums.size(); i++) {
                        password.append(nums.get(i));
                    }
                    if (password.toString().equals(SPHelper.getString(CloseChildrenActivity.this, Constant.children_pwd))) {
                        // The saved password is replaced by an empty string rather than removed; a
                        // joined four-entry candidate of non-empty entries can no longer equal it.
                        SPHelper.setString(CloseChildrenActivity.this, Constant.children_pwd, "");
                        showToast("关闭青少年模式成功");
                        finish();
                    } else {
                        showToast("密码输入错误，请重新输入");
                    }
                }
            }

            @Override
            public void deleteContent() {
                // Removes the latest entry; on an empty list nothing is removed.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }
}
