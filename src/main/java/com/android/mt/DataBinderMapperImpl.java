/*
 * Maps this module's two data-bound layouts to their binding classes. The layout id picks the
 * branch, and the root view's tag must then match that layout's tag string, so a layout inflated
 * without its data-binding tag fails with an exception instead of binding the wrong class.
 * getLayoutId is the reverse lookup from tag to layout id, and convertBrIdToString names binding
 * ids.
 */
package com.android.mt;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mt.databinding.FragmentRecommendBindingImpl;
import com.android.mt.databinding.RecommendItemVideoBindingImpl;

/** Module mapper the data-binding compiler would generate: layout id and root tag -> binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_recommend) {
            if ("layout/fragment_recommend_0".equals(tag)) return new FragmentRecommendBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.recommend_item_video) {
            if ("layout/recommend_item_video_0".equals(tag)) return new RecommendItemVideoBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for recommend_item_video is invalid. Received: " + tag);
        }
        // Any other layout id yields null, leaving it to whatever other mapper the caller tries.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout is bound from several root views, so this overload answers null for every
        // id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_recommend_0".equals(tag)) return R.layout.fragment_recommend;
        if ("layout/recommend_item_video_0".equals(tag)) return R.layout.recommend_item_video;
        // 0 marks an unknown tag; for example "layout/recommend_item_video_0" gives
        // R.layout.recommend_item_video, and any other string gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR._all ? "_all" : null;
    }
}
