/*
 * Looks up the profile screen's title bar, imgIcon, tvNick, imgJiantou and the touxiang, huanbang
 * and nichen row layouts on a root view and stores them in the activity's fields. Clicks on
 * img_back and on the touxiang, huanbang, nichen and tuichu rows go to onViewClicked along with
 * the tapped view. tuichu_layout gets a listener but no activity field, so the only reference to
 * it is the view stored here. unbind nulls the fields, removes every listener and then marks the
 * binding as spent.
 */
package com.telbenix.chengdu.cdbao.ui.act;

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
 * Binds the profile rows and sends their clicks, and the logout row's, to onViewClicked.
 */
public class GrxxActivity_ViewBinding<T extends GrxxActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, and later unbind calls check for that null.
   */
  protected T target;

  private View viewTouxiangLayout;

  private View viewHuanbangLayout;

  private View viewNichenLayout;

  private View viewTuichuLayout;

  /**
   * These five stored click views let unbind remove the listeners, including the one on
   * tuichu_layout, which has no activity field.
   */
  private View viewImgBack;

  @UiThread
  public GrxxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, this fails with an
    // IllegalStateException that names the field, not later with a null pointer.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Every click listener in this binding calls the same handler with the tapped view, so the
    // handler must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    // In this screen tvRight1 is only looked up; no click is bound to it.
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    // The layout must hold a CircleImageView under this id, or the type check fails.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.imgJiantou = Utils.findRequiredViewAsType(source, R.id.img_jiantou, "field 'imgJiantou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.touxiang_layout, "field 'touxiangLayout' and method 'onViewClicked'");
    target.touxiangLayout = Utils.castView(view, R.id.touxiang_layout, "field 'touxiangLayout'", RelativeLayout.class);
    viewTouxiangLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huanbang_layout, "field 'huanbangLayout' and method 'onViewClicked'");
    target.huanbangLayout = Utils.castView(view, R.id.huanbang_layout, "field 'huanbangLayout'", RelativeLayout.class);
    viewHuanbangLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nichen_layout, "field 'nichenLayout' and method 'onViewClicked'");
    target.nichenLayout = Utils.castView(view, R.id.nichen_layout, "field 'nichenLayout'", RelativeLayout.class);
    viewNichenLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: no activity field receives this view, so it can be reached only through
    // viewTuichuLayout.
    view = Utils.findRequiredView(source, R.id.tuichu_layout, "method 'onViewClicked'");
    viewTuichuLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.preTvTitle = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.right = null;
    target.titleRoot = null;
    target.imgIcon = null;
    target.tvNick = null;
    target.imgJiantou = null;
    target.touxiangLayout = null;
    target.huanbangLayout = null;
    target.nichenLayout = null;

    // The listeners are removed after the fields are nulled. The stored views still point at the
    // same objects, and clearing each listener drops the activity it captured.
    viewTouxiangLayout.setOnClickListener(null);
    viewTouxiangLayout = null;
    viewHuanbangLayout.setOnClickListener(null);
    viewHuanbangLayout = null;
    viewNichenLayout.setOnClickListener(null);
    viewNichenLayout = null;
    viewTuichuLayout.setOnClickListener(null);
    viewTuichuLayout = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
