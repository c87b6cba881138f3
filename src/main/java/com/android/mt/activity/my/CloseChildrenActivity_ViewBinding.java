/*
 * Connects CloseChildrenActivity's title bar and code view fields to views in its layout and
 * clears them again on unbind.
 */
package com.android.mt.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;
import com.tuo.customview.VerificationCodeView;

public class CloseChildrenActivity_ViewBinding implements Unbinder {
  private CloseChildrenActivity target;

  public CloseChildrenActivity_ViewBinding(CloseChildrenActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CloseChildrenActivity_ViewBinding(CloseChildrenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.mVvCode = Utils.findRequiredViewAsType(source, R.id.vv_code, "field 'mVvCode'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    CloseChildrenActivity target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.mVvCode = null;
  }
}
