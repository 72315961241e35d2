/*
 * Records a page visit only as a debug log line carrying the page name.
 */
package com.cydevo.shoppingguide.util;

import android.content.Context;

import com.cydevo.shoppingguide.util.log.Logger;

public class PageTracker {

    public static void trackPage(Context context, String pageName) {
        Logger.log("PageTracker-page-->" + pageName);
    }
}
