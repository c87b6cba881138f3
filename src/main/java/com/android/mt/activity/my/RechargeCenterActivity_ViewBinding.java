/*
 * Wires a RechargeCenterActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in an activity field. Interactive views also get a debounced click
 * listener, and every listener forwards to the single target.onViewClicked method. The clickable
 * views are also kept in this object so that unbind can detach their listeners later. unbind
 * clears every field it set and every listener it attached, and it may run only once. The binding
 * must be created after the activity's content view exists, because every lookup is required and
 * fails if its id is absent.
 */
package com.android.mt.activity.my;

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
import com.android.mt.view.MyGridView;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;

public class RechargeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RechargeCenterActivity target;

  /**
   * One field per clickable view, used only by unbind to remove the listener. The activity gets no
   * field for tv_right, llAgree or tvAgree, so these fields are the only handles to those three
   * views.
   */
  private View view7f090a0c;

  private View view7f090a0d;

  private View view7f090087;

  private View view7f090ab3;

  private View view7f0900fd;

  private View view7f090084;

  private View view7f09083c;

  private View view7f0900e8;

  private View view7f090799;

  private View view7f090763;

  private View view7f0909c5;

  private View view7f09047c;

  private View view7f090915;

  /**
   * Uses the activity window's decor view as the search root, so a matching id anywhere in the
   * window's hierarchy can be found.
   */
  public RechargeCenterActivity_ViewBinding(RechargeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source. The typed variants also throw if the view
   * is not of the requested class, and the quoted string names the field or method in that error.
   * Fields are assigned one by one, so a failure partway leaves earlier fields set and later ones
   * unset.
   */
  public RechargeCenterActivity_ViewBinding(final RechargeCenterActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. It holds the found view from the lookup,
    // through the typed cast into the activity field, to the listener registration.
    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.baseHeadView = Utils.findRequiredViewAsType(source, R.id.base_head_view, "field 'baseHeadView'", RelativeLayout.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.id_view, "field 'idView'", TextView.class);
    // The activity's field named view is a TextView bound to R.id.view. It is distinct from the
    // local scratch variable above.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", EditText.class);
    target.tbView = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'tbView'", TextView.class);
    target.rightView1 = Utils.findRequiredViewAsType(source, R.id.right_view1, "field 'rightView1'", ImageView.class);
    target.zsView = Utils.findRequiredViewAsType(source, R.id.zs_view, "field 'zsView'", TextView.class);
    target.rightView2 = Utils.findRequiredViewAsType(source, R.id.right_view2, "field 'rightView2'", ImageView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    // view1 and view2 are kept as plain View, so no type check is applied to them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.type_view1, "field 'typeView1' and method 'onViewClicked'");
    target.typeView1 = Utils.castView(view, R.id.type_view1, "field 'typeView1'", RelativeLayout.class);
    view7f090a0c = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled on the main thread, so a quick double tap reaches onViewClicked once. p0 is the
    // clicked view, which lets the activity tell its buttons apart by id.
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
    view7f090a0d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails if the layout declares a class other than MyGridView for this id.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ali_pay_view, "field 'aliPayView' and method 'onViewClicked'");
    target.aliPayView = Utils.castView(view, R.id.ali_pay_view, "field 'aliPayView'", RelativeLayout.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay_view, "field 'wechatPayView' and method 'onViewClicked'");
    target.wechatPayView = Utils.castView(view, R.id.wechat_pay_view, "field 'wechatPayView'", RelativeLayout.class);
    view7f090ab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_is_check_view, "field 'baseIsCheckView' and method 'onViewClicked'");
    target.baseIsCheckView = Utils.castView(view, R.id.base_is_check_view, "field 'baseIsCheckView'", RelativeLayout.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_view, "field 'agreementView' and method 'onViewClicked'");
    target.agreementView = Utils.castView(view, R.id.agreement_view, "field 'agreementView'", TextView.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    // sureView receives the uncast View, so any view type at this id is accepted.
    target.sureView = view;
    view7f09083c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.aliPayImageview = Utils.findRequiredViewAsType(source, R.id.ali_pay_imageview, "field 'aliPayImageview'", ImageView.class);
    target.wechatPayImageview = Utils.findRequiredViewAsType(source, R.id.wechat_pay_imageview, "field 'wechatPayImageview'", ImageView.class);
    target.czcjView = Utils.findRequiredViewAsType(source, R.id.czcj_view, "field 'czcjView'", TextView.class);
    target.chooseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'chooseView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_choose_view, "field 'baseChooseView' and method 'onViewClicked'");
    target.baseChooseView = Utils.castView(view, R.id.base_choose_view, "field 'baseChooseView'", RelativeLayout.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view66 = Utils.findRequiredViewAsType(source, R.id.view66, "field 'view66'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", TextView.class);
    view7f090799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_view, "field 'ruleView' and method 'onViewClicked'");
    target.ruleView = Utils.castView(view, R.id.rule_view, "field 'ruleView'", LinearLayout.class);
    view7f090763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound only for their click method. They are found and given listeners
    // but are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view7f0909c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgree, "method 'onViewClicked'");
    view7f09047c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "method 'onViewClicked'");
    view7f090915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the field can be cleared before the activity's views
    // are released.
    RechargeCenterActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set. After unbind, the activity's code sees null
    // for these views and must check before using them.
    target.headView = null;
    target.nickNameView = null;
    target.baseHeadView = null;
    target.idView = null;
    target.view = null;
    target.inputView = null;
    target.tbView = null;
    target.rightView1 = null;
    target.zsView = null;
    target.rightView2 = null;
    target.textview1 = null;
    target.view1 = null;
    target.typeView1 = null;
    target.textview2 = null;
    target.view2 = null;
    target.typeView2 = null;
    target.gridview = null;
    target.aliPayView = null;
    target.wechatPayView = null;
    target.isCheckView = null;
    target.baseIsCheckView = null;
    target.agreementView = null;
    target.sureView = null;
    target.baseTitle = null;
    target.aliPayImageview = null;
    target.wechatPayImageview = null;
    target.czcjView = null;
    target.chooseView = null;
    target.baseChooseView = null;
    target.view66 = null;
    target.searchView = null;
    target.ruleView = null;

    // Detaching each listener removes the anonymous listener, which holds the activity as target,
    // from the view, and then the field is nulled. These fields cannot be null here, because a
    // constructor that returned set all thirteen of them.
    view7f090a0c.setOnClickListener(null);
    view7f090a0c = null;
    view7f090a0d.setOnClickListener(null);
    view7f090a0d = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090ab3.setOnClickListener(null);
    view7f090ab3 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f09083c.setOnClickListener(null);
    view7f09083c = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090799.setOnClickListener(null);
    view7f090799 = null;
    view7f090763.setOnClickListener(null);
    view7f090763 = null;
    view7f0909c5.setOnClickListener(null);
    view7f0909c5 = null;
    view7f09047c.setOnClickListener(null);
    view7f09047c = null;
    view7f090915.setOnClickListener(null);
    view7f090915 = null;
  }
}
