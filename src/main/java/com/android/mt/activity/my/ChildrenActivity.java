/*
 * Entry screen for youth mode. It shows the mode and lets the user start setting a password, or,
 * once one is stored, open the screen that turns the mode off. Whether a password exists is read
 * from SharedPreferences through SPHelper on every onResume, so returning from the password
 * screens refreshes the close section. A reply with id 79 opens a web view page with the returned
 * title and content.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.TextNomalWebViewActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.AboutUs;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

public class ChildrenActivity extends BaseActivity {

    /**
     * Static handle, set in initView and cleared in onDestroy.
     */
    public static ChildrenActivity mInstance;
    /**
     * These three fields are filled by ChildrenActivity_ViewBinding. The snake_case fields below
     * hold the same views, found with findViewById.
     */
    @BindView(R.id.base_title)
    BaseTitle baseTitle;

    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.sure_view)
    TextView sureView;

    private BaseTitle base_title;

    private TextView status_view,sure_view,title_view,close_view;

    private RelativeLayout base_close_children;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_children);
        ButterKnife.bind(this);

        mInstance = this;

        base_title = findViewById(R.id.base_title);

        status_view = findViewById(R.id.status_view);
        sure_view = findViewById(R.id.sure_view);
        title_view = findViewById(R.id.title_view);
        close_view = findViewById(R.id.close_view);
        base_close_children = findViewById(R.id.base_close_children);

        // close_view goes through onClick. sure_view is bound instead through ButterKnife's
        // @OnClick to onViewClicked.
        close_view.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("青少年模式");
        mBaseTitle.setLeftView();



    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr,
                             String msg) {

        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {

            // Parsed with Gson. The title and content text are passed as the "title" and "url"
            // extras, and a null parse opens nothing.
            case 79:
                if (responseCode == 200) {
                    AboutUs mAboutUs = new Gson().fromJson(returnStr, AboutUs.class);
                    if (mAboutUs == null) {
                        return;
                    }
                    Intent mIntent = new Intent(ChildrenActivity.this, TextNomalWebViewActivity.class);
                    mIntent.putExtra("title", mAboutUs.getTitle());
                    mIntent.putExtra("url", mAboutUs.getContentText());
                    startActivity(mIntent);

                } else {
                    showToast(msg);
                }
                break;

            // Only failures are surfaced; a 200 reply does nothing here.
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

        // A non-empty stored password means youth mode is on, so the close option is shown; an
        // empty or missing one hides it. This runs on each resume, so it picks up a password saved
        // by ChildrenSettingConfirmPwdActivity once the user comes back.
        String children_pwd = SPHelper.getString(ChildrenActivity.this, Constant.children_pwd);
        if(!TextUtils.isEmpty(children_pwd)){
            base_close_children.setVisibility(View.VISIBLE);
        }else {
            base_close_children.setVisibility(View.GONE);
        }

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

                // Starts the password flow. ChildrenSettingConfirmPwdActivity later closes that
                // screen through its static handle.
                Intent intent = new Intent(ChildrenActivity.this, ChildrenSettingPwdActivity.class);
                startActivity(intent);

                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_left:
                finish();
                break;
            case R.id.close_view:
                Intent intent = new Intent(ChildrenActivity.this, CloseChildrenActivity.class);
                startActivity(intent);
                break;

        }

    }
}
