/*
 * Looks up the login screen's title bar, phone and psw inputs and buttons on a root view and
 * stores them in the activity's fields. Clicks on img_back, tv_right1, tv_getcode, img_weixin,
 * tv_login, yinsixieyi and xieyi go to onViewClicked along with the tapped view. The last two are
 * click-only and have no activity field. Each clicked view is kept in a private field, so unbind,
 * which may run only once, can remove the listeners after nulling the activity's fields.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbenix.chengdu.cdbao.R;

/**
 * Binds the login screen's title bar, inputs and buttons, and sends their clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * A repeated unbind call detects that this is null and throws.
   */
  protected T target;

  /**
   * Seven stored click views, one for each listener set in the constructor; unbind removes all
   * seven.
   */
  private View viewImgBack;

  private View viewTvRight1;

  private View viewTvGetcode;

  private View viewTvLogin;

  private View viewYinsixieyi;

  private View viewXieyi;

  private View viewImgWeixin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks img_back or holds something other than an ImageView there, construction
    // throws an IllegalStateException that names the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Each listener passes the tapped view on, so onViewClicked must switch on its id. The
    // debouncing base class ignores a tap that comes right after another one.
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
    // phone and psw are only looked up and get no handler; the check that they are EditText views
    // happens at bind time.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    // Here tvOther is only looked up, while the phone-binding screen's binding makes tv_other
    // clickable.
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin' and method 'onViewClicked'");
    target.imgWeixin = Utils.castView(view, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    viewImgWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yinsixieyi and xieyi get listeners but no activity field, so the stored view is the only
    // reference this binding has to each of them.
    view = Utils.findRequiredView(source, R.id.yinsixieyi, "method 'onViewClicked'");
    viewYinsixieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    viewXieyi = view;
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
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first. The two click-only views have no field and are handled only
    // through the stored views below.
    target.imgBack = null;
    target.preTvTitle = null;
    target.right = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.titleRoot = null;
    target.phone = null;
    target.tvGetcode = null;
    target.psw = null;
    target.tvOther = null;
    target.imgWeixin = null;
    target.tvLogin = null;

    // Removing each listener drops the activity it captured, so these views no longer keep the
    // activity reachable.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvRight1.setOnClickListener(null);
    viewTvRight1 = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewYinsixieyi.setOnClickListener(null);
    viewYinsixieyi = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewImgWeixin.setOnClickListener(null);
    viewImgWeixin = null;

    this.target = null;
  }
}
