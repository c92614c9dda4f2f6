/*
 * Launch screen that fetches banner pages from the BANNERS endpoint, shows their images in a
 * ViewPager with a page counter, and moves through them on a timer before opening MainActivity. A
 * tap on a page with a link opens it in WebDetailActivity instead, and the skip button, an error,
 * a status other than 1 or an empty list all go straight to MainActivity. The handler and the
 * touch listener share datas, handwhat and choseposition, and finish clears the handler so no
 * queued message opens MainActivity after leaving.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.MainActivity;
import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.XWbanner;
import com.telbenix.chengdu.cdbao.bean.YindaoBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * app引导页
 */
public class AdvertisingActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    MypagerAdapter mypagerAdapter;
    @BindView(R.id.tvnums)
    TextView tvnums;
    List<XWbanner> datas = new ArrayList<>();
    /**
     * Index of the next page the timer shows, also sent as the message code; starts at 1 because
     * page 0 is already visible.
     */
    int handwhat = 1;
    /**
     * Current page, kept in step by onPageSelected so a tap opens the link of the page on screen.
     */
    int choseposition = 0;

    // Advances the pages automatically, then opens the main screen after the last one
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // With 3 pages: code 1 after 2 s shows page 1 and queues 2 after 3 s; code 2 shows
            // page 2 and queues 3 after 2 s; code 3 is not below 3, so MainActivity opens. The
            // longer delay thus keeps the second-to-last page up for 3 s; with one page the first
            // message opens MainActivity at once.
            if (msg.what < datas.size()) {
                viewpager.setCurrentItem(handwhat);
                handwhat++;
                Log.i("", "handleMessage: " + handwhat);
                if (handwhat == datas.size() - 1) {
                    handler.sendEmptyMessageDelayed(handwhat, 3000);
                    return false;
                }
                handler.sendEmptyMessageDelayed(handwhat, 2000);
            } else {
                startActivity(MainActivity.class);
                finish();
            }
            return false;
        }
    });


    @Override
    public int getContentViewId() {
        return R.layout.activity_advertising;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    private void initSDK() {
        // OkGo needs this before any request is built, including the one in initdata.
        OkGo.init(App.getInstance());
    }

    @Override
    public void initview() throws Exception {

        initSDK();
        mypagerAdapter = new MypagerAdapter();
        viewpager.setAdapter(mypagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                choseposition = position;
                // The counter is 1-based, e.g. position 0 of 3 pages reads 1/3.
                tvnums.setText((position + 1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning true consumes every touch, so the ViewPager never gets the swipe and pages
        // move only on the timer; any ACTION_UP counts as a tap.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Catches the IndexOutOfBoundsException a tap throws while datas is still empty.
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            String url = datas.get(choseposition).getUrl();
                            Intent intent = new Intent(AdvertisingActivity.this, WebDetailActivity.class);
                            // A page without a link ignores the tap and the timer keeps running.
                            if (!TextUtils.isEmpty(url)) {
                                intent.putExtra("url", url);
                                intent.putExtra("title", datas.get(choseposition).getTitle());
                                intent.putExtra("tags", "123");
                                startActivity(intent);
                                finish();
                            }
                            Log.i("====", "onTouch: " + event.getAction());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initdata() throws Exception {
        Donet.getInstance().donet(Api.BANNERS).execute(new JsonCallBack<BaseBean<List<YindaoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<YindaoBean>> listBaseBean, Call call, Response response) {
                super.onSuccess(listBaseBean, call, response);
                Log.i("===", "onSuccess: 引导页" + listBaseBean.toString());
                if (listBaseBean.getStatus() == 1) {

                    List<XWbanner> data = listBaseBean.getBanner();
                    if (data != null && data.size() > 0) {
                        datas.clear();
                        datas.addAll(data);
                        tvnums.setText("1/" + datas.size());
                        mypagerAdapter.notifyDataSetChanged();
                        // Starts the timer with code 1, the first page after the one already
                        // shown.
                        handler.sendEmptyMessageDelayed(handwhat, 2000);
                    } else {
                        Log.i("====", "onSuccess: ====");
                        startActivity(MainActivity.class);
                        finish();
                    }
                } else {
                    startActivity(MainActivity.class);
                    finish();
                }
            }

            // No pages came: as with none, straight to the main screen.
            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base class logs the failure and shows a toast before MainActivity opens.
                super.onError(call, response, e);
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Leaving (skip, a tapped page, the end) stops the timer, which would open MainActivity again.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    /**
     * Skip button: leaves at once from any page.
     */
    @OnClick(R.id.textView7)
    public void onClick() {
        startActivity(MainActivity.class);
        finish();
    }

    class MypagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Builds a fresh ImageView for each page and loads its image with glideimg from the base
         * class.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = new ImageView(AdvertisingActivity.this);
            glideimg(datas.get(position).getImg_url(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the ImageView itself, as isViewFromObject expects, so it is
            // removed directly.
            container.removeView((View) object);
        }
    }

}
