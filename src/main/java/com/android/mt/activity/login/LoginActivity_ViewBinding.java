/*
 * Binds the login screen's views to fields of a LoginActivity and routes clicks on fifteen of them
 * to that activity's single onViewClicked method, in the ButterKnife binder style. The constructor
 * looks up each view by resource id, casts it to its field's type and stores it on the activity.
 * Views that take clicks also get a DebouncingOnClickListener and are remembered in this binder's
 * view1 to view15 fields. unbind() reverses this by nulling the activity's fields and detaching
 * those listeners, and it may run only once per binder.
 */
package com.android.mt.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.view.MyListView;
import com.garvalio.baseframe.view.BaseTitle;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private LoginActivity target;

  // Views that received click listeners, kept so unbind() can detach them.
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;
  private View view15;

  /**
   * Searches the activity's whole window decor view, so the content view must already be set
   * before this runs. Otherwise the first required lookup throws IllegalStateException.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search as a parameter, so the same binding works against any view tree that
   * holds these ids. Each required lookup throws if its id is absent, so a layout missing any of
   * these ids fails here at construction. The quoted text names the field or method in that error.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast together, so a view of the wrong class
    // fails at bind time rather than later at first use.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    // The activity's view1 is a different field from this binder's own view1. The activity's field
    // holds R.id.view1, while the binder's view1 keeps type_view1 so unbind() can detach its
    // listener.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // The local view is reused for every clickable lookup. It is copied into a numbered binder
    // field before the next lookup overwrites it, which is what lets unbind() still reach each
    // listener.
    View view = Utils.findRequiredView(source, R.id.type_view1, "field 'typeView1' and method 'onViewClicked'");
    target.typeView1 = Utils.castView(view, R.id.type_view1, "field 'typeView1'", RelativeLayout.class);
    view1 = view;
    // Every listener passes the clicked view as p0 to the same onViewClicked, so that method
    // receives all fifteen click sources and can tell them apart only by that view. The debouncing
    // base class drops a repeat click that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.type_view2, "field 'typeView2' and method 'onViewClicked'");
    target.typeView2 = Utils.castView(view, R.id.type_view2, "field 'typeView2'", RelativeLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    target.displayImg = Utils.findRequiredViewAsType(source, R.id.display_img, "field 'displayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_display_img, "field 'baseDisplayImg' and method 'onViewClicked'");
    target.baseDisplayImg = Utils.castView(view, R.id.base_display_img, "field 'baseDisplayImg'", RelativeLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.basePasswordView = Utils.findRequiredViewAsType(source, R.id.base_password_view, "field 'basePasswordView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_view, "field 'registerView' and method 'onViewClicked'");
    target.registerView = Utils.castView(view, R.id.register_view, "field 'registerView'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseAccountLoginView = Utils.findRequiredViewAsType(source, R.id.base_account_login_view, "field 'baseAccountLoginView'", LinearLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.basePhoneLoginView = Utils.findRequiredViewAsType(source, R.id.base_phone_login_view, "field 'basePhoneLoginView'", LinearLayout.class);
    // The WeChat icon is bound as a plain field with no listener. WeChat clicks come instead from
    // ll_wecht_login_button, bound further down.
    target.wechatLoginView = Utils.findRequiredViewAsType(source, R.id.wechat_login_view, "field 'wechatLoginView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qq_login_view, "field 'qqLoginView' and method 'onViewClicked'");
    target.qqLoginView = Utils.castView(view, R.id.qq_login_view, "field 'qqLoginView'", ImageView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomPwLoginView = Utils.findRequiredViewAsType(source, R.id.bottom_pw_login_view, "field 'bottomPwLoginView'", LinearLayout.class);
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names here differ from their resource ids: yhxy_view fills agreementView and ysxy_view
    // fills secretView. Search by the id when tracing from the layout to a field.
    view = Utils.findRequiredView(source, R.id.yhxy_view, "field 'agreementView' and method 'onViewClicked'");
    target.agreementView = Utils.castView(view, R.id.yhxy_view, "field 'agreementView'", TextView.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysxy_view, "field 'secretView' and method 'onViewClicked'");
    target.secretView = Utils.castView(view, R.id.ysxy_view, "field 'secretView'", TextView.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as plain fields with no listener, so they appear in unbind() only as
    // nulled activity fields.
    target.relavanceCountView = Utils.findRequiredViewAsType(source, R.id.relavance_count_view, "field 'relavanceCountView'", TextView.class);
    target.relevanceList = Utils.findRequiredViewAsType(source, R.id.relevance_list, "field 'relevanceList'", MyListView.class);
    target.baseAccountListView = Utils.findRequiredViewAsType(source, R.id.base_account_list_view, "field 'baseAccountListView'", RelativeLayout.class);
    target.ll_account_login = Utils.findRequiredViewAsType(source, R.id.ll_account_login, "field 'll_account_login'", LinearLayout.class);
    // The class passed to the cast must match the layout's real class. ll_onekey_login is a
    // ConstraintLayout despite its ll prefix, and casting it to LinearLayout would fail at bind
    // time.
    target.ll_onekey_login = Utils.findRequiredViewAsType(source, R.id.ll_onekey_login, "field 'll_onekey_login'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_onkey_login_button, "field 'll_onkey_login_button' and method 'onViewClicked'");
    target.ll_onkey_login_button = Utils.castView(view, R.id.ll_onkey_login_button, "field 'll_onkey_login_button'", LinearLayout.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_login_button, "field 'll_account_login_button' and method 'onViewClicked'");
    target.ll_account_login_button = Utils.castView(view, R.id.ll_account_login_button, "field 'll_account_login_button'", LinearLayout.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_onekey_num = Utils.findRequiredViewAsType(source, R.id.tv_onekey_num, "field 'tv_onekey_num'", TextView.class);
    target.sure_view_onekey = Utils.findRequiredViewAsType(source, R.id.sure_view_onekey, "field 'sure_view_onekey'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The back arrow and the WeChat button are bound only for clicks and fill no activity field.
    // Because of that, unbind() reaches them only through view14 and view15.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wecht_login_button, "method 'onViewClicked'");
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // work on the activity while the binder already counts as unbound.
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again. Calling
    // unbind() twice on the same binder is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets these views be collected even if the activity object
    // outlives its layout. The order among these assignments does not matter.
    target.baseTitle = null;
    target.textview1 = null;
    target.view1 = null;
    target.typeView1 = null;
    target.textview2 = null;
    target.view2 = null;
    target.typeView2 = null;
    target.accountView = null;
    target.passwordView = null;
    target.displayImg = null;
    target.baseDisplayImg = null;
    target.basePasswordView = null;
    target.forgetPassword = null;
    target.registerView = null;
    target.baseAccountLoginView = null;
    target.phoneView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.basePhoneLoginView = null;
    target.wechatLoginView = null;
    target.qqLoginView = null;
    target.bottomPwLoginView = null;
    target.isCheckView = null;
    target.baseIsCheckView = null;
    target.agreementView = null;
    target.secretView = null;
    target.sureView = null;
    target.relavanceCountView = null;
    target.relevanceList = null;
    target.baseAccountListView = null;
    target.ll_account_login = null;
    target.ll_onekey_login = null;
    target.ll_onkey_login_button = null;
    target.ll_account_login_button = null;
    target.tv_onekey_num = null;
    target.sure_view_onekey = null;
    target.ll_back = null;

    // Each anonymous listener captured the constructor's target, so removing it stops a view that
    // is kept alive elsewhere from holding the activity. These calls assume the constructor
    // finished, since each viewN is assigned only there.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
  }
}
