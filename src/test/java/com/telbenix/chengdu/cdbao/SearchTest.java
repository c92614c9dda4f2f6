/*
 * Drives SearchActivity, opened from the Life tab's search icon, against the test server. open
 * waits for the hot keywords to load, and hot, labels and results read the three lists the tests
 * compare: hot keywords, search history labels and result titles. The tests check that results
 * replace the hot panel, that the first cancel clears the field and the second closes the screen,
 * and that history survives reopening, holds each keyword once, searches again on a tap and is
 * emptied by the bin. The last test sends two keywords back to back and expects only the later
 * one's results and history.
 */
package com.telbenix.chengdu.cdbao;

import android.view.View;

import com.lzy.okgo.OkGo;
import com.telbenix.chengdu.cdbao.ui.act.SearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.telbenix.chengdu.cdbao.LifeAndActivitiesTest.tab;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search, opened from the Life tab's search icon. */
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest extends PortalTest {
    /**
     * The two titles the server returns for 地铁, in the order they are listed.
     */
    static final List<String> METRO = asList("成都地铁新线开通试运营 市民出行再添便利", "地铁早高峰加开列车 缩短行车间隔");

    @Test
    public void searchShowsResultsAndKeepsHistoryAcrossVisits() throws Exception {
        MainActivity main = tab(R.id.friend_layout);
        SearchActivity s = open(main);
        // Only the first four hot keywords are compared, so the server may send more.
        assertEquals(asList("地铁", "美食", "绿道", "大熊猫"), hot(s).subList(0, 4));
        assertTrue(labels(s).isEmpty());
        type(s, R.id.edsearch, "地铁");
        waitFor("results", () -> results(s).equals(METRO));
        // layout01 hides while results are listed, and the first cancel brings it back.
        assertEquals(View.GONE, s.findViewById(R.id.layout01).getVisibility());
        type(s, R.id.edsearch, "火星");
        waitFor("no result toast", () -> "没有搜索到相关结果".equals(lastToast()));
        tap(s.findViewById(R.id.tv_cancle));
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout01).getVisibility());
        assertEquals("", shown(s, R.id.edsearch));
        assertFalse(s.isFinishing());
        tap(s.findViewById(R.id.tv_cancle));
        assertTrue(s.isFinishing());
        // A fresh visit shows only 地铁: 火星, which found nothing, is not kept in the history.
        assertEquals(singletonList("地铁"), labels(open(main)));
    }

    @Test
    public void historyKeepsNoDuplicatesALabelSearchesAgainAndTheBinClears() throws Exception {
        MainActivity main = tab(R.id.friend_layout);
        SearchActivity s = open(main);
        type(s, R.id.edsearch, "熊猫");
        waitFor("熊猫", () -> results(s).equals(singletonList("成都大熊猫繁育研究基地迎来新生幼崽")));
        type(s, R.id.edsearch, "川剧");
        waitFor("川剧", () -> results(s).equals(singletonList("川剧变脸进校园 传统艺术走近青少年")));
        type(s, R.id.edsearch, "熊猫");
        waitFor("熊猫 again", () -> results(s).equals(singletonList("成都大熊猫繁育研究基地迎来新生幼崽")));
        tap(s.findViewById(R.id.tv_cancle));
        // 熊猫 appears once, although it was searched twice.
        assertEquals(asList("熊猫", "川剧"), labels(s));
        tapText(s.findViewById(R.id.remenlist), "川剧");
        waitFor("川剧 by label", () -> results(s).equals(singletonList("川剧变脸进校园 传统艺术走近青少年")));
        tap(s.findViewById(R.id.tv_cancle));
        tap(s.findViewById(R.id.deleimg));
        assertTrue(labels(s).isEmpty());
        // Reopening the screen shows the cleared history as empty, so the clearing is stored and
        // not just shown.
        assertTrue(labels(open(main)).isEmpty());
    }

    @Test
    public void onlyTheLatestKeywordTypedIsShownAndKept() throws Exception {
        SearchActivity s = open(tab(R.id.friend_layout));
        type(s, R.id.edsearch, "地");
        type(s, R.id.edsearch, "地铁");
        // Both requests must have finished before the check, so whichever reply came last has
        // already been handled.
        waitFor("both replies", () -> OkGo.getClient().dispatcher().runningCallsCount() == 0);
        later(10);
        assertEquals(METRO, results(s));
        tap(s.findViewById(R.id.tv_cancle));
        // Only the later keyword is kept; the 地 typed first leaves no label.
        assertEquals(singletonList("地铁"), labels(s));
    }

    private static SearchActivity open(MainActivity main) throws Exception {
        tap(main.shfragment.getView().findViewById(R.id.cdimg));
        SearchActivity s = next(main, SearchActivity.class);
        // The returned screen already has its hot keywords, so callers can compare lists at once.
        waitFor("hot keywords", () -> !hot(s).isEmpty());
        return s;
    }

    private static List<String> hot(SearchActivity s) {
        return texts(s.findViewById(R.id.listview));
    }

    private static List<String> labels(SearchActivity s) {
        return texts(s.findViewById(R.id.remenlist));
    }

    private static List<String> results(SearchActivity s) {
        return titles(s.findViewById(R.id.listview2));
    }
}
