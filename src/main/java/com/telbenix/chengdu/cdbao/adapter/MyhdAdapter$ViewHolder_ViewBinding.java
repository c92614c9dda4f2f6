/*
 * Looks up the eight views a MyhdAdapter.ViewHolder needs in an item_hd_layout row, stores them in
 * the holder's fields, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus "_ViewBinding", so the class name
 * must match exactly.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;

public class MyhdAdapter$ViewHolder_ViewBinding<T extends MyhdAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if source lacks the id or the view is not of the given type, so a layout
   * missing one of these views fails here, at bind time.
   */
  @UiThread
  public MyhdAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgview'", SelectableRoundedImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvbd = Utils.findRequiredViewAsType(source, R.id.tvbd, "field 'tvbd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvTime'", TextView.class);
    target.tvDZ = Utils.findRequiredViewAsType(source, R.id.tv_dd, "field 'tvDZ'", TextView.class);
    target.stutas_str = Utils.findRequiredViewAsType(source, R.id.stutas_str, "field 'stutas_str'", TextView.class);
    target.boot = Utils.findRequiredViewAsType(source, R.id.boot, "field 'boot'", LinearLayout.class);
  }

  /**
   * Nulls every bound field and then the target, so a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgview = null;
    target.cardview = null;
    target.tvTitle = null;
    target.tvbd = null;
    target.tvTime = null;
    target.tvDZ = null;
    target.stutas_str = null;
    target.boot = null;

    this.target = null;
  }
}
