/*
 * Base lifecycle for tab fragments. onCreate builds the presenter, onCreateView lets the subclass
 * set rootView and binds its views with ButterKnife, and onViewCreated records whether the
 * fragment starts shown before calling initView. After that, show and hide changes from the host
 * call onVisible, which runs lazyLoad, or onInvisible. isViewCreated and isDataLoaded are only
 * cleared here, in onResetState when the view is destroyed; setting them is left to subclasses.
 */
package com.cydevo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of IndexActivity's tab pages. The activity shows one tab and hides the others, so
 * visibility follows onHiddenChanged.
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    /**
     * Static, so it is shared by every instance of every subclass and holds the activity attached
     * most recently.
     */
    protected static Activity activity;
    protected boolean isVisibleToUser = false;
    protected boolean isViewCreated = false;
    protected boolean isDataLoaded = false;

    public abstract void initPresenter();

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRootView must assign rootView, because both ButterKnife.bind and the return value
        // use it.
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only records the starting state; onVisible is not called here, so a tab's first lazyLoad
        // comes from a later show.
        isVisibleToUser = !isHidden();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without being added, the fragment skips the hooks and only super records the change.
        if (!isAdded()) {
            return;
        }
        if (!hidden) {
            // isVisibleToUser is set before onVisible and cleared after onInvisible, so both hooks
            // see the fragment as visible.
            isVisibleToUser = true;
            onVisible();
        } else {
            onInvisible();
            isVisibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the load flags so that a recreated view starts from an unloaded state.
        onResetState();
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    protected void onResetState() {
        isViewCreated = false;
        isDataLoaded = false;
    }
}
