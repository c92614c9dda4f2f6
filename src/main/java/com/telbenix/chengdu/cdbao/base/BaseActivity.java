/*
 * Gives each screen a fixed start-up order: it sets the layout from getContentViewId(), binds the
 * @BindView fields, then calls initview() and initdata(). It also offers short toasts, activity
 * starts by class, one reusable progress dialog and a Glide image loader.
 */
package com.telbenix.chengdu.cdbao.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.bumptech.glide.Glide;

/**
 * Base for activities: subclasses give the layout ID, then set up their views in initview() and
 * load their data in initdata(); views are bound before both.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding must come after setContentView, because it looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        // An exception in initview stops initdata from running and is only printed, so the screen
        // stays open half set up.
        try {
            initview();
            initdata();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getContentViewId();

    // Every screen returns false: none shows an action bar.
    public abstract boolean setactionbar();

    public abstract void initview() throws Exception;

    public abstract void initdata() throws Exception;

    //弹出Toast消息
    public void showToast(String txt) {
        ToolsUtils.showToast(getApplicationContext(), txt, Toast.LENGTH_SHORT);
    }

    public void startActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    public void startActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * One dialog is created and then reused, as in BaseFragment.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            // Cancelable, so the back key dismisses the spinner; hideProgress then finds it not
            // showing and does nothing.
            progressDialog.setCancelable(true);
        }
        // A second call while the dialog is showing keeps the first message rather than replacing
        // it.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(message == null ? "loading..." : message);
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void glideimg(String url, ImageView imageView) {
        // Uses the application context, so the request is not tied to this activity's lifecycle;
        // thumbnail(0.1f) shows a tenth-size image first.
        Glide.with(App.getInstance().getApplicationContext())
                .load(url)
                .thumbnail(0.1f)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }
}
