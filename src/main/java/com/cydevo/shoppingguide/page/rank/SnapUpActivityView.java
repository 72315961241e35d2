/*
 * Gives a presenter the hosting activity, its view pager and its tab layout; SnapUpNewActivity
 * implements it.
 */
package com.cydevo.shoppingguide.page.rank;

import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.cydevo.shoppingguide.ui.widget.HackyViewPager;
import com.cydevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {

    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();
}
