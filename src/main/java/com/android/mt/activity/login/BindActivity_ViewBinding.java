/*
 * Connects BindActivity's annotated fields to views found under a root view and sends clicks on
 * the four clickable views to onViewClicked. The one-argument constructor uses the activity's
 * window decor view as that root. Each clickable view is kept in a matching Root field, so unbind
 * can remove its listener later. unbind clears every field and listener and may run only once per
 * binding.
 */
package com.android.mt.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View getCodeViewRoot;
  private View sureViewRoot;
  private View baseIsCheckViewRoot;
  private View agreementViewRoot;

  public BindActivity_ViewBinding(BindActivity target) {
    // The decor view holds the whole window, so every id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the given description if the id is
    // missing or has a different type.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    // Clickable views are first fetched untyped, so one reference can be cast into the field, kept
    // as the root and given the listener.
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    getCodeViewRoot = view;
    // A debouncing wrapper keeps rapid repeat taps from all reaching onViewClicked. The activity's
    // switch then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    baseIsCheckViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_view, "field 'agreementView' and method 'onViewClicked'");
    target.agreementView = Utils.castView(view, R.id.agreement_view, "field 'agreementView'", TextView.class);
    agreementViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound last, but only a field is set because this view has no click handler.
    target.baseAccountView = Utils.findRequiredViewAsType(source, R.id.base_account_view, "field 'baseAccountView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.baseTitle = null;
    target.accountView = null;
    target.phoneView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.codeLayout = null;
    target.sureView = null;
    target.isCheckView = null;
    target.baseIsCheckView = null;
    target.agreementView = null;
    target.baseAccountView = null;

    // The listeners are anonymous classes that hold the activity. Removing them stops the views
    // from keeping it reachable after unbind.
    getCodeViewRoot.setOnClickListener(null);
    getCodeViewRoot = null;
    sureViewRoot.setOnClickListener(null);
    sureViewRoot = null;
    baseIsCheckViewRoot.setOnClickListener(null);
    baseIsCheckViewRoot = null;
    agreementViewRoot.setOnClickListener(null);
    agreementViewRoot = null;
  }
}
