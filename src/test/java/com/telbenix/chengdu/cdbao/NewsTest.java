/*
 * Exercises MainActivity's news tab and the topic screen ZhuanTiActivity against the portal
 * server. It covers the tab strip and pager staying in step, the banner header, opening rows,
 * pulling to load more or refresh, and replies that fail or come back empty. page() brings up one
 * pager page and waits until its list has data rows. row() scrolls a row into view, and strip()
 * renders which strip tab is chosen. Tests that change Api.BASE_URL or the server's data put them
 * back before ending.
 */
package com.telbenix.chengdu.cdbao;

import android.content.Intent;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.*;


import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Instrumenting the app's package puts its System.currentTimeMillis on the clock later() moves.
@Config(instrumentedPackages = "com.telbenix.chengdu.cdbao")
public class NewsTest extends PortalTest {

    /**
     * A fresh MainActivity with no login, opened on its first tab.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Page i of a pager in fm, once its list has rows. */
    static ListView page(FragmentManager fm, final ViewPager vp, int i) throws Exception {
        // The pager gets an adapter only once its categories have arrived.
        waitFor("pages", () -> vp.getAdapter() != null);
        vp.setCurrentItem(i);
        // 500 ms lets the pager scroll and create the page's fragment.
        later(500);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the page is found by that tag.
        final ListView lv = fm.findFragmentByTag("android:switcher:" + vp.getId() + ":" + i).getView().findViewById(R.id.listview);
        // More items than headers means data rows arrived; the banner counts as a header.
        waitFor("rows", () -> lv.getCount() > lv.getHeaderViewsCount());
        later(100);
        return lv;
    }

    static ListView news(MainActivity m, int i) throws Exception {
        // fragments.get(0) is the news tab, and its child fragment manager holds the category
        // pages.
        Fragment xw = m.fragments.get(0);
        return page(xw.getChildFragmentManager(), (ViewPager) xw.getView().findViewById(R.id.viewpager), i);
    }

