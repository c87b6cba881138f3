/*
 * Assigns each view field of IncomeDetailActivity by looking up its id under a root view. The two
 * tab views also get click listeners that forward to onViewClicked. Those two views are kept in
 * fields so unbind can detach their listeners after it nulls every bound field.
 */
package com.android.mt.activity.withdarw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and checks it to reject a second call.
   */
  private IncomeDetailActivity target;

  /**
   * Held only so unbind can remove the click listeners it set on these views.
   */
  private View typeView1View;
  private View typeView2View;

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    // initView calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailActivity_ViewBinding(final IncomeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.type_view1, "field 'typeView1' and method 'onViewClicked'");
    target.typeView1 = Utils.castView(view, R.id.type_view1, "field 'typeView1'", TextView.class);
    typeView1View = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked with the
    // tapped view, whose id selects the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_view2, "field 'typeView2' and method 'onViewClicked'");
    target.typeView2 = Utils.castView(view, R.id.type_view2, "field 'typeView2'", TextView.class);
    typeView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", RelativeLayout.class);
    target.typeView4 = Utils.findRequiredViewAsType(source, R.id.type_view4, "field 'typeView4'", TextView.class);
    target.typeView5 = Utils.findRequiredViewAsType(source, R.id.type_view5, "field 'typeView5'", TextView.class);
    target.typeView6 = Utils.findRequiredViewAsType(source, R.id.type_view6, "field 'typeView6'", TextView.class);
    target.typeView7 = Utils.findRequiredViewAsType(source, R.id.type_view7, "field 'typeView7'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.recyclerview1 = null;
    target.refreshLayout1 = null;
    target.recyclerview2 = null;
    target.refreshLayout2 = null;
    target.noDataView = null;
    target.typeView1 = null;
    target.typeView2 = null;
    target.typeView = null;
    target.typeView4 = null;
    target.typeView5 = null;
    target.typeView6 = null;
    target.typeView7 = null;

    // Detaches the listeners so the views no longer call into the activity.
    typeView1View.setOnClickListener(null);
    typeView1View = null;
    typeView2View.setOnClickListener(null);
    typeView2View = null;
  }
}
