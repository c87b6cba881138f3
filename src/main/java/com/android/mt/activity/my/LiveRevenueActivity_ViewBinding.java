/*
 * Connects LiveRevenueActivity's fields to its views and routes their clicks. The constructor
 * finds each view by id under a root view and assigns it to the matching activity field. For the
 * three tab containers and sure_view it also keeps the view and sets a debouncing listener that
 * forwards to onViewClicked. unbind nulls every field, removes those four listeners, and throws if
 * it is called a second time.
 */
package com.android.mt.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class LiveRevenueActivity_ViewBinding implements Unbinder {
  private LiveRevenueActivity target;

  /**
   * These four fields keep the clickable views so that unbind can still reach them to remove
   * listeners after the activity's own fields are nulled.
   */
  private View typeView1Element;

  private View typeView2Element;

  private View sureViewElement;

  private View typeView3Element;

  public LiveRevenueActivity_ViewBinding(LiveRevenueActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LiveRevenueActivity_ViewBinding(final LiveRevenueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // Clickable views are found once as a plain View and then cast, so the same object both fills
    // the typed field and gets the listener.
    view = Utils.findRequiredView(source, R.id.type_view1, "field 'typeView1' and method 'onViewClicked'");
    target.typeView1 = Utils.castView(view, R.id.type_view1, "field 'typeView1'", RelativeLayout.class);
    typeView1Element = view;
    // doClick passes the clicked view to onViewClicked, whose switch on getId picks the tab, so
    // every clickable id shares one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.type_view2, "field 'typeView2' and method 'onViewClicked'");
    target.typeView2 = Utils.castView(view, R.id.type_view2, "field 'typeView2'", RelativeLayout.class);
    typeView2Element = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewElement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.type_view3, "field 'typeView3' and method 'onViewClicked'");
    target.typeView3 = Utils.castView(view, R.id.type_view3, "field 'typeView3'", RelativeLayout.class);
    typeView3Element = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling the field means a second unbind fails at once
    // with IllegalStateException instead of running again.
    LiveRevenueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.view1 = null;
    target.typeView1 = null;
    target.view2 = null;
    target.typeView2 = null;
    target.rvView = null;
    target.noDataView = null;
    target.sureView = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.view3 = null;
    target.typeView3 = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    typeView1Element.setOnClickListener(null);
    typeView1Element = null;
    typeView2Element.setOnClickListener(null);
    typeView2Element = null;
    sureViewElement.setOnClickListener(null);
    sureViewElement = null;
    typeView3Element.setOnClickListener(null);
    typeView3Element = null;
  }
}
