/*
 * Robolectric tests of the Life tab (category strip, banner header, per-category pager pages with
 * refresh and paging), the Activities tab (banners, featured strip, latest or hot list) and the
 * featured screen, all against the PortalTest server. Rows are checked by title through titles()
 * and texts(); a positive pull on a list's parent refreshes it and a negative one loads the next
 * page. Tests that edit the server's data, Api.KEY or OkGo's client put them back in finally
 * blocks.
 */
package com.telbenix.chengdu.cdbao;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.JxActivity;
import com.telbenix.chengdu.cdbao.ui.act.SearchActivity;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.ui.frag.ShengsyFragment;
import com.telbenix.chengdu.cdbao.ui.frag.ShengsyFragment2;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Semaphore;

import okhttp3.OkHttpClient;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Life tab, the Activities tab and Featured; a tall screen lays every row out. */
@Config(qualifiers = "w360dp-h1600dp")
public class LifeAndActivitiesTest extends PortalTest {
    /**
     * The seven activities in the order the 最新 list shows them.
     */
    static final List<String> LATEST = asList("亲子自然课堂：走进浣花溪", "端午龙舟观赛团", "锦江夜跑挑战赛", "社区邻里美食节",
            "绿道骑行打卡月", "老成都记忆摄影展", "川剧体验工作坊");

    @Test
    public void lifeTabShowsCategoriesFeedAndCategoryPages() throws Exception {
        MainActivity main = tab(R.id.friend_layout);
        // Page 0 of the Life pager is the all-category feed; it holds five rows once the first
        // page has come.
        waitFor("life feed", () -> titles(feed(main, 0)).size() == 5);
        View sh = main.shfragment.getView();
        assertEquals(asList("全部", "美食", "出行", "休闲"), texts(sh.findViewById(R.id.recyclerview)));
        assertEquals(asList("鹤鸣茶社的慢时光", "这家苍蝇馆子的担担面排起长队", "人民公园鹤鸣茶社：一杯盖碗茶的慢时光",
                "东郊记忆周末创意市集开张"), texts(feed(main, 0)).subList(0, 4));
        // The header holds two banner views.
        assertEquals(2, ((ViewGroup) feed(main, 0).findViewById(R.id.init_layout)).getChildCount());
        assertEquals(asList("这家苍蝇馆子的担担面排起长队", "春熙路新开的冒菜馆值不值得去", "端午假期成都周边自驾路线推荐",
                "双流机场T1航站楼调整值机区域", "人民公园鹤鸣茶社：一杯盖碗茶的慢时光"), titles(feed(main, 0)));
        tapText(sh, "出行");
        later(1000);// the pager scrolls
        // Page 2 belongs to 出行 and lists only that category's three rows.
        waitFor("出行 page", () -> titles(feed(main, 2)).equals(
                asList("端午假期成都周边自驾路线推荐", "双流机场T1航站楼调整值机区域", "夏季景区门票优惠政策汇总")));
        // The cdimg button opens search.
        tap(sh.findViewById(R.id.cdimg));
        next(main, SearchActivity.class);
    }

    @Test
    public void lifeFeedPageOneReplacesLaterPagesAppend() throws Exception {
        MainActivity main = tab(R.id.friend_layout);
        waitFor("page 1", () -> titles(feed(main, 0)).size() == 5);
        // A negative pull loads page 2 and appends its rows after the first five.
        pull((View) feed(main, 0).getParent(), -150);
        assertEquals(asList("钟水饺与龙抄手：老字号的新吃法", "东郊记忆周末创意市集开张", "夏季景区门票优惠政策汇总",
                "望江楼公园竹林步道开放"), titles(feed(main, 0)).subList(5, 9));
        // A positive pull refreshes: page 1 replaces everything, back to five rows.
        pull((View) feed(main, 0).getParent(), 150);
        assertEquals(5, titles(feed(main, 0)).size());
    }

