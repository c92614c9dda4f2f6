/*
 * Subclasses the SDK class c with Record, whose overrides keep a start time and a call count in
 * two fields, and checks the results of the inherited g, h and toString. The first test tracks the
 * count across calls and then moves start back past b()'s span; the second sets the record's
 * fields and compares the full toString.
 */
package com.telbenix.chengdu.cdbao;

import com.mob.MobSDK;

import org.junit.Test;

import cn.sharesdk.framework.a.b.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** cn.sharesdk.framework.a.b.c as its callers use it: a subclass keeps the window start and counts the calls (h()). */
public class ShareRecordTest {

    static class Record extends c {
        long start, count;

        protected long e() { return start; }

        protected void a(long timestamp) { start = timestamp; count = 0; }

        protected int b() { return Integer.MAX_VALUE; }// about 24 days: no test outlasts the window

        protected int c() { return 2; }

        protected long d() { return count; }

        protected void f() { count++; }

        protected String a() { return "[share]"; }
    }

    @Test
    public void gAllowsCallsBelowTheCountInTheWindowThenOpensANewWindow() {
        Record r = new Record();
        r.start = System.currentTimeMillis();
        assertTrue(r.g());
        r.h();
        assertTrue(r.g());
        r.h();
        assertFalse(r.g());
        r.h();
        assertFalse(r.g());
        long now = System.currentTimeMillis();
        // Puts start one millisecond beyond b()'s span before now: now - start = Integer.MAX_VALUE
        // + 1.
        r.start = now - Integer.MAX_VALUE - 1;
        assertTrue(r.g());
        // Apart from the test, only the a(long) override writes start, and it resets count to 0 in
        // the same step.
        assertTrue(r.start >= now);
    }

    @Test
    public void toStringIsTheRecordWithTheMobAppKey() {
        MobSDK.init(null, "mob-app-key");
        Record r = new Record();
        r.e = 1700000000000L;
        r.f = "wechat";
        r.g = "share";
        r.h = 3;
        r.i = "news";
        r.j = 1;
        r.k = "101";
        r.l = "unused";
        // The expected string holds the a() prefix and a colon, then the values in the order e, f,
        // the app key given to MobSDK.init, g, h, i, j, k; l's value is not in it.
        assertEquals("[share]:1700000000000|wechat|mob-app-key|share|3|news|1|101", r.toString());
    }
}
