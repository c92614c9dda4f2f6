/*
 * Wires the six views of a news row into XwdataAdapter's ViewHolder and clears them again: the
 * card, image, title, time, visit count and delete button. Each view is found by ID and cast to
 * its field's type, and a missing one throws. unbind() sets the fields and the holder to null, so
 * it works only once.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;

public class XwdataAdapter$ViewHolder_ViewBinding<T extends XwdataAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XwdataAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.boot = Utils.findRequiredViewAsType(source, R.id.boot, "field 'boot'", LinearLayout.class);
    target.imgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgview'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    // tv_del must exist in item_xw_list even for lists that never show deleting, because every
    // lookup here is required.
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.boot = null;
    target.imgview = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvVisit = null;
    target.tvDel = null;

    this.target = null;
  }
}
