/*
 * Collects a real name and an id number and sends them as request 69 when the confirm button is
 * tapped. Before sending, a tap must pass a repeat-tap check and both trimmed fields must be
 * non-empty. The response handler stores a verified flag in SharedPreferences and closes the
 * screen only on a specific success message, and clears the flag otherwise. Activity results are
 * passed on to UMShareAPI.
 */
package com.android.mt.activity.withdarw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.utils.AppUtils;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class TrueNameActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.id_view)
    EditText idView;
    @BindView(R.id.sure_view)
    Button sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_true_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("实名认证");
        mBaseTitle.setLeftView();
    }

    /**
     * Sends both values trimmed. Apart from the non-empty checks in onViewClicked, the id number
     * is not checked on the device.
     */
    private void trueNamePost() {
        Map<String, Object> map = new HashMap<>();
        map.put("real_name", nameView.getText().toString().trim());
        map.put("id_number", idView.getText().toString().trim());
        post(69, Constant.TRUE_NAME, map);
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
                // Checks run in order: repeat tap, then name, then id number. The first one that
                // fails shows a toast and stops the submit.
                if (AppUtils.isFastDoubleClick()) {
                    showToast("别着急呦，慢点操作吧～");
                    return;
                }

                if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
                    showToast("请输入姓名～");
                    return;
                }

                if (TextUtils.isEmpty(idView.getText().toString().trim())) {
                    showToast("请输入身份证号～");
                    return;
                }
                trueNamePost();
                break;
            default:
                break;
        }
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 69:
                if (responseCode == 200) {
                    // Success requires both HTTP 200 and a message exactly equal to "认证成功". Any
                    // other 200 message counts as failure and clears the flag.
                    if (msg.equals("认证成功")) {
                        SPHelper.setString(this, Constant.true_name, "已实名认证");
                        finish();
                    } else {
                        SPHelper.setString(this, Constant.true_name, "");
                        showToast(msg);
                    }
                } else {
                    SPHelper.setString(this, Constant.true_name, "");
                    showToast(msg);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
