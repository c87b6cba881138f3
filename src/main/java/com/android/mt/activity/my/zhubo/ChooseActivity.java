/*
 * Lets the user choose how to settle in as an anchor: through a guild picked from a searchable
 * list, or as an individual. On start it loads the guild list (code 108) into a RecyclerView. The
 * search button reloads the list filtered by the typed name, and tapping a guild row opens
 * JoinActivity with that UnionBean. Choosing the personal option hides the list and shows the
 * confirm button, which posts settleIn_type 1 (code 74). A 200 reply to that post finishes this
 * screen together with any live ResultActivity and CertifiedAnchorActivity.
 */
package com.android.mt.activity.my.zhubo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UnionBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 选择公会
 */
public class ChooseActivity extends BaseActivity {


    /**
     * Set in initView and cleared in onDestroy, so other screens can finish this one while it is
     * alive.
     */
    public static ChooseActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.join_iamgeview1)
    ImageView joinIamgeview1;
    @BindView(R.id.join_view1)
    RelativeLayout joinView1;
    @BindView(R.id.join_iamgeview2)
    ImageView joinIamgeview2;
    @BindView(R.id.join_view2)
    RelativeLayout joinView2;
    @BindView(R.id.input_view)
    EditText inputView;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView rvView;
    @BindView(R.id.view3)
    LinearLayout view3;
    @BindView(R.id.sure_view)
    TextView sureView;
    /**
     * The list is handed to the adapter when it is built; later replies reach the rows through
     * refreshDatas.
     */
    private List<UnionBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<UnionBean> mAdapter;
    /**
     * Becomes true only after join_view2 is tapped and false after join_view1. Confirm posts only
     * while it is true.
     */
    private boolean isPerson = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choose2);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("选择公会");
        mBaseTitle.setLeftView();
        mBaseTitle.setLeftImageViewOnClickListener(v -> finish());
        setAdapter();
        getUnionPost("");
    }

    private void setAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<UnionBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, UnionBean entity, int position) {
                try {
                    ImageView imageview = holder.getView(R.id.imageview);
                    GlideUtils.loadImage(ChooseActivity.this, entity.getGuild_nameplate(), imageview);
                    holder.setText(R.id.name_view, entity.getName());
                    holder.setText(R.id.name_view2, "会长:" + entity.getPresidents_name());
                    holder.setText(R.id.num_view, "成员数:" + entity.getCount());
                    RelativeLayout base_view = holder.getView(R.id.base_view);
                    // The row's click listener keeps that row's entity and passes it to
                    // JoinActivity as the "UnionBean" extra.
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(ChooseActivity.this, JoinActivity.class);
                            mIntent.putExtra("UnionBean", entity);
                            startActivity(mIntent);
                        }
                    });

                } catch (Exception e) {
                    // A failure while binding one row shows a toast instead of crashing the list.
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_choose;
            }
        };
        mAdapter.setLoadMore(false);
        rvView.setAdapter(mAdapter);
    }

    private void getUnionPost(String name) {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for null or "", so an empty search sends no name key. For
        // example, searching with a blank input asks for the list with no name filter.
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        post(108, Constant.UNION_SELECTION, map);
    }


    /**
     * 成为主播
     */
    private void becomeHostPost(int type) {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // The chosen type is sent as settleIn_type; the only shown caller passes 1 for the
        // personal option.
        map.put("settleIn_type", type);
        post(74, Constant.BECOME_HOST, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestCode, int resultCode, String result,
                             String msg) {
        super.httpCallBack(requestCode, resultCode, result, msg);
        // A failure while parsing either reply ends in the catch as a toast with the exception
        // message.
        try {
            switch (requestCode) {
                case 108:
                    if (resultCode == 200) {
                        // Both the initial load and each search reply come back under code 108 and
                        // replace the adapter's data.
                        List<UnionBean> mInfoList = JsonUtil.fromJson(result, new TypeReference<List<UnionBean>>() {
                        });
                        mAdapter.refreshDatas(mInfoList, true);
                    } else {
                        showToast(msg);
                    }
                    break;
                case 74:
                    if (resultCode == 200) {
                        // Success closes the whole anchor flow. The earlier screens are finished
                        // through their static references, each checked for null because it is
                        // cleared in onDestroy.
                        finish();
                        if(ResultActivity.mInstance!=null){
                            ResultActivity.mInstance.finish();
                        }
                        if(CertifiedAnchorActivity.mInstance!=null){
                            CertifiedAnchorActivity.mInstance.finish();
                        }
                    } else {
                        showToast(msg);
                    }
                    break;
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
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

    /**
     * The generated binding wires these four ids to this method; this annotation lists which
     * clicks arrive here.
     */
    @OnClick(value = {R.id.join_view1, R.id.join_view2, R.id.search_view, R.id.sure_view})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join_view1:
                // Guild mode shows the list container view3, marks the first option and hides
                // confirm, so joining goes through a list row instead.
                view3.setVisibility(View.VISIBLE);
                joinIamgeview1.setBackgroundResource(R.drawable.jb_sure_bg);
                joinIamgeview2.setBackgroundResource(R.drawable.circle_normal);
                sureView.setVisibility(View.GONE);
                isPerson = false;
                break;
            case R.id.join_view2:
                // Personal mode hides the guild list and shows confirm, which is the only path to
                // becomeHostPost.
                view3.setVisibility(View.GONE);
                joinIamgeview1.setBackgroundResource(R.drawable.circle_normal);
                joinIamgeview2.setBackgroundResource(R.drawable.jb_sure_bg);
                sureView.setVisibility(View.VISIBLE);
                isPerson = true;
                break;
            case R.id.search_view:
                // Sends the current input text as the name filter; blank input reloads the list
                // with no filter.
                getUnionPost(inputView.getText().toString());
                break;
            case R.id.sure_view:
                // This isPerson guard prevents a post in guild mode even though confirm is also
                // hidden there.
                if(isPerson){
                    becomeHostPost(1);
                }
                break;

        }
    }
}
