/*
 * Wires ChildrenSettingPwdActivity's fields to views in its layout and routes taps on sure_view to
 * onViewClicked; unbind reverses all of it and may run only once.
 */
package com.android.mt.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;
import com.tuo.customview.VerificationCodeView;

public class ChildrenSettingPwdActivity_ViewBinding implements Unbinder {
  private ChildrenSettingPwdActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View sureViewRef;

  public ChildrenSettingPwdActivity_ViewBinding(ChildrenSettingPwdActivity target) {
    // With no explicit source, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenSettingPwdActivity_ViewBinding(final ChildrenSettingPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup throws with a message naming the field and method if the id is absent, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewRef = view;
    // Debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    target.mVvCode = Utils.findRequiredViewAsType(source, R.id.vv_code, "field 'mVvCode'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    ChildrenSettingPwdActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureView = null;
    target.baseTitle = null;
    target.statusView = null;
    target.mVvCode = null;

    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
