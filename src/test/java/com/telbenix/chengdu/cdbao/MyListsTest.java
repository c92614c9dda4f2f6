/*
 * Drives the favourites, my-comments and my-activities screens against the local portal server.
 * Each test logs in by SMS code, opens the Me tab and taps one entry through open(). It reads rows
 * with list(), in() and titles(), taps row buttons, then checks the WebDetailActivity intent
 * through url() or the sign-up dialog through dialog(). Failure paths switch Api.BASE_URL to an
 * unreachable or empty-reply address. The @Before in PortalTest points it back at the portal for
 * the next test.
 */
package com.telbenix.chengdu.cdbao;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.LoginActivity;
import com.telbenix.chengdu.cdbao.ui.act.MyHdActivity;
import com.telbenix.chengdu.cdbao.ui.act.MyPlActivity;
import com.telbenix.chengdu.cdbao.ui.act.MyshoucangActivity;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Favourites, my comments, my activities, each opened from the Me tab after an SMS login. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // deletions stay on the server for the class: favourites runs first
public class MyListsTest extends PortalTest {
    /**
     * The member logged in for every test; the sign-up dialog in myActivities shows this number
     * back as the phone field.
     */
    private static final String PHONE = "13800000001";
    /**
     * Titles exactly as the server holds them, so whole lists can be compared in order through
     * List.toString.
     */
    private static final String METRO = "成都地铁新线开通试运营 市民出行再添便利", BREAKFAST = "市区新增二十处便民早餐点 覆盖主要社区",
            INSURANCE = "医保异地就医结算范围扩大 市民看病更方便", RUN = "锦江夜跑挑战赛", PHOTO = "老成都记忆摄影展";

