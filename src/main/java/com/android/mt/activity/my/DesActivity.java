/*
 * Edits the user's personal signature. initView finds the views by id, hooks the confirm button to
 * this activity's onClick and keeps a live character counter. initData fills the field from the
 * "des" extra with the cursor at the end. Tapping confirm posts the text under
 * "personal_signature" as request 41. httpCallBack closes the screen on a 200 reply or shows the
 * server message otherwise.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人签名
 */
public class DesActivity extends BaseActivity {
    public static DesActivity mInstance;
    private TextView sure_view, count_view;
    private BaseTitle base_title;
    private EditText input_view;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_des);
        ButterKnife.bind(this);
        mInstance = this;
        base_title = (BaseTitle) findViewById(R.id.base_title);
        input_view = (EditText) findViewById(R.id.input_view);
        count_view = (TextView) findViewById(R.id.count_view);
        sure_view = (TextView) findViewById(R.id.sure_view);
        // The activity itself is the click listener; onClick below dispatches by view id.
        sure_view.setOnClickListener(this);
        input_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String charSequence = editable.toString();
                // Shows the current length over 30 after every edit, so 12 characters give
                // "12/30".
                count_view.setText(charSequence.length() + "/30");
            }
        });
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("个人签名");
        mBaseTitle.setLeftView();
        input_view.setText(getIntent().getStringExtra("des"));
        // Places the cursor after the last character of the prefilled text.
        input_view.setSelection(input_view.getText().toString().length());
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 41://设置用户信息
                // Any exception while handling the reply is shown as a toast instead of
                // propagating.
                try {
                    if (responseCode == 200) {
                        showToast("保存成功");
                        finish();
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    private void updateUserPost(String type, String str) {
        // Shows a loading dialog, then sends one pair, type mapped to str, to the user info
        // endpoint under id 41, the case handled in httpCallBack.
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put(type, str);
        post(41, Constant.UPDATE_USER_INFO, map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.sure_view:
                // The field's text is sent as is, empty text included.
                updateUserPost("personal_signature", input_view.getText().toString());
                break;
        }
    }
}
