package com.telbenix.chengdu.cdbao;

import android.app.Activity;
import android.os.Looper;

import com.telbenix.chengdu.cdbao.ui.act.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void everyActivityOpens() throws Exception {
        Class[] all = {AdvertisingActivity.class, MainActivity.class, LoginActivity.class, RegistActivity.class,
                BindPhoneActivity.class, GrxxActivity.class, JxActivity.class, MyHdActivity.class, MyPlActivity.class,
                MyshoucangActivity.class, SearchActivity.class, ZhuanTiActivity.class, WebDetailActivity.class};
        for (Class c : all) {
            System.out.println("== " + c.getSimpleName());
            Activity a = (Activity) Robolectric.buildActivity(c).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.friend_layout, R.id.work_layout, R.id.myheliu_layout, R.id.hehu_layout}) {
            m.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
