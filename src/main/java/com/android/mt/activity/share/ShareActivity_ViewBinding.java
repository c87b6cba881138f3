/*
 * Attaches ShareActivity's annotated fields to views in the given root and sends every click on
 * the six clickable views to onViewClicked. Each clickable view is also kept in a private field so
 * unbind can detach its listener. unbind nulls every bound field and listener and may be called
 * only once.
 */
package com.android.mt.activity.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View gzViewClick;

  private View shareUrlViewClick;

  private View lookMoneyViewClick;

  private View basePeopleViewClick;

  private View baseMoneyViewClick;

  private View backViewClick;

  /**
   * Binds against the window's decor view, so the whole content layout must be set first, as
   * ShareActivity.initView does.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or
   * the view has the wrong type, so the layout and the activity's field types must stay in step.
   */
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gz_view, "field 'gzView' and method 'onViewClicked'");
    target.gzView = Utils.castView(view, R.id.gz_view, "field 'gzView'", RelativeLayout.class);
    gzViewClick = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, which limits
    // repeated requests or dialogs from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_view, "field 'shareUrlView' and method 'onViewClicked'");
    target.shareUrlView = Utils.castView(view, R.id.share_url_view, "field 'shareUrlView'", TextView.class);
    shareUrlViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_money_view, "field 'lookMoneyView' and method 'onViewClicked'");
    target.lookMoneyView = Utils.castView(view, R.id.look_money_view, "field 'lookMoneyView'", TextView.class);
    lookMoneyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_people_view, "field 'basePeopleView' and method 'onViewClicked'");
    target.basePeopleView = Utils.castView(view, R.id.base_people_view, "field 'basePeopleView'", RelativeLayout.class);
    basePeopleViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_money_view, "field 'baseMoneyView' and method 'onViewClicked'");
    target.baseMoneyView = Utils.castView(view, R.id.base_money_view, "field 'baseMoneyView'", RelativeLayout.class);
    baseMoneyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'countView'", TextView.class);
    target.basePeopleView1 = Utils.findRequiredViewAsType(source, R.id.base_people_view1, "field 'basePeopleView1'", RelativeLayout.class);
    target.basePeopleView2 = Utils.findRequiredViewAsType(source, R.id.base_people_view2, "field 'basePeopleView2'", RelativeLayout.class);
    target.baseMoneyView1 = Utils.findRequiredViewAsType(source, R.id.base_money_view1, "field 'baseMoneyView1'", RelativeLayout.class);
    target.baseMoneyView2 = Utils.findRequiredViewAsType(source, R.id.base_money_view2, "field 'baseMoneyView2'", RelativeLayout.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    // back_view has no activity field, only the click handler, so it is looked up without a cast
    // and kept only to clear its listener.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gzView = null;
    target.shareUrlView = null;
    target.lookMoneyView = null;
    target.noDataView = null;
    target.basePeopleView = null;
    target.baseMoneyView = null;
    target.view1 = null;
    target.countView = null;
    target.basePeopleView1 = null;
    target.basePeopleView2 = null;
    target.baseMoneyView1 = null;
    target.baseMoneyView2 = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;

    // Detaches each listener so the views no longer call into the activity, then drops the stored
    // view.
    gzViewClick.setOnClickListener(null);
    gzViewClick = null;
    shareUrlViewClick.setOnClickListener(null);
    shareUrlViewClick = null;
    lookMoneyViewClick.setOnClickListener(null);
    lookMoneyViewClick = null;
    basePeopleViewClick.setOnClickListener(null);
    basePeopleViewClick = null;
    baseMoneyViewClick.setOnClickListener(null);
    baseMoneyViewClick = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;
  }
}
