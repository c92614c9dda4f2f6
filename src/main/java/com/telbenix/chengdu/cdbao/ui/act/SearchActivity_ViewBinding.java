/*
 * Binds SearchActivity's views into its fields and routes clicks on tv_cancle and deleimg to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. The constructor looks up each
 * view from source, and a missing required id fails the bind. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;
import com.donkingliang.labels.LabelsView;
import com.liaoinstan.springview.widget.SpringView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel view so unbind can remove its listener.
   */
  private View view2131689665;

  /**
   * Holds the delete-history view for the same reason.
   */
  private View view2131689669;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable lookups: findRequiredView fetches it untyped, so one reference is
    // cast into the field and also given the listener.
    View view;
    target.edsearch = Utils.findRequiredViewAsType(source, R.id.edsearch, "field 'edsearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131689665 = view;
    // The debouncing listener ignores a repeat click arriving before the previous one's reset runs
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvremen = Utils.findRequiredViewAsType(source, R.id.tvremen, "field 'tvremen'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListView.class);
    target.tvlishi = Utils.findRequiredViewAsType(source, R.id.tvlishi, "field 'tvlishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleimg, "field 'deleimg' and method 'onViewClicked'");
    target.deleimg = Utils.castView(view, R.id.deleimg, "field 'deleimg'", ImageView.class);
    view2131689669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.remenlist = Utils.findRequiredViewAsType(source, R.id.remenlist, "field 'remenlist'", LabelsView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout01, "field 'layout01'", RelativeLayout.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edsearch = null;
    target.tvCancle = null;
    target.tvremen = null;
    target.listview = null;
    target.listview2 = null;
    target.tvlishi = null;
    target.deleimg = null;
    target.viewline = null;
    target.remenlist = null;
    target.layout01 = null;
    target.springview = null;

    // Listeners are removed through the held views, since the activity's fields are already null
    // at this point.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689669.setOnClickListener(null);
    view2131689669 = null;

    // Clearing target last is what makes a repeated call hit the check above.
    this.target = null;
  }
}
