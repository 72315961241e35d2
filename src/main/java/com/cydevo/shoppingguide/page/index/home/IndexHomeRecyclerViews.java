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
 * Views a recycler-based home page exposes: its list, refresh layout, containers, titles, cut line
 * and grid layout manager.
 */
public interface IndexHomeRecyclerViews {

    Activity getHostActivity();

    RecyclerView getRecycler();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getContainerLayout();

    LinearLayout getLinearLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getBottomLayout();

    View getCutLine();

    GridLayoutManager getLayoutManager();
}
