/*
 * Runs a product search screen that requests a paged product list and shows it either as a
 * two-column image grid or as a one-column list. The filters live in fields: keyword, category,
 * price range, the two sort orders, and the recommend, hot and sale flags. Each user action
 * changes a field, usually resets page to 1, and calls searchPost, which sends every filter in one
 * request tagged 881. httpCallBack routes responses by request id: 881 goes to refresh, which
 * feeds the adapter chosen by styleType, and 9 fills the category grid when the launching Intent
 * carried no category list. Intent extras set the starting filters, and a non-empty "show" extra
 * starts a 30-second browsing countdown.
 */
package com.android.mt.activity.search;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.android.mt.adapter.TypeAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseTuiJianBean;
import com.android.mt.bean.FenLeiBean;
import com.android.mt.bean.TuiJianBean;
import com.android.mt.bean.TypeBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.ScreenUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.rv_view1)
    RecyclerView rvView1;
    @BindView(R.id.rv_view2)
    RecyclerView rvView2;
    @BindView(R.id.sale_view)
    ImageView saleView;//销量
    @BindView(R.id.price_view)
    ImageView priceView;//价格
    @BindView(R.id.choose_view)
    ImageView chooseView;//筛选
    @BindView(R.id.style_view)
    ImageView styleView;//展现形式
    @BindView(R.id.base_sale_view)
    LinearLayout baseSaleView;
    @BindView(R.id.base_price_view)
    LinearLayout basePriceView;
    @BindView(R.id.base_choose_view)
    LinearLayout baseChooseView;
    @BindView(R.id.base_style_view)
    RelativeLayout baseStyleView;
    @BindView(R.id.base_time_view)
    LinearLayout baseTimeView;
    @BindView(R.id.time_view)
    TextView timeView;


    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;//无数据
    @BindView(R.id.base_screen_view)
    RelativeLayout baseScreenView;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.clear_view)
    TextView clearView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.recomm_view)
    TextView recommView;
    @BindView(R.id.input_view1)
    EditText inputView1;
    @BindView(R.id.input_view2)
    EditText inputView2;
    @BindView(R.id.bg_view)
    RelativeLayout bgView;


    /**
     * Backs the category GridView, whose checked state is kept in mTypeList; the click handler,
     * the clear button and both loaders share this list.
     */
    private TypeAdapter mTypeAdapter;
    /**
     * Replaced as a whole by getCategoryList and by response 9, so the click handler and clear
     * always work on the latest list.
     */
    private List<TypeBean> mTypeList = new ArrayList<>();
    private boolean isProduct = true;
    /**
     * One-based page number sent as pageNum. Filter changes reset it to 1, and the load-more
     * listeners increment it; both adapters share this one counter.
     */
    private int page = 1;
    /**
     * Handed to both adapters at construction.
     */
    private List<TuiJianBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<TuiJianBean> mAdapter1;
    private CommonRecyclerViewAdapter<TuiJianBean> mAdapter2;

    /**
     * Decides which adapter refresh fills and which RecyclerView the style button shows.
     */
    private int styleType = 1;//1表示矩阵，二表示列表
    private String category = "";
    private String title = "";
    /**
     * Toggled between "-1" and "1" by recomm_view and sent unchanged as recommend.
     */
    private String recommend = "-1";//是否推荐
    private int orderByTops = 0;//0 默认  1订单量升序 2订单量倒序
    private int orderByPrice = 0;//0 默认  1单价升序 2单价倒序
    private int totalPage;
    /**
     * priceAnd and priceBetween change only together, when sure_view passes validation; both stay
     * 0 when both price inputs were left empty.
     */
    private double priceAnd = 0;//最高价
    private double priceBetween = 0;//最低价
    /**
     * Sent as hotSale; it stays "-1" unless the Intent supplies a non-empty isHot.
     */
    private String isHot = "-1";
    private String isSale = "-1";//0在卖 1已下架
    /**
     * Created only when the "show" extra is non-empty, so it may be null; onDestroy checks for
     * that before cancelling.
     */
    private TimeCount time;
    private String show;//是否只存在倒计时
    /**
     * Holds the most recently created instance; onDestroy clears it only while it still points at
     * this activity, so destroying an older instance does not wipe a newer one.
     */
    public static SearchResultActivity mInstance = null;
    private int isGuess;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any non-empty value of "show" turns on the countdown bar; the value itself is not used
        // further.
        show = intent.getStringExtra("show");
        if (!TextUtils.isEmpty(show)) {
            baseTimeView.setVisibility(View.VISIBLE);
            // Total length 30 000 ms with a tick every 1 000 ms; onTick refreshes timeView and
            // onFinish hides the bar.
            time = new TimeCount(30 * 1000, 1000);
            time.start();
        }
        isGuess = intent.getIntExtra("isGuess",0);
        title = intent.getStringExtra("title");
        // Each extra overrides its default only when non-empty, so a missing extra or "" keeps
        // "-1".
        if (!TextUtils.isEmpty(intent.getStringExtra("isHot"))) {
            isHot = intent.getStringExtra("isHot");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("recommend"))) {
            recommend = intent.getStringExtra("recommend");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("isSale"))) {
            isSale = intent.getStringExtra("isSale");
        }
        if (!TextUtils.isEmpty(title)) {
            mBaseTitle.setTitle(title);
        } else {
            mBaseTitle.setTitle("搜索");
        }
        mTypeAdapter = new TypeAdapter(this);
        gridview.setAdapter(mTypeAdapter);
        // Single-selection toggle. Example: with A checked, tapping B unchecks A, checks B and
        // searches page 1 of B; tapping B again unchecks it, clears category and sends no request.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < mTypeList.size(); i++) {
                    if (i == position) {
                        if (mTypeList.get(i).isChecked()) {
                            mTypeList.get(i).setChecked(false);
                        } else {
                            mTypeList.get(i).setChecked(true);
                        }
                    } else {
                        mTypeList.get(i).setChecked(false);
                    }
                }
                // category takes the tapped id when the tap checked it, and is cleared when the
                // tap unchecked it. A search runs only when the tap left the item checked.
                category = mTypeList.get(position).isChecked() ? mTypeList.get(position).getId() : "";
                mTypeAdapter.notifyDataSetChanged();

                if (mTypeList.get(position).isChecked()) {
                    page = 1;
                    searchPost();//商品
                }
            }
        });
        // The keyword goes into editView before the first search because searchPost reads the
        // title filter from that field, not from the Intent.
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            editView.setText(intent.getStringExtra("content"));
        }//关键子搜索
        if (!TextUtils.isEmpty(intent.getStringExtra("category"))) {
            category = intent.getStringExtra("category");
        }


        // Must run before searchPost, which calls loadMoreComplete on both adapters and would fail
        // if they were still unset.
        setStyle();

        searchPost();//商品
        getCategoryList();//分类
    }

    /**
     * Builds both adapters over the same mList: a two-column grid bound to item_home_adapter and a
     * one-column list bound to item_fans.
     */
    private void setStyle() {
        //设置管理对象布局方向
        rvView1.setLayoutManager(new GridLayoutManager(this, 2));
        //创建适配器
        (mAdapter1 = new CommonRecyclerViewAdapter<TuiJianBean>(SearchResultActivity.this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final TuiJianBean entity, int position) {
                try {
                    // The image view is cast to RoundedImageView and its layout params to
                    // RelativeLayout.LayoutParams; a mismatch lands in the catch below.
                    RoundedImageView iv_image = (RoundedImageView) holder.getView(R.id.iv_image);
                    //加载网络图片
                    GlideUtils.loadImage(SearchResultActivity.this, entity.getLogo(), iv_image);
                    holder.setText(R.id.tv_text, entity.getTitle());
                    holder.setText(R.id.tv_number, "月销" + entity.getTops() + "件");
                    TextView priceView = (TextView) holder.getView(R.id.price_view);
                    TextView discountPriceView = (TextView) holder.getView(R.id.discount_price_view);
                    priceView.setText("¥" + entity.getRealPrice());
                    discountPriceView.setVisibility(View.VISIBLE);
                    discountPriceView.setText("¥" + entity.getVirtualPrice());
                    // The strike-through shows the virtual price as the crossed-out price next to
                    // the real price.
                    discountPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    discountPriceView.getPaint().setAntiAlias(true);

                    View view = holder.getView(R.id.view);
                    // Even positions show the spacer view and odd positions hide it, so only one
                    // column of the two-column grid gets it: positions 0 and 2 show it, 1 and 3 do
                    // not.
                    if (position % 2 == 0) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    //图片控件等比例缩放
                    int imageWidth = 0;
                    // Square thumbnail sized to half of the screen width minus 68 px; for a 1080
                    // px screen that gives (1080 − 68) / 2 = 506 px for both width and height.
                    imageWidth = (ScreenUtils.getScreenWidth() - 68) / 2;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
                    params.width = imageWidth;
                    params.height = imageWidth;
                    iv_image.setLayoutParams(params);

                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } catch (Exception e) {
                    // Any exception while binding a cell becomes a toast of its message instead of
                    // stopping the list.
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_home_adapter;
            }
        }).setLoadMore(true);
        //设置适配器
        rvView1.setAdapter(mAdapter1);

        //设置管理对象布局方向
        rvView2.setLayoutManager(new GridLayoutManager(this, 1));
        //创建适配器
        (mAdapter2 = new CommonRecyclerViewAdapter<TuiJianBean>(SearchResultActivity.this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final TuiJianBean item, final int position) {
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fans;
            }
        }).setLoadMore(true);
        //设置适配器
        rvView2.setAdapter(mAdapter2);
    }


    @Override
    protected void initEvent() {
        // Both listeners do the same thing: advance the shared page and search again. refresh then
        // calls refreshDatas with false for any page above 1.
        mAdapter2.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                page++;
                searchPost();
            }
        });
        mAdapter1.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                page++;
                searchPost();
            }
        });

        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The result of the emptiness check is discarded, so typing by itself never starts
                // a search; only search_view and the other controls do.
                TextUtils.isEmpty(s.toString());
            }
        });

    }

    /**
     * Prefers a category list passed as JSON in the "TypeBeanList" extra and requests one from the
     * server only when that list is missing or empty.
     */
    private void getCategoryList() {
        Gson gson = new Gson();
        Intent intent = getIntent();
        List<TypeBean> categoryList = gson.fromJson(intent.getStringExtra("TypeBeanList"),
                new TypeToken<List<TypeBean>>() {
                }.getType());
        // A null parse result becomes an empty list, so the click handler and the clear loop can
        // iterate it safely before request 9 answers.
        mTypeList = categoryList != null ? categoryList : new ArrayList<TypeBean>();
        if (categoryList != null && categoryList.size() > 0) {
            mTypeAdapter.setInfoList(mTypeList);
        } else {
            get(9, Constant.CATEGORY, null);//商品分类
        }
    }

    /**
     * Makes searchPost show the loading dialog only on its first call; later searches and page
     * loads run without it, while httpCallBack dismisses the dialog on every response.
     */
    private boolean isFirst = false;

    /**
     * 搜索接口
     */
    private void searchPost() {
        if (!isFirst) {
            isFirst = true;
            showProgressDialog("加载中...");
        }
        // A fresh search (page 1) resets load-more on both adapters, not only the visible one, so
        // either list can load more again after a style switch.
        if (page == 1) {
            mAdapter1.loadMoreComplete(false);
            mAdapter2.loadMoreComplete(false);
        }

        // Every filter is sent on every call, so a request always reflects the current state of
        // all fields, including defaults such as "-1" and 0.
        Map<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("isSale", isSale);
        map.put("hotSale", isHot);
        map.put("isOffline", 0);//是否线下
        map.put("orderByPrice", orderByPrice);//0 默认 1单价升序 2单价倒序
        map.put("orderByTops", orderByTops);//0 默认  1销量升序 2销量倒序
        map.put("isQuiz", -1);//是否竞猜商品  0 表示不是 1表示是
        map.put("pageNum", page);
        // Fixed page size of 20 items per pageNum.
        map.put("pageSize", 20);
        map.put("priceAnd", priceAnd);//最高价
        map.put("priceBetween", priceBetween);//最低价
        map.put("recommend", recommend);//是否推荐
        map.put("shopId", "");
        // The keyword is read and trimmed at send time, so load-more pages use whatever the edit
        // field currently holds.
        map.put("title", editView.getText().toString().trim());//商品标题
        post(881, Constant.FREE, map);//商品
        hideKeyboard();
    }

    /**
     * On page 1 the empty-data view is shown for a null or empty list and hidden otherwise, and
     * refreshDatas gets true. Later pages pass false and leave the empty view alone, so an empty
     * page 3 does not bring back the no-data screen.
     */
    private void refresh(List<TuiJianBean> mInfoList) {
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                //显示空页面
                noDataView.setVisibility(View.VISIBLE);
            } else {
                //隐藏空页面
                noDataView.setVisibility(View.GONE);
            }
            // Only the adapter that matches the current styleType receives the data; the hidden
            // one is not updated.
            if (styleType == 1) {
                mAdapter1.refreshDatas(mInfoList, true);
            } else {
                mAdapter2.refreshDatas(mInfoList, true);
            }
        } else {
            if (styleType == 1) {
                mAdapter1.refreshDatas(mInfoList, false);
            } else {
                mAdapter2.refreshDatas(mInfoList, false);
            }
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Runs before the switch, so the dialog closes for every request id and for failed
        // responses too.
        cancelProgressDialog();
        switch (requestId) {
            case 881://商品
                if (responseCode == 200) {
                    BaseTuiJianBean mBaseTuiJianBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseTuiJianBean>() {
                    });
                    // The total page count is stored as it comes from the response.
                    totalPage = mBaseTuiJianBean.getPages();
                    List<TuiJianBean> mInfoList = mBaseTuiJianBean.getList();
                    refresh(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            case 9://分类列表成功
                if (responseCode == 200) {
                    // Response 9 rebuilds the category list as new TypeBean objects holding only
                    // the id and cateName, which drops any check state from an earlier list.
                    mTypeList = new ArrayList<>();
                    Gson gson = new Gson();
                    List<FenLeiBean> mList = gson.fromJson(returnStr,
                            new TypeToken<List<FenLeiBean>>() {
                            }.getType());
                    for (int i = 0; i < mList.size(); i++) {
                        TypeBean mTypeBean = new TypeBean();
                        mTypeBean.setId(mList.get(i).getId());
                        mTypeBean.setName(mList.get(i).getCateName());
                        mTypeList.add(mTypeBean);
                    }
                    mTypeAdapter.setInfoList(mTypeList);
                } else {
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

    /**
     * Cancelling the timer stops onTick and onFinish from running after the activity has gone;
     * mCustomDialog comes from the base class and is dismissed if set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        hideKeyboard();

        if (mInstance == this) {
            mInstance = null;
        }

        if (time != null) {
            time.cancel();
        }
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    @OnClick({R.id.base_choose_view, R.id.clear_view, R.id.recomm_view
            , R.id.base_style_view, R.id.base_price_view, R.id.search_view, R.id.sure_view
            , R.id.base_sale_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_choose_view://筛选
                // Toggles the filter panel and flips the arrow icon between down and up to match.
                if (baseScreenView.getVisibility() == View.VISIBLE) {
                    baseScreenView.setVisibility(View.GONE);
                    chooseView.setBackgroundResource(R.mipmap.xia);
                } else {
                    baseScreenView.setVisibility(View.VISIBLE);
                    chooseView.setBackgroundResource(R.mipmap.shang);
                }
                break;
            case R.id.base_price_view://价格
                // Sort cycle: a default or ascending state (0 or 1) becomes descending (2), and
                // descending becomes ascending, so taps go 0 → 2 → 1 → 2. Price order and sales
                // order change independently and are sent together.
                if (orderByPrice == 0 || orderByPrice == 1) {
                    orderByPrice = 2;
                } else {
                    orderByPrice = 1;
                }
                page = 1;
                searchPost();
                break;
            case R.id.base_sale_view://销量
                if (orderByTops == 0 || orderByTops == 1) {
                    orderByTops = 2;
                } else {
                    orderByTops = 1;
                }
                page = 1;
                searchPost();
                break;
            case R.id.base_style_view://展现形式
                // Switching style also restarts at page 1 and searches again, because refresh
                // fills only the adapter of the current styleType and the newly shown list might
                // hold nothing.
                if (styleType == 1) {//矩阵
                    styleType = 2;
                    bgView.setBackgroundColor(getResources().getColor(R.color.f2f2));
                    rvView2.setVisibility(View.VISIBLE);
                    rvView1.setVisibility(View.GONE);
                } else {//列表
                    styleType = 1;
                    styleView.setBackgroundResource(R.mipmap.gongge);
                    bgView.setBackgroundColor(getResources().getColor(R.color.white));
                    rvView1.setVisibility(View.VISIBLE);
                    rvView2.setVisibility(View.GONE);
                }
                page = 1;
                searchPost();
                break;
            // Clearing resets only the category checks and the two price inputs and sends no
            // request; the stored price range stays in force until sure_view is pressed again.
            case R.id.clear_view://清空
                for (int i = 0; i < mTypeList.size(); i++) {
                    mTypeList.get(i).setChecked(false);
                }
                category = "";
                mTypeAdapter.notifyDataSetChanged();
                inputView1.setText("");
                inputView2.setText("");
                break;
            case R.id.sure_view://确定
                // price1 is the low price and price2 the high price; they are assigned to
                // priceBetween and priceAnd below.
                String price1 = inputView1.getText().toString().trim();
                String price2 = inputView2.getText().toString().trim();
                // Both prices or neither are required. Example: "10" with an empty high field
                // shows the "enter a highest price" toast and keeps the old range; both empty
                // gives a range of 0 and 0.
                if (!TextUtils.isEmpty(price1) && TextUtils.isEmpty(price2)) {
                    showToast("请输入最高价");
                    return;
                }
                if (!TextUtils.isEmpty(price2) && TextUtils.isEmpty(price1)) {
                    showToast("请输入最低价");
                    return;
                }
                double lowPrice;
                double highPrice;
                try {
                    if (!TextUtils.isEmpty(price1)) {
                        lowPrice = Double.parseDouble(price1);
                    } else {
                        lowPrice = 0;
                    }
                    if (!TextUtils.isEmpty(price2)) {
                        highPrice = Double.parseDouble(price2);
                    } else {
                        highPrice = 0;
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入正确的价格");
                    return;
                }
                priceBetween = lowPrice;
                priceAnd = highPrice;
                page = 1;
                searchPost();//产品

                // The panel closes only after the search has been sent; failed validation returns
                // earlier and leaves it open.
                baseScreenView.setVisibility(View.GONE);
                break;
            case R.id.recomm_view://推荐
                page = 1;
                // Flips recommend and colors the label with the main color while it is on, then
                // searches page 1.
                if (recommend.equals("-1")) {
                    recommend = "1";
                    recommView.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    recommend = "-1";
                    recommView.setTextColor(getResources().getColor(R.color.color_333));
                }
                searchPost();
                break;
            case R.id.search_view://搜索
                // Restarts at page 1 with the keyword now in editView and all other filters
                // unchanged.
                page = 1;
                searchPost();//产品
                break;
        }
    }

    /**
     * Browsing countdown started from initData; it writes the remaining seconds into timeView and
     * hides baseTimeView when done.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Hides the countdown bar and tells the user the browsing task is complete.
            baseTimeView.setVisibility(View.GONE);
            showToast("任务已完成，快去领取奖励吧！");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Rounds the remaining time up to whole seconds by adding 1 to the truncated value;
            // for example, 12 400 ms left gives 12 + 1 = 13 seconds.
            timeView.setText("浏览" + (millisUntilFinished / 1000 + 1) + "秒\n得奖励");
        }
    }

}
