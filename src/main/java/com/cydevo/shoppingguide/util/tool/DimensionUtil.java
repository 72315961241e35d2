/*
 * Converts dp to whole pixels by system density, e.g. 100 dp at 2.0 is 200.
 */
package com.cydevo.shoppingguide.util.tool;

import android.content.res.Resources;

public class DimensionUtil {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
