/*
 * Wires the four views of a comment row into PlAdapter's ViewHolder and clears them again. The
 * constructor finds each view by ID in the row and casts it to the field's type, failing if one is
 * missing. unbind() sets the fields to null and forgets the holder, so a second call throws.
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

public class PlAdapter$ViewHolder_ViewBinding<T extends PlAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.boot = Utils.findRequiredViewAsType(source, R.id.boot, "field 'boot'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.boot = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvTitle = null;

    // Clearing target is what makes the null check above reject a repeated call.
    this.target = null;
  }
}
