/*
 * Butter Knife Unbinder for PwdActivity. get_code_view and sure_view are found under source, and
 * their clicks go to onViewClicked, which receives the clicked view to tell them apart. unbind
 * detaches both listeners.
 */
package com.android.mt.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

/**
 * Butter Knife binding for PwdActivity, written by hand: finds the bound views under source and sends their clicks to onViewClicked.
 */
public class PwdActivity_ViewBinding implements Unbinder {
  private PwdActivity target;
  private View viewGetCodeView;
  private View viewSureView;

  public PwdActivity_ViewBinding(PwdActivity target) {
    // This searches the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PwdActivity_ViewBinding(PwdActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the layout lacks this id, before any listener is attached.
    view = Utils.findRequiredView(source, R.id.get_code_view, "method 'onViewClicked'");
    viewGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "method 'onViewClicked'");
    viewSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewGetCodeView.setOnClickListener(null);
    viewGetCodeView = null;
    viewSureView.setOnClickListener(null);
    viewSureView = null;
  }
}
