/*
 * Connects WebDetailActivity's fields to its layout and sends taps on the back and share views to
 * onViewClicked. The constructor finds each required view and fails at once if one is missing.
 * unbind nulls the fields and detaches the listeners, and it may run only once.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

public class WebDetailActivity_ViewBinding<T extends WebDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener after target.imgBack is cleared.
   */
  private View view2131427472;

  /**
   * Holds the share view for the same reason.
   */
  private View view2131427475;

  @UiThread
  public WebDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is absent or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131427472 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right1, "field 'tvRight1' and method 'onViewClicked'");
    target.tvRight1 = Utils.castView(view, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    view2131427475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.preTvTitle = null;
    target.tvRight1 = null;
    target.webview = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131427472.setOnClickListener(null);
    view2131427472 = null;
    view2131427475.setOnClickListener(null);
    view2131427475 = null;

    this.target = null;
  }
}
