/*
 * Shows a page with a tab strip, a pager, pull-to-refresh and floating buttons, and hands loading
 * and refreshing to a presenter created with this fragment as its view. initRootView inflates the
 * root layout and finds the refresh, coordinator and AppBar views; initView then adds the tab
 * layout into the bound tab frame, grabs the float button views, links AppBar scrolling to the
 * refresh switch and calls lazyLoad. Several views live in static fields shared by all instances,
 * and onDestroyView clears them only while they belong to this instance.
 */
package com.cydevo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.cydevo.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.cydevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cydevo.shoppingguide.ui.widget.HackyViewPager;
import com.cydevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cydevo.shoppingguide.util.PageTracker;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    /**
     * Not bound by annotation: initView finds it inside the layout it adds to indicatorBase, so
     * getTabLayout returns null before initView runs.
     */
    private CustomTabLayout tabLayout;

    //tab
    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    //Viewpager
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    //加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    //错误布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter; lazyLoad and onRefresh both call through it, so initPresenter must
     * have run first.
     */
    IndexNinePresenter presenter;

    //悬浮按钮
    private static RelativeLayout relativeFloatBtn;

    //显示数量的字布局
    private static LinearLayout floatBtnNumLayout;

    //显示回到顶部的字布局
    private static LinearLayout floatBtnToTopLayout;

    /**
     * These are static, so all instances share them. Each initView call replaces them with views
     * from that instance's root, and onDestroyView clears them while they are still its own.
     */
    private static TextView floatBtnNumCurrent;

    private static TextView floatBtnNumTotal;

    //适配刷新
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * These are static and assigned in initRootView, so the most recently inflated instance's
     * views replace any earlier ones; onDestroyView clears them while they are still its own.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the AppBar listener: 0 when the bar is fully expanded and
     * negative as it collapses. It is static, so the listener of any instance can overwrite it.
     */
    public static int appBarOffset = 0;

    /**
     * These static getters return the views stored by the latest initView, or null before any
     * initView and after onDestroyView has cleared them.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Returns false only for the back key and true for any other key code; for example
     * KEYCODE_BACK gives false and KEYCODE_MENU gives true.
     */
    public static boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Puts the tag in the arguments under "tag". Arguments set this way are restored when the
     * framework recreates the fragment, unlike constructor parameters.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onPause, onResume, onCreateView and onStop only pass through to the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless the page is both visible and has its view. initView sets
        // isViewCreated just before calling this.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        } else {
            // Any exception from the adapter check or the load is caught and dropped, leaving the
            // page as it was.
            try {
                // Loading is requested only while the pager has no adapter, so once an adapter is
                // set, later visible calls skip it.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                //目前不做任何操作
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the simple class name plus a suffix, for example
        // IndexNineNewFragment_九块九 for this class.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageTracker.trackPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only when isVisibleToUser still holds at this point, after the base
        // call.
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getRecyclerNineNewNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // Inflating with indicatorBase as parent but not attached gives the tab layout its layout
        // params from that frame; addView then attaches it.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                indicatorBase, false);
        indicatorBase.addView(layout);
        // Searching indicatorBase finds the tab widget inside the layout just added.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14, 14);
        tabLayout.setScrollOffset(5);
        // swipeToLoadLayout comes from initRootView, which must run first. Refresh starts
        // disabled, and the offset listener below enables it.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);  //设置刷新是否可用

        // These static fields are overwritten with this instance's views, replacing any that an
        // earlier instance stored.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在 AppBar 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Inside the listener the parameter shadows the static field. With i = 0 refresh
                // is enabled; with i = -120 it stays disabled until the bar is fully expanded
                // again.
                appBarOffset = i;
                if (appBarOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // This must be set before lazyLoad, which returns without loading while it is
        // false.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The refresh, coordinator and AppBar views are found by hand here because initView
        // already relies on them.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Using the child fragment manager makes fragments added through it children of this
        // fragment rather than of the activity.
        return getChildFragmentManager();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Identity check against this instance's own AppBar: if fragment A inflates, then fragment
        // B inflates, and A is destroyed, appBarLayout is B's, the check fails and B's static
        // views stay.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            relativeFloatBtn = null;
            floatBtnNumLayout = null;
            floatBtnToTopLayout = null;
            floatBtnNumCurrent = null;
            floatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on pull-to-refresh, which the offset listener allows only
        // while the AppBar offset is 0 or more.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
