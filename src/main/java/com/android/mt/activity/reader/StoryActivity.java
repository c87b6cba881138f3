/*
 * Browses stories by one of five categories shown as selectable chips in a single row. initData
 * builds the adapters. setTypeList then creates the categories, selects the first, stores its id
 * in type and posts request 882 with that type. httpCallBack passes the parsed RankListBean list
 * to StoryAdapter. Tapping a chip changes type, re-posts the request and moves the selection. The
 * title bar's right view opens BookRackActivity.
 */
package com.android.mt.activity.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.adapter.StoryAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.CateDataBean;
import com.android.mt.bean.RankListBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.FlowViewGroup;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.ScreenUtil;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryActivity extends BaseActivity {

    public static StoryActivity mInstance = null;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.base_search_view)
    LinearLayout baseSearchView;
    @BindView(R.id.hot_view)
    FlowViewGroup hotView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.choose_view)
    RecyclerView chooseView;
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    private StoryAdapter mStoryAdapter;
    private List<RankListBean> mList = new ArrayList<>();
    private List<CateDataBean> mChooseList = new ArrayList<>();
    /**
     * Id of the selected category, "1" to "5" once setTypeList has run. searchPost reads it at
     * call time, so it must be updated before each request.
     */
    private String type = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_story);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("小说");
        mBaseTitle.setLeftView();
        mBaseTitle.setRightView(R.mipmap.xs);
        mBaseTitle.setRightOnClickListener(this);
        setAdapter();
        setTypeList();
    }

    private void setTypeList() {
        List<CateDataBean> mInfoList = new ArrayList<>();
        String[] typeArray = {"推荐", "排行", "必读", "口碑", "高分"};
        // Ids are 1-based positions; for example, the third label gets id "3". The loop bound of 5
        // matches typeArray's length.
        for (int i = 0; i < 5; i++) {
            CateDataBean mCateDataBean = new CateDataBean();
            mCateDataBean.setCate_name(typeArray[i]);
            mCateDataBean.setChoose(false);
            mCateDataBean.setId(String.valueOf(i + 1));
            mInfoList.add(mCateDataBean);
        }
        mInfoList.get(0).setChoose(true);
        type = mInfoList.get(0).getId();
        // The first request goes out before the chips are handed to the adapter, with type "1".
        searchPost();
        mChooseAdapter.refreshDatas(mInfoList,true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    private void setAdapter() {
        // Five columns, so all five chips sit in one row.
        chooseView.setLayoutManager(new GridLayoutManager(this, 5));
        mChooseAdapter = new CommonRecyclerViewAdapter<CateDataBean>(this, mChooseList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CateDataBean entity, int position) {
                try {
                    TextView textview = holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());
                    RelativeLayout base_view = holder.getView(R.id.base_view);
                    // Selection state is read from mChooseList at the bound position, not from
                    // entity.
                    setCategoryClick(mChooseList.get(position).isChoose(), textview);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // type is set first so searchPost sends the new category. Then every
                            // chip is cleared, the tapped one is marked, and notifyDataSetChanged
                            // rebinds all chips so their colours follow the flags. Example:
                            // tapping the third chip posts type "3" and leaves only index 2
                            // chosen.
                            type = entity.getId();
                            searchPost();
                            for (int i = 0; i < mChooseList.size(); i++) {
                                mChooseList.get(i).setChoose(false);
                            }
                            mChooseList.get(position).setChoose(true);
                            // Restyles the tapped chip at once; the full rebind that follows
                            // restyles the others.
                            setCategoryClick(mChooseList.get(position).isChoose(), textview);
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_text3;
            }
        };
        mChooseAdapter.setLoadMore(false);
        chooseView.setAdapter(mChooseAdapter);

        // Half the screen width plus 70 pixels; on a 1080-pixel-wide screen StoryAdapter receives
        // 610.
        int width = ScreenUtil.getScreenWidth(this) / 2+70;
        mStoryAdapter = new StoryAdapter(this, width);
        rvView.setAdapter(mStoryAdapter);
        // Four rows laid out horizontally, so items fill columns of four and the list scrolls
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(gridLayoutManager);
        mStoryAdapter.setOnItemClickListener(new StoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the detail screen without the clicked position or item.
                startActivity(new Intent(StoryActivity.this, StoryDetailActivity.class));
            }
        });

    }
    /**
     * true gives white text on sure_bg; false gives color_999 text on all_white_bg50.
     */
    private void setCategoryClick(boolean isTrue, TextView textview) {
        if (isTrue) {
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setBackgroundResource(R.drawable.sure_bg);
        } else {
            textview.setTextColor(getResources().getColor(R.color.color_999));
            textview.setBackgroundResource(R.drawable.all_white_bg50);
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

    private void searchPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        post(882, Constant.RANK_LIST, map);
    }
    private void refresh(List<RankListBean> mInfoList) {
        mStoryAdapter.setInfoList(mInfoList);
    }
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is dismissed for any request id before dispatch.
        cancelProgressDialog();
        switch (requestId) {
            case 882:
                if (responseCode == 200) {
                    List<RankListBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<RankListBean>>() {
                    });
                    refresh(mInfoList);
                } else showToast(msg);
                break;
        }

    }
    /**
     * base_right_view opens the bookshelf screen. search_view has an empty case, so taps on it do
     * nothing.
     */
    @OnClick({R.id.base_right_view, R.id.search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_right_view:
                startActivity(new Intent(this, BookRackActivity.class));
                break;
            case R.id.search_view:
                break;
        }
    }
}
