/*
 * Shows a server page in a WebView: the code extra from the starting intent is appended to the API
 * base URL as the page query, and the back button finishes the activity.
 */
package com.cydevo.shoppingguide.page.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.dataoke.shoppingguide.app826237.R;

/**
 * A web page of the personal page's entries, by its code.
 */
public class WebPageActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_page;
    }

    /**
     * Runs from BaseActivity.onPostCreate, after onCreate has set intent; a missing code extra
     * loads page?code=0.
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        ((WebView) findViewById(R.id.web_page)).loadUrl(ApiClient.getBaseUrl() + "page?code=" + intent.getIntExtra("code", 0));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * The back button is the only view given this listener, so any click here closes the page.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
