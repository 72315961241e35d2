/*
 * Shows one secondary category's goods on the home list as a two-column grid, with
 * pull-to-refresh, an order-by bar and error and loading panels. newInstance stores the category
 * name and id as strings. initRootView inflates the layout and reads them back, and onCreateView
 * binds the views. initView then builds the grid and calls lazyLoad. CategoryPresenterImpl gets
 * every view through the IndexHomeListViews getters, and it builds the adapter, listeners and data
 * loads itself. Visibility changes report page start and end to two statistics services and
 * PageTracker under the category name.
 */
package com.cydevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.cydevo.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.cydevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydevo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cydevo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cydevo.shoppingguide.util.log.Logger;
import com.cydevo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.cydevo.shoppingguide.util.PageTracker;
import com.xckj.stat.sdk.agent.StatAgent;

/*
 * 首页列表的二级分类页面 -- 包括：分类
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexHomeListViews {

    //========================== Bind ===================================================
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    //========================== 定义 ==========================================================
    private CategoryPresenter presenter;
    /**
     * This is created in initView and stays null before then. getGridLayoutManager returns it, and
     * lazyLoad's restore branch dereferences it.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Never attached: IndexHomeFragment's float-button, tab and cut-line getters are static, so
     * the getters below read the home tab's views through it.
     */
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();
    /**
     * These default to empty strings so the statistics calls and getCategoryId never get null when
     * an argument is missing or empty.
     */
    private String categoryId = "";
    private String categoryName = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The end calls run only if isVisibleToUser is still true after super.onInvisible. They use
     * the same categoryName that onVisible passed to StatService.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        /* 统计分析部分 */
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. isViewCreated is set only at the end of initView, so a call before
        // the views are set up does nothing.
        if (isVisibleToUser && isViewCreated) {
            // The position is first reset to 1. When the list already has an adapter, it is then
            // replaced by the grid's first visible row.
            presenter.updatePosition(1);
            // A null adapter marks the first visible load. The presenter builds the adapter and
            // listeners once and loads with 70002. Later visits keep the loaded list and only
            // restore the position.
            if (recyclerGoodsList.getAdapter() == null) { // 判断加载的时候 - 加载最新数据。
                presenter.initAdapter();
                presenter.initListener();
                presenter.loadGoodsList(70002);
            } else {
                presenter.updatePosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // This is set only after the layout manager is assigned, because the second branch of
        // lazyLoad reads gridLayoutManager.
        isViewCreated = true;
        // If the fragment became visible before its views existed, that lazyLoad returned early,
        // so this call performs the first load.
        lazyLoad();
    }

    /*
    * 初始化presenter
    * */
    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh call presenter without a null check, so this must run before
        // either of them.
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        // It is "" when no id was supplied.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return indexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return indexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return indexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return indexHomeFragment.getTvFloatBtnNumTotal();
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
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return indexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return indexHomeFragment.getCutLineView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only the StatAgent name carries the prefix. StatService and PageTracker get the bare
        // category name, which is "" when none was supplied.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(activity.getApplicationContext(), categoryName);
        PageTracker.trackPage(getContext(), categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // This assumes the fragment came from newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        String id = getArguments().getString("category_id");/*这里是判断是否为空，然后拿到id*/
        // A missing or empty value leaves the "" default in place, so categoryId and categoryName
        // are never null.
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        Logger.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        Logger.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after super.onDestroyView and nulls the eight bound fields through the
        // generated binder.
        ButterKnife.unbind(this);
    }

    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle bundle = new Bundle();
        // The int id is stored as text, so 12 becomes "12". initRootView and getCategoryId handle
        // it only as a string.
        bundle.putString("category_id", "" + categoryId);
        bundle.putString("category_name", "" + categoryName);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with 70001, which differs from the first load's 70002. It reuses
        // the adapter and listeners built in lazyLoad.
        presenter.loadGoodsList(70001);
    }
}
