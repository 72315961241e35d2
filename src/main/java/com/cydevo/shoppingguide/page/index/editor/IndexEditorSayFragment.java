/*
 * Shows a web page inside a pull-to-refresh layout, with a title, progress bar and error/reload
 * panel, and leaves the loading to an EditorPresenter. It implements EditorViewHost and gives
 * itself to EditorPresenterImpl in initPresenter, so the presenter reaches the views through the
 * getters here. initRootView inflates the layout and finds the web view. initView, which needs the
 * bound views and the presenter, sets the title, registers for refresh and starts the first load.
 * Visibility changes pair the page start and end statistics and resume or pause the web view.
 * onDestroyView unbinds the views and destroys the web view.
 */
package com.cydevo.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.index.editor.presenter.EditorPresenter;
import com.cydevo.shoppingguide.page.index.editor.presenter.EditorPresenterImpl;
import com.cydevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cydevo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, EditorViewHost {

    /**
     * Each instance keeps its own presenter and web view, so an older instance drives only its own
     * page. The web view is released in onDestroyView.
     */
    private EditorPresenter presenter;
    AdvancedWebView webView;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Override
    protected void onResetState() {
        super.onResetState();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isViewCreated) {

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name passed to start must match the one passed to end in onInvisible, or the two
        // calls are not paired.
        StatService.onPageStart(getContext().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // onVisible can run before initRootView has set the web view.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // getContext() can return null once the fragment is detached; the catch logs such a
        // failure instead of letting it crash the visibility change.
        try {
            StatService.onPageEnd(getContext(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            Logger.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // A pull gesture on the layout then calls onRefresh, which hands off to presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // presenter must already exist from initPresenter. init runs before loadData so the
        // first load uses the prepared view.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field kept by the base class, not getActivity().
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root view is attached by the fragment
        // machinery, and adding it to container here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view is looked up by hand because it has no @Bind field. Its id swipe_target is
        // the id SwipeToLoadLayout uses for its content view.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // The flag is set before lazyLoad so that the check sees the view as created.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields first, so after this the view getters return null.
        ButterKnife.unbind(this);
        // Releases the web view. Setting the field to null afterwards makes the null checks in
        // onVisible and onInvisible skip it.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onRefresh() {
        // The presenter handles the reload; this method only forwards the pull gesture to it.
        presenter.refresh();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }


}
