/*
 * Robolectric tests, run against the portal server that PortalTest provides, of the launcher
 * guide, the web detail screen, the main screen's four tabs and the double back press. The guide
 * tests drive AdvertisingActivity by the clock: guide() starts it and waits for its page counter,
 * tapPage() opens a page's web screen, and mains() counts MainActivity launches. One test empties
 * the server's guide banners and restores them in a finally block, so later tests see the data
 * they expect.
 */
package com.telbenix.chengdu.cdbao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.*;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.*;
import com.telbenix.chengdu.cdbao.utils.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import okhttp3.*;
import portal.PortalServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(instrumentedPackages = "com.telbenix.chengdu.cdbao")
public class GuideAndTabsTest extends PortalTest {

    /** The launcher activity, once its pages (if any) have come. */
    private static AdvertisingActivity guide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started from the package's launch intent, as the launcher would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AdvertisingActivity g = Robolectric.buildActivity(AdvertisingActivity.class, launch).setup().get();
        // A guide with no pages shows no counter and finishes, so finishing also ends the wait.
        waitFor("guide pages", () -> nums(g).length() > 0 || g.isFinishing());
        return g;
    }

    private static String nums(AdvertisingActivity g) {
        return NewsTest.tv(g.getWindow().getDecorView(), R.id.tvnums);
    }

    private static int mains(Activity a) {
        int n = 0;
        // getNextStartedActivity removes each intent it returns, so a later call counts only
        // launches made since.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            n += i.getComponent().getClassName().equals(MainActivity.class.getName()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void guidePagesAdvanceThenOpenMain() throws Exception {
        AdvertisingActivity g = guide();
        assertEquals("1/3", nums(g));
        // The counter moves to 2/3 after two seconds and to 3/3 three seconds later; the last page
        // opens MainActivity two seconds after that, not before.
        later(2000);
        assertEquals("2/3", nums(g));
        later(3000);
        assertEquals("3/3", nums(g));
        assertEquals(0, mains(g));
        later(2000);
        next(g, MainActivity.class);
        assertTrue(g.isFinishing());
    }

    /** A tap on the guide's second page: the web page it starts. */
    private static Intent tapPage(AdvertisingActivity g) {
        // Two seconds on, the pager shows the second page, whose tap opens a web screen.
        later(2000);
        View pager = g.findViewById(R.id.viewpager);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart make one tap; the result is null if the
        // tap started nothing.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        return shadowOf(g).getNextStartedActivity();
    }

    @Test
    public void guideSkipTapAndNoPagesLeaveOnce() throws Exception {
        AdvertisingActivity g = guide();
        // Skipping opens MainActivity once; the ten seconds after show the page timer does not
        // open it a second time.
        g.findViewById(R.id.textView7).performClick();
        later(10000);
        assertEquals(1, mains(g));

        g = guide();
        // A page tap leads to the web screen instead, and no MainActivity follows within ten
        // seconds.
        Intent web = tapPage(g);
        assertEquals("熊猫宝宝和你见面", web.getStringExtra("title"));
        assertEquals("123", web.getStringExtra("tags"));
        later(10000);
        assertEquals(0, mains(g));

        // Reads the server's private JSON store by reflection to empty its guide banners; the
        // finally block puts the old array back.
        Field f = PortalServer.class.getDeclaredField("db");
        f.setAccessible(true);
        JsonObject db = (JsonObject) f.get(server);
        JsonElement kept = db.get("guideBanners");
        db.add("guideBanners", new JsonArray());
        try {
            g = guide();
            // With no pages the guide goes straight to MainActivity and closes.
            assertEquals(1, mains(g));
            assertTrue(g.isFinishing());
        } finally {
            db.add("guideBanners", kept);
        }
    }

    @Test
    public void webPageShowsSharesAndCloses() throws Exception {
        MainActivity m = NewsTest.main();
        NewsTest.row(NewsTest.news(m, 0), 0).performClick();
        WebDetailActivity w = next(m, WebDetailActivity.class);
        String title = "成都地铁新线开通试运营 市民出行再添便利";
        assertEquals(title, NewsTest.tv(w.getWindow().getDecorView(), R.id.pre_tv_title));
        // The web view loads the news page for the tapped row's id, 101.
        assertEquals(Api.HTML_NEWS + "&id=101", shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        w.findViewById(R.id.tv_right1).performClick();
        // The share button starts a chooser; the send intent inside it holds the text.
        Intent send = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);// title, desc, link
        assertTrue(text.startsWith(title + "\n新线全长约三十公里，"));
        assertTrue(text.endsWith("发车，\n" + server.baseUrl() + "/Portal/Apphtml/news_info?from=app&id=101"));
        w.onBackPressed();
        assertTrue(w.isFinishing());
        // Closing a page opened from the news list starts nothing.
        assertEquals(0, mains(w));

        Intent page = tapPage(guide());// no "strurl": the page's own url is the link
        w = Robolectric.buildActivity(WebDetailActivity.class, page).setup().get();
        w.findViewById(R.id.tv_right1).performClick();
        send = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("熊猫宝宝和你见面\n" + page.getStringExtra("url"), send.getStringExtra(Intent.EXTRA_TEXT));
        w.onBackPressed();
        // Back from a page opened by the guide starts MainActivity instead.
        next(w, MainActivity.class);
    }

    @Test
    public void tabsSwitchAndStoredTokenLoadsMember() throws Exception {
        // A stored token makes MainActivity fetch the member at start-up.
        ToolsUtils.savepf(RuntimeEnvironment.getApplication(), "token", token());
        MainActivity m = NewsTest.main();
        waitFor("member", () -> App.getInstance().userBean != null);
        TextView[] labels = {m.hehu, m.friend, m.worktext, m.myheliu};
        int[] tabs = {R.id.hehu_layout, R.id.friend_layout, R.id.work_layout, R.id.myheliu_layout};
        int[] on = {R.mipmap.xw1, R.mipmap.sh1, R.mipmap.hd1, R.mipmap.wd1}, off = {R.mipmap.xw, R.mipmap.sh, R.mipmap.hd, R.mipmap.wd};
        // Tabs are visited out of order; after each click exactly one fragment is visible, and
        // only its label has the selected colour and the selected top icon, index 1 of the
        // compound drawables.
        for (int t : new int[]{2, 1, 0, 3}) {
            m.findViewById(tabs[t]).performClick();
            later(100);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == t, m.fragments.get(i).isVisible());
                assertEquals(m.getResources().getColor(i == t ? R.color.tabtxt : R.color.tabtxt_n), labels[i].getCurrentTextColor());
                assertEquals(i == t ? on[i] : off[i], shadowOf(labels[i].getCompoundDrawables()[1]).getCreatedFromResId());
            }
        }
        m.findViewById(R.id.set).performClick();
        // The set button opens GrxxActivity, which shows the loaded member's nickname.
        assertTrue(text(next(m, GrxxActivity.class)).contains("蓉城小李"));
    }

    @Test
    public void recreationKeepsTheTabAndUnvisitedTabsOpen() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.recreate();// only tab 0 was ever shown
        // A tab is chosen after one recreation and the activity is recreated again: tab 2 must
        // come back selected, and tab 1, never shown before, must still open.
        c.get().findViewById(R.id.work_layout).performClick();
        later(100);
        c.recreate();
        later(100);
        MainActivity m = c.get();
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, m.fragments.get(i).isVisible());
        }
        assertEquals(m.getResources().getColor(R.color.tabtxt), m.worktext.getCurrentTextColor());
        m.findViewById(R.id.friend_layout).performClick();
        later(100);
        assertTrue(m.fragments.get(1).isVisible());
        assertFalse(m.fragments.get(2).isVisible());
    }

    /** A session token of 13800000001 (its WeChat is bound), as an earlier login left it. */
    private static String token() throws Exception {
        // The sign is the MD5 of the key followed by the time in seconds; wxCheckAuth with the
        // code "boundcode" answers with the bound member's token.
        String time = "" + System.currentTimeMillis() / 1000;
        RequestBody form = new FormBody.Builder().add("time", time).add("sign", MD5.MD532(Api.KEY + time)).add("code", "boundcode").build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(Api.BASE_URL + "wxCheckAuth").post(form).build()).execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject().get("token").getAsString();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity m = NewsTest.main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        later(5000);// the app clock starts near 0, a phone's at the epoch
        // The first press is consumed and only toasts.
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再次点击退出程序", lastToast());
        // 2.5 s is past the two-second window, so this press counts as a new first one; the next
        // comes 1.5 s later, inside it, and exits.
        later(2500);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(m.isFinishing());
        later(1500);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(m.isFinishing());
    }
}
