/*
 * Looks up the list and the empty-state image and stores them on XwplFragment; unbind nulls both.
 * There are no click bindings, and a missing or mistyped view throws from the constructor.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

/**
 * Binds the list and the empty-state image of frag_xwpl.
 */
public class XwplFragment_ViewBinding<T extends XwplFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; the text in the third argument appears in the failure message.
   */
  @UiThread
  public XwplFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noshoucang = Utils.findRequiredViewAsType(source, R.id.noshoucang, "field 'noshoucang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.noshoucang = null;

    this.target = null;
  }
}
