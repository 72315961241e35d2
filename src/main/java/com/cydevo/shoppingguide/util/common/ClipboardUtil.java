/*
 * Reads the text of the first clipboard item through the application context.
 */
package com.cydevo.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cydevo.shoppingguide.App;

public class ClipboardUtil {

    /** The clipboard's text, or null when it holds none. */
    public static String getClipText() {
        ClipboardManager manager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Each check avoids a null dereference: no clip, a clip with no items, or a first item
        // with no text, such as an intent or URI item, all give null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
