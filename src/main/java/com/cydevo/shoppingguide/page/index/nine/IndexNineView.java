/*
 * Accessors through which the presenter reaches the 9.9 tab's views: the category pager with its
 * tab strip and navigation list, the swipe-refresh layout, and the loading and error-reload
 * layouts with their reload button.
 */
package com.cydevo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What IndexNineNewFragment hands to IndexNinePresenterImpl.
 */
public interface IndexNineView {

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    /**
     * The presenter casts this to RecyclerIndicatorView, so the view returned must be one.
     */
    RecyclerView getRecyclerNineNewNavigation();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
