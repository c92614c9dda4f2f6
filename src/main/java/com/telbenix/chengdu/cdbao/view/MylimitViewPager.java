/*
 * A ViewPager subclass that only passes the two standard constructors through and adds no
 * behaviour of its own.
 */
package com.telbenix.chengdu.cdbao.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MylimitViewPager extends ViewPager {

    public MylimitViewPager(Context context) {
        super(context);
    }

    public MylimitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
