/*
 * Butter Knife Unbinder for JoinActivity. The constructor fills eleven view fields of the activity
 * from ids under source and wires four clickable views to the activity's onClick; one of them,
 * tvConfirm, is also stored in a field. unbind nulls all twelve fields, removes the four listeners
 * and can run only once.
 */
package com.android.mt.activity.my.zhubo;

import android.view.View;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.mt.utils.CircleImageView;
import com.garvalio.baseframe.view.BaseTitle;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

/**
 * Butter Knife binding for JoinActivity, written by hand: finds the bound views under source and sends their clicks to onClick.
 */
public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;
  /**
   * These hold the clickable views only so that unbind can detach their listeners.
   */
  private View viewView1;
  private View viewView2;
  private View viewSureView;
  private View viewTvconfirm;

  public JoinActivity_ViewBinding(JoinActivity target) {
    // This uses the decor view, so views are found only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(JoinActivity target, View source) {
    this.target = target;
    View view;
    // Typed lookups throw with the field name when an id is missing or its view is of another
    // class.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.name_view = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'name_view'", TextView.class);
    target.address_view = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'address_view'", TextView.class);
    target.data_view = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'data_view'", TextView.class);
    target.joinIamgeview1 = Utils.findRequiredViewAsType(source, R.id.join_iamgeview1, "field 'joinIamgeview1'", ImageView.class);
    target.joinIamgeview2 = Utils.findRequiredViewAsType(source, R.id.join_iamgeview2, "field 'joinIamgeview2'", ImageView.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.etId, "field 'etId'", EditText.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // llProxy is typed as a plain View, so any view class under that id is accepted.
    target.llProxy = Utils.findRequiredViewAsType(source, R.id.llProxy, "field 'llProxy'", View.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // view1, view2 and sure_view get listeners only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.view1, "method 'onClick'");
    viewView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'onClick'");
    viewView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "method 'onClick'");
    viewSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvConfirm is looked up once and used twice: castView stores it in the activity's field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", View.class);
    viewTvconfirm = view;
    // The listeners capture the target parameter, so unless they are removed below they keep
    // reaching the activity after unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    // The null check means unbind runs only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.name_view = null;
    target.address_view = null;
    target.data_view = null;
    target.joinIamgeview1 = null;
    target.joinIamgeview2 = null;
    target.etId = null;
    target.cv = null;
    target.tvName = null;
    target.tvConfirm = null;
    target.llProxy = null;
    target.tv_desc = null;
    // The listeners are detached after the fields are cleared, because the views stay reachable
    // through this object's own fields.
    viewView1.setOnClickListener(null);
    viewView1 = null;
    viewView2.setOnClickListener(null);
    viewView2 = null;
    viewSureView.setOnClickListener(null);
    viewSureView = null;
    viewTvconfirm.setOnClickListener(null);
    viewTvconfirm = null;
  }
}
