/*
 * Looks up the favourites screen's title bar, the noshoucang image, the tv_xiwen and tv_huodong
 * views, fujin_layout and the pager on a root view and stores them in the activity's fields.
 * Clicks on img_back, tv_right1, tv_xiwen and tv_huodong go to onViewClicked along with the tapped
 * view. The ids and view types match the comments screen's binding one for one. Construction must
 * run on the main thread. unbind nulls the fields, then removes the listeners through the stored
 * views, and may run only once.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

/**
 * Binds the favourites screen's title bar, tabs and pager, and sends their clicks to onViewClicked.
 */
public class MyshoucangActivity_ViewBinding<T extends MyshoucangActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and that null is what stops a second unbind.
   */
  protected T target;

  /**
   * Kept so unbind can reach each clicked view after the activity's fields have been nulled.
   */
  private View viewTvXiwen;

  private View viewTvHuodong;

  private View viewImgBack;

  private View viewTvRight1;

  @UiThread
  public MyshoucangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without img_back, or with a non-ImageView under that id, fails here with an
    // IllegalStateException naming imgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Passing the view on lets one onViewClicked serve all four clickable views by id; the
    // debouncing listener ignores a tap that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right1, "field 'tvRight1' and method 'onViewClicked'");
    target.tvRight1 = Utils.castView(view, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    viewTvRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    // noshoucang has no listener in this binding; only its reference is stored.
    target.noshoucang = Utils.findRequiredViewAsType(source, R.id.noshoucang, "field 'noshoucang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xiwen, "field 'tvXiwen' and method 'onViewClicked'");
    target.tvXiwen = Utils.castView(view, R.id.tv_xiwen, "field 'tvXiwen'", TextView.class);
    viewTvXiwen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huodong, "field 'tvHuodong' and method 'onViewClicked'");
    target.tvHuodong = Utils.castView(view, R.id.tv_huodong, "field 'tvHuodong'", TextView.class);
    viewTvHuodong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fujinLayout = Utils.findRequiredViewAsType(source, R.id.fujin_layout, "field 'fujinLayout'", LinearLayout.class);
    // The pager is only looked up; nothing is attached to it in this binding.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called after the bindings were already cleared.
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
    target.viewpager = null;

    // Removing the listeners releases the activity that each anonymous listener captured.
    viewTvXiwen.setOnClickListener(null);
    viewTvXiwen = null;
    viewTvHuodong.setOnClickListener(null);
    viewTvHuodong = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvRight1.setOnClickListener(null);
    viewTvRight1 = null;

    this.target = null;
  }
}
