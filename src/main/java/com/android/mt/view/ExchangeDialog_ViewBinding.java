/*
 * Connects ExchangeDialog's annotated fields and click handler to views found under a source view,
 * following the ButterKnife generated-binding convention that the dialog's ButterKnife.bind(this)
 * call relies on. Each required view is looked up by id and cast to its field's type. The four
 * clickable views get debouncing listeners that forward to onViewClicked. Their references are
 * kept so that unbind can clear both the fields and the listeners.
 */
package com.android.mt.view;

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

public class ExchangeDialog_ViewBinding implements Unbinder {
  private ExchangeDialog target;

  /**
   * These four references are kept only so unbind can remove the listeners; sure_view and all_view
   * have no field in the dialog.
   */
  private View closeViewButton;

  private View baseViewLayout;

  private View sureViewButton;

  private View allViewButton;

  public ExchangeDialog_ViewBinding(ExchangeDialog target) {
    // Uses the dialog's decor view as the search root, so every id must be in the content view set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeDialog_ViewBinding(final ExchangeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text when the id is absent, naming both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'onViewClicked'");
    target.closeView = Utils.castView(view, R.id.close_view, "field 'closeView'", ImageView.class);
    closeViewButton = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.tdView = Utils.findRequiredViewAsType(source, R.id.td_view, "field 'tdView'", TextView.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'noView'", EditText.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", TextView.class);
    target.bottomWhiteView = Utils.findRequiredViewAsType(source, R.id.bottom_white_view, "field 'bottomWhiteView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_view, "field 'baseView' and method 'onViewClicked'");
    target.baseView = Utils.castView(view, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    baseViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dhbl_view = Utils.findRequiredViewAsType(source, R.id.dhbl_view, "field 'dhbl_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "method 'onViewClicked'");
    sureViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_view, "method 'onViewClicked'");
    allViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeView = null;
    target.textview1 = null;
    target.textview2 = null;
    target.tdView = null;
    target.noView = null;
    target.resultView = null;
    target.bottomWhiteView = null;
    target.baseView = null;
    target.dhbl_view = null;

    // Removing each listener drops the anonymous classes' references to the dialog.
    closeViewButton.setOnClickListener(null);
    closeViewButton = null;
    baseViewLayout.setOnClickListener(null);
    baseViewLayout = null;
    sureViewButton.setOnClickListener(null);
    sureViewButton = null;
    allViewButton.setOnClickListener(null);
    allViewButton = null;
  }
}
