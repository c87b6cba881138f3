/*
 * Fills the eleven view fields of CommentAdapter's CommentViewHolder from an item view, as a
 * ButterKnife binding, and clears them again in unbind. It attaches no listeners, so unbind only
 * has fields to reset. target is nulled on the first unbind, so a second call throws.
 */
package com.android.mt.activity.recommend.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.CircleImageView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  /**
   * source is the item's root view. Every id must exist under it with the expected type, or
   * construction throws an IllegalStateException that names the field.
   */
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_master_tag = Utils.findRequiredViewAsType(source, R.id.tv_master_tag, "field 'tv_master_tag'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_timeoraddress = Utils.findRequiredViewAsType(source, R.id.tv_timeoraddress, "field 'tv_timeoraddress'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    // The nested RecyclerView that holds a comment's replies. ll_expends and its top and bottom
    // parts, bound below, form the bar that expands and collapses it.
    target.rv_comment_children = Utils.findRequiredViewAsType(source, R.id.rv_comment_children, "field 'rv_comment_children'", RecyclerView.class);
    target.ll_expends = Utils.findRequiredViewAsType(source, R.id.ll_expends, "field 'll_expends'", LinearLayout.class);
    target.ll_expends_top = Utils.findRequiredViewAsType(source, R.id.ll_expends_top, "field 'll_expends_top'", LinearLayout.class);
    target.ll_expends_bottom = Utils.findRequiredViewAsType(source, R.id.ll_expends_bottom, "field 'll_expends_bottom'", LinearLayout.class);
    target.tv_comment_children = Utils.findRequiredViewAsType(source, R.id.tv_comment_children, "field 'tv_comment_children'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // This check comes before target is nulled, so unbind can run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_master_tag = null;
    target.tv_comment = null;
    target.tv_timeoraddress = null;
    target.tv_reply = null;
    target.rv_comment_children = null;
    target.ll_expends = null;
    target.ll_expends_top = null;
    target.ll_expends_bottom = null;
    target.tv_comment_children = null;
  }
}
