/*
 * Shows the home page's picked goods as a two-column grid, with pull-to-refresh and an error and
 * reload panel. newInstance stores the page name. initView reads it, sets up the grid and triggers
 * lazyLoad, which has PickPresenterImpl load the list on first view or restore its scroll position
 * later. The presenter reaches the views through the IndexHomeRecyclerViews getters, and the
 * floating-button views come from static getters on IndexHomeFragment. A refresh also makes
 * IndexHomeFragment and the hosting IndexActivity reload their own data and views.
 */
package com.cydevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.index.home.presenter.PickPresenter;
import com.cydevo.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.cydevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydevo.shoppingguide.util.log.Logger;
import com.cydevo.shoppingguide.util.PageTracker;
import com.cydevo.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, IndexHomeRecyclerViews {
    //========================== Bind ===================================================
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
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

    //========================== 定义 ==========================================================
    private PickPresenter presenter;
    private GridLayoutManager layoutManager;

    /**
     * This is read from the "page_name" argument in initView and used only for PageTracker in
     * onVisible. It is null before initView runs, or if newInstance got null.
     */
    private String pageName;

    /**
     * The three flags are only written and logged here. isShowTop is true from lazyLoad or
     * onVisible until onInvisible.
     */
    private boolean isLoaded = false;
    private boolean isShowTop = false;
    private boolean isOtherBuyTimerStart = false;

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isLoaded);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isLoaded);
    }

    @Override
    protected void onInvisible() {
        Logger.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isLoaded);
        super.onInvisible();
        // isShowTop is cleared on every hide, even when the statistics calls below are skipped.
        isShowTop = false;
        if (isVisibleToUser) {
            // The page-end calls are skipped when activity is null.
            if (activity != null) {
                StatAgent.onPageEnd();
                StatService.onPageEnd(activity.getApplicationContext(), "首页");
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isViewCreated) {
            presenter.updatePosition(1);
            // All three flags are set on every visible lazyLoad, including visits that only
            // restore the position.
            isLoaded = true;
            isOtherBuyTimerStart = true;
            isShowTop = true;
            // A null adapter marks the first visible load, so the presenter fetches the list.
            // Later visits keep the loaded data and only move the position from 1 to the first
            // visible row.
            if (recyclerNewsArrival.getAdapter() == null) { // 判断加载的时候 - 加载最新数据。
                presenter.loadGoodsList();
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // This assumes the fragment came from newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));
        // layoutManager has to be assigned before this, because the second branch of lazyLoad
        // reads it.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh use presenter without a null check, so this must run before
        // either of them.
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecycler() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The static getter reads the home tab's shared view, so this fragment needs no
        // IndexHomeFragment instance.
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this line. initView relies on them, so it needs the
        // binding done first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isLoaded);
        // When activity is null, becoming visible does nothing here, not even setting isShowTop.
        if (activity != null) {
            isShowTop = true;
            // StatAgent gets a fixed name and StatService gets "首页", the same name onInvisible
            // ends. PageTracker gets pageName instead.
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(activity.getApplicationContext(), "首页");
            PageTracker.trackPage(getContext(), pageName);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the category page, no arguments are read here. pageName is read later, in
        // initView.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public static HomePickFragment newInstance(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // The shared home data is refreshed first, then this list is reloaded, and then the
        // activity refreshes its data and then its views.
        IndexHomeFragment.refreshPresenterData();/* 刷新fragmentData。*/
        presenter.loadGoodsList();
        // The fragment must be hosted by IndexActivity; under any other activity this cast throws
        // ClassCastException.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshIndexData();
        activity.refreshIndexViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
