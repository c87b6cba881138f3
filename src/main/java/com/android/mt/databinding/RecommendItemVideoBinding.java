/*
 * Gives typed fields for the five views of the recommend_item_video layout: the controller, the
 * content frame, the cover image, the like view and the root RelativeLayout. The inflate overloads
 * create a fresh tree from R.layout.recommend_item_video, either attached to a parent or detached,
 * and bind wraps a tree that already exists. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms. A subclass supplies
 * the view instances through the protected constructor.
 */
package com.android.mt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mt.R;
import com.android.mt.activity.recommend.view.ControllerView;
import com.android.mt.activity.recommend.view.LikeView;
import com.android.mt.widget.FitWidthImageView;

public abstract class RecommendItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ControllerView controller;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FitWidthImageView ivCover;

  @NonNull
  public final LikeView likeview;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Stores each view in a final field once, so the references stay fixed for the life of the
   * binding.
   */
  protected RecommendItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControllerView controller, FrameLayout flContent, FitWidthImageView ivCover,
      LikeView likeview, RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controller = controller;
    this.flContent = flContent;
    this.ivCover = ivCover;
    this.likeview = likeview;
    this.rlContainer = rlContainer;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only takes root's layout
   * parameters.
   */
  @NonNull
  public static RecommendItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendItemVideoBinding>inflateInternal(inflater, R.layout.recommend_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static RecommendItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and stays detached, so the caller must add
    // rlContainer's tree to a container itself.
    return ViewDataBinding.<RecommendItemVideoBinding>inflateInternal(inflater, R.layout.recommend_item_video, null, false, component);
  }

  /**
   * Expects the root view of an already inflated recommend_item_video layout.
   */
  public static RecommendItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped result of ViewDataBinding.bind is cast to this class before it is returned.
    return (RecommendItemVideoBinding)bind(component, view, R.layout.recommend_item_video);
  }
}
