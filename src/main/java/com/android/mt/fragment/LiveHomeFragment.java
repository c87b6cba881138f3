/*
 * Shows a horizontal strip of category chips above a pager of live-stream pages and keeps the two
 * in step. initView finds both views, and initData installs the chip adapter and then posts
 * request 48 for the categories. A 200 reply in httpCallBack builds the chip list from two fixed
 * entries and the server's entries, and addData builds the matching pages. mInfoList is the shared
 * state: its isChoose flags decide which chip is highlighted, and both a chip tap and a page swipe
 * rewrite those flags through setInfoList and then redraw the strip.
 */
package com.android.mt.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.adapter.HomeViewPgaerAdapter;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.AllLiveCategoryBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveHomeFragment extends BaseFragment {

    RecyclerView rv_view;
    /**
     * Created over the empty mList; its chips come from refreshDatas with mInfoList once the
     * category reply arrives.
     */
    private CommonRecyclerViewAdapter<AllLiveCategoryBean> mAdapter;
    private List<AllLiveCategoryBean> mList = new ArrayList<>();
    /**
     * Chip models in display order: indexes 0 and 1 are the fixed entries, and indexes from 2 are
     * server categories. Index n here matches page n built in addData.
     */
    private List<AllLiveCategoryBean> mInfoList = new ArrayList<>();
    Unbinder unbinder;
    ViewPager vpView;
    private HomeViewPgaerAdapter myPagerAdapter;
    private List<Fragment> mViewPagerList = new ArrayList<Fragment>();

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_all_live, null);
        vpView = view.findViewById(R.id.vp_view);
        rv_view = (RecyclerView) view.findViewById(R.id.rv_view);
        // Horizontal, so the chips form one row that scrolls sideways.
        rv_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        return view;
    }

    @Override
    protected void initData() {
        // The adapter is created first so mAdapter is set when the reply handler and the listeners
        // use it.
        setAdapter();
        getAllType();

    }

    private void setAdapter(){
        mAdapter = new CommonRecyclerViewAdapter<AllLiveCategoryBean>(getActivity(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final AllLiveCategoryBean entity, final int position) {
                try {
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());
                    if (entity.isChoose()){
                        textview.setBackgroundResource(R.drawable.sure_bg);
                        textview.setTextColor(getResources().getColor(R.color.white));
                    }else {
                        textview.setBackgroundResource(R.color.transparent);
                        textview.setTextColor(getResources().getColor(R.color.color_848484));
                    }

                    // A new listener is attached on each bind and captures that bind's position.
                    textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks only this chip chosen and redraws. If setCurrentItem then
                            // changes the page, onPageSelected sets the same flag again.
                            setInfoList(position);
                            mAdapter.notifyDataSetChanged();
                            // The pager holds a page for each chip: the two fixed ones, then the
                            // server's.
                            vpView.setCurrentItem(position);
                        }
                    });

                }catch (Exception e){
                    // Binding errors become a toast with the exception message instead of being
                    // thrown.
                    showToast(e.getMessage());
                }

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_live_category;
            }
        };
        mAdapter.setLoadMore(false);

        rv_view.setAdapter(mAdapter);
    }

    /**
     * Builds a fresh page list on every call: the two fixed pages, then one for each server
     * category. Each call also adds one more page-change listener.
     */
    private void addData(List<AllLiveCategoryBean> mOtherList){
        // Index layout: HotFragment at 0, NearFragment at 1, then one page per server category.
        // For example, three categories give pages 0 to 4, matching chips 0 to 4.
        mViewPagerList = new ArrayList<Fragment>();
        mViewPagerList.add(new HotFragment());
        mViewPagerList.add(new NearFragment());
        for (AllLiveCategoryBean mCategory : mOtherList) {
            mViewPagerList.add(HotFragment.newInstance(mCategory.getId(), mCategory.getCate_name()));
        }
        // Pages are hosted in this fragment, so the child fragment manager owns them.
        myPagerAdapter = new HomeViewPgaerAdapter(getChildFragmentManager(), mViewPagerList);
        vpView.setAdapter(myPagerAdapter);
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("来回切换", "1111onPageScrolled position=" + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlight in step with swipes: landing on page 3 marks mInfoList entry
                // 3 chosen and redraws the strip.
                setInfoList(position);
                mAdapter.notifyDataSetChanged();
                Log.e("来回切换", "222onPageSelected position=" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("来回切换", "3333onPageScrollStateChanged position=" + state);

            }
        });
    }

    /**
     * Clears every flag and then sets the one at position, so exactly one chip is chosen
     * afterwards. A position outside mInfoList makes get throw IndexOutOfBoundsException.
     */
    private void setInfoList(int position){
        for (int i = 0 ; i < mInfoList.size(); i++){
            mInfoList.get(i).setChoose(false);
        }
        mInfoList.get(position).setChoose(true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int resultCode, String resultValue, String errorMessage) {
        super.httpCallBack(requestId, resultCode, resultValue, errorMessage);
        // Only request 48, the category list posted by getAllType, is handled here; other ids only
        // reach the base class.
        switch (requestId) {
            case 48:
                try {
                    if (resultCode == 200) {
                        // Rebuilt on each reply, so a repeated reply doesn't append the fixed
                        // chips twice.
                        mInfoList = new ArrayList<>();
                        AllLiveCategoryBean mAllLiveCategoryBean  = new AllLiveCategoryBean();
                        mAllLiveCategoryBean.setCate_name("热门");
                        mInfoList.add(mAllLiveCategoryBean);
                        AllLiveCategoryBean mAllLiveCategoryBean2  = new AllLiveCategoryBean();
                        mAllLiveCategoryBean2.setCate_name("附近");
                        mInfoList.add(mAllLiveCategoryBean2);

                        // Parsed as a JSON array of category objects. This one list feeds both the
                        // chips and the pages, so they share one order.
                        List<AllLiveCategoryBean> mOtherList = JsonUtil.fromJson(resultValue, new TypeReference< List<AllLiveCategoryBean>>() {
                        });
                        mInfoList.addAll(mOtherList);

                        // Pages are built first and chip 0 is marked before the adapter gets the
                        // list, so the first draw already highlights the chip for the pager's
                        // starting page 0.
                        addData(mOtherList);
                        setInfoList(0);
                        mAdapter.refreshDatas(mInfoList,true);

                    } else {
                        showToast(errorMessage);
                    }
                } catch (Exception e) {
                    // Parse and view errors are only logged, not shown to the user.
                    Log.e("e", String.valueOf(e.getMessage()), e);
                }
                break;
        }
    }

    private void getAllType() {
        Map<String, Object> map = new HashMap<>();
        // Posts live_type 2 under request id 48; the reply comes back to httpCallBack with that
        // same id.
        map.put("live_type", 2);
        post(48, Constant.LIVE_SECONDARY_CLASSFICATION, map);
    }
}
