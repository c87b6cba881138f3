/*
 * Shows a story's detail screen, with a cover image, title, name, status, score, person count, tag
 * flow, description, and add and read buttons, all bound to fields with ButterKnife. initView sets
 * the layout, binds the views and stores the instance in the static mInstance. onDestroy clears
 * mInstance only while it still points at this activity. A request sent with flag 882 is answered
 * in httpCallBack, which closes the progress dialog and shows the message as a toast unless the
 * code is 200.
 */
package com.android.mt.activity.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.view.FlowViewGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class StoryDetailActivity extends BaseActivity {

    /**
     * Holds the most recently initialised instance. onDestroy resets it only when that same
     * instance is destroyed.
     */
    public static StoryDetailActivity mInstance = null;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.imageview)
    RoundedImageView imageview;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.score_view)
    TextView scoreView;
    @BindView(R.id.person_view)
    TextView personView;
    @BindView(R.id.hot_view)
    FlowViewGroup hotView;
    @BindView(R.id.des_view)
    TextView desView;
    @BindView(R.id.base_search_view)
    LinearLayout baseSearchView;
    @BindView(R.id.add_view)
    TextView addView;
    @BindView(R.id.read_view)
    TextView readView;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_story_detail);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        // Works through the inherited mBaseTitle, not the bound baseTitle field: it clears the
        // title text and calls setLeftView.
        mBaseTitle.setTitle("");
        mBaseTitle.setLeftView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {

    }

    private void searchPost() {
        Map<String, Object> paras = new HashMap<String, Object>();
        // httpCallBack switches on this same flag value to pick out the response to this request.
        post(882, Constant.RANK_LIST, paras);
    }

    @Override
    public void httpCallBack(int flag, int code, String json, String msg) {
        super.httpCallBack(flag, code, json, msg);
        // The progress dialog is closed for every response, before the flag is examined.
        cancelProgressDialog();
        switch (flag) {
            case 882:
                if (code == 200) {

                } else {
                    // A code other than 200 shows the message as a toast.
                    showToast(msg);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may have replaced mInstance in the meantime. Clearing it only on a
        // match keeps that newer reference intact.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.add_view, R.id.read_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.read_view:
                break;
            case R.id.add_view:
                break;
        }
    }
}
