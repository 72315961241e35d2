/*
 * Reuses the browse goods screen to list the goods found for the keyword passed in through open.
 */
package com.cydevo.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dataoke.shoppingguide.app826237.R;

/**
 * The goods found for a keyword, with the keyword as title.
 */
public class SearchResultActivity extends BrowseGoodsActivity {

    public static void open(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void initData() {
        String keyword = intent.getStringExtra("keyword");
        tvTitle.setText(keyword);
        // The keyword goes through ApiClient.encode before it is appended as kw, and
        // search_result_empty is passed to load alongside it.
        load("goods?kw=" + ApiClient.encode(keyword), R.string.search_result_empty);
    }
}
