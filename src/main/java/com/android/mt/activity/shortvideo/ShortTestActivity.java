/*
 * Shows the activity_short_test layout through the base activity's initView hook and loads no data
 * and wires no events.
 */
package com.android.mt.activity.shortvideo;

import android.os.Bundle;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;

import java.io.IOException;

public class ShortTestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() throws IOException {
        // The layout is set in initView rather than in onCreate, following the same BaseActivity
        // hook pattern as PublishActivity.
        setContentView(R.layout.activity_short_test);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
