/*
 * Connects Myfragment's profile screen: the avatar, the name text, the settings icon, four row
 * layouts, four small images and an arrow image. Six views get click listeners: the avatar,
 * settings and the four rows. All six send the tap to one onViewClicked, so that method must tell
 * them apart by id. The other views are display only. unbind nulls all twelve fields, then
 * detaches the six listeners through views kept in private fields, and throws if called twice.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of frag_my; the avatar, settings and the four entries go to onViewClicked.
 */
public class Myfragment_ViewBinding<T extends Myfragment> implements Unbinder {
  /**
   * Cleared last in unbind; while it is null, another unbind throws.
   */
  protected T target;

  /**
   * These six fields keep the clickable views in binding order: avatar, settings, then the four
   * rows. unbind can then clear their listeners after the target fields are gone.
   */
  private View view2131427453;

  private View view2131427517;

  private View view2131427519;

  private View view2131427520;

  private View view2131427521;

  private View view2131427523;

  /**
   * Runs on the UI thread and throws from a required lookup if the layout lacks any of these ids.
   */
  @UiThread
  public Myfragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar must be a CircleImageView, or castView throws.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'onViewClicked'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    view2131427453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name text is shown only; taps on it are not bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The settings icon shares onViewClicked with the other five clickable views.
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", ImageView.class);
    view2131427517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 to view4 are ImageViews here with no listener, unlike the plain View named view1 in
    // other bindings.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ImageView.class);
    // First of the four row layouts; each is cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.xiaoxi_layout, "field 'xiaoxiLayout' and method 'onViewClicked'");
    target.xiaoxiLayout = Utils.castView(view, R.id.xiaoxi_layout, "field 'xiaoxiLayout'", RelativeLayout.class);
    view2131427519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", ImageView.class);
    // Second row layout, bound the same way.
    view = Utils.findRequiredView(source, R.id.shoucang_layout, "field 'shoucangLayout' and method 'onViewClicked'");
    target.shoucangLayout = Utils.castView(view, R.id.shoucang_layout, "field 'shoucangLayout'", RelativeLayout.class);
    view2131427520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", ImageView.class);
    // Third row layout, bound the same way.
    view = Utils.findRequiredView(source, R.id.xinyuan_layout, "field 'xinyuanLayout' and method 'onViewClicked'");
    target.xinyuanLayout = Utils.castView(view, R.id.xinyuan_layout, "field 'xinyuanLayout'", RelativeLayout.class);
    view2131427521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", ImageView.class);
    // Fourth row layout; it is the last clickable view.
    view = Utils.findRequiredView(source, R.id.zuji_layout, "field 'zujiLayout' and method 'onViewClicked'");
    target.zujiLayout = Utils.castView(view, R.id.zuji_layout, "field 'zujiLayout'", RelativeLayout.class);
    view2131427523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow image is display only and gets no listener.
    target.imgJiantou = Utils.findRequiredViewAsType(source, R.id.img_jiantou, "field 'imgJiantou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.tvName = null;
    target.set = null;
    target.view1 = null;
    target.xiaoxiLayout = null;
    target.view2 = null;
    target.shoucangLayout = null;
    target.view3 = null;
    target.xinyuanLayout = null;
    target.view4 = null;
    target.zujiLayout = null;
    target.imgJiantou = null;

    // Each listener is removed before its holder is nulled, in the same order the views were
    // bound.
    view2131427453.setOnClickListener(null);
    view2131427453 = null;
    view2131427517.setOnClickListener(null);
    view2131427517 = null;
    view2131427519.setOnClickListener(null);
    view2131427519 = null;
    view2131427520.setOnClickListener(null);
    view2131427520 = null;
    view2131427521.setOnClickListener(null);
    view2131427521 = null;
    view2131427523.setOnClickListener(null);
    view2131427523 = null;

    this.target = null;
  }
}
