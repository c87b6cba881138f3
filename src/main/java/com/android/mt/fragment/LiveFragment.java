/*
 * Inflates the fragment_live layout and keeps its pager in vpView, while rv_view is filled by
 * LiveFragment_ViewBinding; the data, event and network hooks add nothing beyond the base class.
 */
package com.android.mt.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.android.mt.R;
import com.android.mt.adapter.HomeViewPgaerAdapter;
import com.android.mt.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment {


    Unbinder unbinder;
    /**
     * Set by LiveFragment_ViewBinding from the view with id rv_view and cleared again by its
     * unbind; initView does not look it up.
     */
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    ViewPager vpView;
    private HomeViewPgaerAdapter myPagerAdapter;
    private List<Fragment> mViewPagerList = new ArrayList<Fragment>();

    @Override
    protected View initView(LayoutInflater inflater) {
     // Inflated with a null parent, so the root's layout_ attributes are not applied until a
     // container adds it.
     View   view = inflater.inflate(R.layout.fragment_live, null);
        vpView = view.findViewById(R.id.vp_view);
        return view;
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initEvent() {



    }

    @Override
    public void httpCallBack(int requestId, int resultCode, String resultValue, String errorMessage) {
        // Only forwards to the base class; no request id is handled here.
        super.httpCallBack(requestId, resultCode, resultValue, errorMessage);


    }

}
