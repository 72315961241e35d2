/*
 * Fragment for the 咚咚抢 page that hands loading and display to a presenter, which drives the page
 * through the IndexDdqNewView getters. initRootView inflates the layout and publishes the
 * float-button, coordinator and app-bar views in static fields. initView must come after it
 * because it uses that appBarLayout. initView then records the app-bar offset and calls lazyLoad,
 * which loads data only when the page is visible, its views exist and the pager has no adapter
 * yet. Visibility changes report page start and end to the statistics services, and onDestroyView
 * releases both bound and static views.
 */
package com.cydevo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.cydevo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.cydevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cydevo.shoppingguide.ui.widget.HackyViewPager;
import com.cydevo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cydevo.shoppingguide.util.log.Logger;
import com.cydevo.shoppingguide.util.PageTracker;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页咚咚抢 Fragment
 */

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {
    /**
     * These are static so other classes can reach them through the static getters. Each
     * initRootView call overwrites them with the latest instance's views, and onDestroyView
     * clears them while they are still its own. appBarOffset stays 0 until the offset listener
     * first fires.
     */
    public static int appBarOffset = 0;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout floatBtnToTop;
    private static LinearLayout linearFloatBtnNum;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    /**
     * Filled by the ViewBinder and nulled again by ButterKnife.unbind in onDestroyView, so these
     * are null outside the view's lifetime.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    private IndexDdqNewPresenter presenter;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Returns false only for the back key and true for every other code; for example, KEYCODE_BACK
     * gives false, and event is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * 创建实例，tag 存入 arguments
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * lazyLoad calls into this presenter, so it must exist before lazyLoad runs; if it is null,
     * the resulting exception is caught and only logged.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isViewCreated) {// 保证页面是可见状态，防止预加载
            try {
                // Loading happens once: after the pager has an adapter, later visibility changes
                // skip it. Any exception from the load is logged instead of crashing the page.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception ex) {
                Logger.log("IndexFragments-error-->" + ex.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page is reported to three trackers. StatAgent gets the runtime class name plus
        // a suffix, for example "IndexDdqNewFragment_咚咚抢" for this class.
        String pageName = "咚咚抢";
        // 百度统计
        StatService.onPageStart(getActivity(), pageName);
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        PageTracker.trackPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only while isVisibleToUser is still set.
        if (isVisibleToUser) {
            String pageName = "咚咚抢";
            // 百度统计
            StatService.onPageEnd(getActivity(), pageName);
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        //获取offset
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appBarOffset = i;
            }
        });
        // Marks the views ready. If the page is already visible, data loads now; otherwise
        // lazyLoad has to run again once it becomes visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        //悬浮按钮和数量
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the ViewBinder.
        ButterKnife.unbind(this);
        // Clears the statics only while they still belong to this instance. For example, if a
        // newer instance B has already run initRootView when the older A is destroyed,
        // appBarLayout is B's view, the check fails, and B keeps its views.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            floatBtnToTop = null;
            floatBtnNumCurrent = null;
            floatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    /**
     * Returns the child manager, so fragments the presenter adds through it are nested inside this
     * fragment and follow its lifecycle.
     */
    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
