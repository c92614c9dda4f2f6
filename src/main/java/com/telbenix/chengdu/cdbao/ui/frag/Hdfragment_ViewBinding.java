/*
 * Binds the views of an Hdfragment layout into that fragment's fields, and later clears them. The
 * constructor looks up each view under the given root by id and assigns it to the matching target
 * field. unbind sets every one of those fields to null, then sets the held target to null. The two
 * calls form a pair: one constructor run, then at most one unbind, since a second unbind finds the
 * target already cleared and throws.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.view.ExpandListView;
import com.liaoinstan.springview.widget.SpringView;
import com.zhouwei.mzbanner.MZBannerView;

public class Hdfragment_ViewBinding<T extends Hdfragment> implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public Hdfragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If a view is missing or has another type, ButterKnife throws with
    // the field named in the message, so a layout edit that removes or retypes an id fails here
    // instead of leaving a null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    target.fujingList = Utils.findRequiredViewAsType(source, R.id.fujing_list, "field 'fujingList'", ExpandListView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.tvzuixin = Utils.findRequiredViewAsType(source, R.id.tv_zuixin, "field 'tvzuixin'", TextView.class);
    target.tvzuire = Utils.findRequiredViewAsType(source, R.id.tv_zuire, "field 'tvzuire'", TextView.class);
    target.tvlookmore = Utils.findRequiredViewAsType(source, R.id.tv_lookmore, "field 'tvlookmore'", TextView.class);
    // The ids do not always follow the field names: mzBanner comes from R.id.viewpager, and
    // further down linelayout comes from R.id.init_layout.
    target.mzBanner = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mzBanner'", MZBannerView.class);
    target.tvRemen = Utils.findRequiredViewAsType(source, R.id.tv_remen, "field 'tvRemen'", TextView.class);
    target.remenList = Utils.findRequiredViewAsType(source, R.id.remen_list, "field 'remenList'", RecyclerView.class);
    target.remenLayout = Utils.findRequiredViewAsType(source, R.id.remen_layout, "field 'remenLayout'", LinearLayout.class);
    target.linelayout = Utils.findRequiredViewAsType(source, R.id.init_layout, "field 'linelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind; the check reads the local copy taken just above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.preTvTitle = null;
    target.right = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.titleRoot = null;
    target.fujingList = null;
    target.springview = null;
    target.tvzuixin = null;
    target.tvzuire = null;
    target.tvlookmore = null;
    target.mzBanner = null;
    target.tvRemen = null;
    target.remenList = null;
    target.remenLayout = null;
    target.linelayout = null;

    // Cleared last, after every field, so the null check at the top rejects any later call.
    this.target = null;
  }
}
