package com.telbenix.chengdu.cdbao;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.JxActivity;
import com.telbenix.chengdu.cdbao.ui.act.SearchActivity;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 8 (Life tab), 9 (Activities tab), 10 (Featured); a tall screen lays every row out. */
@Config(qualifiers = "w360dp-h1600dp")
public class LifeAndActivitiesTest extends PortalTest {
    static final List<String> LATEST = asList("亲子自然课堂：走进浣花溪", "端午龙舟观赛团", "锦江夜跑挑战赛", "社区邻里美食节",
            "绿道骑行打卡月", "老成都记忆摄影展", "川剧体验工作坊");

    @Test
    public void lifeTabShowsCategoriesFeedAndCategoryPages() throws Exception {
        MainActivity main = tab(R.id.friend_layout);
        waitFor("life feed", () -> rows(page(main, 0), R.id.listview).size() == 5);
        View sh = main.shfragment.getView();
        assertEquals(asList("全部", "美食", "出行", "休闲"), texts(sh.findViewById(R.id.recyclerview)));
        assertEquals(asList("鹤鸣茶社的慢时光", "热门推荐", "这家苍蝇馆子的担担面排起长队", "人民公园鹤鸣茶社：一杯盖碗茶的慢时光",
                "东郊记忆周末创意市集开张"), texts(page(main, 0)).subList(0, 5));
        assertEquals(2, ((ViewGroup) page(main, 0).findViewById(R.id.init_layout)).getChildCount());
        assertEquals(asList("这家苍蝇馆子的担担面排起长队", "春熙路新开的冒菜馆值不值得去", "端午假期成都周边自驾路线推荐",
                "双流机场T1航站楼调整值机区域", "人民公园鹤鸣茶社：一杯盖碗茶的慢时光"), rows(page(main, 0), R.id.listview));
        tapText(sh, "出行");
        later(1000);// the pager scrolls
        waitFor("出行 page", () -> rows(page(main, 2), R.id.listview).equals(
                asList("端午假期成都周边自驾路线推荐", "双流机场T1航站楼调整值机区域", "夏季景区门票优惠政策汇总")));
        click(sh.findViewById(R.id.cdimg));
        next(main, SearchActivity.class);
    }

    @Test
    public void lifeFeedPageOneReplacesLaterPagesAppend() throws Exception {
        MainActivity main = tab(R.id.friend_layout);
        waitFor("page 1", () -> rows(page(main, 0), R.id.listview).size() == 5);
        pull(page(main, 0).findViewById(R.id.springview), -150);
        waitFor("page 2 appended", () -> rows(page(main, 0), R.id.listview).size() == 9);
        assertEquals(asList("钟水饺与龙抄手：老字号的新吃法", "东郊记忆周末创意市集开张", "夏季景区门票优惠政策汇总",
                "望江楼公园竹林步道开放"), rows(page(main, 0), R.id.listview).subList(5, 9));
        pull(page(main, 0).findViewById(R.id.springview), 150);
        waitFor("page 1 again", () -> rows(page(main, 0), R.id.listview).size() == 5);
    }

    @Test
    public void activitiesTabShowsBannerFeaturedAndLatestOrHot() throws Exception {
        MainActivity main = tab(R.id.work_layout);
        View hd = main.hdfragment.getView();
        waitFor("activities", () -> rows(hd, R.id.fujing_list).equals(LATEST)
                && ((ViewGroup) hd.findViewById(R.id.init_layout)).getChildCount() == 2
                && texts(hd.findViewById(R.id.remen_list)).containsAll(asList("锦江夜跑挑战赛", "亲子自然课堂：走进浣花溪")));
        assertEquals(View.VISIBLE, hd.findViewById(R.id.init_layout).getVisibility());
        tapText(hd, "最热");
        waitFor("hot order", () -> rows(hd, R.id.fujing_list).equals(asList("老成都记忆摄影展", "锦江夜跑挑战赛",
                "社区邻里美食节", "亲子自然课堂：走进浣花溪", "绿道骑行打卡月", "川剧体验工作坊", "端午龙舟观赛团")));
        tapText(hd, "最新");
        waitFor("latest again", () -> rows(hd, R.id.fujing_list).equals(LATEST));
        tapText(hd.findViewById(R.id.fujing_list), "绿道骑行打卡月");
        WebDetailActivity web = next(main, WebDetailActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("&id=405"));
        assertTrue(text(web).contains("绿道骑行打卡月"));
    }

    @Test
    public void featuredCardsOpenTheirActivity() throws Exception {
        MainActivity main = tab(R.id.work_layout);
        tapText(main.hdfragment.getView(), "查看更多");
        JxActivity jx = next(main, JxActivity.class);
        waitFor("featured", () -> rows(jx.getWindow().getDecorView(), R.id.listview).equals(
                asList("锦江夜跑挑战赛", "亲子自然课堂：走进浣花溪", "社区邻里美食节", "川剧体验工作坊")));
        tapText(jx.getWindow().getDecorView(), "社区邻里美食节");
        WebDetailActivity web = next(jx, WebDetailActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("&id=404"));
        assertTrue(text(web).contains("社区邻里美食节"));
    }

    @Test
    public void oneBannerHidesTheDotsAndAFailedBannerToasts() throws Exception {
        String key = Api.KEY;
        Api.KEY = "wrong key";// the server answers status 0 (bad sign)
        try {
            tab(R.id.work_layout);
            waitFor("failure toast", () -> "无banner数据".equals(lastToast()));
        } finally {
            Api.KEY = key;
        }
        Field db = PortalServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonArray banners = ((JsonObject) db.get(server)).getAsJsonArray("activityBanners");
        JsonElement second = banners.remove(1);
        try {
            View hd = tab(R.id.work_layout).hdfragment.getView();
            waitFor("one banner", () -> ((ViewGroup) hd.findViewById(R.id.init_layout)).getChildCount() == 1);
            assertEquals(View.GONE, hd.findViewById(R.id.init_layout).getVisibility());
        } finally {
            banners.add(second);
        }
    }

    static MainActivity tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        later(100);
        return main;
    }

    /** The view of the Life tab's pager page i, null until made. */
    static View page(MainActivity main, int i) {
        Fragment f = main.shfragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return f == null ? null : f.getView();
    }

    /** The titles of the rows the list under root shows (headers left out). */
    static List<String> rows(View root, int list) {
        if (root == null) {
            return new ArrayList<>();
        }
        ListView lv = root.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getChildCount(); i++) {
            out.add(((TextView) lv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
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
        click(v);
    }

    /** A click, through ToolsUtils' click gate. */
    static void click(View v) throws Exception {
        openClickGate();
        v.performClick();
        later(100);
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

    /** A finger pull on the SpringView: down (dy > 0) refreshes, up (dy < 0) loads more. */
    static void pull(View spring, int dy) {
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        for (int i = 1; i <= 4; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 800 + i * dy, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800 + 4 * dy, 0));
    }
}
