/*
 * Binds the views of a MyHdActivity screen to its fields and connects its back image to a click
 * handler, then undoes both in unbind. The constructor needs a view hierarchy that contains every
 * id it looks up. unbind may run at most once, because a cleared target is how a second call is
 * detected.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.liaoinstan.springview.widget.SpringView;

public class MyHdActivity_ViewBinding<T extends MyHdActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so that unbind can detach the listener set on it. It is null after
   * unbind.
   */
  private View view2131689674;

  @UiThread
  public MyHdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_back is missing from source, and its message names both the
    // field and the click method. castView then checks that the view is an ImageView. The raw View
    // is also kept in the local variable so the listener and the field below can use it.
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'"), R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131689674 = view;
    // The debouncing listener filters out repeated taps in quick succession, so a burst of taps
    // calls the no-argument onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup fails at once with the quoted field name if the id is missing or the view has a
    // different type.
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    target.noshoucang = Utils.findRequiredViewAsType(source, R.id.noshoucang, "field 'noshoucang'", ImageView.class);
    target.tvXiwen = Utils.findRequiredViewAsType(source, R.id.tv_xiwen, "field 'tvXiwen'", TextView.class);
    target.tvHuodong = Utils.findRequiredViewAsType(source, R.id.tv_huodong, "field 'tvHuodong'", TextView.class);
    target.fujinLayout = Utils.findRequiredViewAsType(source, R.id.fujin_layout, "field 'fujinLayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.preTvTitle = null;
    target.right = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.titleRoot = null;
    target.noshoucang = null;
    target.tvXiwen = null;
    target.tvHuodong = null;
    target.fujinLayout = null;
    target.listview = null;
    target.springView = null;

    // Removing the listener drops the anonymous class's reference to target, so a view that
    // outlives the activity does not keep the activity alive.
    view2131689674.setOnClickListener(null);
    view2131689674 = null;

    this.target = null;
  }
}
