/*
 * Keeps the right compound drawable from the layout as the clear icon and shows it only while the
 * field has text, rechecking after every edit. When a touch is released over the right padding
 * area, where the icon sits, the field is emptied. That edit triggers the watcher, which hides the
 * icon again.
 */
package com.cydevo.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose right drawable is a clear icon: shown while there is text, a tap on it
 * clears the text.
 */
public class CleanableEditText extends EditText {

    private final Drawable clearIcon;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable. It is read once so it can be put back after being
        // removed; if the layout sets none, no icon ever shows.
        clearIcon = getCompoundDrawables()[2];
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept as they are; only the right one toggles.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The release counts when it ends at x >= getWidth() - getTotalPaddingRight(), which is
        // over the icon and its padding. With no icon showing, touches go to EditText as usual.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // Consumes the release so the field does not also handle it as a normal tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
