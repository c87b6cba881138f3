/*
 * Builds the short-drama home page: a banner of recommended dramas, a row of up to three promo
 * images, category tabs and a three-column grid of theater items. getData posts requests 149, 150
 * and 151, and httpCallBack sends their replies to setRecommendList, setThreeList and
 * setRecyclerView. The tab row is built once, from the first non-empty theater reply, with a
 * recommend tab of id -1 put in front. Clicking another tab re-posts 151 for that category. The
 * root view is kept across view rebuilds, and EventBus registration is paired between initView and
 * onDestroyView.
 */
package com.android.mt.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.activity.shortplay.ShorReBean;
import com.android.mt.activity.shortplay.ShortBanner;
import com.android.mt.activity.shortplay.ShortRecommendBean;
import com.android.mt.activity.shortplay.ShortTheaterBean;
import com.android.mt.activity.shortplay.ShortTheaterListBean;
import com.android.mt.activity.shortplay.ShortTheaterType;
import com.android.mt.activity.shortplay.ShortThreeImage;
import com.android.mt.activity.shortplay.SpacingItemDecoration4;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.eventbus.EventT;
import com.android.mt.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;
import com.zhengsr.tablib.view.flow.LabelFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShortPlayHomeFragment2 extends BaseFragment {
    /**
     * Outlives the view lifecycle; on a later initView it is reused after detaching from its old
     * parent, since Android rejects adding a view that already has a parent.
     */
    View rootView;
    private LabelFlowLayout flowlayout;
    private LabelFlowAdapter adapter;
    private RecyclerView rv_theater;
    private SmartRefreshLayout srl;
    /**
     * Index of the selected tab; onItemClick ignores a click on this same index, and getData
     * resets it to 0.
     */
    private int currentPosition = 0;
    private CommonRecyclerViewAdapter mChooseAdapter;
    private CommonRecyclerViewAdapter theaterAdapter;
    private XBanner banner;
    private LinearLayout ll_three;
    private ImageView iv_left,iv_right_top,iv_right_bottom;

    @Override
    protected View initView(LayoutInflater inflater) {
        // EventBus throws when a subscriber is registered twice, so this call must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_shortplay2, null);
            // Views are looked up only on the first inflate; later calls reuse the same
            // references.
            initMyView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initMyView() {
        flowlayout = rootView.findViewById(R.id.singleflow);
        rv_theater = rootView.findViewById(R.id.rv_theater);
        srl = rootView.findViewById(R.id.srl);
        // Pull-to-refresh reruns all three requests; only the 149 reply stops the spinner.
        srl.setOnRefreshListener(refreshLayout -> {
            getData();
        });


        iv_left = rootView.findViewById(R.id.iv_left);
        iv_right_top = rootView.findViewById(R.id.iv_right_top);
        iv_right_bottom = rootView.findViewById(R.id.iv_right_bottom);
        banner = rootView.findViewById(R.id.banner);
        ll_three = rootView.findViewById(R.id.ll_three);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // The reload shows the recommended list, so the first tab is selected again.
        currentPosition = 0;
        if (flowlayout != null && flowlayout.getChildCount() > 0) {
            // currentPosition is already 0 here, so onItemClick returns after the base handling:
            // the selection highlight moves without posting an extra 151 request.
            flowlayout.getChildAt(0).performClick();
        }
        getRecommend();
        getThreeImageUrl();
        // -1 asks for the unfiltered list, since getTheaterList then leaves out cate_id.
        getTheaterList(-1);
    }

    @Override
    protected boolean isSetLightStatusBar() {
        return false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(EventT eventT) {
        switch (eventT.getCode()) {
            case "refresh_change_account":
                // Only the account-change code triggers a full reload; any other code is ignored.
                initData();
                break;
        }
    }
    private void getRecommend() {
        Map<String, Object> map = new HashMap<>();
        post(149, Constant.GET_SHORT_RECOMMEND, map);
    }

    private void getThreeImageUrl() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 8);
        post(150, Constant.GET_SHORT_THREE_IMAGEURL, map);
    }

    private void getTheaterList(int cate_id) {
        Map<String, Object> map = new HashMap<>();
        // "interface" is always 3 and cate_id is added only for a real category: tab id 5 sends
        // {interface:3, cate_id:5}, while -1 sends only interface.
        map.put("interface", 3);
        if (cate_id != -1) {
            map.put("cate_id", cate_id);
        }
        post(151, Constant.GET_THEATER_LIST, map);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 149:
                // Only this request stops the refresh spinner.
                srl.finishRefresh();
                if (responseCode == 200) {
                    ShorReBean bean = new Gson().fromJson(returnStr, ShorReBean.class);
                    // An empty or missing recommend list returns early, so the banner keeps its
                    // previous pages.
                    if (bean == null || bean.getList() == null || bean.getList().isEmpty()) return;
                    setRecommendList(bean);
                } else {
                    showToast(msg);
                }
                break;
            case 150:
                if (responseCode == 200) {

                    // The reply is parsed as a bare JSON array of image entries.
                    ArrayList<ShortThreeImage> beanList = new Gson().fromJson(returnStr, new TypeToken<List<ShortThreeImage>>() {}.getType());
                    if (beanList == null || beanList.isEmpty()) {
                        // Hides the image row when the server returns no entries.
                        ll_three.setVisibility(View.GONE);
                        return;
                    }
                    setThreeList(beanList);
                } else {
                    showToast(msg);
                }
                break;

            case 151:
                if (responseCode == 200) {
                    ShortTheaterListBean bean = new Gson().fromJson(returnStr, ShortTheaterListBean.class);
                    // An empty theater list returns early, so the tabs are not built; a grid that
                    // is already shown is emptied.
                    if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
                        if (mChooseAdapter != null) {
                            mChooseAdapter.refreshDatas(new ArrayList<ShortRecommendBean>(), true);
                        }
                        return;
                    }

                    // The tabs are built only once; later 151 replies from tab clicks update the
                    // grid alone, and their cate_list is not read.
                    if (adapter == null) {
                        ShortTheaterType bean1 = new ShortTheaterType();
                        bean1.setId(-1);
                        bean1.setCate_name("推荐");
                        // The inserted tab sits at index 0 with id -1, so tab positions line up
                        // with cate_list and clicking it requests the unfiltered list.
                        bean.getCate_list().add(0, bean1);
                        flowlayout.setAdapter(adapter
                                = new LabelFlowAdapter<ShortTheaterType>(R.layout.item_shorttype_textview, bean.getCate_list()) {

                            @Override
                            public void bindView(View view, ShortTheaterType data, int position) {
                                setText(view, R.id.item_text, data.getCate_name()).setTextColor(view, R.id.item_text, Color.parseColor("#ffB7B7B7"));
                                if (position == 0) {
                                    // Selects the first tab half a second after binding. Because
                                    // position 0 equals currentPosition, onItemClick stops after
                                    // the base call and sends no request.
                                    view.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.performClick();
                                        }
                                    }, 500);
                                }
                            }

                            @Override
                            public void onItemSelectState(View view, boolean state) {
                                super.onItemSelectState(view, state);
                                TextView textView = view.findViewById(R.id.item_text);
                                if (state) {
                                    textView.setBackgroundResource(R.drawable.shape_short_banner_type_bg2);
                                    textView.setTextColor(Color.parseColor("#ff000000"));
                                } else {
                                    textView.setBackgroundResource(R.drawable.shape_short_banner_type_bg);
                                    textView.setTextColor(Color.parseColor("#ffB7B7B7"));
                                }
                            }

                            @Override
                            public void onItemClick(View view, ShortTheaterType data, int position) {
                                super.onItemClick(view, data, position);
                                if (position == currentPosition) return;
                                currentPosition = position;
                                // Uses the cate_list of the first reply, the one that built the
                                // adapter: clicking position 2 sends cate_list.get(2).getId().
                                getTheaterList(bean.getCate_list().get(position).getId());
                            }

                        });
                    }

                    setRecyclerView(bean.getList());
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    private void setRecommendList(ShorReBean shortRecommend) {

        ArrayList<ShortBanner> list=new ArrayList<>();
        ArrayList<ShortRecommendBean> clist=new ArrayList<>();
        for (int i = 0; i < shortRecommend.getList().size(); i++) {
            clist.add(shortRecommend.getList().get(i));
            if(clist.size()==3){
                ShortBanner shortBanner=new ShortBanner();
                ArrayList<ShortRecommendBean> list1=new ArrayList<>();
                for (ShortRecommendBean bean:clist){
                    list1.add(bean);
                }
                shortBanner.setList(list1);
                list.add(shortBanner);
                clist.clear();
            }
        }

        // The banner gets the flat recommend list, one page per drama, drawn with the custom
        // banner layout.
        banner.setBannerData(R.layout.layout_short_custom_banner2, shortRecommend.getList());
        banner.setIsClipChildrenMode(true);
        // Binds each page's wide cover and title; a tap opens VideoPlayerActivity with that
        // drama's four extras.
        banner.loadImage((banner, model, view, position) -> {
            ShortRecommendBean shortBanner=(ShortRecommendBean) model;
            RoundedImageView iv_banner =  view.findViewById(R.id.iv_center2);
            TextView tv_center2=view.findViewById(R.id.tv_center2);
            GlideUtils.loadImage(getContext(), shortBanner.getTransverse_cover(),iv_banner );
            tv_center2.setText(shortBanner.getTitle());
            LinearLayout ll_center2=view.findViewById(R.id.ll_center2);
            ll_center2.setOnClickListener(v -> {
                Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), VideoPlayerActivity.class);
                mIntent.putExtra("title", shortBanner.getDrama_name());
                mIntent.putExtra("identification", shortBanner.getIdentification());
                // drama_id carries the video list id, while drama_id_children carries the drama
                // id.
                mIntent.putExtra("drama_id", shortBanner.getVideo_list_id());
                mIntent.putExtra("drama_id_children", shortBanner.getDrama_id());
                startActivity(mIntent);
            });

        });

        banner.setAllowUserScrollable(true);
    }

    private void setThreeList(ArrayList<ShortThreeImage> beanList) {
        ll_three.setVisibility(View.VISIBLE);
        // Entry 0 fills the left image, 1 the top right and 2 the bottom right. Later entries are
        // ignored, and an entry with an empty image URL leaves that view as it was.
        for (int i = 0; i < beanList.size(); i++) {
            if(!TextUtils.isEmpty(beanList.get(i).getImg())) {
                switch (i){
                    case 0:
                        GlideUtils.loadImage(getContext(), beanList.get(i).getImg(),iv_left );
                        break;
                    case 1:
                        GlideUtils.loadImage(getContext(), beanList.get(i).getImg(),iv_right_top );
                        break;
                    case 2:
                        GlideUtils.loadImage(getContext(), beanList.get(i).getImg(),iv_right_bottom );
                        break;
                }
            }
        }



    }

    private void setRecyclerView(ArrayList<ShortTheaterBean> list) {
        // Layout manager and spacing decoration are set only on the first call, so spacing is not
        // added again on each tab switch.
        if (mChooseAdapter == null) {
            rv_theater.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rv_theater.addItemDecoration(new SpacingItemDecoration4
                    (getResources().getDimensionPixelOffset(R.dimen.dp3),
                            getResources().getDimensionPixelOffset(R.dimen.dp6)));
            (mChooseAdapter = new CommonRecyclerViewAdapter<ShortRecommendBean>(getContext(), list.get(0).getData()) {

                @Override
                public int getLayoutViewId(int viewType) {
                    return R.layout.item_short_recommend_theater;
                }
                @Override
                public void convert(CommonRecyclerViewHolder holder, ShortRecommendBean entity, int position) {
                    try {
                        ImageView iv_banner_image = (ImageView) holder.getView(R.id.iv_banner_image);
                        TextView tv_text = (TextView) holder.getView(R.id.tv_text);
                        TextView tv_current_times = (TextView) holder.getView(R.id.tv_current_times);
                        GlideUtils.loadImage(ShortPlayHomeFragment2.this.getContext(), entity.getCover(), iv_banner_image);
                        tv_text.setText(entity.getTitle());
                        // Shows the current episode count followed by a fixed suffix.
                        tv_current_times.setText(entity.getCurrent_updates() + "集全");
                        holder.itemView.setOnClickListener(v -> {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getActivity(), VideoPlayerActivity.class);
                            mIntent.putExtra("title", entity.getDrama_name());
                            mIntent.putExtra("identification", entity.getIdentification());
                            mIntent.putExtra("drama_id", entity.getVideo_list_id());
                            mIntent.putExtra("drama_id_children", entity.getDrama_id());
                            startActivity(mIntent);
                        });
                    } catch (Exception e) {
                        // Any exception while binding a cell is shown as a toast instead of
                        // propagating.
                        showToast(e.getMessage());
                    }
                }

            }).setLoadMore(false);
            rv_theater.setAdapter(mChooseAdapter);
        } else {
            // Later replies replace the grid contents through refreshDatas with the flag true.
            mChooseAdapter.refreshDatas(list.get(0).getData(), true);
        }

    }
}
