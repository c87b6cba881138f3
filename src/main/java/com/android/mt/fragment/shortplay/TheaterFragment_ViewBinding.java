/*
 * Generated ButterKnife binding that finds the required no_data_view in the fragment's root view
 * and stores it in noDataView; unbind clears that field and drops the fragment.
 */
package com.android.mt.fragment.shortplay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;

public class TheaterFragment_ViewBinding implements Unbinder {
  private TheaterFragment target;

  public TheaterFragment_ViewBinding(TheaterFragment target, View source) {
    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TheaterFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
  }
}
