/*
 * Lists the accounts linked to the stored phone number and switches the session to the one the
 * user taps. initData fetches the list with request 21, and httpCallBack parses the reply, flags
 * the entry whose account_number matches the stored one as current, and hands the list to the
 * adapter. Tapping an entry when more than one exists logs out on the server and in ZiMmanager,
 * clears the stored zego_token, stores the tapped account's token and sends request 16, whose
 * success calls setUserInfo and loginZim. When a request 107 reply succeeds, the zego token is
 * stored and ZiMmanager logs in; either outcome closes SettingActivity if it is open, posts a
 * refresh_change_account event and finishes this screen.
 */
package com.android.mt.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.my.SettingActivity;
import com.android.mt.adapter.ChangeAccountAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.GetUserListBean;
import com.android.mt.eventbus.EventT;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.zim.ZiMmanager;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号切换
 */
public class ChangeAccountActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.relevance_list)
    ListView relevanceList;
    @BindView(R.id.add_view)
    TextView addView;
    @BindView(R.id.base_add_view)
    RelativeLayout baseAddView;


    private ChangeAccountAdapter mUserListAdapter;
    /**
     * Holds the most recently created instance. Cleared when that instance is destroyed.
     */
    public static ChangeAccountActivity mInstance = null;
    /**
     * Replaced wholesale by the parsed reply of request 21, and its size decides whether a tap
     * switches accounts.
     */
    private List<GetUserListBean> mGetUserIdBeanList = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_account);
        ButterKnife.bind(this);
        // Publishes this instance in the static field; onDestroy clears the field only while it
        // still points here, so destroying an older instance never clears a newer one.
        mInstance = this;
    }

    @Override
    protected void initData() {
        baseTitle.setTitle("账号切换");
        baseTitle.setLeftView();
        mBaseTitle.setLeftOnClickListener(this);
        mUserListAdapter = new ChangeAccountAdapter(this);
        relevanceList.setAdapter(mUserListAdapter);
        mUserListAdapter.setOnItemClickListener(new ChangeAccountAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(GetUserListBean mBean, int sonPositon) {
                // Only a one-entry list blocks switching; any other size, such as 2, runs the
                // logout-and-switch steps.
                if (mGetUserIdBeanList.size() == 1) {
                    showToast("当前只有一个账号，无需切换~");
                } else {
                    //需要对当前的zim登录进行登出
                    postLogOut();
                    ZiMmanager.getInstance().logout();
                    // The zego token is emptied and the tapped account's token is stored before
                    // request 16 is sent, so the stored token already belongs to the new account
                    // when user info is requested.
                    SPHelper.setString(ChangeAccountActivity.this, Constant.zego_token, "");
                    SPHelper.setString(ChangeAccountActivity.this, Constant.TOKEN, mBean.getToken());
                    getUserInfoPost();
                }
            }
        });
        // The list loads once, when the screen's data is set up; the progress dialog this opens is
        // closed by httpCallBack.
        getAllAccountPost();
    }

    //登出
    private void postLogOut() {
        Map<String, Object> map = new HashMap<>();
        post(0, Constant.LOG_OUT_OF_LOGIN, map);
    }

    @Override
    protected void initEvent() {

    }

    //获取所有关联账号
    private void getAllAccountPost() {
        showProgressDialog("加载中...");
        // The phone number is read from SPHelper and sent as the only parameter of request 21.
        String phone = SPHelper.getString(this, Constant.phone);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        post(21, Constant.GET_ALL_ACCOUNT, map);
    }

    private void getUserInfoPost() {
        //个人信息
        post(16, Constant.GET_USER_INFO, null);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Every reply, whatever its id or code, closes the progress dialog before it is handled.
        cancelProgressDialog();
        switch (requestId) {
            case 16:
                //基础信息
                if (responseCode == 200) {
                    setUserInfo(returnStr);
                    //重新登录
                    loginZim();
                } else {
                    showToast(msg);
                }

                break;
            case 21:
                //获取所有关联账号
                if (responseCode == 200) {
                    mGetUserIdBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<GetUserListBean>>() {
                    });
                    // Each entry whose account_number equals the stored one is flagged as current,
                    // e.g. stored A2 with the list A1, A2, A3 flags only index 1; with no match,
                    // no entry is flagged.
                    String account_number = SPHelper.getString(this, Constant.account_number);
                    for (int i = 0; i < mGetUserIdBeanList.size(); i++) {
                        if (mGetUserIdBeanList.get(i).getAccount_number().equals(account_number)) {
                            mGetUserIdBeanList.get(i).setCurrent(true);
                        }
                    }
                    mUserListAdapter.setInfoList(mGetUserIdBeanList);
                } else {
                    showToast(msg);
                }
                break;
            // A non-200 response shows the message and breaks.
            case 107:
                //获取zego——token
                if (responseCode == 200) {
                    // The reply body itself is stored as the zego token before ZiMmanager.login is
                    // called.
                    SPHelper.setString(this, Constant.zego_token, returnStr);
                    // Success and failure run the same steps, so the screen closes and the refresh
                    // event is posted whether or not the login works.
                    ZiMmanager.getInstance().login(this, new ZiMmanager.ZIMManagerCallback() {
                        @Override
                        public void onSuccess() {
                            if (SettingActivity.mInstance != null) {
                                SettingActivity.mInstance.finish();
                            }
                            EventT eventT = (new EventT("refresh_change_account", null));
                            EventBus.getDefault().post(eventT);
                            finish();
                        }

                        @Override
                        public void onFail() {
                            if (SettingActivity.mInstance != null) {
                                SettingActivity.mInstance.finish();
                            }
                            EventT eventT = (new EventT("refresh_change_account", null));
                            EventBus.getDefault().post(eventT);
                            finish();
                        }
                    });
                } else {
                    showToast(msg);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.base_add_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_add_view:
                //新建账号
                startActivity(new Intent(this, LoginActivity.class));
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
