/*
 * Looks up the title bar, the list and its SpringView wrapper on a root view and stores them in
 * the activity's fields, and sends back-button taps to a no-argument onViewClicked. unbind nulls
 * these fields and removes the single listener, and it may run only once.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binds the featured screen's title bar and list, and sends taps on back to onViewClicked.
 */
public class JxActivity_ViewBinding<T extends JxActivity> implements Unbinder {
  /**
   * Null once unbind has run; an unbind after that throws.
   */
  protected T target;

  /**
   * Kept so the listener can still be removed after target.imgBack has been nulled.
   */
  private View viewImgBack;

  @UiThread
  public JxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The handler takes no view argument, since img_back is the only clickable view in this
    // binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The layout must hold a SpringView under this id, or construction fails with an
    // IllegalStateException that names springview.
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.preTvTitle = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.right = null;
    target.titleRoot = null;
    target.listview = null;
    target.springview = null;

    // Clearing the listener releases the activity captured by the anonymous class, so the view no
    // longer refers to it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
