/*
 * Assigns the title, two input fields and the confirm button of TrueNameActivity by id under a
 * root view. It routes button clicks through a debouncing listener to onViewClicked. The button is
 * kept in a field so unbind can remove its listener.
 */
package com.android.mt.activity.withdarw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class TrueNameActivity_ViewBinding implements Unbinder {
  private TrueNameActivity target;

  private View sureViewView;

  public TrueNameActivity_ViewBinding(TrueNameActivity target) {
    // Looks views up from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrueNameActivity_ViewBinding(final TrueNameActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.id_view, "field 'idView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", Button.class);
    sureViewView = view;
    // The debouncing wrapper filters rapid repeat taps, in addition to the isFastDoubleClick check
    // in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrueNameActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.nameView = null;
    target.idView = null;
    target.sureView = null;

    sureViewView.setOnClickListener(null);
    sureViewView = null;
  }
}
