/*
 * Moves itself by translation as the finger moves, using raw screen coordinates so that its own
 * shifting does not skew the deltas.
 */
package com.cydevo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A floating view that follows the finger while it is dragged.
 */
public class DragFloatView extends RelativeLayout {

    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Recorded for every event, including down, so the first move measures from where the
        // finger landed.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event, including down, makes this view receive the rest of the gesture.
        return true;
    }
}
