/*
 * Binds a ZuixingAdapter row holder's view fields to the views with matching IDs under the row's
 * root view, and clears those fields again. The constructor looks up each ID on the source view
 * and casts the result to the field's type, failing at once if any view is missing or has another
 * type. unbind then nulls every field and the stored target, so the expected order is the
 * constructor followed by at most one unbind.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;

public class ZuixingAdapter$ViewHolder_ViewBinding<T extends ZuixingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZuixingAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The holder is kept so that unbind can reach the same fields later; a null target afterwards
    // marks this binding as cleared.
    this.target = target;

    target.imgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgview'", SelectableRoundedImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvPl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tvPl'", TextView.class);
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    target.stutas_str = Utils.findRequiredViewAsType(source, R.id.stutas_str, "field 'stutas_str'", TextView.class);
    target.boot = Utils.findRequiredViewAsType(source, R.id.boot, "field 'boot'", LinearLayout.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.del_layout, "field 'delLayout'", RelativeLayout.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgview = null;
    target.cardview = null;
    target.tvTitle = null;
    target.tvDz = null;
    target.tvPl = null;
    target.tvZf = null;
    target.stutas_str = null;
    target.boot = null;
    target.delLayout = null;
    target.imgDel = null;

    // Clearing the reference last is what lets the null check above detect a repeated call.
    this.target = null;
  }
}
