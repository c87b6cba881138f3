/*
 * Butter Knife Unbinder for MyActivity that only wires clicks. Fourteen views under source each
 * get a debouncing listener that calls the activity's onViewClicked with the clicked view, and no
 * activity fields are assigned. The views are held in this object's fields so that unbind can
 * detach every listener. unbind works only once and throws on a second call.
 */
package com.android.mt.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

/**
 * Butter Knife binding for MyActivity, written by hand: finds the bound views under source and sends their clicks to onViewClicked.
 */
public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;
  /**
   * Each field holds one clicked view, kept only so that unbind can reach it; the constructor sets
   * all fourteen.
   */
  private View viewGoToAttestationView;
  private View viewNickNameView;
  private View viewHeadView;
  private View viewGxqmView;
  private View viewBaseXbView;
  private View viewBaseSrView;
  private View viewBaseSzdqView;
  private View viewBaseSgView;
  private View viewBaseTzView;
  private View viewBaseXzView;
  private View viewBaseQgztView;
  private View viewBaseNsrView;
  private View viewKjfmView;
  private View viewYyjsView;

  public MyActivity_ViewBinding(MyActivity target) {
    // The decor view is searched, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;
    // Lookups run in declaration order. If one id is missing, findRequiredView throws, and the
    // views bound before it keep their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.go_to_attestation_view, "method 'onViewClicked'");
    viewGoToAttestationView = view;
    // The listeners capture the target parameter, not the field. They would therefore keep calling
    // the activity even after unbind nulls the field, which is why unbind also clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view goes to the same handler, which has to tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_view, "method 'onViewClicked'");
    viewNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head_view, like every view here, is looked up without a type check, because only click
    // handling is needed.
    view = Utils.findRequiredView(source, R.id.head_view, "method 'onViewClicked'");
    viewHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gxqm_view, "method 'onViewClicked'");
    viewGxqmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_xb_view, "method 'onViewClicked'");
    viewBaseXbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_sr_view, "method 'onViewClicked'");
    viewBaseSrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_szdq_view, "method 'onViewClicked'");
    viewBaseSzdqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_sg_view, "method 'onViewClicked'");
    viewBaseSgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_tz_view, "method 'onViewClicked'");
    viewBaseTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_xz_view, "method 'onViewClicked'");
    viewBaseXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_qgzt_view, "method 'onViewClicked'");
    viewBaseQgztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_nsr_view, "method 'onViewClicked'");
    viewBaseNsrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kjfm_view, "method 'onViewClicked'");
    viewKjfmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup; once it succeeds, all fourteen listeners are set.
    view = Utils.findRequiredView(source, R.id.yyjs_view, "method 'onViewClicked'");
    viewYyjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    // target is cleared before the views, so a repeated unbind fails at the check rather than on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled; a view nulled first could no longer be
    // reached to detach it.
    viewGoToAttestationView.setOnClickListener(null);
    viewGoToAttestationView = null;
    viewNickNameView.setOnClickListener(null);
    viewNickNameView = null;
    viewHeadView.setOnClickListener(null);
    viewHeadView = null;
    viewGxqmView.setOnClickListener(null);
    viewGxqmView = null;
    viewBaseXbView.setOnClickListener(null);
    viewBaseXbView = null;
    viewBaseSrView.setOnClickListener(null);
    viewBaseSrView = null;
    viewBaseSzdqView.setOnClickListener(null);
    viewBaseSzdqView = null;
    viewBaseSgView.setOnClickListener(null);
    viewBaseSgView = null;
    viewBaseTzView.setOnClickListener(null);
    viewBaseTzView = null;
    viewBaseXzView.setOnClickListener(null);
    viewBaseXzView = null;
    viewBaseQgztView.setOnClickListener(null);
    viewBaseQgztView = null;
    viewBaseNsrView.setOnClickListener(null);
    viewBaseNsrView = null;
    viewKjfmView.setOnClickListener(null);
    viewKjfmView = null;
    // Once the last one is cleared, none of the views holds a callback into the activity through
    // this binding.
    viewYyjsView.setOnClickListener(null);
    viewYyjsView = null;
  }
}