    /** Logs the member in through LoginActivity, opens the Me tab and taps the entry with that id. */
    private static <T extends Activity> T open(int entry, Class<T> screen) throws Exception {
        // A fresh LoginActivity each call, so every test starts with a new login, and
        // App.getInstance().token then holds the token the opened URLs carry.
        MainActivity main = LoginTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE);
        // Shows the Me tab, whose layout holds the entry ids that open() is given.
        tap(main.findViewById(R.id.myheliu_layout));
        tap(main.findViewById(entry));
        // next() fails unless screen was the last activity main started, then builds it from that
        // very intent.
        return next(main, screen);
    }

    /** The list on a tab of a two-page screen, or the screen's own list (tab -1). */
    private static ListView list(Activity a, int tab) {
        // Tab indexes the support fragment list in the order the pages were added, 0 and 1 on the
        // two-page screens; -1 searches the whole window, for single-list screens such as
        // MyHdActivity.
        View root = tab < 0 ? a.getWindow().getDecorView() : ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(tab).getView();
        // Runs the looper for 100 ms so a just-added page has laid out its list before it is
        // looked up.
        later(100);
        return root.findViewById(R.id.listview);
    }

    /**
     * Row is an adapter position, but getChildAt takes an index among the visible children. For
     * example, with the first visible position at 2, row 2 is child 0. A row that is off screen
     * gives null and the call throws.
     */
    private static View in(ListView list, int row, int id) {
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(id);
    }

    private static String url(Activity a) {
        // getNextStartedActivity consumes the intent, so two url() calls in a row each see their
        // own start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), i.getComponent().getClassName());
        // The greedy match drops everything up to the last "?from=app", leaving only what the app
        // appended: ".../news_info?from=app&id=101&token=t" becomes "&id=101&token=t".
        return i.getStringExtra("url").replaceAll(".*\\?from=app", "");
    }

    @Test
    public void favourites() throws Exception {
        MyshoucangActivity a = open(R.id.shoucang_layout, MyshoucangActivity.class);
        // Both pages load separately; wait until the news page has its three favourites and the
        // activity page its two.
        waitFor("lists", () -> titles(list(a, 0)).size() == 3 && titles(list(a, 1)).size() == 2);
        assertEquals("[" + METRO + ", " + BREAKFAST + ", " + INSURANCE + "]", titles(list(a, 0)).toString());
        assertEquals("[" + RUN + ", " + PHOTO + "]", titles(list(a, 1)).toString());
        in(list(a, 0), 0, R.id.boot).performClick();
        assertEquals("&id=101&token=" + App.getInstance().token, url(a)); // aid, not the favourite's id 901
        // Row 1 of the activity page is PHOTO; the same activity id appears in myComments.
        in(list(a, 1), 1, R.id.boot).performClick();
        assertEquals("&id=403&token=" + App.getInstance().token, url(a));

        // One toggle switches delete mode on both pages at once, its label going from 删除 to 取消.
        TextView toggle = a.findViewById(R.id.tv_right1);
        toggle.performClick();
        assertEquals("取消", toggle.getText().toString());
        // The two pages use different row layouts: news rows show tv_del, activity rows show
        // del_layout.
        assertEquals(View.VISIBLE, in(list(a, 0), 2, R.id.tv_del).getVisibility());
        assertEquals(View.VISIBLE, in(list(a, 1), 1, R.id.del_layout).getVisibility());
        // Deletes BREAKFAST on the server, and the page reloads. This deletion lasts for the rest
        // of the class, which is why later tests only ask for a non-empty news page.
        in(list(a, 0), 1, R.id.tv_del).performClick();
        waitFor("reload", () -> titles(list(a, 0)).size() == 2);
        assertEquals("[" + METRO + ", " + INSURANCE + "]", titles(list(a, 0)).toString());
        toggle.performClick();
        assertEquals("删除", toggle.getText().toString());
        // After the toggle goes back, row 1 is now INSURANCE and its delete control is hidden
        // again.
        assertEquals(View.GONE, in(list(a, 0), 1, R.id.tv_del).getVisibility());
        assertEquals(View.GONE, in(list(a, 1), 0, R.id.del_layout).getVisibility());
    }

    @Test
    public void favouritesOnAnEmptyReply() throws Exception {
        MyshoucangActivity a = open(R.id.shoucang_layout, MyshoucangActivity.class);
        waitFor("lists", () -> titles(list(a, 1)).size() == 2);
        // From here, the delete and the reload both get an empty body, so nothing is removed on
        // the server. The page then shows only its 暂无数据 placeholder.
        Api.BASE_URL = nullReplies();
        a.findViewById(R.id.tv_right1).performClick();
        in(list(a, 1), 0, R.id.img_del).performClick();
        waitFor("empty", () -> titles(list(a, 1)).isEmpty());
        // page() reads only shown TextViews, so the placeholder is all that remains.
        assertEquals("[暂无数据]", page(a, 1));
    }

    @Test
    public void favouritesDeleteModeAfterRecreation() throws Exception {
        // open() is used only for the intent the app built; a separate controller set up from it
        // is needed to call recreate().
        Intent i = open(R.id.shoucang_layout, MyshoucangActivity.class).getIntent();
        ActivityController<MyshoucangActivity> c = Robolectric.buildActivity(MyshoucangActivity.class, i).setup();
        waitFor("lists", () -> titles(list(c.get(), 0)).size() > 0 && titles(list(c.get(), 1)).size() > 0);
        // recreate() destroys and rebuilds the activity with its fragments, so the lists are
        // awaited again on the new instance.
        MyshoucangActivity a = c.recreate().get();
        waitFor("lists again", () -> titles(list(a, 0)).size() > 0 && titles(list(a, 1)).size() > 0);
        // Delete mode must still reach both restored pages after recreation.
        a.findViewById(R.id.tv_right1).performClick();
        assertEquals(View.VISIBLE, in(list(a, 0), 0, R.id.tv_del).getVisibility());
        assertEquals(View.VISIBLE, in(list(a, 1), 0, R.id.del_layout).getVisibility());
    }

    @Test
    public void favouritesUntilNone() throws Exception {
        MyshoucangActivity a = open(R.id.shoucang_layout, MyshoucangActivity.class);
        waitFor("lists", () -> titles(list(a, 0)).size() > 0 && titles(list(a, 1)).size() == 2);
        // Kept to show that deleting activity favourites leaves the news page unchanged.
        List<String> news = titles(list(a, 0));
        // tv_huodong switches to the activity page before delete mode is turned on.
        a.findViewById(R.id.tv_huodong).performClick();
        a.findViewById(R.id.tv_right1).performClick();
        // Deletes RUN, the first row; after the reload only PHOTO is left.
        in(list(a, 1), 0, R.id.img_del).performClick();
        waitFor("reload", () -> titles(list(a, 1)).size() == 1);
        assertEquals("[" + PHOTO + "]", titles(list(a, 1)).toString());
        // Deleting the last row must end in the empty placeholder, not a stale row.
        in(list(a, 1), 0, R.id.img_del).performClick();
        waitFor("empty", () -> titles(list(a, 1)).isEmpty());
        assertEquals("[暂无数据]", page(a, 1));
        assertEquals(news, titles(list(a, 0)));
    }

    /**
     * The shown texts of one page's fragment view, as a list string for whole-page comparison.
     */
    private static String page(Activity a, int tab) {
        return texts(((FragmentActivity) a).getSupportFragmentManager().getFragments().get(tab).getView()).toString();
    }

    @Test
    public void myComments() throws Exception {
        MyPlActivity a = open(R.id.xiaoxi_layout, MyPlActivity.class);
        // Each page holds two comments: news comments on page 0, activity comments on page 1.
        waitFor("lists", () -> titles(list(a, 0)).size() == 2 && titles(list(a, 1)).size() == 2);
        // Each row shows the comment, its time, then the title of the commented item, in the order
        // the server returns them.
        assertEquals("[我们小区也在名单里，期待加装电梯！, 2025-05-19 20:15, 锦江区老旧小区改造启动 惠及居民两千余户, "
                + "早高峰终于不用挤两趟车了。, 2025-05-15 08:30, 地铁早高峰加开列车 缩短行车间隔]", page(a, 0));
        assertEquals("[看到了小时候住过的院子，很感动。, 2025-04-12 16:40, " + PHOTO
                + ", 第一次参加夜跑，氛围很好。, 2025-05-21 21:05, " + RUN + "]", page(a, 1));
        // Row 1 of page 0 opens the news it comments on, by that news item's id.
        in(list(a, 0), 1, R.id.boot).performClick();
        assertEquals("&id=108&token=" + App.getInstance().token, url(a));
        in(list(a, 1), 0, R.id.boot).performClick();
        assertEquals("&id=403&token=" + App.getInstance().token, url(a));
    }

    @Test
    public void myActivities() throws Exception {
        // The activities entry opens a single-list screen, hence tab -1 in list().
        MyHdActivity a = open(R.id.xinyuan_layout, MyHdActivity.class);
        ListView list = list(a, -1);
        waitFor("rows", () -> list.getAdapter().getCount() > 0);
        // The first page of the member's sign-ups holds five rows.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("[" + RUN + ", 亲子自然课堂：走进浣花溪]", titles(list).subList(0, 2).toString());
        // tvbd opens a dialog of the sign-up details; the looper must run before the dialog is
        // shown and read.
        in(list, 0, R.id.tvbd).performClick();
        later(100);
        assertEquals("[姓名, 李明, 电话, 13800000001, 性别, 男, 备注, 希望安排在五公里组]", dialog());
        // boot on a row opens the activity's web page by its id, 402 for row 1.
        in(list, 1, R.id.boot).performClick();
        assertEquals("&id=402&token=" + App.getInstance().token, url(a));
    }

    @Test
    public void myActivitiesPagesAndNote() throws Exception {
        MyHdActivity a = open(R.id.xinyuan_layout, MyHdActivity.class);
        ListView list = list(a, -1);
        waitFor("rows", () -> list.getAdapter().getCount() > 0);
        // Scrolls row 2 into view so in() can reach its child view.
        list.setSelection(2);
        later(100);
        in(list, 2, R.id.tvbd).performClick();
        later(100);
        assertEquals("[姓名, 李明, 电话, 13800000001, 性别, 男]", dialog()); // no note: the note block is hidden
        // Taps img_del in the dialog before the list is pulled.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_del).performClick();
        // A pull at the end loads the next page, which adds one row, giving 6.
        pull(a.findViewById(R.id.springview), -100);
        assertEquals(6, titles(list).size());
        assertEquals("川剧体验工作坊", titles(list).get(5));
        pull(a.findViewById(R.id.springview), -100);// past the end: nothing added
        assertEquals(6, titles(list).size());
    }

    @Test
    public void myActivitiesLoadMoreAfterAFailedOrEmptyReply() throws Exception {
        MyHdActivity a = open(R.id.xinyuan_layout, MyHdActivity.class);
        waitFor("rows", () -> titles(list(a, -1)).size() == 5);
        String portal = Api.BASE_URL;
        // The load-more request fails here; the page number must not move on.
        Api.BASE_URL = unreachable();
        pull(a.findViewById(R.id.springview), -100);
        Api.BASE_URL = portal;
        // With the portal back, the same page is asked again, so row 6 is 川剧体验工作坊 and not a later
        // page.
        pull(a.findViewById(R.id.springview), -100);
        assertEquals("川剧体验工作坊", titles(list(a, -1)).get(5));
        // An empty reply on the next page adds nothing, and the pull is still released.
        Api.BASE_URL = nullReplies();
        pull(a.findViewById(R.id.springview), -100);
        assertEquals(6, titles(list(a, -1)).size());
    }

    /**
     * Texts of the most recent dialog's window, as one list string.
     */
    private static String dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }
}