    static String tv(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row p scrolled into view. */
    static View row(ListView lv, int p) {
        // List positions include headers, so with one banner header, row 1 is position 2.
        lv.setSelection(lv.getHeaderViewsCount() + p);
        later(100);
        // The child index is the position minus the first visible position.
        return lv.getChildAt(lv.getHeaderViewsCount() + p - lv.getFirstVisiblePosition());
    }

    /** A tab strip's titles, the chosen one (line shown) starred. */
    static String strip(ViewGroup rv) {
        String s = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // Each tab adds its title, then "* " if its underline is shown, else " ". The final
            // trim drops the last space, giving e.g. "全部* 时政 民生 文体 专题".
            s += tv(c, R.id.tvtitle) + (c.findViewById(R.id.line).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return s.trim();
    }

    @Test
    public void newsTabStripAndPagerInStep() throws Exception {
        MainActivity m = main();
        View xw = m.fragments.get(0).getView();
        ViewPager vp = xw.findViewById(R.id.viewpager);
        // Waits for the first page so the strip is filled before it is read.
        news(m, 0);
        ViewGroup rv = xw.findViewById(R.id.recyclerview);
        assertEquals("全部* 时政 民生 文体 专题", strip(rv));
        // Strip to pager: tapping strip item 2 must move the pager to page 2.
        rv.getChildAt(2).performClick();
        later(500);
        assertEquals(2, vp.getCurrentItem());
        assertEquals("全部 时政 民生* 文体 专题", strip(rv));
        // Pager to strip: swiping must move the star too.
        vp.setCurrentItem(3);
        later(500);
        assertEquals("全部 时政 民生 文体* 专题", strip(rv));
        tapText(xw, "搜索");
        next(m, SearchActivity.class);
    }

    @Test
    public void newsFeedBannerRowsAndOpening() throws Exception {
        MainActivity m = main();
        ListView lv = news(m, 0);
        // Child 0 of the feed is the banner header, holding the caption, dots and banner pager.
        View head = lv.getChildAt(0);
        assertEquals("成都地铁新线开通试运营", tv(head, R.id.tv_desc));
        ViewGroup dots = head.findViewById(R.id.init_layout);
        // One dot per banner item.
        assertEquals(3, dots.getChildCount());
        assertEquals(5, titles(lv).size());
        assertEquals("市区新增二十处便民早餐点 覆盖主要社区", titles(lv).get(4));
        // The banner's own ViewPager is the first child of the header's viewpager container.
        ViewPager banner = (ViewPager) ((ViewGroup) head.findViewById(R.id.viewpager)).getChildAt(0);
        banner.setCurrentItem(1);
        later(500);
        assertEquals("大熊猫基地迎来新生幼崽", tv(head, R.id.tv_desc));
        // The dot of the current banner item shows yuan_1.
        assertEquals(R.drawable.yuan_1, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        banner.getChildAt(1).findViewById(R.id.imgview).performClick();
        Intent b = shadowOf(m).getNextStartedActivity();
        assertEquals("大熊猫基地迎来新生幼崽", b.getStringExtra("title"));
        // The banner's URL is built from the server address, while rows use Api.HTML_NEWS; after
        // the @Before, both have the same prefix.
        assertEquals(server.baseUrl() + "/Portal/Apphtml/news_info?from=app&id=103", b.getStringExtra("url"));
        row(lv, 1).performClick();
        Intent r = shadowOf(m).getNextStartedActivity();
        assertEquals("锦江区老旧小区改造启动 惠及居民两千余户", r.getStringExtra("title"));
        assertEquals(Api.HTML_NEWS + "&id=102", r.getStringExtra("url"));
    }

    @Test
    public void feedPullUpAppendsAndPullDownReplaces() throws Exception {
        ListView lv = news(main(), 0);
        // The list's parent is the SpringView. Pages hold five rows: the first pull adds five,
        // giving 10, and the next adds four, giving 14. Pull down then goes back to the first
        // five.
        pull((View) lv.getParent(), -100);
        assertEquals(10, titles(lv).size());
        assertEquals("地铁早高峰加开列车 缩短行车间隔", titles(lv).get(7));
        pull((View) lv.getParent(), -100);
        assertEquals(14, titles(lv).size());
        pull((View) lv.getParent(), 100);
        assertEquals(5, titles(lv).size());
        assertEquals("成都地铁新线开通试运营 市民出行再添便利", titles(lv).get(0));
    }

    @Test
    public void newsCategoryRowsPaged() throws Exception {
        ListView lv = news(main(), 1);
        List<String> shizheng = titles(lv);
        assertEquals(5, shizheng.size());
        assertEquals("天府新区发布产业扶持新政 聚焦数字经济", shizheng.get(1));
        assertEquals("成都东部新区重大项目集中开工", shizheng.get(4));
        pull((View) lv.getParent(), -100);// page 2 is past the end
        assertEquals(shizheng, titles(lv));
        // A refresh on this category gives the same five rows.
        pull((View) lv.getParent(), 100);
        assertEquals(shizheng, titles(lv));
    }

    /**
     * Page 4 is the 专题 category, whose rows are topics; tapping one opens ZhuanTiActivity.
     */
    static ZhuanTiActivity topic(int row) throws Exception {
        MainActivity m = main();
        ListView lv = news(m, 4);
        assertEquals(Arrays.asList("天府绿道惠民生", "夜间经济新活力", "老城有机更新"), titles(lv));
        row(lv, row).performClick();
        return next(m, ZhuanTiActivity.class);
    }

    @Test
    public void topicShowsItsCategoriesInStepWithPages() throws Exception {
        ZhuanTiActivity z = topic(0);
        assertEquals("天府绿道惠民生", tv(z.getWindow().getDecorView(), R.id.tvtitle));
        ViewPager vp = z.findViewById(R.id.viewpager);
        ListView lv = page(z.getSupportFragmentManager(), vp, 0);
        // A topic row shows its summary, time and a count.
        assertTrue(text(z).contains("一条绿道串起公园、河流与社区，带你看绿道建设的新变化。, 2025-05-18 10:00, 6800"));
        ViewGroup rv = z.findViewById(R.id.recyclerview);
        assertEquals("绿道建设* 骑行线路 沿途风光", strip(rv));
        assertEquals(Arrays.asList("锦城绿道全线贯通 环城一圈一百公里", "绿道沿线新增驿站三十座"), titles(lv));
        rv.getChildAt(1).performClick();
        later(500);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(Arrays.asList("周末骑行推荐：锦城湖至桂溪生态公园", "绿道夜骑线路亮灯 照明覆盖主要路段"),
                titles(page(z.getSupportFragmentManager(), vp, 1)));
        vp.setCurrentItem(2);
        later(500);
        assertEquals("绿道建设 骑行线路 沿途风光*", strip(rv));
    }

    @Test
    public void emptyTopicPageSaysNoData() throws Exception {
        ZhuanTiActivity z = topic(2);
        ViewPager vp = z.findViewById(R.id.viewpager);
        page(z.getSupportFragmentManager(), vp, 0);
        ((ViewGroup) z.findViewById(R.id.recyclerview)).getChildAt(2).performClick();// 老字号: no news yet
        later(500);
        // The page of the third category, 老字号, which has no news.
        final View p = z.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":2").getView();
        // tvja shows 暂无数据, and its progresslayout stays shown.
        waitFor("暂无数据", () -> "暂无数据".equals(tv(p, R.id.tvja)));
        assertEquals(View.VISIBLE, p.findViewById(R.id.progresslayout).getVisibility());
    }

    @Test
    @Config(qualifiers = "h800dp")// the topic page's list then shows a whole row at its end
    public void topicListsAskAFailedPageAgainAndReloadPageOneOnResume() throws Exception {
        JsonArray topics = db().getAsJsonArray("topics");
        JsonArray green = topics.get(0).getAsJsonObject().getAsJsonArray("news");
        for (int i = 0; i < 4; i++) {// the topics list and 绿道建设 each get a second page
            // Each addition is a fresh parse of a copy, so the arrays hold new objects. The topics
            // grow from 3 to 7 and 绿道建设's news from 2 to 6, each past one five-row page.
            JsonObject t = new JsonParser().parse(topics.get(1).toString()).getAsJsonObject(), n = new JsonParser().parse(green.get(0).toString()).getAsJsonObject();
            t.addProperty("title", "专题" + i);
            n.addProperty("title", "绿道" + i);
            topics.add(t);
            green.add(n);
        }
        try {
            // The controller is kept so the activity can be paused and resumed later.
            ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
            ListView lv = news(m.get(), 4);
            String base = Api.BASE_URL;
            Api.BASE_URL = unreachable();
            pull((View) lv.getParent(), -100);// a failed load more asks that page again
            Api.BASE_URL = base;
            // The same second page is asked again: 5 + 2 gives 7 topics.
            pull((View) lv.getParent(), -100);
            List<String> rows = titles(lv);
            assertEquals(7, rows.size());
            // Resuming reloads page one only, so the list drops back to the same first five rows.
            m.pause().resume();
            waitFor("reload", () -> titles(lv).size() < 7);
            assertEquals(rows.subList(0, 5), titles(lv));
            row(lv, 0).performClick();
            // Builds the topic screen from the intent MainActivity started for row 0.
            ActivityController<ZhuanTiActivity> z = Robolectric.buildActivity(ZhuanTiActivity.class, shadowOf(m.get()).getNextStartedActivity()).setup();
            ListView p = page(z.get().getSupportFragmentManager(), z.get().findViewById(R.id.viewpager), 0);
            // 绿道建设's second page adds one news item: 5 + 1 gives 6.
            pull((View) p.getParent(), -100);
            rows = titles(p);
            assertEquals(6, rows.size());
            z.pause().resume();
            waitFor("reload", () -> titles(p).size() < 6);
            assertEquals(rows.subList(0, 5), titles(p));
        } finally {
            // The server's data is shared by the whole class, so the four added items come off
            // each array even if an assert failed.
            for (int i = 0; i < 4; i++) {
                topics.remove(topics.size() - 1);
                green.remove(green.size() - 1);
            }
        }
    }

    @Test
    public void nullReplyEndsPullOnFeedAndCategory() throws Exception {
        MainActivity m = main();
        // One empty-reply server is created and reused for both pages.
        String base = Api.BASE_URL, nul = nullReplies();
        for (int i = 0; i < 2; i++) {
            ListView lv = news(m, i);
            List<String> rows = titles(lv);
            Api.BASE_URL = nul;
            // An empty reply to a refresh keeps the rows and still ends the pull.
            pull((View) lv.getParent(), 100);
            assertEquals(rows, titles(lv));
            Api.BASE_URL = base;
            pull((View) lv.getParent(), 100);// pulling works again
        }
    }

    @Test
    public void failedLoadMoreAsksThatPageAgain() throws Exception {
        ListView lv = news(main(), 0);
        String base = Api.BASE_URL;
        Api.BASE_URL = unreachable();
        pull((View) lv.getParent(), -100);
        // The failed request shows this toast.
        assertEquals("网络请求失败!", lastToast());
        Api.BASE_URL = base;
        pull((View) lv.getParent(), -100);
        // The retried request gets page 2, not page 3, so row 7 matches what the first pull-up
        // gave in feedPullUpAppendsAndPullDownReplaces.
        assertEquals(10, titles(lv).size());
        assertEquals("地铁早高峰加开列车 缩短行车间隔", titles(lv).get(7));
    }

    @Test
    public void topicPullEndsOnNetworkFailure() throws Exception {
        ZhuanTiActivity z = topic(0);
        ListView lv = page(z.getSupportFragmentManager(), z.findViewById(R.id.viewpager), 0);
        List<String> rows = titles(lv);
        String base = Api.BASE_URL;
        Api.BASE_URL = unreachable();
        // A failed refresh keeps the rows; the next refresh with the portal brings back the same
        // first page.
        pull((View) lv.getParent(), 100);
        Api.BASE_URL = base;
        pull((View) lv.getParent(), 100);
        assertEquals(rows, titles(lv));
    }
}
