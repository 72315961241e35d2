package com.cydevo.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * Supplies the vertical tab layout's tabs by position, together with each item's view type and
 * height.
 */
public interface VerticalTabSource {

    /**
     * 总条数
     */
    int getCount();

    /**
     * 获取 tab
     */
    VerticalTab.Tab getTab(int position);

    /**
     * 获取 tabView
     */
    VerticalTab.TabView getTabView(int position);

    /**
     * 获取 item view type
     */
    int getItemType(int position);

    /**
     * 获取 item 的高
     */
    int getItemHeight(int position);


}
