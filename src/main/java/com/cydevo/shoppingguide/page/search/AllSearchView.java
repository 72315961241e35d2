/*
 * Gives the presenter the host activity and the search views: two layouts, the keyword text and
 * the clearable keyword editor.
 */
package com.cydevo.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevo.shoppingguide.ui.widget.CleanableEditText;

/**
 * What AllSearchFragment hands to AllSearchPresenterImpl.
 */
public interface AllSearchView {

    Activity getCurrentActivity();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();

    CleanableEditText getEdtSearchKeyword();
}
