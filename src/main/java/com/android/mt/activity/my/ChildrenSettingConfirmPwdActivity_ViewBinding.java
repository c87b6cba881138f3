/*
 * Wires ChildrenSettingConfirmPwdActivity's @BindView fields (title, status text, confirm button,
 * code input and hint) and its @OnClick handler, and clears them in unbind. The confirm button's
 * click goes through a debouncing listener to onViewClicked, which calls setPwd. Each lookup
 * throws if the view is missing from the layout.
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

public class ChildrenSettingConfirmPwdActivity_ViewBinding implements Unbinder {
  private ChildrenSettingConfirmPwdActivity target;

  private View sureClickView;

  public ChildrenSettingConfirmPwdActivity_ViewBinding(ChildrenSettingConfirmPwdActivity target) {
    // A decor view root requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenSettingConfirmPwdActivity_ViewBinding(final ChildrenSettingConfirmPwdActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    // The code input must be a VerificationCodeView; any other type makes the type check throw.
    target.mVvCode = Utils.findRequiredViewAsType(source, R.id.vv_code, "field 'mVvCode'", VerificationCodeView.class);
    target.toastView = Utils.findRequiredViewAsType(source, R.id.toast_view, "field 'toastView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildrenSettingConfirmPwdActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureView = null;
    target.baseTitle = null;
    target.statusView = null;
    target.mVvCode = null;
    target.toastView = null;

    // Detaching the listener drops its reference to the activity, so the activity can be freed.
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
