/*
 * Gives the search presenter the host activity and its starting intent, the keyword editor and
 * text, and the search page's panels: related-word suggestions in a list, and hot words,
 * categories and history in tag flow layouts, each with a container layout, plus the clear-history
 * control.
 */
package com.cydevo.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevo.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * What DtkSearchFragment hands to DtkSearchPresenterImpl.
 */
public interface DtkSearchView {

    Activity getCurrentActivity();

    Intent getActivityIntent();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();

    LinearLayout getLinearHotList();

    TagFlowLayout getFlowlayoutSearchHot();

    LinearLayout getLinearCategoryList();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearHistoryList();

    LinearLayout getLinearClearHistory();
}
