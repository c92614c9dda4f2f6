/*
 * Butter Knife binding for MainActivity. The constructor looks up each bound view in the source
 * hierarchy and throws if a required view is missing or has the wrong type. Each of the four tab
 * layouts gets a debouncing click listener that passes the clicked view to onViewClicked. Those
 * layouts are also kept in fields, so unbind can detach their listeners. unbind clears every bound
 * field and works once; a second call throws IllegalStateException.
 */
package com.telbenix.chengdu.cdbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.view.MylimitViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one tab layout that has a click listener, so unbind can clear
   * that listener.
   */
  private View view2131689652;

  private View view2131689654;

  private View view2131689656;

  private View view2131689658;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hehu = Utils.findRequiredViewAsType(source, R.id.hehu, "field 'hehu'", TextView.class);
    // findRequiredView throws if the id is absent. The message names both the field and the click
    // method bound to that view.
    view = Utils.findRequiredView(source, R.id.hehu_layout, "field 'hehuLayout' and method 'onViewClicked'");
    target.hehuLayout = Utils.castView(view, R.id.hehu_layout, "field 'hehuLayout'", RelativeLayout.class);
    view2131689652 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its re-enable runs on
    // the main thread, so near-simultaneous taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friend = Utils.findRequiredViewAsType(source, R.id.friend, "field 'friend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friend_layout, "field 'friendLayout' and method 'onViewClicked'");
    target.friendLayout = Utils.castView(view, R.id.friend_layout, "field 'friendLayout'", RelativeLayout.class);
    view2131689654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.worktext = Utils.findRequiredViewAsType(source, R.id.worktext, "field 'worktext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_layout, "field 'workLayout' and method 'onViewClicked'");
    target.workLayout = Utils.castView(view, R.id.work_layout, "field 'workLayout'", RelativeLayout.class);
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myheliu = Utils.findRequiredViewAsType(source, R.id.myheliu, "field 'myheliu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myheliu_layout, "field 'myheliuLayout' and method 'onViewClicked'");
    target.myheliuLayout = Utils.castView(view, R.id.myheliu_layout, "field 'myheliuLayout'", RelativeLayout.class);
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomview and viewpager get no listener. A missing view or a wrong type throws here as
    // well.
    target.bottomview = Utils.findRequiredViewAsType(source, R.id.bottomview, "field 'bottomview'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MylimitViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use: once target is null, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hehu = null;
    target.hehuLayout = null;
    target.friend = null;
    target.friendLayout = null;
    target.worktext = null;
    target.workLayout = null;
    target.myheliu = null;
    target.myheliuLayout = null;
    target.bottomview = null;
    target.viewpager = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;

    this.target = null;
  }
}
