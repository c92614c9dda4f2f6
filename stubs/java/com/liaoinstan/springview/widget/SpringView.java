// Stand-in for SpringView (liaoinstan): a pull container around ONE child (list or scroll view). Pulling down
// while the child is at its top calls onRefresh on release, pulling up while it is at its bottom calls
// onLoadmore; the child follows the finger (half the distance) until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    private final int touchSlop;
    /** Pull distance (after halving) past which a release refreshes / loads more. */
    private final int trigger;
    private OnFreshListener listener;
    private boolean enable = true;
    private float downY;
    private float lastY;
    /** 1 pulling down, -1 pulling up, 0 not pulling. */
    private int pull;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void onFinishFreshAndLoad() {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && enable && getChildCount() > 0 && Math.abs(y - downY) > touchSlop) {
                    View child = getChildAt(0);
                    if (y > downY && !child.canScrollVertically(-1)) {
                        pull = 1;
                    } else if (y < downY && !child.canScrollVertically(1)) {
                        pull = -1;
                    }
                    if (pull != 0) {
                        // The pull starts where the previous event was; the child drops its gesture.
                        downY = lastY;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                lastY = y;
                if (pull != 0) {
                    float offset = (y - downY) / 2;
                    getChildAt(0).setTranslationY(pull > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
        }
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    private void release(boolean up) {
        View child = getChildAt(0);
        float offset = child.getTranslationY();
        int dir = pull;
        pull = 0;
        if (up && enable && listener != null && Math.abs(offset) >= trigger) {
            // Held at the trigger distance while the caller loads.
            child.setTranslationY(dir * trigger);
            if (dir > 0) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        } else {
            child.setTranslationY(0);
        }
    }
}
