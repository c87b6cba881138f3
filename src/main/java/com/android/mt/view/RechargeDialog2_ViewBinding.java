/*
 * Connects RechargeDialog2's annotated fields and its onViewClicked handler to the views of the
 * dialog layout, and undoes that wiring in unbind. The constructor finds each id under a source
 * view, checks its type and stores it in the dialog's field. For the eight clickable ids it also
 * keeps its own reference and attaches a debouncing listener that forwards to onViewClicked.
 * unbind clears every field and detaches those listeners, and it may succeed only once per
 * instance.
 */
package com.android.mt.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

public class RechargeDialog2_ViewBinding implements Unbinder {
  private RechargeDialog2 target;

  /**
   * References to the eight clickable views, kept here so unbind can still remove their listeners
   * after nulling the dialog's fields.
   */
  private View typeView1View;
  private View typeView2View;
  private View closeViewView;
  private View aliPayViewView;
  private View wechatPayViewView;
  private View baseIsCheckViewView;
  private View agreementViewView;
  private View sureViewView;

  /**
   * Uses the dialog window's decor view as the search root, so the whole content is searched. The
   * window and its content must exist when this runs.
   */
  public RechargeDialog2_ViewBinding(RechargeDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source. The description string names the
   * field and method for that error message.
   */
  public RechargeDialog2_ViewBinding(final RechargeDialog2 target, View source) {
    this.target = target;

    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // One temporary is reused for every clickable view. The raw view feeds the listener and the
    // stored reference, and the cast copy goes into the dialog's field.
    View view;
    view = Utils.findRequiredView(source, R.id.type_view1, "field 'typeView1' and method 'onViewClicked'");
    target.typeView1 = Utils.castView(view, R.id.type_view1, "field 'typeView1'", RelativeLayout.class);
    typeView1View = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the reset posted by
    // the previous click has run, so a fast double tap calls onViewClicked only once.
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
    typeView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTypeView = Utils.findRequiredViewAsType(source, R.id.base_type_view, "field 'baseTypeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'onViewClicked'");
    target.closeView = Utils.castView(view, R.id.close_view, "field 'closeView'", ImageView.class);
    closeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay_view, "field 'aliPayView' and method 'onViewClicked'");
    target.aliPayView = Utils.castView(view, R.id.ali_pay_view, "field 'aliPayView'", RelativeLayout.class);
    aliPayViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    baseIsCheckViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_view, "field 'agreementView' and method 'onViewClicked'");
    target.agreementView = Utils.castView(view, R.id.agreement_view, "field 'agreementView'", TextView.class);
    agreementViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // czcjView is bound only as a field and gets no click handler here.
    target.czcjView = Utils.findRequiredViewAsType(source, R.id.czcj_view, "field 'czcjView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain field bindings. base_view, fl_left and fl_right get their
    // click listeners later, in the dialog's onCreate.
    target.tbView = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'tbView'", TextView.class);
    target.rightView1 = Utils.findRequiredViewAsType(source, R.id.right_view1, "field 'rightView1'", ImageView.class);
    target.zsView = Utils.findRequiredViewAsType(source, R.id.zs_view, "field 'zsView'", TextView.class);
    target.rightView2 = Utils.findRequiredViewAsType(source, R.id.right_view2, "field 'rightView2'", ImageView.class);
    target.aliPayImageview = Utils.findRequiredViewAsType(source, R.id.ali_pay_imageview, "field 'aliPayImageview'", ImageView.class);
    target.wechatPayImageview = Utils.findRequiredViewAsType(source, R.id.wechat_pay_imageview, "field 'wechatPayImageview'", ImageView.class);
    target.base_view = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'base_view'", RelativeLayout.class);
    target.fl_left = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'fl_left'", FrameLayout.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_left2 = Utils.findRequiredViewAsType(source, R.id.tv_left2, "field 'tv_left2'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.tv_right_desc = Utils.findRequiredViewAsType(source, R.id.tv_right_desc, "field 'tv_right_desc'", TextView.class);
    target.tv_right_desc2 = Utils.findRequiredViewAsType(source, R.id.tv_right_desc2, "field 'tv_right_desc2'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeDialog2 target = this.target;
    // A second unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above instead of nulling fields
    // again.
    this.target = null;

    target.textview1 = null;
    target.view1 = null;
    target.typeView1 = null;
    target.textview2 = null;
    target.view2 = null;
    target.typeView2 = null;
    target.baseTypeView = null;
    target.closeView = null;
    target.aliPayView = null;
    target.wechatPayView = null;
    target.isCheckView = null;
    target.baseIsCheckView = null;
    target.agreementView = null;
    target.czcjView = null;
    target.sureView = null;
    target.tbView = null;
    target.rightView1 = null;
    target.zsView = null;
    target.rightView2 = null;
    target.aliPayImageview = null;
    target.wechatPayImageview = null;
    target.base_view = null;
    target.fl_left = null;
    target.tv_left = null;
    target.tv_left2 = null;
    target.fl_right = null;
    target.tv_right_desc = null;
    target.tv_right_desc2 = null;

    // Listeners are removed through the stored references, since the dialog's matching fields were
    // already set to null above.
    typeView1View.setOnClickListener(null);
    typeView1View = null;
    typeView2View.setOnClickListener(null);
    typeView2View = null;
    closeViewView.setOnClickListener(null);
    closeViewView = null;
    aliPayViewView.setOnClickListener(null);
    aliPayViewView = null;
    wechatPayViewView.setOnClickListener(null);
    wechatPayViewView = null;
    baseIsCheckViewView.setOnClickListener(null);
    baseIsCheckViewView = null;
    agreementViewView.setOnClickListener(null);
    agreementViewView = null;
    sureViewView.setOnClickListener(null);
    sureViewView = null;
  }
}
