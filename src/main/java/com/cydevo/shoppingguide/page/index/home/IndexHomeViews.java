/*
 * Lists the views and host objects that IndexHomeFragment hands to IndexHomePresenter, so the
 * presenter can set up the pager, tabs, pop-up grid, search text and floating ad without depending
 * on the fragment class.
 */
package com.cydevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevo.shoppingguide.ui.widget.DragFloatView;
import com.cydevo.shoppingguide.ui.widget.HackyViewPager;
import com.cydevo.shoppingguide.ui.widget.MyGridView;
import com.cydevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeViews {

    /**
     * IndexHomeFragment returns its static pop-up grid here, so the result is null until
     * initRootView has run.
     */
    MyGridView getTodayDeployGrid();

    TextView getTitleSearchDesc();

    ImageView getImageFloatContent();

    DragFloatView getDragFloatView();

    View getViewCutLineIndicator();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearFloatClose();
}
