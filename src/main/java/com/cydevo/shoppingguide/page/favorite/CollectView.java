/*
 * Exposes the favourites screen's widgets to CollectPresenterImpl. The presenter wires their
 * listeners and sets their visibility and text, so it holds no views of its own.
 */
package com.cydevo.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What IndexCollectFragment hands to CollectPresenterImpl.
 */
public interface CollectView {

    /**
     * Gives the context for the layout manager, the login check and token, and starting the login
     * screen.
     */
    Activity getHostActivity();

    RecyclerView getRecyclerGoodsList();

    Button getBtnErrorReload();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    /**
     * The float button layout is looked up under this view's parent.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    LinearLayout getLinearAllBase();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    /**
     * Set to the number of selected items.
     */
    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    TextView getTvCollectInvalidBracket1();

    /**
     * Set to the number of selected invalid items.
     */
    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    TextView getTvCollectInvalidRemind();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();
}
