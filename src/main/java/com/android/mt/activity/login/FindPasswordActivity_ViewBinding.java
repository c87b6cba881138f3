/*
 * Fills FindPasswordActivity's twenty-one view fields by id and routes clicks on five of them
 * (get_code_view, base_display_img, base_is_check_view, sure_view and base_display_img2) to its
 * onViewClicked; unbind undoes both. Lookups run in the given source view, or the activity's decor
 * view for the one-argument constructor, and fail if an id is absent or of the wrong type. Each
 * clicked view is also held in its own field, so unbind can clear its listener after the target's
 * fields are nulled; a second unbind throws IllegalStateException.
 */
package com.android.mt.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.view.MyListView;
import com.garvalio.baseframe.view.BaseTitle;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * One field per clicked view, kept so unbind can remove listeners without going through the
   * target's fields.
   */
  private View getCodeViewClickable;

  private View baseDisplayImgClickable;

  private View baseIsCheckViewClickable;

  private View sureViewClickable;

  private View baseDisplayImg2Clickable;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // The decor view holds the whole window, so each id is searched for across the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    // Clicked ids are found once and then cast, so the same View both fills the typed field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    getCodeViewClickable = view;
    // All five listeners call the same onViewClicked, which tells the views apart by id; the
    // debouncing base guards against rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    target.displayImg = Utils.findRequiredViewAsType(source, R.id.display_img, "field 'displayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_display_img, "field 'baseDisplayImg' and method 'onViewClicked'");
    target.baseDisplayImg = Utils.castView(view, R.id.base_display_img, "field 'baseDisplayImg'", RelativeLayout.class);
    baseDisplayImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.basePasswordView = Utils.findRequiredViewAsType(source, R.id.base_password_view, "field 'basePasswordView'", RelativeLayout.class);
    target.relavanceCountView = Utils.findRequiredViewAsType(source, R.id.relavance_count_view, "field 'relavanceCountView'", TextView.class);
    target.relevanceList = Utils.findRequiredViewAsType(source, R.id.relevance_list, "field 'relevanceList'", MyListView.class);
    target.baseAccountListView = Utils.findRequiredViewAsType(source, R.id.base_account_list_view, "field 'baseAccountListView'", RelativeLayout.class);
    target.basePhoneLoginView = Utils.findRequiredViewAsType(source, R.id.base_phone_login_view, "field 'basePhoneLoginView'", LinearLayout.class);
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    baseIsCheckViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The yhxy_view id fills the shxyView field; the description string names the field, so a
    // failed lookup reports shxyView.
    target.shxyView = Utils.findRequiredViewAsType(source, R.id.yhxy_view, "field 'shxyView'", TextView.class);
    target.ysxyView = Utils.findRequiredViewAsType(source, R.id.ysxy_view, "field 'ysxyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second password field, its eye image and its clickable wrapper are bound last, with the
    // wrapper's click going to the same handler.
    target.password_view2 = Utils.findRequiredViewAsType(source, R.id.password_view2, "field 'password_view2'", EditText.class);
    target.display_img2 = Utils.findRequiredViewAsType(source, R.id.display_img2, "field 'display_img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_display_img2, "field 'base_display_img2' and method 'onViewClicked'");
    target.base_display_img2 = Utils.castView(view, R.id.base_display_img2, "field 'base_display_img2'", RelativeLayout.class);
    baseDisplayImg2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is set back to null, dropping its hold on the views.
    target.baseTitle = null;
    target.accountView = null;
    target.phoneView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.passwordView = null;
    target.displayImg = null;
    target.baseDisplayImg = null;
    target.basePasswordView = null;
    target.relavanceCountView = null;
    target.relevanceList = null;
    target.baseAccountListView = null;
    target.basePhoneLoginView = null;
    target.isCheckView = null;
    target.baseIsCheckView = null;
    target.shxyView = null;
    target.ysxyView = null;
    target.sureView = null;
    target.password_view2 = null;
    target.display_img2 = null;
    target.base_display_img2 = null;

    // Listeners are removed through the held views, then those references are dropped as well.
    getCodeViewClickable.setOnClickListener(null);
    getCodeViewClickable = null;
    baseDisplayImgClickable.setOnClickListener(null);
    baseDisplayImgClickable = null;
    baseIsCheckViewClickable.setOnClickListener(null);
    baseIsCheckViewClickable = null;
    sureViewClickable.setOnClickListener(null);
    sureViewClickable = null;
    baseDisplayImg2Clickable.setOnClickListener(null);
    baseDisplayImg2Clickable = null;
  }
}
