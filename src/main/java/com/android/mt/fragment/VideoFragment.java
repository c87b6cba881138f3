/*
 * Inflates the fragment_home1 layout, loads no data, registers no events and passes every network
 * callback unchanged to the base fragment's handler.
 */
package com.android.mt.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.android.mt.R;
import com.android.mt.base.BaseFragment;

public class VideoFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater) {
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
