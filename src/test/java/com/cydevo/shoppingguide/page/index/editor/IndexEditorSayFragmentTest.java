/*
 * Tests the editor tab at bottom index 3, which shows a page from the stub server in a
 * pull-to-refresh layout with a progress bar and an error view. The @Before method starts the app,
 * opens the tab and collects its views. The tests call the WebView client's callbacks by hand to
 * check progress, error and reload, then check that refresh and release stay with their own
 * fragment when two activities are alive at once.
 */
package com.cydevo.shoppingguide.page.index.editor;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    private IndexEditorSayFragment fragment;
    private View editor;
    private AdvancedWebView web;
    private View progress;
    private View error;

    @Before
    public void showTab() throws Exception {
        startServer();
        IndexActivity activity = startApp();
        click(((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(3));
        fragment = (IndexEditorSayFragment) tab(activity, 3);
        editor = fragment.getView();
        web = editor.findViewById(R.id.swipe_target);
        progress = editor.findViewById(R.id.progress_webview_editor_say);
        error = editor.findViewById(R.id.linear_error_reload);
    }

    @Test
    public void loadsTheEditorPageWithProgressAndRefreshes() {
        assertEquals("小编说", ((TextView) editor.findViewById(R.id.index_editor_tv_title)).getText());
        // The page is requested from the local stub server on port 8765, the port startServer
        // binds.
        assertEquals("http://127.0.0.1:8765/editor", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the test calls the client's start and finish
        // callbacks itself.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "http://127.0.0.1:8765/editor", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, "http://127.0.0.1:8765/editor");
        assertEquals(View.GONE, progress.getVisibility());
        SwipeToLoadLayout swipe = editor.findViewById(R.id.swipeToLoadLayout);
        // Refresh hands off to the web view: the layout's own spinner must stop at once while the
        // progress bar shows instead.
        swipe.setRefreshing(true);
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void aPageErrorShowsReloadWhichLoadsAgain() {
        // An error callback for the editor URL must swap the progress bar for the reload view.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://127.0.0.1:8765/editor");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        // Reload must hide the error, show progress and request the same URL again.
        click(error.findViewById(R.id.btn_error_reload));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("http://127.0.0.1:8765/editor", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anOlderInstanceRefreshesItsOwnPageAndADestroyedOneReleasesItsWebView() {
        // A second activity gives a second editor fragment, so two instances are alive at once.
        ActivityController<IndexActivity> newer = Robolectric.buildActivity(IndexActivity.class).setup();
        settle();
        IndexEditorSayFragment newerTab = (IndexEditorSayFragment) tab(newer.get(), 3);
        View newerProgress = newerTab.getView().findViewById(R.id.progress_webview_editor_say);
        // Both bars are hidden first, so the check shows which one the refresh turned back on.
        progress.setVisibility(View.GONE);
        newerProgress.setVisibility(View.GONE);
        ((SwipeToLoadLayout) editor.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Refreshing the older fragment's layout must show only its own progress bar, not the
        // newer one's.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, newerProgress.getVisibility());
        // The older fragment still holds its WebView; destroying the newer activity must null only
        // the newer fragment's reference.
        assertSame(web, fragment.getWebView());
        newer.pause().stop().destroy();
        assertNull(newerTab.getWebView());
    }
}
