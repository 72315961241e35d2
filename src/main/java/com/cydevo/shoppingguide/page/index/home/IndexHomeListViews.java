package com.cydevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydevo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cydevo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views a goods list page exposes so other code can set up its recycler, refresh layout, float
 * button, loading and error layouts, sort bar and reload button without depending on the page
 * class.
 */
public interface IndexHomeListViews {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLineView();
}
