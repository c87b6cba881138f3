/*
 * Activity that only sets the activity_loading layout in initView; initData and initEvent are
 * empty, so it loads no data and handles no input.
 */
package com.android.mt.activity.zb.live;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;

import java.io.IOException;

/**
 * 加载
 */
public class LoadingActivity extends BaseActivity {

    @Override
    protected void initView() throws IOException {
        setContentView(R.layout.activity_loading);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
