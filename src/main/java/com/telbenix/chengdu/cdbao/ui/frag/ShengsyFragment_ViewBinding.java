/*
 * Looks up five views for ShengsyFragment and stores them in its fields. It sets no listeners, so
 * unbind only nulls the fields and then target. Any lookup whose id is missing, or whose view has
 * another type, throws from the constructor. After unbind, the fragment must not touch these
 * fields.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binds the pull container, the list and the loading panel of frag_xwsy.
 */
public class ShengsyFragment_ViewBinding<T extends ShengsyFragment> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a repeat call.
   */
  protected T target;

  /**
   * Must run on the UI thread with the inflated view as source.
   */
  @UiThread
  public ShengsyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The widget under R.id.springview must be the springview library's SpringView.
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.progresslayout = Utils.findRequiredViewAsType(source, R.id.progresslayout, "field 'progresslayout'", LinearLayout.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ProgressBar.class);
    // A wrong view type here makes the lookup throw.
    target.tvja = Utils.findRequiredViewAsType(source, R.id.tvja, "field 'tvja'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbind being called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.springview = null;
    target.listview = null;
    target.progresslayout = null;
    target.progress1 = null;
    target.tvja = null;

    this.target = null;
  }
}
