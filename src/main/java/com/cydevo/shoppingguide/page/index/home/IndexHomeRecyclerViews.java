package com.cydevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Views a recycler-based home page exposes: its list, refresh layout, the home tab's float button
 * and cut line, and its grid layout manager.
 */
public interface IndexHomeRecyclerViews {

    Activity getHostActivity();

    RecyclerView getRecycler();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    View getCutLineView();

    GridLayoutManager getLayoutManager();
}
