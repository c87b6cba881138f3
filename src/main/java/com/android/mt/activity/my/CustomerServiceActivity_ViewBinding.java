/*
 * Looks up CustomerServiceActivity's title bar, edit field, text entries and flow group in its
 * layout and assigns them to the activity's fields; unbind nulls them all and is allowed only
 * once.
 */
package com.android.mt.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.view.FlowViewGroup;
import com.garvalio.baseframe.view.BaseTitle;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing or the
    // view has another type, so a layout mismatch fails at bind time.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", TextView.class);
    target.smrzView = Utils.findRequiredViewAsType(source, R.id.smrz_view, "field 'smrzView'", TextView.class);
    target.qyzbView = Utils.findRequiredViewAsType(source, R.id.qyzb_view, "field 'qyzbView'", TextView.class);
    target.updateBankView = Utils.findRequiredViewAsType(source, R.id.update_bank_view, "field 'updateBankView'", TextView.class);
    target.zhssView = Utils.findRequiredViewAsType(source, R.id.zhss_view, "field 'zhssView'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'questionView'", FlowViewGroup.class);
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // Target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.editView = null;
    target.searchView = null;
    target.smrzView = null;
    target.qyzbView = null;
    target.updateBankView = null;
    target.zhssView = null;
    target.questionView = null;
  }
}
