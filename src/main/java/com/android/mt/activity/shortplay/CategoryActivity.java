/*
 * Shows a category screen with a horizontal row of category chips, a two-column grid of dramas for
 * the chosen category, and a rotating banner. Setup builds the adapters and then requests the
 * category list, and the banner is requested on every resume. All server replies come back through
 * httpCallBack, keyed by request id: 6 for the banner, 9 for categories and 11 for dramas. When
 * the category reply arrives, the first category is chosen, its id is stored in cate_id and its
 * dramas are requested; tapping a chip does the same for that chip. Tapping a drama opens
 * VideoPlayerActivity, and tapping a banner that has a URL opens AllWebViewActivity.
 */
package com.android.mt.activity.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.Banner;
import com.android.mt.bean.CateDataBean;
import com.android.mt.bean.CategoryBean;
import com.android.mt.bean.DramaDataBean;
import com.android.mt.utils.GlideRoundedCornersTransform;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loonggg.rvbanner.lib.RecyclerViewBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.StringUtil;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseActivity {
    /**
     * Static handle to the live instance. It is set in initView and cleared in onDestroy only if
     * it still points to this object, so destroying an older instance does not unset a newer one.
     */
    public static CategoryActivity mInstance = null;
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
    @BindView(R.id.rv_banner)
    RecyclerViewBanner recyclerViewBanner;
    private CommonRecyclerViewAdapter<DramaDataBean> mAdapter;
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    /**
     * Replaced as a whole on a successful banner reply. Both banner listeners index into it by
     * position, so it must stay the same list that was last passed to setRvBannerData.
     */
    private List<Banner> mBannerList = new ArrayList<>();
    private List<DramaDataBean> mList = new ArrayList<>();
    private List<CateDataBean> mChooseList = new ArrayList<>();
    /**
     * Id of the chosen category, sent as cate_id by both the category request and the drama
     * request. It is empty until the first category reply sets it.
     */
    private String cate_id = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        mInstance = this;

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("分类");
        mBaseTitle.setLeftView();
        // The adapters are built before the category request is sent, so they already exist when
        // its reply is handled.
        setAdapter();
        getCategoryList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is fetched on every resume, not only at creation, so it reloads each time the
        // user comes back to this screen.
        getBanner();
    }

    private void setAdapter() {
        //------项目分类------
        chooseView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        (mChooseAdapter = new CommonRecyclerViewAdapter<CateDataBean>(this, mChooseList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CateDataBean entity, int position) {
                try {
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());

                    // Each bean's chosen flag picks the chip style. setCategoryClick and
                    // refreshChoose set this flag and then refresh the adapter, so this branch
                    // runs again with the new value.
                    if (entity.isChoose()) {
                        textview.setBackgroundResource(R.drawable.sure_bg);
                        textview.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        textview.setBackgroundResource(R.drawable.all_white_bg50);
                        textview.setTextColor(getResources().getColor(R.color.color_999));
                    }

                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured when the row is bound and is used as an index
                            // into mChooseList.
                            setCategoryClick(position, textview);
                        }
                    });


                } catch (Exception e) {
                    // Any error while binding a row is shown as a toast, so the row is skipped
                    // instead of crashing the list.
                    showToast(e.getMessage());
                }

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_text;
            }
        }).setLoadMore(false);
        chooseView.setAdapter(mChooseAdapter);
        //-------短剧列表-------
        rvView.setLayoutManager(new GridLayoutManager(this, 2));
        (mAdapter = new CommonRecyclerViewAdapter<DramaDataBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, DramaDataBean entity, int position) {
                try {
                    RoundedImageView imageview = (RoundedImageView) holder.getView(R.id.imageview);
                    GlideUtils.loadImage(CategoryActivity.this, entity.getCover(), imageview);
                    holder.setText(R.id.textview, entity.getDrama_name());

                    setViewWidth(imageview, 100, 2);

                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The drama name and identification are passed as the "title" and
                            // "identification" extras.
                            Intent mIntent = new Intent();
                            mIntent.setClass(CategoryActivity.this, VideoPlayerActivity.class);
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
                return R.layout.item_play;
            }
        }).setLoadMore(true);
        rvView.setAdapter(mAdapter);

        //----轮播图-----
        recyclerViewBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
            @Override
            public void switchBanner(int position, AppCompatImageView bannerView) {
                // All four corners are rounded by 5 dp, converted to pixels for this screen's
                // density.
                RequestOptions myOptions = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DensityUtil.dip2px(CategoryActivity.this, 5), GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(CategoryActivity.this).load(mBannerList.get(position).getImg()).apply(myOptions).into(bannerView);
            }
        });
        recyclerViewBanner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {
            @Override
            public void onClick(int position) {
                Banner mBanner = mBannerList.get(position);
                // A banner with no URL ignores the tap.
                if (!TextUtils.isEmpty(mBanner.getUrl())) {
                    startActivity(new Intent(CategoryActivity.this, AllWebViewActivity.class)
                            .putExtra("title", "")
                            .putExtra("url", mBanner.getUrl()));
                }
            }
        });
    }

    //项目分类
    private void setCategoryClick(int position, TextView textview) {
        // Every flag is cleared first so that exactly one category ends up chosen. Then the tapped
        // one is marked, the row is redrawn and that category's dramas are fetched. For example,
        // tapping index 2 of 4 chips leaves only item 2 chosen and sets cate_id to its id.
        for (int i = 0; i < mChooseList.size(); i++) {
            mChooseList.get(i).setChoose(false);
        }
        mChooseList.get(position).setChoose(true);
        mChooseAdapter.notifyDataSetChanged();
        CateDataBean entity = mChooseList.get(position);
        cate_id = entity.getId();
        searchPost();
    }

    @Override
    protected void initEvent() {
    }

    //-----------------------用户请求函数集合---------------------------

    //-------轮播图------
    private void getBanner() {
        // Request id 6 with no parameters; httpCallBack handles the reply under case 6.
        post(6, Constant.BANNER, null);
    }

    private void getCategoryList() {
        // On the first call from initData, cate_id is still empty.
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", cate_id);
        post(9, Constant.CATEGORY, map);
    }

    //----分类下的短剧列表
    private void searchPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", cate_id);
        // Uses the same endpoint as getCategoryList but request id 11, so httpCallBack reads the
        // reply's drama data instead of its category list.
        post(11, Constant.CATEGORY, map);
    }

    private void refresh(List<DramaDataBean> mInfoList) {
        // A null or empty list shows the no-data view. The list is passed to the adapter in either
        // case.
        if (mInfoList == null || mInfoList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        mAdapter.refreshDatas(mInfoList, true);
    }

    private void refreshChoose(List<CateDataBean> mInfoList) {
        // A null or empty category list leaves the chip row, cate_id and the drama grid unchanged.
        if (mInfoList == null || mInfoList.size() == 0) {

        } else {
            for (int i = 0; i < mInfoList.size(); i++) {
                mInfoList.get(i).setChoose(false);
            }
            // The first category becomes the default choice. Its dramas are requested before the
            // chip row is refreshed with the new list.
            mInfoList.get(0).setChoose(true);
            cate_id = mInfoList.get(0).getId();
            searchPost();
            mChooseAdapter.refreshDatas(mInfoList, true);
        }

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is dismissed for every reply, whatever its request id or response
        // code.
        cancelProgressDialog();
        switch (requestId) {
            case 6://轮播图
                if (responseCode == 200) {
                    // Old banners are cleared first. If the body is empty or does not parse, the
                    // banner is given an empty list.
                    mBannerList.clear();
                    if (StringUtil.notEmpty(returnStr)) {
                        List<Banner> mParsedList = JsonUtil.fromJson(returnStr, new TypeReference<List<Banner>>() {
                        });
                        if (mParsedList != null) mBannerList = mParsedList;
                    }
                    recyclerViewBanner.setRvBannerData(mBannerList);
                } else {
                    showToast(msg);
                }
                break;
            case 9://分类
                if (responseCode == 200) {
                    // Requests 9 and 11 share the CategoryBean reply shape: case 9 reads cate_data
                    // and case 11 reads drama_data.
                    CategoryBean mCategoryBean = JsonUtil.fromJson(returnStr, new TypeReference<CategoryBean>() {
                    });
                    List<CateDataBean> mInfoList = mCategoryBean.getCate_data();
                    refreshChoose(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            case 11://短剧列表
                if (responseCode == 200) {
                    CategoryBean mCategoryBean = JsonUtil.fromJson(returnStr, new TypeReference<CategoryBean>() {
                    });
                    List<DramaDataBean> mInfoList = mCategoryBean.getDrama_data();
                    refresh(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound to this activity after the base onCreate. initView also binds them right
        // after setting the layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
