/*
 * Looks up the pager and the count text on the root view and stores them in the activity's fields,
 * and sends taps on textView7 to the activity's no-argument onClick. unbind undoes this and may
 * run only once.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

/**
 * Binds the guide pager and page count, and sends taps on the skip text to onClick.
 */
public class AdvertisingActivity_ViewBinding<T extends AdvertisingActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees the null and throws.
   */
  protected T target;

  /**
   * Kept in its own field because textView7 is click-only and has no activity field, so this is
   * how unbind reaches it to remove the listener.
   */
  private View viewTextView7;

  @UiThread
  public AdvertisingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvnums = Utils.findRequiredViewAsType(source, R.id.tvnums, "field 'tvnums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView7, "method 'onClick'");
    viewTextView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.tvnums = null;

    // Removing the listener drops the target that the anonymous listener captured, so the view no
    // longer refers to the activity.
    viewTextView7.setOnClickListener(null);
    viewTextView7 = null;

    this.target = null;
  }
}
