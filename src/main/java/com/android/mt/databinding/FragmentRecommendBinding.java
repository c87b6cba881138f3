/*
 * Gives typed access to the views of the fragment_recommend layout and static ways to obtain an
 * instance. The inflate methods build a new view tree from R.layout.fragment_recommend, while bind
 * wraps a tree that already exists. Each short overload passes DataBindingUtil's default component
 * on to the deprecated overload that takes a component explicitly. A concrete subclass supplies
 * the views through the protected constructor, which stores each one once in a final field.
 */
package com.android.mt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mt.R;
import com.android.mt.view.RecyclerViewInViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final RecyclerViewInViewPager2 rvLive;

  @NonNull
  public final RecyclerViewInViewPager2 rvRecommend;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvLiveCount;

  /**
   * The local field count goes straight to ViewDataBinding, and the five views are assigned once,
   * so the fields never change after construction.
   */
  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout abl, RecyclerViewInViewPager2 rvLive, RecyclerViewInViewPager2 rvRecommend,
      SmartRefreshLayout srl, TextView tvLiveCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abl = abl;
    this.rvLive = rvLive;
    this.rvRecommend = rvRecommend;
    this.srl = srl;
    this.tvLiveCount = tvLiveCount;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters, following LayoutInflater's usual rule.
   */
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree is built detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, null, false, component);
  }

  /**
   * The given view must be the root of an inflated fragment_recommend layout.
   */
  public static FragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is not typed for a particular layout, so its result is cast to this
    // class.
    return (FragmentRecommendBinding)bind(component, view, R.layout.fragment_recommend);
  }
}
