/*
 * Connects Xwfragment's header: the cdimg image, the logo, the search layout, the tab list, the
 * pager and the header layout. Only cdimg and the search layout get click listeners, and both send
 * the tap to one onViewClicked, which must tell them apart by id. The clickable views are kept in
 * private fields so unbind can detach their listeners after it nulls the target's fields. A
 * missing view throws from the constructor.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

/**
 * Binds the header, tab strip and pager of frag_xw; the search entry and cdimg go to onViewClicked.
 */
public class Xwfragment_ViewBinding<T extends Xwfragment> implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  protected T target;

  /**
   * Holds the cdimg view for unbind.
   */
  private View view2131427526;

  /**
   * Holds the search layout for unbind.
   */
  private View view2131427528;

  @UiThread
  public Xwfragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // cdimg is clickable here, unlike in the binding for Shfragment.
    view = Utils.findRequiredView(source, R.id.cdimg, "field 'cdimg' and method 'onViewClicked'");
    target.cdimg = Utils.castView(view, R.id.cdimg, "field 'cdimg'", ImageView.class);
    view2131427526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo is display only and gets no listener.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // The search layout must be a LinearLayout, or castView throws.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view2131427528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display only.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.dhLayout = Utils.findRequiredViewAsType(source, R.id.dh_layout, "field 'dhLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbind running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cdimg = null;
    target.logo = null;
    target.searchLayout = null;
    target.recyclerview = null;
    target.viewPager = null;
    target.dhLayout = null;

    // Listeners are removed so the views stop holding the fragment.
    view2131427526.setOnClickListener(null);
    view2131427526 = null;
    view2131427528.setOnClickListener(null);
    view2131427528 = null;

    this.target = null;
  }
}
