/*
 * Stores the logo image, tab list, pager and header layout of Shfragment in its fields and clears
 * them again in unbind. It adds no listeners, so taps on these views are not bound here. A missing
 * or mistyped view throws from the constructor.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

/**
 * Binds the tab strip, search icon and pager of frag_sh_layout.
 */
public class Shfragment_ViewBinding<T extends Shfragment> implements Unbinder {
  /**
   * unbind sets this to null, so it can run only once.
   */
  protected T target;

  /**
   * Must run on the UI thread.
   */
  @UiThread
  public Shfragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cdimg = Utils.findRequiredViewAsType(source, R.id.cdimg, "field 'cdimg'", ImageView.class);
    // The tab list must be a support-library RecyclerView and the pager a support ViewPager.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dhLayout = Utils.findRequiredViewAsType(source, R.id.dh_layout, "field 'dhLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cdimg = null;
    target.recyclerview = null;
    target.viewpager = null;
    target.dhLayout = null;

    this.target = null;
  }
}
