package com.telbenix.chengdu.cdbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import portal.PortalServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the portal server stand-in on 127.0.0.1, started once per test class; Api's
 * address fields are pointed at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    static PortalServer server;
    static ByteArrayOutputStream console;
    static HttpServer nullServer;

    @BeforeClass
    public static void startServer() throws Exception {
        console = new ByteArrayOutputStream();
        server = new PortalServer(new PrintStream(console, true, "UTF-8"));
        server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        Api.BASE_URL = server.baseUrl() + "/Portal/Appapi/";
        Api.HTML_NEWS = server.baseUrl() + "/Portal/Apphtml/news_info?from=app";
        Api.HTML_ACT = server.baseUrl() + "/Portal/Apphtml/activity_info?from=app";
        // Each test is a new start of the app, but statics outlive it: the click gates (ToolsUtils' last click,
        // ButterKnife's debounce, reopened by a post the old looper drops) and the default EventBus with the
        // activities of earlier tests subscribed.
        openClickGate();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** A reply still on its way would land in the next test's app: cancel what is in flight and let it end here. */
    @After
    public void dropRequestsInFlight() throws Exception {
        okhttp3.Dispatcher requests = OkGo.getClient().dispatcher();
        requests.cancelAll();
        while (requests.runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        if (nullServer != null) {
            nullServer.stop(0);
            nullServer = null;
        }
    }

    /** An address on this machine where nothing answers: each request to it fails. */
    static String unreachable() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    /** The address of a server on this machine that answers each request with an empty body, which parses to null. */
    static String nullReplies() throws Exception {
        nullServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        nullServer.createContext("/", x -> { x.sendResponseHeaders(200, -1); x.close(); });
        nullServer.start();
        return "http://127.0.0.1:" + nullServer.getAddress().getPort() + "/";
    }

    /** The server's data, which a test may change for its run. */
    static JsonObject db() throws Exception {
        Field db = PortalServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(server);
    }

    /** Lets the main looper run what is due until the condition holds (replies arrive from OkHttp's threads). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Lets the next tap that ToolsUtils.isFastClick gates through: it reads System.currentTimeMillis, the wall clock
     * (which later() does not move), or the Robolectric clock when a test instruments the app's package; its start
     * value passes on both.
     */
    static void openClickGate() {
        ReflectionHelpers.setStaticField(ToolsUtils.class, "lastClickTime", -500L);
    }

    /** A tap as a user makes it: through the click gates, and ButterKnife takes the next one once the looper has run. */
    static void tap(View v) {
        openClickGate();
        v.performClick();
        later(10);
    }

    /** Taps the shown text under root: a click on it or on the nearest parent that takes clicks. */
    static void tapText(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError(text + " not shown in " + texts(root));
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger drag on a SpringView, its content scrolled to the end (dy < 0: load more) or the top (dy > 0: refresh);
     * returns once the content is released.
     */
    static void pull(View spring, int dy) throws Exception {
        View content = ((ViewGroup) spring).getChildAt(0);
        if (content instanceof ListView) {
            ((ListView) content).setSelection(dy < 0 ? ((ListView) content).getCount() - 1 : 0);
        } else {
            content.scrollTo(0, dy < 0 ? Integer.MAX_VALUE : 0);// a ScrollView stops at its end
        }
        later(100);
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= 5; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, action, 100, 400 + Math.min(k, 4) * dy, 0));
        }
        assertTrue("pulled", content.getTranslationY() != 0);
        waitFor("released", () -> content.getTranslationY() == 0);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Moves the app's clock on, running what falls due. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The code the server last "sent" to this phone, read off its console. */
    static String smsCode(String phone) throws Exception {
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(console.toString("UTF-8"));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of all shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The titles (tv_title) of a list's rows, headers and footers left out; none while there is no list yet. */
    static List<String> titles(ListView lv) {
        List<String> out = new ArrayList<>();
        if (lv != null) {
            for (int p = lv.getHeaderViewsCount(); p < lv.getCount() - lv.getFooterViewsCount(); p++) {
                out.add(((TextView) lv.getAdapter().getView(p, null, lv).findViewById(R.id.tv_title)).getText().toString());
            }
        }
        return out;
    }

    static String text(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** The activity that `from` started last, brought up as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The activity started last from anywhere in the app (e.g. from the application context). */
    static <T extends Activity> T nextFromApp(Class<T> expected) {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
