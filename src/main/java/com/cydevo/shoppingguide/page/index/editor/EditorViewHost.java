/*
 * Lets a presenter reach the host's activity and views: swipe layout, progress bar, web view,
 * reload button and error layout. IndexEditorSayFragment implements it and passes itself to
 * EditorPresenterImpl.
 */
package com.cydevo.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorViewHost {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ProgressBar getProgressBar();

    AdvancedWebView getWebView();

    Button getReloadButton();

    LinearLayout getErrorReloadLayout();

}
