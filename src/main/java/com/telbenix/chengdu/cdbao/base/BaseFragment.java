/*
 * Base for fragments that supply a layout ID and an init step, with shared helpers for navigation,
 * a progress dialog, toasts, JSON and image loading. onCreateView inflates the layout, binds the
 * annotated views, calls init, then fixes font scaling and stores the context. onDestroyView
 * releases the bindings. The progress dialog is created on the first show call and then reused by
 * later show and hide calls.
 */
package com.telbenix.chengdu.cdbao.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public abstract class BaseFragment extends Fragment {
    protected View mRoot;
    public Context mContext;
    private Unbinder unbinder;
    public ProgressDialog progressDialog;
    @Nullable
    @Override
    public View onCreateView(   LayoutInflater inflater,
                                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container's layout params are not applied
        // to the root view.
        mRoot= LayoutInflater.from(getActivity()).inflate(getContentViewId(),null);
        // Binding runs before init so that subclasses can use their bound views inside init.
        unbinder= ButterKnife.bind(this,mRoot);
        // mContext is assigned only after this call, so on first creation it is still null inside
        // init.
        init(savedInstanceState);
        //字体缩放与屏幕密度一致，不随系统字体大小变化
        DisplayMetrics dm= getResources().getDisplayMetrics();
        // Setting scaledDensity equal to density makes sp sizes render like dp sizes, ignoring the
        // user's font scale.
        dm.scaledDensity = dm.density;
        mContext = getContext();
        return mRoot;
    }



    public abstract int getContentViewId();

    public abstract void init(Bundle savedInstanceState);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder comes from onCreateView; unbinding nulls the bound fields so the fragment
        // stops holding views that are gone.
        unbinder.unbind();
    }

    public void startActivity(Class activity){
        // The activity is started only when ToolsUtils.isFastClick returns true; otherwise the
        // call does nothing.
        if (ToolsUtils.isFastClick()){
            Log.i("base", "startActivity: ===");
            Intent intent=new Intent(mContext,activity);
            mContext.startActivity(intent);
        }
    }

    public void startActivity(Class activity,Bundle bundle){
        if (ToolsUtils.isFastClick()){
            Log.i("base", "startActivity: ===");
            Intent intent=new Intent(mContext,activity);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }




    public void showProgress(String message) {
        // A dialog that is already showing keeps its old message, while a hidden one gets the new
        // message and is shown again. A null message falls back to "loading...".
        if (progressDialog!=null){
            if(!progressDialog.isShowing()){
                progressDialog.setMessage(message==null?"loading...":message);
                progressDialog.show();

            }
        }else {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(message==null?"loading...":message);
            progressDialog.show();
        }
    }

    /**
     * cancle only takes effect when the dialog is first created; later calls reuse the dialog with
     * the cancelable setting it was built with.
     */
    public void showProgress(String message,boolean cancle) {
        if (progressDialog!=null){
            if(!progressDialog.isShowing()){
                progressDialog.setMessage(message==null?"loading...":message);
                progressDialog.show();

            }
        }else {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(cancle);
            progressDialog.setMessage(message==null?"loading...":message);
            progressDialog.show();
        }
    }
    public void hideProgress() {
        // Does nothing when no dialog exists yet or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //弹出Toast消息
    public void showToast(String txt,int times) {
        // getActivity is dereferenced here, so this must be called while the fragment is attached.
        ToolsUtils.showToast(getActivity().getApplicationContext(), txt, times);
    }




    public String tojsonstring(Object b){
        return new Gson().toJson(b);
    }


public void glideimg(String url, ImageView imageView){
    // The request uses the application context, so it is not tied to this fragment's lifecycle. A
    // thumbnail at a tenth of full size shows first, the image is center-cropped, and no fade
    // animation is used.
    Glide.with(App.getInstance().getApplicationContext())
            .load(url)
            .thumbnail(0.1f)
            .centerCrop()
            .dontAnimate()
            .into(imageView);
}

    public void glideimg2(String url, ImageView imageView){
        // Same as glideimg but without center crop, so the ImageView's own scale type decides the
        // fit.
        Glide.with(App.getInstance().getApplicationContext())
                .load(url)
                .thumbnail(0.1f)
                .dontAnimate()
                .into(imageView);
    }


}
