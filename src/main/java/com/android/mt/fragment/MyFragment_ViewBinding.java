/*
 * Wires MyFragment to its layout for Butter Knife. The constructor looks up each view under source
 * and stores it in a fragment field. The clickable views get a debouncing listener that forwards
 * to the fragment's single onViewClicked(View) handler, and each of them is also kept in a private
 * field here so unbind can detach its listener later. unbind runs at most once, after the
 * constructor: it drops the fragment reference, nulls the fragment's view fields and removes every
 * listener, so neither side keeps pointing at views of a torn-down layout.
 */
package com.android.mt.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garvalio.baseframe.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

/**
 * Butter Knife binding for MyFragment, written by hand: finds the bound views under source and sends their clicks to onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private MyFragment target;
  /**
   * Each of these 28 fields holds one clickable view only so that unbind can remove its listener;
   * nothing else in this class reads them.
   */
  private View viewFlMyCollet;
  private View viewTxView;
  private View viewFlHistory;
  private View viewCjghView;
  private View viewFzidView;
  private View viewRlMytb;
  private View viewCzView;
  private View viewChongzhiView;
  private View viewHeadView;
  private View viewDhView;
  private View viewSettingView;
  private View viewJiluView;
  private View viewTsView;
  private View viewBaseVisitorView;
  private View viewBaseFavView;
  private View viewBaseFriendView;
  private View viewBaseFansView;
  private View viewUpdateView;
  private View viewGzView;
  private View viewHelpView;
  private View viewXfView;
  private View viewQsnmsView;
  private View viewZbrzView;
  private View viewScView;
  private View viewRecordView;
  private View viewYqView0;
  private View viewKfView;
  private View viewKfViewMy;

  /**
   * Lookups run in a fixed order, and each one throws if its id is absent under source or the view
   * has another type. So a layout without, say, tb_view stops the constructor partway, with the
   * earlier fields and listeners already set.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;
    // Reused for each clickable view: it holds the untyped lookup result until it is cast into a
    // field and saved for unbind.
    View view;
    // The plain typed lookups from here on only fill fields; none of these views gets a listener
    // from this class.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.baseHeadView = Utils.findRequiredViewAsType(source, R.id.base_head_view, "field 'baseHeadView'", RelativeLayout.class);
    target.tbView = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'tbView'", TextView.class);
    target.zsView = Utils.findRequiredViewAsType(source, R.id.zs_view, "field 'zsView'", TextView.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.id_view, "field 'idView'", TextView.class);
    target.visitorView = Utils.findRequiredViewAsType(source, R.id.visitor_view, "field 'visitorView'", TextView.class);
    target.fansView = Utils.findRequiredViewAsType(source, R.id.fans_view, "field 'fansView'", TextView.class);
    target.favView = Utils.findRequiredViewAsType(source, R.id.fav_view, "field 'favView'", TextView.class);
    target.friendView = Utils.findRequiredViewAsType(source, R.id.friend_view, "field 'friendView'", TextView.class);
    target.baseKingView = Utils.findRequiredViewAsType(source, R.id.base_king_view, "field 'baseKingView'", LinearLayout.class);
    target.kingImageview = Utils.findRequiredViewAsType(source, R.id.king_imageview, "field 'kingImageview'", ImageView.class);
    target.kingView = Utils.findRequiredViewAsType(source, R.id.king_view, "field 'kingView'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.baseLevelView = Utils.findRequiredViewAsType(source, R.id.base_level_view, "field 'baseLevelView'", RelativeLayout.class);
    // Field names mix camel case and underscores, and each must match the field declared in
    // MyFragment exactly; the quoted text only goes into the error message.
    target.base_level_recyclerview = Utils.findRequiredViewAsType(source, R.id.base_level_recyclerview, "field 'base_level_recyclerview'", RecyclerView.class);
    target.rwzxView = Utils.findRequiredViewAsType(source, R.id.rwzx_view, "field 'rwzxView'", TextView.class);
    target.zpView = Utils.findRequiredViewAsType(source, R.id.zp_view, "field 'zpView'", TextView.class);
    target.zbrzStatusView = Utils.findRequiredViewAsType(source, R.id.zbrz_status_view, "field 'zbrzStatusView'", TextView.class);
    target.jnrzView = Utils.findRequiredViewAsType(source, R.id.jnrz_view, "field 'jnrzView'", TextView.class);
    target.play_view = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'play_view'", ImageView.class);
    target.gh_status_view = Utils.findRequiredViewAsType(source, R.id.gh_status_view, "field 'gh_status_view'", TextView.class);
    target.rl_gonghui = Utils.findRequiredViewAsType(source, R.id.rl_gonghui, "field 'rl_gonghui'", RelativeLayout.class);
    target.rightView1 = Utils.findRequiredViewAsType(source, R.id.right_view1, "field 'rightView1'", ImageView.class);
    target.rightView2 = Utils.findRequiredViewAsType(source, R.id.right_view2, "field 'rightView2'", ImageView.class);
    // A view that is both a field and a click target is fetched untyped first, and castView then
    // checks its type. If the layout uses another view class here, the error names the field.
    view = Utils.findRequiredView(source, R.id.fl_my_collet, "field 'fl_my_collet' and method 'onViewClicked'");
    target.fl_my_collet = Utils.castView(view, R.id.fl_my_collet, "field 'fl_my_collet'", FrameLayout.class);
    viewFlMyCollet = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables
    // clicking, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This captures the constructor parameter target, not the field. The listener keeps
        // reaching the fragment even after unbind clears this.target, and removing the listener in
        // unbind is what stops that.
        target.onViewClicked(p0);
      }
    });
    // tx_view has no field, so MyFragment can tell its click apart only through the View passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tx_view, "method 'onViewClicked'");
    viewTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like fl_my_collet, fl_history is cast to FrameLayout; changing its type in the layout means
    // changing both the MyFragment field and the class given here.
    view = Utils.findRequiredView(source, R.id.fl_history, "field 'fl_history' and method 'onViewClicked'");
    target.fl_history = Utils.castView(view, R.id.fl_history, "field 'fl_history'", FrameLayout.class);
    viewFlHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: its description names just the method, so a missing cjgh_view reports the
    // handler rather than a field.
    view = Utils.findRequiredView(source, R.id.cjgh_view, "method 'onViewClicked'");
    viewCjghView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener in this constructor calls the same method, so a new click target needs
    // handling inside onViewClicked, not a new method here.
    view = Utils.findRequiredView(source, R.id.fzid_view, "method 'onViewClicked'");
    viewFzidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup serves both roles: rl_mytb becomes a RelativeLayout field and also a click
    // target.
    view = Utils.findRequiredView(source, R.id.rl_mytb, "field 'rl_mytb' and method 'onViewClicked'");
    target.rl_mytb = Utils.castView(view, R.id.rl_mytb, "field 'rl_mytb'", RelativeLayout.class);
    viewRlMytb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cz_view and chongzhi_view below are separate ids with separate listeners; only cz_view is
    // kept in a field, as a TextView.
    view = Utils.findRequiredView(source, R.id.cz_view, "field 'czView' and method 'onViewClicked'");
    target.czView = Utils.castView(view, R.id.cz_view, "field 'czView'", TextView.class);
    viewCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi_view, "method 'onViewClicked'");
    viewChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head_view is cast to the base framework's CircleImageView, so the layout must declare that
    // class or a subclass for the cast to pass.
    view = Utils.findRequiredView(source, R.id.head_view, "field 'headView' and method 'onViewClicked'");
    target.headView = Utils.castView(view, R.id.head_view, "field 'headView'", CircleImageView.class);
    viewHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh_view, "field 'dhView' and method 'onViewClicked'");
    target.dhView = Utils.castView(view, R.id.dh_view, "field 'dhView'", TextView.class);
    viewDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener goes on the same object stored in viewSettingView, which is the reference
    // unbind uses to remove it.
    view = Utils.findRequiredView(source, R.id.setting_view, "field 'settingView' and method 'onViewClicked'");
    target.settingView = Utils.castView(view, R.id.setting_view, "field 'settingView'", RelativeLayout.class);
    viewSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jilu_view, "field 'jilu_view' and method 'onViewClicked'");
    target.jilu_view = Utils.castView(view, R.id.jilu_view, "field 'jilu_view'", TextView.class);
    viewJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ts_view, "field 'tsView' and method 'onViewClicked'");
    target.tsView = Utils.castView(view, R.id.ts_view, "field 'tsView'", TextView.class);
    viewTsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four base_* containers are click-only. The visitor, fav, friend and fans text fields
    // looked up earlier get no listeners.
    view = Utils.findRequiredView(source, R.id.base_visitor_view, "method 'onViewClicked'");
    viewBaseVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_fav_view, "method 'onViewClicked'");
    viewBaseFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_friend_view, "method 'onViewClicked'");
    viewBaseFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_fans_view, "method 'onViewClicked'");
    viewBaseFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_view, "method 'onViewClicked'");
    viewUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gz_view is both a TextView field and a click target, so its text can be updated while its
    // taps go to the shared handler.
    view = Utils.findRequiredView(source, R.id.gz_view, "field 'gzView' and method 'onViewClicked'");
    target.gzView = Utils.castView(view, R.id.gz_view, "field 'gzView'", TextView.class);
    viewGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_view, "method 'onViewClicked'");
    viewHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xf_view, "field 'xf_view' and method 'onViewClicked'");
    target.xf_view = Utils.castView(view, R.id.xf_view, "field 'xf_view'", TextView.class);
    viewXfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qsnms_view, "field 'qsnmsView' and method 'onViewClicked'");
    target.qsnmsView = Utils.castView(view, R.id.qsnms_view, "field 'qsnmsView'", TextView.class);
    viewQsnmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zbrz_view is a clickable TextView, while the separate zbrz_status_view field above is filled
    // but gets no listener.
    view = Utils.findRequiredView(source, R.id.zbrz_view, "field 'zbrzView' and method 'onViewClicked'");
    target.zbrzView = Utils.castView(view, R.id.zbrz_view, "field 'zbrzView'", TextView.class);
    viewZbrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_view, "field 'scView' and method 'onViewClicked'");
    target.scView = Utils.castView(view, R.id.sc_view, "field 'scView'", TextView.class);
    viewScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // record_view is cast to RelativeLayout; the cast and the MyFragment field must agree with the
    // layout's view class.
    view = Utils.findRequiredView(source, R.id.record_view, "field 'record_view' and method 'onViewClicked'");
    target.record_view = Utils.castView(view, R.id.record_view, "field 'record_view'", RelativeLayout.class);
    viewRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yq_view0, "method 'onViewClicked'");
    viewYqView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // kf_view and kf_view_my are two different ids that both forward to the same handler; only
    // kf_view is stored in a field.
    view = Utils.findRequiredView(source, R.id.kf_view, "field 'kfView' and method 'onViewClicked'");
    target.kfView = Utils.castView(view, R.id.kf_view, "field 'kfView'", RelativeLayout.class);
    viewKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this last lookup throws, every listener set above stays attached, and no binding object
    // is returned to call unbind on.
    view = Utils.findRequiredView(source, R.id.kf_view_my, "method 'onViewClicked'");
    viewKfViewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called exactly once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the nulling below still has the fragment
    // to write to.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 41 fragment fields filled by the constructor is nulled, so the fragment no
    // longer refers to views of the layout being torn down.
    target.srl = null;
    target.headView = null;
    target.nickNameView = null;
    target.baseHeadView = null;
    target.qsnmsView = null;
    target.czView = null;
    target.tbView = null;
    target.xf_view = null;
    target.zsView = null;
    target.dhView = null;
    target.idView = null;
    target.visitorView = null;
    target.fansView = null;
    target.favView = null;
    target.friendView = null;
    target.baseKingView = null;
    target.kingImageview = null;
    target.kingView = null;
    target.tvUserLevel = null;
    target.baseLevelView = null;
    target.base_level_recyclerview = null;
    target.jilu_view = null;
    target.rwzxView = null;
    target.zpView = null;
    target.zbrzView = null;
    target.zbrzStatusView = null;
    target.jnrzView = null;
    target.gzView = null;
    target.record_view = null;
    target.play_view = null;
    target.rl_mytb = null;
    target.gh_status_view = null;
    target.fl_my_collet = null;
    target.rl_gonghui = null;
    target.fl_history = null;
    target.kfView = null;
    target.rightView1 = null;
    target.rightView2 = null;
    target.scView = null;
    target.settingView = null;
    target.tsView = null;
    // Each listener is removed before its holder field is dropped; after that, the views no longer
    // refer back to the fragment through the captured target.
    viewFlMyCollet.setOnClickListener(null);
    viewFlMyCollet = null;
    viewTxView.setOnClickListener(null);
    viewTxView = null;
    viewFlHistory.setOnClickListener(null);
    viewFlHistory = null;
    viewCjghView.setOnClickListener(null);
    viewCjghView = null;
    viewFzidView.setOnClickListener(null);
    viewFzidView = null;
    viewRlMytb.setOnClickListener(null);
    viewRlMytb = null;
    viewCzView.setOnClickListener(null);
    viewCzView = null;
    viewChongzhiView.setOnClickListener(null);
    viewChongzhiView = null;
    viewHeadView.setOnClickListener(null);
    viewHeadView = null;
    viewDhView.setOnClickListener(null);
    viewDhView = null;
    viewSettingView.setOnClickListener(null);
    viewSettingView = null;
    viewJiluView.setOnClickListener(null);
    viewJiluView = null;
    viewTsView.setOnClickListener(null);
    viewTsView = null;
    viewBaseVisitorView.setOnClickListener(null);
    viewBaseVisitorView = null;
    viewBaseFavView.setOnClickListener(null);
    viewBaseFavView = null;
    viewBaseFriendView.setOnClickListener(null);
    viewBaseFriendView = null;
    viewBaseFansView.setOnClickListener(null);
    viewBaseFansView = null;
    viewUpdateView.setOnClickListener(null);
    viewUpdateView = null;
    viewGzView.setOnClickListener(null);
    viewGzView = null;
    viewHelpView.setOnClickListener(null);
    viewHelpView = null;
    viewXfView.setOnClickListener(null);
    viewXfView = null;
    viewQsnmsView.setOnClickListener(null);
    viewQsnmsView = null;
    viewZbrzView.setOnClickListener(null);
    viewZbrzView = null;
    viewScView.setOnClickListener(null);
    viewScView = null;
    viewRecordView.setOnClickListener(null);
    viewRecordView = null;
    viewYqView0.setOnClickListener(null);
    viewYqView0 = null;
    viewKfView.setOnClickListener(null);
    viewKfView = null;
    viewKfViewMy.setOnClickListener(null);
    viewKfViewMy = null;
  }
}
