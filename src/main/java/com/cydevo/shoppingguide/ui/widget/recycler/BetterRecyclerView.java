/*
 * Remembers where a gesture started and declines to intercept a move whose horizontal travel
 * exceeds its vertical travel.
 */
package com.cydevo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A vertical list that leaves mostly horizontal drags to the ViewPager around it.
 */
public class BetterRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // After recording, down still goes to super, so RecyclerView sees the start of every
            // gesture.
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // For example, a move of 40 px across and 10 px down is not taken over by this list
            // from here.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
