/*
 * Binds the withdrawal screen's views to its fields and routes taps on seven views to its
 * onViewClicked method. The constructor looks up each view by ID, casts it to the field's type and
 * assigns it on the activity, and every clickable view gets a debouncing listener that forwards
 * the tapped view. unbind clears the activity fields and removes those listeners, and it may run
 * only once per binding.
 */
package com.android.mt.activity.withdarw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

/**
 * Keeps the target and the clickable views so that unbind can reach them after construction.
 */
public class GoToWithdrawActivity_ViewBinding implements Unbinder {
  private GoToWithdrawActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View allViewView;
  private View bindViewView;
  private View getCodeViewView;
  private View baseIsCheckViewView;
  private View txyxViewView;
  private View hzxyViewView;
  private View sureViewView;

  /**
   * Uses the window's decor view as the search root, so it needs the content view to be set before
   * it runs.
   */
  public GoToWithdrawActivity_ViewBinding(GoToWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoToWithdrawActivity_ViewBinding(final GoToWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the ID is missing or the view
    // has the wrong type, so a layout mismatch fails at binding time.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.txAmountView = Utils.findRequiredViewAsType(source, R.id.tx_amount_view, "field 'txAmountView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_view, "field 'allView' and method 'onViewClicked'");
    target.allView = Utils.castView(view, R.id.all_view, "field 'allView'", TextView.class);
    allViewView = view;
    // Repeated taps are debounced before the tapped view is passed to onViewClicked, which
    // switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", TextView.class);
    target.kdhView = Utils.findRequiredViewAsType(source, R.id.kdh_view, "field 'kdhView'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bind_view, "field 'bindView' and method 'onViewClicked'");
    target.bindView = Utils.castView(view, R.id.bind_view, "field 'bindView'", TextView.class);
    bindViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    getCodeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    baseIsCheckViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txyx_view, "field 'txyxView' and method 'onViewClicked'");
    target.txyxView = Utils.castView(view, R.id.txyx_view, "field 'txyxView'", TextView.class);
    txyxViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hzxy_view, "field 'hzxyView' and method 'onViewClicked'");
    target.hzxyView = Utils.castView(view, R.id.hzxy_view, "field 'hzxyView'", TextView.class);
    hzxyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", Button.class);
    sureViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minAmountView = Utils.findRequiredViewAsType(source, R.id.min_amount_view, "field 'minAmountView'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GoToWithdrawActivity target = this.target;
    // A second unbind throws because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds the views.
    target.baseTitle = null;
    target.txAmountView = null;
    target.allView = null;
    target.llLayout = null;
    target.flView = null;
    target.kdhView = null;
    target.headView = null;
    target.bindView = null;
    target.phoneView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.nameView = null;
    target.isCheckView = null;
    target.baseIsCheckView = null;
    target.txyxView = null;
    target.hzxyView = null;
    target.sureView = null;
    target.minAmountView = null;
    target.tvTip = null;

    // Removes each listener so a view that outlives the binding can no longer call the activity.
    allViewView.setOnClickListener(null);
    allViewView = null;
    bindViewView.setOnClickListener(null);
    bindViewView = null;
    getCodeViewView.setOnClickListener(null);
    getCodeViewView = null;
    baseIsCheckViewView.setOnClickListener(null);
    baseIsCheckViewView = null;
    txyxViewView.setOnClickListener(null);
    txyxViewView = null;
    hzxyViewView.setOnClickListener(null);
    hzxyViewView = null;
    sureViewView.setOnClickListener(null);
    sureViewView = null;
  }
}
