/*
 * Connects ZhuanTiActivity's fields to its layout: the header image and text views, a divider
 * view, the list and the pager. Only the back and right images get click listeners, and both send
 * the tap to the same onViewClicked, which must tell them apart by view id. Any missing or
 * mistyped view makes the constructor throw. unbind clears every field and both listeners, and a
 * second unbind throws.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

/**
 * Binds the topic header, tab strip and pager, and sends the two title buttons' clicks to onViewClicked.
 */
public class ZhuanTiActivity_ViewBinding<T extends ZhuanTiActivity> implements Unbinder {
  /**
   * Null after unbind; unbind tests it to reject a second call.
   */
  protected T target;

  /**
   * Keeps the back view so unbind can detach its listener after target.imgBack is already null.
   */
  private View viewImgBack;

  /**
   * Same role for the right-hand image.
   */
  private View viewImgRight;

  /**
   * Must run on the UI thread, as the annotation marks.
   */
  @UiThread
  public ZhuanTiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split here so the same View can be kept for the listener
    // and stored as the typed field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second clickable view; if onViewClicked does not handle R.id.img_right, taps on it do
    // nothing.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups for display-only views; no listener is attached.
    target.img0 = Utils.findRequiredViewAsType(source, R.id.img0, "field 'img0'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    // view1 is taken as a plain View with no cast, so its field type must accept View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.remenLayout = Utils.findRequiredViewAsType(source, R.id.remen_layout, "field 'remenLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbind running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.imgRight = null;
    target.img0 = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvLikes = null;
    target.view1 = null;
    target.remenLayout = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.tvtitle = null;

    // Listeners are cleared after the fields, using the kept views, because the fields are already
    // null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;

    this.target = null;
  }
}
