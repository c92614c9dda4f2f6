/*
 * Drives the Me tab and the profile screen (GrxxActivity) under Robolectric, with the server
 * reached through PortalTest's server. meTab and open are the shared path: the first shows the Me
 * tab and returns its fragment's view, and the second taps an entry and returns the Intent it
 * started. Robolectric starts nothing itself, so each test builds the next screen from that Intent
 * and hands results back by hand. The four tests cover changing the nick and avatar and logging
 * out, an event posted while the tab's view is detached, a picture that fails to compress, and
 * which screen each Me-tab entry opens before and after login.
 */
package com.telbenix.chengdu.cdbao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.bean.EventBean;
import com.telbenix.chengdu.cdbao.ui.act.GrxxActivity;
import com.telbenix.chengdu.cdbao.ui.act.LoginActivity;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.telbenix.chengdu.cdbao.LoginTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends PortalTest {

    /**
     * The fragment tagged "3" is looked up only after the tab is tapped, so its view belongs to
     * the tab the tap just showed.
     */
    private static View meTab(MainActivity main) {
        tap(main.findViewById(R.id.myheliu_layout));
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /** Taps an entry of the Me tab (a click the app lets through every 500 ms). */
    private static Intent open(MainActivity main, View me, int id) {
        // Waiting before every tap keeps consecutive calls, like the loop in
        // meTabEntriesOpenLoginUntilLoggedIn, outside the app's click throttle.
        LoginTest.waitASecond();
        me.findViewById(id).performClick();
        // getNextStartedActivity consumes the Intent and gives null when the click started
        // nothing, which the zuji_layout checks rely on.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The started screen's class and its extra "type". */
    private static String name(Intent i) {
        // Example: a component ending in ".ui.act.LoginActivity" with no "type" extra gives
        // "LoginActivity -1", because the regex drops everything up to the last dot and -1 is the
        // default for a missing extra.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getIntExtra("type", -1);
    }

    /** The address of the picture Glide was asked to show in the view. */
    private static String picture(ImageView v) {
        // The tag is opened by reflection, first its field full and then that object's field
        // model; the "" + turns a null model into "null" instead of throwing.
        return "" + ReflectionHelpers.getField(ReflectionHelpers.getField(v.getTag(), "full"), "model");
    }

    @Test
    public void profileShowsAndChangesNickAndAvatarThenLogsOut() throws Exception {
        MainActivity main = logIn(LoginTest.loginScreen(), "13800000001");
        View me = meTab(main);
        // open only returns the Intent, so the profile screen is built from it here.
        GrxxActivity grxx = Robolectric.buildActivity(GrxxActivity.class, open(main, me, R.id.set)).setup().get();
        assertEquals("蓉城小李", shown(grxx, R.id.tv_nick));
        assertEquals(server.baseUrl() + "/img/head1.png", picture(grxx.findViewById(R.id.img_icon)));

        tap(grxx.findViewById(R.id.nichen_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the field still empty must give the empty-input toast before any text is
        // typed.
        dialog.findViewById(R.id.bt_sure).performClick();
        assertEquals("输入不能为空", lastToast());
        ((EditText) dialog.findViewById(R.id.ed_name)).setText("锦江 老王");
        dialog.findViewById(R.id.bt_sure).performClick();
        waitFor("nick saved", () -> "昵称修改成功".equals(lastToast()));
        // The name was typed with a space, and the test expects it shown without one.
        assertEquals("锦江老王", shown(grxx, R.id.tv_nick));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes a 90 by 60 PNG into the public Pictures folder, which the ImageGridActivity stub
        // lists; being the newest file, it becomes row 0 there.
        ImageIO.write(new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        tap(grxx.findViewById(R.id.touxiang_layout));
        ShadowActivity.IntentForResult pick = shadowOf(grxx).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        // Child 0 of the content frame is the stub's LinearLayout; inside it, child 0 is the 完成
        // button and child 1 the ListView.
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((ListView) grid.getChildAt(1)).performItemClick(0);
        grid.getChildAt(0).performClick();
        // Hands the picker's result code and items back to the profile, since Robolectric does not
        // deliver results between activities.
        shadowOf(grxx).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("avatar uploaded", () -> "修改成功".equals(lastToast()));
        String head = server.baseUrl() + "/uploads/head1.jpg";
        assertEquals(head, picture(grxx.findViewById(R.id.img_icon)));
        // The Me tab's avatar must show the uploaded URL as well, not just the profile's.
        assertEquals(head, picture(me.findViewById(R.id.img_icon)));

        tapText(grxx.getWindow().getDecorView(), "退出登录");
        assertTrue(grxx.isFinishing());
        // After logout the stored token is the empty string, the app's user is null, and the Me
        // tab falls back to 点击登录.
        assertEquals("", ToolsUtils.getpf(grxx, "token"));
        assertNull(App.getInstance().userBean);
        assertTrue(texts(me).contains("点击登录"));
    }

    @Test
    public void meTabTakesEventsOnlyWithItsView() throws Exception {
        // Nobody is logged in here, so the tab shows its logged-out state both before the detach
        // and after the reattach.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meTab(main);
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("3");
        // commitNow applies the detach at once, so the post below happens while the fragment has
        // no view; the test passes only if that post throws nothing and the rebuilt view shows
        // 点击登录.
        main.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        EventBus.getDefault().post(new EventBean(3, "退出"));// a logout while the view is gone
        main.getSupportFragmentManager().beginTransaction().attach(my).commitNow();
        assertTrue(texts(my.getView()).contains("点击登录"));
    }

    @Test
    public void aPictureThatCannotBeCompressedHidesTheSpinner() throws Exception {
        // Built without login and without an Intent; only the avatar path is exercised.
        GrxxActivity grxx = Robolectric.buildActivity(GrxxActivity.class).setup().get();
        tap(grxx.findViewById(R.id.touxiang_layout));
        ImageItem damaged = new ImageItem();
        damaged.path = new File(grxx.getCacheDir(), "damaged.png").getPath();
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);// as a phone decodes: no picture from a damaged file
        Files.write(Paths.get(damaged.path), "not a picture".getBytes());
        // Mimics the picker's answer: key extra_result_items holding a list with one ImageItem
        // whose file contains text.
        Intent picked = new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(damaged)));
        // 1004 is the result code the picker stub sets.
        shadowOf(grxx).receiveResult(shadowOf(grxx).getNextStartedActivityForResult().intent, 1004, picked);
        // The spinner is already up as the result arrives and is hidden only after the failure
        // toast, so compression runs after this line returns.
        assertTrue(grxx.progressDialog.isShowing());
        waitFor("compression fails", () -> "图片压缩失败，请重试".equals(lastToast()));
        assertFalse(grxx.progressDialog.isShowing());
    }

    @Test
    public void meTabEntriesOpenLoginUntilLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        assertTrue(texts(me).contains("点击登录"));
        // Keeps the last login Intent so the login screen at 147 is the one the Me tab started.
        Intent login = null;
        // Logged out, each of these five entries opens LoginActivity with no "type" extra.
        for (int id : new int[]{R.id.img_icon, R.id.set, R.id.xiaoxi_layout, R.id.shoucang_layout, R.id.xinyuan_layout}) {
            login = open(main, me, id);
            assertEquals("LoginActivity -1", name(login));
        }
        // The footprint entry starts nothing and only toasts, both before and after login.
        assertNull(open(main, me, R.id.zuji_layout));
        assertEquals("暂无相关页面", lastToast());

        logIn(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), "13800000001");
        // The same view object changes to its logged-in state without being re-created.
        assertFalse(texts(me).contains("点击登录"));
        assertEquals("GrxxActivity -1", name(open(main, me, R.id.set)));
        // After login, messages open MyPlActivity with type 2 and favourites open
        // MyshoucangActivity with type 1.
        assertEquals("MyPlActivity 2", name(open(main, me, R.id.xiaoxi_layout)));
        assertEquals("MyshoucangActivity 1", name(open(main, me, R.id.shoucang_layout)));
        assertEquals("MyHdActivity -1", name(open(main, me, R.id.xinyuan_layout)));
        // Once logged in, the avatar starts nothing.
        assertNull(open(main, me, R.id.img_icon));
        assertNull(open(main, me, R.id.zuji_layout));
    }
}
