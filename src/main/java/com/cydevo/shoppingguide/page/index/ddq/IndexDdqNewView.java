/*
 * Exposes the flash-sale tab's views to IndexDdqNewPresenterImpl. It toggles the loading and error
 * layouts around its request, then fills the pager and indicator with the rounds.
 */
package com.cydevo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydevo.shoppingguide.ui.widget.HackyViewPager;
import com.cydevo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What IndexDdqNewFragment hands to IndexDdqNewPresenterImpl.
 */
public interface IndexDdqNewView {

    /**
     * Supplies the label strings and the pager adapter's context.
     */
    Activity getActivity();

    FragmentManager getSupportFragmentManager();

    LinearLayout getErrorReloadLayout();

    Button getBtnErrorReload();

    RelativeLayout getTabBackground();

    HackyViewPager getViewPager();

    RecyclerIndicatorView getRecIndicator();

    LinearLayout getLoadingLayout();
}
