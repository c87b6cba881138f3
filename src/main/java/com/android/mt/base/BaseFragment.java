/*
 * Base for the app's fragments. The view comes from the subclass's initView, and once it exists
 * initData and then initEvent run, so both can use views bound in initView. onAttach creates one
 * HttpManager with this fragment as its callback. post sends requests through it, and replies come
 * to httpCallBack, which subclasses override and tell apart by request id. The status bar's light
 * or dark look is set again each time the fragment resumes while visible or is shown after being
 * hidden. onDestroy closes any progress dialog and calls removeCallBack on the HttpManager.
 */
package com.android.mt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.android.mt.view.CustomDialog;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment 基类：onCreateView 返回 initView 的布局，视图建好后（子类绑定之后）调用 initData、initEvent。
 * 网络请求经 HttpManager 回调到 httpCallBack
 */
public abstract class BaseFragment extends Fragment implements HttpCallback, View.OnClickListener {
    /**
     * Set in onAttach from getActivity(), so it is null before the fragment is attached.
     */
    protected Activity mContext;
    protected CustomDialog mCustomDialog;
    /**
     * Null until onAttach runs, so post must only be called after attach.
     */
    private HttpManager mHttpManager;
    /**
     * Pattern "0" gives no decimals and no grouping, e.g. 12.6 becomes "13". DecimalFormat rounds
     * HALF_EVEN by default, so 12.5 gives "12".
     */
    protected DecimalFormat df0 = new DecimalFormat("0");

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * 显示本页时状态栏是否用深色文字
     */
    protected boolean isSetLightStatusBar() {
        // true asks for light status bar appearance, which means dark icons and text. Override it
        // to return false for light ones.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        mHttpManager = new HttpManager(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState and container are not used; the subclass's initView alone builds the
        // returned view.
        return initView(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run on each view creation, so they run again if the view is recreated, for example
        // when the fragment comes back from the back stack.
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden with a FragmentTransaction still resumes with its activity. This check
        // keeps a hidden page from setting the status bar over the visible one.
        if (!isHidden()) {
            setStatusBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the status bar is set here as well.
        if (!hidden) {
            setStatusBar();
        }
    }

    private void setStatusBar() {
        Activity activity = getActivity();
        // getActivity() is null once the fragment is detached; the method then does nothing.
        if (activity == null) {
            return;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(isSetLightStatusBar());
        }
    }

    @Override
    public void onDestroy() {
        // Closing the dialog here keeps it from staying on screen after the fragment is gone.
        cancelProgressDialog();
        // mHttpManager is null if onAttach never ran.
        if (mHttpManager != null) {
            mHttpManager.removeCallBack();
        }
        super.onDestroy();
    }

    /**
     * Empty by default. Subclasses override it and switch on requestId, e.g. 16 from userInfoPost.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
    }

    /**
     * Callers choose a requestId that their httpCallBack override matches on.
     */
    public void post(int requestId, String url, Map<String, Object> params) {
        mHttpManager.doPOST(requestId, url, params);
    }

    public void showToast(String msg) {
        // A null or empty message, or a fragment with no context, skips the toast without error.
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String text) {
        if (getActivity() == null) {
            return;
        }
        // Any open dialog is closed first, so replacing mCustomDialog does not leave an older
        // dialog on screen with no reference to close it.
        cancelProgressDialog();
        mCustomDialog = new CustomDialog(getActivity(), text);
        mCustomDialog.show();
    }

    public void cancelProgressDialog() {
        // Does nothing when no dialog was shown or it is already closed. The field keeps the
        // closed instance.
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * 用户信息，回调 16。user_id 为空时取自己的信息
     */
    public void userInfoPost(String user_id) {
        Map<String, Object> map = new HashMap<>();
        // A null or empty user_id posts an empty map to GET_USER_INFO. Both branches use id 16, so
        // the callback cannot tell the two endpoints apart by id alone.
        if (TextUtils.isEmpty(user_id)) {
            post(16, Constant.GET_USER_INFO, map);
        } else {
            map.put("user_id", user_id);
            post(16, Constant.GET_OTHER_USER_INFO, map);
        }
    }

    /** Click listener for the views a fragment registers with setOnClickListener(this); subclasses override it. */
    @Override
    public void onClick(View v) {
    }
}
