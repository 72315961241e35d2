package com.cydevo.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.cydevo.shoppingguide.util.tool.DimensionUtil;
import com.dataoke.shoppingguide.app826237.R;

/**
 * Fades a title bar's background in as the page scrolls down its first 100 dp.
 */
public class ScrollTitleHelper {

    public static void handleScroll(Context context, int t, int oldt, View titleBase) {
        int alpha = Math.min(255, Math.max(0, t) * 255 / DimensionUtil.dpToPx(100));
        int color = context.getResources().getColor(R.color.color_title_bac);
        titleBase.setBackgroundColor((alpha << 24) | (color & 0xFFFFFF));
    }
}
