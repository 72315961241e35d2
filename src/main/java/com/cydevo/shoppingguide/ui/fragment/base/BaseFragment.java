/*
 * Base lifecycle for pager pages and for fragments placed straight in an activity. onCreate builds
 * the presenter, onCreateView returns the rootView set by initRootView, and onViewCreated reads
 * the user-visible hint, calls onPreLoad for a page built while off screen, and then calls
 * initView. Later hint changes call onVisible, which runs lazyLoad, or onInvisible. isResumed
 * follows onResume and onPause for subclasses to check.
 */
package com.cydevo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages shown inside a ViewPager or straight in an activity. Visibility follows
 * setUserVisibleHint; a page becoming visible runs lazyLoad through onVisible.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /**
     * Per instance, unlike the static activity field in BaseChildFragment.
     */
    protected Activity activity;
    protected boolean isVisibleToUser = false;
    protected boolean isViewCreated = false;
    protected boolean isResumed = false;
    protected boolean isPreLoad = false;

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
        initRootView(inflater, container, savedInstanceState);
        // initRootView must set rootView, since that is returned as the fragment's view.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isVisibleToUser = getUserVisibleHint();
        // isPreLoad is true only for a page whose view is built while not visible, for example a
        // neighbouring page that a ViewPager creates ahead of the current one.
        isPreLoad = !isVisibleToUser;
        if (isPreLoad) {
            onPreLoad();
        }
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can set the hint before the fragment is added. Those early calls are only
        // stored through super and skip the hooks, and onViewCreated reads the stored hint later.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            // The flag is set before onVisible and cleared after onInvisible, so both hooks run
            // while it is true.
            this.isVisibleToUser = true;
            onVisible();
        } else {
            onInvisible();
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    protected void onPreLoad() {
    }
}
