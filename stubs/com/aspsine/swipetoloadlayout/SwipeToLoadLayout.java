// Stand-in for the SwipeToLoadLayout library (not served by any registry): a FrameLayout around its
// target (the swipe_target child) that turns a downward pull at the target's top into a refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing = false;
    private float downY = -1;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starting a refresh calls onRefresh when refresh is enabled; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
        } else if (!this.refreshing && refreshEnabled && listener != null) {
            this.refreshing = true;
            listener.onRefresh();
        }
    }

    private float threshold() {
        return 64 * getResources().getDisplayMetrics().density;
    }

    private boolean targetAtTop() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = targetAtTop() ? ev.getY() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0) {
            return ev.getY() - downY > 0 && refreshEnabled;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            if (ev.getY() - downY > threshold()) {
                setRefreshing(true);
            }
            downY = -1;
        }
        return true;
    }
}