    @Test
    public void lifePagesComeBackFromPageOneWithTheirHeader() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragments are added by hand: home shows every category, food is given category id
        // 11.
        ShengsyFragment home = new ShengsyFragment();
        ShengsyFragment2 food = new ShengsyFragment2();
        food.setId("11");
        JsonArray life = db().getAsJsonArray("life"), banners = db().getAsJsonArray("lifeBanners");
        for (int i = 0; i < 3; i++) {// 美食 gets a second page
            // Each copy is parsed afresh, so the three rows are separate objects with their own
            // titles.
            JsonObject row = new JsonParser().parse(life.get(0).toString()).getAsJsonObject();
            row.addProperty("title", "美食" + i);
            life.add(row);
        }
        try {
            c.get().getSupportFragmentManager().beginTransaction().add(R.id.content, home).add(R.id.content, food).commitNow();
            ListView h = home.getView().findViewById(R.id.listview), f = food.getView().findViewById(R.id.listview);
            waitFor("page 1", () -> titles(h).size() == 5 && titles(f).size() == 5);
            pull((View) h.getParent(), -150);
            pull((View) f.getParent(), -150);
            // After one more page, home has ten rows and food six, its three own rows plus the
            // copies.
            assertEquals(asList(10, 6), asList(titles(h).size(), titles(f).size()));
            // With one banner removed, the reload must rebuild the header with a single child
            // rather than keep the old two.
            JsonElement second = banners.remove(1);
            try {
                c.pause().stop().restart().start().resume();// the user leaves and comes back
                waitFor("page 1 again, the shown header follows", () -> titles(h).size() == 5 && titles(f).size() == 5
                        && ((ViewGroup) h.findViewById(R.id.init_layout)).getChildCount() == 1);
            } finally {
                banners.add(second);
            }
        } finally {
            // Drops the three added copies so other tests see the original rows.
            for (int i = 0; i < 3; i++) {
                life.remove(life.size() - 1);
            }
        }
    }

    @Test
    public void lifeCategoryRefreshesAndPagesItsOwnRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShengsyFragment travel = new ShengsyFragment();
        // Id 12 narrows the fragment to 出行's three rows.
        travel.setId("12");
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, travel).commitNow();
        ListView l = travel.getView().findViewById(R.id.listview);
        List<String> rows = asList("端午假期成都周边自驾路线推荐", "双流机场T1航站楼调整值机区域", "夏季景区门票优惠政策汇总");
        waitFor("出行", () -> titles(l).equals(rows));
        // A refresh gives the same three rows.
        pull((View) l.getParent(), 150);
        assertEquals(rows, titles(l));
        pull((View) l.getParent(), -150);// past the end: nothing added
        assertEquals(rows, titles(l));
    }

    @Test
    public void activitiesTabShowsBannerFeaturedAndLatestOrHot() throws Exception {
        MainActivity main = tab(R.id.work_layout);
        View hd = main.hdfragment.getView();
        // Waits for the latest list, two banners and the featured strip; init_layout holds one
        // child per banner.
        waitFor("activities", () -> titles(hd.findViewById(R.id.fujing_list)).equals(LATEST)
                && ((ViewGroup) hd.findViewById(R.id.init_layout)).getChildCount() == 2
                && texts(hd.findViewById(R.id.remen_list)).containsAll(asList("锦江夜跑挑战赛", "亲子自然课堂：走进浣花溪")));
        // With two banners the dots row is shown.
        assertEquals(View.VISIBLE, hd.findViewById(R.id.init_layout).getVisibility());
        List<String> hot = asList("老成都记忆摄影展", "锦江夜跑挑战赛", "社区邻里美食节", "亲子自然课堂：走进浣花溪", "绿道骑行打卡月",
                "川剧体验工作坊", "端午龙舟观赛团");
        // 最热 reorders the same seven activities.
        tapText(hd, "最热");
        waitFor("hot order", () -> titles(hd.findViewById(R.id.fujing_list)).equals(hot));
        tapText(hd, "最新");
        waitFor("latest again", () -> titles(hd.findViewById(R.id.fujing_list)).equals(LATEST));
        pull(hd.findViewById(R.id.springview), -150);// featured page 2 asked for; the reply releases the pull
        // The request log must show a 200 reply to activityChoiceList with page=2 among its
        // parameters.
        assertTrue(console.toString("UTF-8").matches("(?s).*activityChoiceList -> 200 \\{[^}]*page=2\\b.*"));
        tapText(hd, "最热");// after page 2 the answer still replaces the list
        waitFor("hot after page 2", () -> titles(hd.findViewById(R.id.fujing_list)).equals(hot));
        // Tapping a row opens its web page with the row's id, 405 here.
        tapText(hd.findViewById(R.id.fujing_list), "绿道骑行打卡月");
        WebDetailActivity web = next(main, WebDetailActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("&id=405"));
        assertTrue(text(web).contains("绿道骑行打卡月"));
    }

    @Test
    public void featuredCardsOpenTheirActivity() throws Exception {
        MainActivity main = tab(R.id.work_layout);
        // 查看更多 opens JxActivity, which lists four featured cards.
        tapText(main.hdfragment.getView(), "查看更多");
        JxActivity jx = next(main, JxActivity.class);
        waitFor("featured", () -> titles(jx.findViewById(R.id.listview)).equals(
                asList("锦江夜跑挑战赛", "亲子自然课堂：走进浣花溪", "社区邻里美食节", "川剧体验工作坊")));
        tapText(jx.getWindow().getDecorView(), "社区邻里美食节");
        WebDetailActivity web = next(jx, WebDetailActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("&id=404"));
        assertTrue(text(web).contains("社区邻里美食节"));
    }

    @Test
    public void aFeaturedReplyAfterTheAppClosedIsDropped() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        OkHttpClient client = OkGo.getClient();
        // Waits for the News tab's own requests to finish so only the Activities tab's calls get
        // held.
        waitFor("news tab", () -> client.dispatcher().runningCallsCount() == 0);
        later(10);
        Semaphore hold = new Semaphore(0);// the Activities tab's replies come once the app has closed
        // Swaps OkGo's shared client for one whose interceptor blocks each call until a permit
        // comes; the original goes back in finally.
        ReflectionHelpers.setStaticField(OkGo.class, "client", client.newBuilder().addInterceptor(chain -> {
            hold.acquireUninterruptibly();
            return chain.proceed(chain.request());
        }).build());
        try {
            tap(c.get().findViewById(R.id.work_layout));
            // The activity is destroyed while its calls are held, then ten permits let them
            // through; the test passes if handling the late replies throws nothing.
            c.pause().stop().destroy();
            hold.release(10);
            waitFor("replies", () -> client.dispatcher().runningCallsCount() == 0);
            later(10);
        } finally {
            ReflectionHelpers.setStaticField(OkGo.class, "client", client);
        }
    }

    @Test
    public void oneBannerHidesTheDotsAndAFailedBannerToasts() throws Exception {
        String key = Api.KEY;
        Api.KEY = "wrong key";// the server answers status 0 (bad sign)
        try {
            tab(R.id.work_layout);
            // A banner request the server refuses ends in this toast.
            waitFor("failure toast", () -> "无banner数据".equals(lastToast()));
        } finally {
            Api.KEY = key;
        }
        JsonArray banners = db().getAsJsonArray("activityBanners");
        // Removing one of the two activity banners leaves one, which hides init_layout; finally
        // puts it back.
        JsonElement second = banners.remove(1);
        try {
            View hd = tab(R.id.work_layout).hdfragment.getView();
            waitFor("one banner", () -> ((ViewGroup) hd.findViewById(R.id.init_layout)).getChildCount() == 1);
            assertEquals(View.GONE, hd.findViewById(R.id.init_layout).getVisibility());
        } finally {
            banners.add(second);
        }
    }

    /**
     * Starts MainActivity, clicks a tab and gives the fragment switch 100 ms.
     */
    static MainActivity tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        later(100);
        return main;
    }

    /** The list of the Life tab's pager page i, null until made. */
    static ListView feed(MainActivity main, int i) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so page i is
        // found only after the adapter has created it.
        Fragment f = main.shfragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return f == null ? null : (ListView) f.getView().findViewById(R.id.listview);
    }
}
