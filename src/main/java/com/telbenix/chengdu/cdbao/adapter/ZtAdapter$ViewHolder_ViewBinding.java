/*
 * Looks up the title text, the clickable row and the underline image of a ZtAdapter.ViewHolder in
 * an xwcd_item_list row, and clears them on unbind. ButterKnife.bind locates this class by the
 * holder's binary name plus "_ViewBinding".
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

public class ZtAdapter$ViewHolder_ViewBinding<T extends ZtAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZtAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.boot = Utils.findRequiredViewAsType(source, R.id.boot, "field 'boot'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  /**
   * Nulls the three fields and the target, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvtitle = null;
    target.boot = null;
    target.line = null;

    this.target = null;
  }
}
