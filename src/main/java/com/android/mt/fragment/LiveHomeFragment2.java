/*
 * Shows live-stream categories as a scrolling row of text tabs bound to a pager, plus a button
 * that opens BillBoardActivity. The root view is inflated once and reused, and it is detached from
 * any old parent whenever the view is requested again. initData wires the tab navigator to the
 * pager and posts request 48. A 200 reply fills mInfoList with two fixed tabs followed by the
 * server's categories, then sets a pager adapter, refreshes the navigator and selects page 1. The
 * tab count, the tab titles and the page count are all read from mInfoList.
 */
package com.android.mt.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.android.mt.R;
import com.android.mt.activity.billboard.BillBoardActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.AllLiveCategoryBean;
import com.android.mt.migicIndicator.ColorTitleView;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LiveHomeFragment2 extends BaseFragment {

    private CommonRecyclerViewAdapter<AllLiveCategoryBean> mAdapter;
    private List<AllLiveCategoryBean> mList = new ArrayList<>();
    private List<AllLiveCategoryBean> mInfoList = new ArrayList<>();
    Unbinder unbinder;
    ViewPager vpView;
    private MagicIndicator magicIndicator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Kept across view recreation, so inflation and the lookups in initMyView run only once per
     * fragment instance.
     */
    View rootView;
    private View iv_left;

    @Override
    protected View initView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_all_live, null);
            initMyView();
        } else {
            // A view can have only one parent, and adding one that still has a parent throws
            // IllegalStateException. So the reused root is first removed from its old container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initMyView() {
        vpView = rootView.findViewById(R.id.vp_view);
        magicIndicator = rootView.findViewById(R.id.indicator_container);
        iv_left = rootView.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), BillBoardActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The navigator is bound to the pager before the request, so the reply only has to notify
        // it.
        setAdapter();
        getAllType();

    }

    private void setAdapter() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The 0.8 pivot sets where across the row's width the selected tab is scrolled to.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigatorAdapter= new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Until the reply replaces mInfoList, this returns 0, so the row shows no tabs.
                return mInfoList == null ? 0 : mInfoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView simplePagerTitleView = new ColorTitleView(context);
                simplePagerTitleView.setText(mInfoList.get(index).getCate_name());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                int paddingRight = UIUtil.dip2px(context, 20);
                simplePagerTitleView.setPadding(0, 0, paddingRight, 0);
                simplePagerTitleView.setOnClickListener(v -> vpView.setCurrentItem(index));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator shape, so only the title colors show the
                // selection.
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping updates
        // the tab colors and the row's scroll position.
        ViewPagerHelper.bind(magicIndicator, vpView);
    }

    private void addData() {
        // A new adapter is set on each reply. getCount reads the mInfoList field at call time, so
        // the page count always equals the tab count.
        vpView.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mInfoList.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Page 0 is NearFragment. Every other index, including 1, gets a HotFragment built
                // from the id and name of that index's mInfoList entry, so with two server
                // categories, pages 2 and 3 show them.
                switch (position) {
                    case 0:
                        return new NearFragment();
                    default:
                        AllLiveCategoryBean allLiveCategoryBean = mInfoList.get(position);
                        return HotFragment.newInstance(allLiveCategoryBean.getId(),allLiveCategoryBean.getCate_name());
                }
            }
        });
        // Only logs. Each addData call attaches one more of these listeners.
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("来回切换", "1111onPageScrolled position=" + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("来回切换", "222onPageSelected position=" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("来回切换", "3333onPageScrollStateChanged position=" + state);

            }
        });
    }

    /**
     * Clears every flag and then sets the one at position, leaving exactly one entry chosen. An
     * out-of-range position throws IndexOutOfBoundsException.
     */
    private void setInfoList(int position) {
        for (int i = 0; i < mInfoList.size(); i++) {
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
        // Only request 48, posted by getAllType, is handled here.
        switch (requestId) {
            case 48:
                try {
                    if (resultCode == 200) {
                        // The field is replaced rather than cleared. Both adapters read the
                        // mInfoList field each time, so they see the new list without being
                        // rebuilt.
                        mInfoList = new ArrayList<>();
                        AllLiveCategoryBean mAllLiveCategoryBean = new AllLiveCategoryBean();
                        mAllLiveCategoryBean.setCate_name("同城");
                        mInfoList.add(mAllLiveCategoryBean);
                        AllLiveCategoryBean mAllLiveCategoryBean2 = new AllLiveCategoryBean();
                        mAllLiveCategoryBean2.setCate_name("热门");
                        mInfoList.add(mAllLiveCategoryBean2);

                        // JsonUtil.fromJson answers null for a list it can't read.
                        List<AllLiveCategoryBean> mOtherList = JsonUtil.fromJson(resultValue, new TypeReference<List<AllLiveCategoryBean>>() {
                        });
                        // If the body can't be read, the screen still gets its two fixed tabs and
                        // their pages.
                        if (mOtherList != null) {
                            mInfoList.addAll(mOtherList);
                        }

                        // The pager adapter is set first and the navigator then rebuilds its
                        // titles from the new count. Page 1 is selected last, so the screen opens
                        // on the second fixed tab.
                        addData();
                        commonNavigatorAdapter.notifyDataSetChanged();
                        vpView.setCurrentItem(1);

                    } else {
                        showToast(errorMessage);
                    }
                } catch (Exception e) {
                    // Errors are only logged, not shown to the user.
                    Log.e("e", String.valueOf(e.getMessage()), e);
                }
                break;
        }
    }

    private void getAllType() {
        Map<String, Object> map = new HashMap<>();
        // Request id 48 pairs this post with the case handled in httpCallBack.
        map.put("live_type", 2);
        post(48, Constant.LIVE_SECONDARY_CLASSFICATION, map);
    }
}
