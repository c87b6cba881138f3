/*
 * Wires TrueNameActivity's annotated fields and click handler to views in its layout, and undoes
 * that wiring in unbind. The constructor looks up each view by id and fails if one is missing or
 * of the wrong type. Clicks on the confirm and name views go to target.onClick through debouncing
 * listeners. unbind may run once; a second call throws.
 */
package com.android.mt.activity.my.zhubo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class TrueNameActivity_ViewBinding implements Unbinder {
  private TrueNameActivity target;

  /**
   * Both click targets are kept so unbind can remove the listeners set on them.
   */
  private View sureViewClickTarget;

  private View yrzNameViewClickTarget;

  public TrueNameActivity_ViewBinding(TrueNameActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TrueNameActivity_ViewBinding(final TrueNameActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onClick'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yrz_name_view, "field 'yrzNameView' and method 'onClick'");
    target.yrzNameView = Utils.castView(view, R.id.yrz_name_view, "field 'yrzNameView'", TextView.class);
    yrzNameViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yrzCardNoView = Utils.findRequiredViewAsType(source, R.id.yrz_card_no_view, "field 'yrzCardNoView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrueNameActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.sureView = null;
    target.yrzNameView = null;
    target.yrzCardNoView = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    sureViewClickTarget.setOnClickListener(null);
    sureViewClickTarget = null;
    yrzNameViewClickTarget.setOnClickListener(null);
    yrzNameViewClickTarget = null;
  }
}
