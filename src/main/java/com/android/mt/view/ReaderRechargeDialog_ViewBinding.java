/*
 * ButterKnife binder for ReaderRechargeDialog. The constructor looks up each view of the given
 * root by id, stores it on the dialog's fields, and gives the eight clickable views a debouncing
 * listener that forwards to the dialog's onViewClicked. unbind() later nulls those fields and
 * detaches the listeners, and it may run only once per binder.
 */
package com.android.mt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

/**
 * Binds ReaderRechargeDialog's fields to the views of dialog_recharge and routes the clickable ones
 * to onViewClicked. unbind() clears them again.
 */
public class ReaderRechargeDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind(); null afterwards marks the binding as cleared.
   */
  private ReaderRechargeDialog target;

  /**
   * The clickable views are kept here so unbind() can remove their listeners after the dialog's
   * fields are nulled.
   */
  private View baseIsCheckViewView;
  private View aliPayViewView;
  private View wechatPayViewView;
  private View closeViewView;
  private View sureViewView;
  private View typeView1View;
  private View typeView2View;
  private View agreementViewView;

  /**
   * A missing id or a view of the wrong class makes the Utils lookups throw, naming the field from
   * the description string. The layout and the dialog's field types must therefore match.
   */
  public ReaderRechargeDialog_ViewBinding(final ReaderRechargeDialog target, View source) {
    this.target = target;

    View view;
    // base_view is bound here without a listener, unlike the clickable views below.
    target.base_view = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'base_view'", RelativeLayout.class);
    // findRequiredView returns the view untyped, so the same reference can get both the cast field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.ali_pay_view, "field 'aliPayView' and method 'onViewClicked'");
    target.aliPayView = Utils.castView(view, R.id.ali_pay_view, "field 'aliPayView'", RelativeLayout.class);
    aliPayViewView = view;
    // DebouncingOnClickListener ignores further clicks on any view using it until the next frame
    // after one is handled. Two taps within the same frame therefore call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one handler on the dialog serves all eight views
        // and tells them apart by the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay_view, "field 'wechatPayView' and method 'onViewClicked'");
    target.wechatPayView = Utils.castView(view, R.id.wechat_pay_view, "field 'wechatPayView'", RelativeLayout.class);
    wechatPayViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two pay icons are bound without click handling; only the RelativeLayouts above take
    // taps.
    target.aliPayImageview = Utils.findRequiredViewAsType(source, R.id.ali_pay_imageview, "field 'aliPayImageview'", ImageView.class);
    target.wechatPayImageview = Utils.findRequiredViewAsType(source, R.id.wechat_pay_imageview, "field 'wechatPayImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.type_view1, "field 'typeView1' and method 'onViewClicked'");
    target.typeView1 = Utils.castView(view, R.id.type_view1, "field 'typeView1'", RelativeLayout.class);
    typeView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_view2, "field 'typeView2' and method 'onViewClicked'");
    target.typeView2 = Utils.castView(view, R.id.type_view2, "field 'typeView2'", RelativeLayout.class);
    typeView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 and view2 are bound as plain View, so no cast check applies to them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    // The gridview id must be a MyGridView in the layout, or the typed lookup throws.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.rightView1 = Utils.findRequiredViewAsType(source, R.id.right_view1, "field 'rightView1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    baseIsCheckViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreement_view, "field 'agreementView' and method 'onViewClicked'");
    target.agreementView = Utils.castView(view, R.id.agreement_view, "field 'agreementView'", TextView.class);
    agreementViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'onViewClicked'");
    target.closeView = Utils.castView(view, R.id.close_view, "field 'closeView'", ImageView.class);
    closeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTypeView = Utils.findRequiredViewAsType(source, R.id.base_type_view, "field 'baseTypeView'", LinearLayout.class);
    target.tbView = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'tbView'", TextView.class);
    target.czcjView = Utils.findRequiredViewAsType(source, R.id.czcj_view, "field 'czcjView'", TextView.class);
  }

  /**
   * Clears the binding: first the dialog's fields, then the listeners on the clickable views. The
   * anonymous listeners capture the dialog, so removing them drops those references.
   */
  @Override
  public void unbind() {
    ReaderRechargeDialog target = this.target;
    // A second unbind() throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the dialog holds no views after unbind.
    target.base_view = null;
    target.aliPayView = null;
    target.wechatPayView = null;
    target.aliPayImageview = null;
    target.wechatPayImageview = null;
    target.typeView1 = null;
    target.typeView2 = null;
    target.view1 = null;
    target.view2 = null;
    target.textview1 = null;
    target.textview2 = null;
    target.gridview = null;
    target.rightView1 = null;
    target.baseIsCheckView = null;
    target.isCheckView = null;
    target.agreementView = null;
    target.closeView = null;
    target.sureView = null;
    target.baseTypeView = null;
    target.tbView = null;
    target.czcjView = null;

    // Listeners are detached through the kept references, because the dialog's own fields were
    // already nulled above.
    baseIsCheckViewView.setOnClickListener(null);
    baseIsCheckViewView = null;
    aliPayViewView.setOnClickListener(null);
    aliPayViewView = null;
    wechatPayViewView.setOnClickListener(null);
    wechatPayViewView = null;
    closeViewView.setOnClickListener(null);
    closeViewView = null;
    sureViewView.setOnClickListener(null);
    sureViewView = null;
    typeView1View.setOnClickListener(null);
    typeView1View = null;
    typeView2View.setOnClickListener(null);
    typeView2View = null;
    agreementViewView.setOnClickListener(null);
    agreementViewView = null;
  }
}
