package com.cydevo.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;

/**
 * The tab and tab view types of the vertical tab layout that VerticalTabSource supplies.
 */
public class VerticalTab {

    public static class Tab {
    }

    public abstract static class TabView extends VerticalTabItemView {

        public TabView(Context context) {
            super(context);
        }
    }
}
