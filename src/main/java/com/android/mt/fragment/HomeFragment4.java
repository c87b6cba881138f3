/*
 * Inflates the fragment_home1 layout and does nothing else: initData and initEvent are empty, and
 * httpCallBack only passes the call to BaseFragment.
 */
package com.android.mt.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.android.mt.R;
import com.android.mt.base.BaseFragment;

public class HomeFragment4 extends BaseFragment {
    @Override
    protected View initView(LayoutInflater inflater) {
        // With a null parent the layout is not attached, and the root's XML layout params are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_home1, null);

    }


    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {

    }



    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);

    }
}
