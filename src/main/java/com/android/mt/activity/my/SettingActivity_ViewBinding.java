/*
 * Connects SettingActivity's views to its fields and its click method, following ButterKnife's
 * Unbinder contract. The constructor looks up each id in a root view (the window's decor view by
 * default), casts each view to its field's type and gives the clickable ones debounced listeners
 * that all call onViewClicked. Each clickable view is also kept in a private field so that unbind
 * can detach its listener. unbind nulls the activity's view fields, removes every listener and may
 * run only once.
 */
package com.android.mt.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.utils.SwitchButton;
import com.garvalio.baseframe.view.BaseTitle;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Views that received click listeners, kept so that unbind can remove the listeners even for
   * views that have no field in the activity.
   */
  private View clearViewClick;
  private View aboutUsViewClick;
  private View logoutViewClick;
  private View safeViewClick;
  private View updateViewClick;
  private View changeAccountViewClick;
  private View agreeViewClick;
  private View privacyViewClick;


  /**
   * The decor view is the lookup root, so the activity's content view must already be set when
   * this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, using the given description, if the id is missing or the view
    // is not the expected class.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    // One local view is reused for each clickable id: looked up once, cast into the field,
    // remembered for unbind, then given its listener.
    View view = Utils.findRequiredView(source, R.id.clear_view, "field 'clearView' and method 'onViewClicked'");
    target.clearView = Utils.castView(view, R.id.clear_view, "field 'clearView'", TextView.class);
    clearViewClick = view;
    // The debouncing listener ignores taps that come too close together, so a double tap opens a
    // screen or dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_view, "field 'aboutUsView' and method 'onViewClicked'");
    target.aboutUsView = Utils.castView(view, R.id.about_us_view, "field 'aboutUsView'", TextView.class);
    aboutUsViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_view, "field 'logoutView' and method 'onViewClicked'");
    target.logoutView = Utils.castView(view, R.id.logout_view, "field 'logoutView'", TextView.class);
    logoutViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast.
    target.versonView = Utils.findRequiredViewAsType(source, R.id.verson_view, "field 'versonView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.safe_view, "field 'safeView' and method 'onViewClicked'");
    target.safeView = Utils.castView(view, R.id.safe_view, "field 'safeView'", TextView.class);
    safeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.secrctView = Utils.findRequiredViewAsType(source, R.id.secrct_view, "field 'secrctView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", TextView.class);
    target.windowView = Utils.findRequiredViewAsType(source, R.id.window_view, "field 'windowView'", TextView.class);
    // The switch is bound only as a field; it gets no click listener here.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
    target.newView = Utils.findRequiredViewAsType(source, R.id.new_view, "field 'newView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_view, "field 'updateView' and method 'onViewClicked'");
    target.updateView = Utils.castView(view, R.id.update_view, "field 'updateView'", RelativeLayout.class);
    updateViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_account_view, "field 'changeAccountView' and method 'onViewClicked'");
    target.changeAccountView = Utils.castView(view, R.id.change_account_view, "field 'changeAccountView'", TextView.class);
    changeAccountViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAgree and tvPrivacy bind only the click method; no field in the activity receives them.
    view = Utils.findRequiredView(source, R.id.tvAgree, "method 'onViewClicked'");
    agreeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    privacyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  /**
   * Nulling the fields and removing the listeners stops the views from calling back into an
   * activity that has been unbound.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.clearView = null;
    target.aboutUsView = null;
    target.logoutView = null;
    target.versonView = null;
    target.safeView = null;
    target.secrctView = null;
    target.messageView = null;
    target.windowView = null;
    target.switchBtn = null;
    target.newView = null;
    target.updateView = null;
    target.changeAccountView = null;

    clearViewClick.setOnClickListener(null);
    clearViewClick = null;
    aboutUsViewClick.setOnClickListener(null);
    aboutUsViewClick = null;
    logoutViewClick.setOnClickListener(null);
    logoutViewClick = null;
    safeViewClick.setOnClickListener(null);
    safeViewClick = null;
    updateViewClick.setOnClickListener(null);
    updateViewClick = null;
    changeAccountViewClick.setOnClickListener(null);
    changeAccountViewClick = null;
    agreeViewClick.setOnClickListener(null);
    agreeViewClick = null;
    privacyViewClick.setOnClickListener(null);
    privacyViewClick = null;
  }
}
