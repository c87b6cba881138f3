/*
 * Connects CertifiedAnchorActivity's annotated view fields to the views in its layout and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * is required, so a missing id or a view of the wrong type fails at bind time, with the quoted
 * field name in the message. No click listeners are attached here; the activity registers its own
 * in initData.
 */
package com.android.mt.activity.my.zhubo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class CertifiedAnchorActivity_ViewBinding implements Unbinder {
  private CertifiedAnchorActivity target;

  public CertifiedAnchorActivity_ViewBinding(CertifiedAnchorActivity target) {
    // Binding against the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CertifiedAnchorActivity_ViewBinding(CertifiedAnchorActivity target, View source) {
    this.target = target;

    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.isCheckView = Utils.findRequiredViewAsType(source, R.id.is_check_view, "field 'isCheckView'", ImageView.class);
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", TextView.class);
    target.sureView = Utils.findRequiredViewAsType(source, R.id.sure_view, "field 'sureView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.cardNoView = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'cardNoView'", EditText.class);
    target.click_view = Utils.findRequiredViewAsType(source, R.id.click_view, "field 'click_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CertifiedAnchorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.isCheckView = null;
    target.agreementView = null;
    target.sureView = null;
    target.nameView = null;
    target.cardNoView = null;
    target.click_view = null;
  }
}
