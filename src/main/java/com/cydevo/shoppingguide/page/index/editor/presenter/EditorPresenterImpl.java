/*
 * Loads api_base_url plus editor into the web view and keeps the progress bar and reload layout in
 * step with the page's events. init sets the page listener and the reload button. loadData hides
 * the error and shows progress itself before starting the load.
 */
package com.cydevo.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.page.index.editor.EditorViewHost;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor's web page: the progress bar follows its load, an error shows the reload layout.
 */
public class EditorPresenterImpl implements EditorPresenter {

    private final EditorViewHost view;

    public EditorPresenterImpl(EditorViewHost view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
                // A new page load clears any earlier error layout.
                view.getErrorReloadLayout().setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(String url) {
                view.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                view.getProgressBar().setVisibility(View.GONE);
                // An error hides progress and shows the reload layout, whose button calls loadData
                // again.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(ApiClient.getBaseUrl() + "editor");
    }

    @Override
    public void refresh() {
        loadData();
        // The swipe spinner stops at once, and from here the progress bar shows the load.
        view.getSwipeLayout().setRefreshing(false);
    }
}
