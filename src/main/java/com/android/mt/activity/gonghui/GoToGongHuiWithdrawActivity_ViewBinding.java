/*
 * Connects GoToGongHuiWithdrawActivity's annotated fields to views in a layout, routes clicks on
 * seven of those views to its onViewClicked, and undoes all of it in unbind. The constructor looks
 * up each view under the given root and casts it to its field type. It also keeps each clickable
 * view in a field of its own so that unbind can remove its listener later. unbind may run only
 * once: it clears the target reference first, then nulls every bound field and detaches each
 * stored listener.
 */
package com.android.mt.activity.gonghui;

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

public class GoToGongHuiWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private GoToGongHuiWithdrawActivity target;

  /**
   * Each of these view fields holds a clickable view found in the constructor, kept only so unbind
   * can clear its listener.
   */
  private View view2131296411;

  private View view2131297171;

  private View view2131297072;

  private View view2131296509;

  private View view2131298825;

  private View view2131298364;

  private View view2131296570;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity
   * when this runs.
   */
  public GoToGongHuiWithdrawActivity_ViewBinding(GoToGongHuiWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoToGongHuiWithdrawActivity_ViewBinding(final GoToGongHuiWithdrawActivity target,
      View source) {
    // findRequiredView and findRequiredViewAsType throw when an id is not under source, and their
    // string argument names the field in that error, so every bound view must exist in the layout.
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.txAmountView = Utils.findRequiredViewAsType(source, R.id.tx_amount_view, "field 'txAmountView'", EditText.class);
    // Clickable views are found first and then cast, so the same instance serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.all_view, "field 'allView' and method 'onViewClicked'");
    target.allView = Utils.castView(view, R.id.all_view, "field 'allView'", TextView.class);
    view2131296411 = view;
    // The debouncing listener drops a click that arrives too soon after one already handled, then
    // passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onViewClicked(p_clickedView);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", TextView.class);
    target.kdhView = Utils.findRequiredViewAsType(source, R.id.kdh_view, "field 'kdhView'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bind_view, "field 'bindView' and method 'onViewClicked'");
    target.bindView = Utils.castView(view, R.id.bind_view, "field 'bindView'", TextView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onViewClicked(p_clickedView);
      }
    });
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onViewClicked(p_clickedView);
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onViewClicked(p_clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txyx_view, "field 'txyxView' and method 'onViewClicked'");
    target.txyxView = Utils.castView(view, R.id.txyx_view, "field 'txyxView'", TextView.class);
    view2131298825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onViewClicked(p_clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hzxy_view, "field 'hzxyView' and method 'onViewClicked'");
    target.hzxyView = Utils.castView(view, R.id.hzxy_view, "field 'hzxyView'", TextView.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onViewClicked(p_clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", Button.class);
    view2131298364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onViewClicked(p_clickedView);
      }
    });
    target.minAmountView = Utils.findRequiredViewAsType(source, R.id.min_amount_view, "field 'minAmountView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoToGongHuiWithdrawActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views.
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

    // Each listener is removed before its view reference is dropped; otherwise the view would keep
    // a listener that still refers to target.
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131298825.setOnClickListener(null);
    view2131298825 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131298364.setOnClickListener(null);
    view2131298364 = null;
  }
}
