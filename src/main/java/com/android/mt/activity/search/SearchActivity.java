/*
 * A search screen that shows past queries, checks the typed query and opens SearchResultActivity
 * with it as the "content" extra. The history words are rebuilt on each onResume from JSON stored
 * under the "history" preference. Clicking delete empties that stored string and the views.
 * httpCallBack parses a successful reply to id 24 and takes at most its first nine entries.
 */
package com.android.mt.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.FwSkuListBean;
import com.android.mt.bean.TypeBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.FlowViewGroup;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.hot_view)
    FlowViewGroup hotView;
    @BindView(R.id.history_view)
    FlowViewGroup historyView;
    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.search_view)
    TextView searchView;

    /**
     * Holds whichever instance last ran initView; it is reset when that instance is destroyed.
     */
    public static SearchActivity mInstance;

    private List<TypeBean> mHotList = new ArrayList<>();
    /**
     * Replaced, not filled, on each onResume that finds stored history; each entry's index is set
     * to its position in the stored list.
     */
    private List<FwSkuListBean> mHistoryList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
        // Set on every initView, so the static reference points at the latest instance; onDestroy
        // clears it only while it is still this one.
        mInstance = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("搜索");
        hotWordPost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty or absent value skips the rebuild, leaving whatever the history view already
        // shows.
        String history = SPHelper.getString(this, "history");
        if (!TextUtils.isEmpty(history)) {
            // Clearing first keeps repeated resumes from stacking the same words twice.
            historyView.removeAllViews();
            mHistoryList.clear();
            // The TypeToken keeps the generic element type, so Gson builds FwSkuListBean objects
            // rather than plain maps.
            mHistoryList = new Gson().
                    fromJson(history,
                            new TypeToken<List<FwSkuListBean>>() {
                            }.getType());
            // Renumbers entries by stored order; three entries get indices 0, 1 and 2. Each entry
            // is drawn as a word in the history view.
            for (int i = 0; i < mHistoryList.size(); i++) {
                mHistoryList.get(i).setIndex(i);
                // Inflating against the parent with attach set to false applies its layout params,
                // while addView does the attaching.
                TextView textview = (TextView) getLayoutInflater().inflate(R.layout.item_hot_view, historyView, false);
                textview.setText(mHistoryList.get(i).getName());
                historyView.addView(textview);
            }
        }
    }

    @Override
    protected void initEvent() {
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextUtils.isEmpty(s.toString());
            }
        });
    }

    @OnClick({R.id.delete_view,R.id.search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_view:
                // The trimmed copy only decides whether to search, so input of just spaces shows
                // the prompt; the untrimmed text is what gets passed on.
                String content =editView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                    return;
                } else {
                    goToSearchResult(editView.getText().toString());
                }
                break;

            case R.id.delete_view:
                // Storing an empty string makes later onResume calls skip the rebuild, so the
                // cleared view stays empty.
                SPHelper.setString(this, "history", "");
                historyView.removeAllViews();
                showToast("清除成功！");
                break;
        }
    }

    private void goToSearchResult(String content) {
        addHistory(content);
        startActivity(new Intent(this, SearchResultActivity.class)
                .putExtra("content", content));
    }


    /**
     * 热门搜索
     */
    private void hotWordPost() {
    }

    @Override
    public void httpCallBack(int callBackId, int status, String result, String message) {
        super.httpCallBack(callBackId, status, result, message);
        // The progress dialog is dismissed for every callback id, before the id is checked.
        cancelProgressDialog();
        switch (callBackId) {
            case 24:
                // Any status other than 200 shows the server's message instead of parsing.
                if (status == 200) {
                    List<TypeBean> mList = JsonUtil.fromJson(result, new TypeReference<List<TypeBean>>() {
                    });
                    // A null parse result ends handling without any toast.
                    if (mList == null) return;
                    List<TypeBean> mSetList = new ArrayList<>();
                    // Caps the count at nine: a reply of 12 entries keeps 9, a reply of 5 keeps
                    // all 5.
                    int size = mList.size() > 9 ? 9 : mList.size();//只截取前九条
                    for (int i = 0; i < size; i++) {
                        TypeBean mTypeBean = mList.get(i);
                        mSetList.add(mTypeBean);
                    }
                } else {
                    showToast(message);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs only after the base onCreate has returned.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops a newer instance's reference from being cleared when an older
        // instance is destroyed.
        if (mInstance == this) {
            mInstance = null;
        }
        hideKeyboard();
        // The dialog field belongs to the base class and is dismissed only when one exists.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }
}
