/*
 * Shows a ranking screen: a horizontal strip of three category tabs above a vertical list of
 * ranked entries. setTypeList builds the tabs locally, marks the first one chosen and sends the
 * first RANK_LIST request. Tapping a tab stores its id in video_types and sends the request again.
 * A response with request id 882 is parsed into RankListBean objects, which replace the list
 * through refresh. Each tab's isChoose flag decides how it is drawn. A banner request is also sent
 * every time the screen resumes.
 */
package com.android.mt.activity.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.Banner;
import com.android.mt.bean.CateDataBean;
import com.android.mt.bean.RankListBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class RankListActivity extends BaseActivity {
    /**
     * Static handle to the most recently created instance; it is assigned in initView and cleared
     * in onDestroy.
     */
    public static RankListActivity mInstance = null;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.choose_view)
    RecyclerView chooseView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.bg_view)
    RelativeLayout bgView;

    private CommonRecyclerViewAdapter<RankListBean> mAdapter;
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    private List<Banner> mBannerList = new ArrayList<>();

    private List<RankListBean> mList = new ArrayList<>();
    private List<CateDataBean> mChooseList = new ArrayList<>();
    /**
     * Id of the chosen tab, sent as the "video_types" parameter. It stays empty until setTypeList
     * sets it to "1".
     */
    private String video_types = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("排行");
        mBaseTitle.setLeftView();
        setAdapter();
        // setTypeList calls mChooseAdapter.refreshDatas, so it has to run after setAdapter has
        // created both adapters.
        setTypeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner request is sent on every resume, not only when the screen is first created.
        getBanner();
    }

    private void setAdapter() {
        chooseView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mChooseAdapter = new CommonRecyclerViewAdapter<CateDataBean>(this, mChooseList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final CateDataBean entity, final int position) {
                try {
                    final TextView textview;
                    textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());
                    RelativeLayout base_view;
                    base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    // The tab's style comes from its choose flag on every bind, so a reused row
                    // view is redrawn for the item it now holds.
                    setCategoryClick(mChooseList.get(position).isChoose(), textview);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // video_types is set before searchPost because searchPost reads it to
                            // build the request.
                            video_types = entity.getId();
                            searchPost();
                            // All flags are cleared before the tapped one is set, which leaves
                            // exactly one tab chosen.
                            for (int i = 0; i < mChooseList.size(); i++) {
                                mChooseList.get(i).setChoose(false);
                            }
                            mChooseList.get(position).setChoose(true);
                            setCategoryClick(mChooseList.get(position).isChoose(), textview);
                            // Redrawing every row lets the previously chosen tab go back to the
                            // plain style. The call above has only restyled the tapped one.
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_text2;
            }
        };
        mChooseAdapter.setLoadMore(false);
        chooseView.setAdapter(mChooseAdapter);
        rvView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<RankListBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final RankListBean entity, final int position) {
                try {
                    RoundedImageView imageview;
                    imageview = (RoundedImageView) holder.getView(R.id.imageview);
                    GlideUtils.loadImage(RankListActivity.this, entity.getCover(), imageview);
                    holder.setText(R.id.name_view, entity.getTitle());
                    holder.setText(R.id.des_view, entity.getDrama_name());
                    RelativeLayout base_view;
                    base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(RankListActivity.this, VideoPlayerActivity.class);
                            mIntent.putExtra("title", entity.getDrama_name());
                            mIntent.putExtra("identification", entity.getIdentification());
                            startActivity(mIntent);
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_play2;
            }
        };
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    /**
     * A chosen tab gets dark text on the white rounded background. Any other tab gets white text
     * on a transparent background.
     */
    private void setCategoryClick(boolean isTrue, TextView textview) {
        if (isTrue) {
            textview.setTextColor(getResources().getColor(R.color.color_333));
            textview.setBackgroundResource(R.drawable.all_white_bg50);
        } else {
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    protected void initEvent() {

    }

    private void getBanner() {
        post(6, Constant.BANNER, null);
    }

    private void setTypeList() {
        List<CateDataBean> mInfoList = new ArrayList<>();
        // Three fixed labels become tabs with ids "1", "2" and "3". For example, index 0 gets id
        // String.valueOf(0 + 1), which is "1".
        String[] typeArray = {"观看榜", "分享榜", "点赞榜"};
        for (int i = 0; i < 3; i++) {
            CateDataBean mCateDataBean = new CateDataBean();
            mCateDataBean.setCate_name(typeArray[i]);
            mCateDataBean.setChoose(false);
            mCateDataBean.setId(String.valueOf(i + 1));
            mInfoList.add(mCateDataBean);
        }
        // The first tab starts chosen, and its id "1" is requested before the tab list is handed
        // to the adapter.
        mInfoList.get(0).setChoose(true);
        video_types = mInfoList.get(0).getId();
        searchPost();
        mChooseAdapter.refreshDatas(mInfoList, true);
    }

    private void searchPost() {
        // The request body has the single key video_types, holding the chosen tab's id.
        Map<String, Object> map = new HashMap<>();
        map.put("video_types", video_types);
        // Request id 882 is the id that httpCallBack matches. A new tap sends another request with
        // the same id.
        post(882, Constant.RANK_LIST, map);
    }

    private void refresh(List<RankListBean> mInfoList) {
        // Both a null list and an empty list show the no-data view. A non-empty one hides it.
        if (mInfoList == null || mInfoList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        mAdapter.refreshDatas(mInfoList, true);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is dismissed for every response, including ones this switch does not
        // handle.
        cancelProgressDialog();
        switch (requestId) {
            case 882:
                if (responseCode == 200) {
                    // The anonymous TypeReference subclass keeps the generic type, so Jackson
                    // builds RankListBean objects.
                    List<RankListBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<RankListBean>>() {
                    });
                    refresh(mInfoList);
                } else {
                    // On any code other than 200, the server message is shown and the current list
                    // is kept.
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

    @Override
    protected void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
}
