/*
 * Shows one category's list inside a swipe layout and hands the loading work to a presenter, which
 * initPresenter builds with this fragment as its view. newInstance stores the category id in the
 * arguments, initRootView inflates the layout and reads that id back, onCreateView binds the
 * views, and initView sets up the recycler and makes its first lazyLoad attempt. Through
 * SnapUpListView the fragment exposes its recycler, layout manager, swipe, loading, error and
 * empty layouts and reload button. The floating-button views it returns come from static fields of
 * SnapUpNewActivity, not from this fragment.
 */
package com.cydevo.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.rank.presenter.SnapUpListContract;
import com.cydevo.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.cydevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydevo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cydevo.shoppingguide.util.PageTracker;
import com.cydevo.shoppingguide.util.log.Logger;
import com.cydevo.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * The list page for one category. Views are bound in onCreateView(LayoutInflater, ...) and unbound in onDestroyView(), so
 * the bound fields are null outside that span.
 */
public class SnapUpListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SnapUpListView {

    /**
     * Created in initView and null until then, so getLayoutManager() returns null before initView
     * has run.
     */
    private LinearLayoutManager layoutManager;//布局管理器
    /**
     * Stays -1 until initRootView reads "cid" from the arguments.
     */
    private int categoryId = -1;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * lazyLoad and onRefresh call into it without a null check, so initPresenter must run before
     * either of them.
     */
    private SnapUpListContract presenter;
    /**
     * Only static getters are called through this instance. Their results are the views stored by
     * the SnapUpNewActivity created most recently, not anything belonging to this object.
     */
    SnapUpNewActivity activity = new SnapUpNewActivity();

    /**
     * Static, so every instance of this fragment shares one value. onResume() sets it to 0 and onStop() sets
     * it to 1.
     */
    public static int pageState = 0;

    private int pageIndex = 0;

    //获得某一个分类的Fragment对象
    public static SnapUpListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        // putSerializable boxes the int to an Integer. initRootView reads it back with getInt
        // under the same "cid" key.
        args.putSerializable("cid", cid);
        // Arguments set here are kept when the system re-creates the fragment, which constructor
        // parameters would not be.
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageState = 0;
    }

    @Override
    protected void onPreLoad() {
        super.onPreLoad();
        if (isPreLoad) {
        }
    }

    @Override
    protected void lazyLoad() {
        Logger.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Loads only when the fragment is visible and initView has finished. Whichever of the two
        // comes second triggers the load.
        if (isVisibleToUser && isViewCreated) {
            // Position 1 is sent on every visible load. When an adapter already exists, it is then
            // replaced by the first visible row: with row 12 at the top, the presenter gets
            // updatePosition(1) and then updatePosition(12).
            presenter.updatePosition(1);
            // No adapter means no list has been built yet, so the list is set up and loaded with
            // 70004. The getActivity() check skips this while the fragment is detached, and the
            // adapter stays null, so a later lazyLoad tries again.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }


    @Override
    protected void initView() {
        //给RecyclerView设置布局管理器
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed. lazyLoad reads the first visible position from this manager.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        // Set only after the manager and decoration exist, so the lazyLoad call below and any
        // later ones find them ready.
        isViewCreated = true;
        lazyLoad();

        // The listener is registered after the first lazyLoad, and refresh is then switched off,
        // so pull gestures do nothing until refresh is enabled again on this layout.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenter(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These floating-window getters read static fields of SnapUpNewActivity. They return null
     * until a SnapUpNewActivity has run onCreate, and again once it is destroyed.
     */
    @Override
    public RelativeLayout getFloatButton() {
        return activity.getFloatButton();
    }

    @Override
    public TextView getCurrentNumText() {
        return activity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return activity.getTotalNumText();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The category id is logged only when isPreLoad is set. The page view is tracked on every
        // onVisible, under the same name that SnapUpNewActivity.onResume uses.
        if (isPreLoad) {
            Logger.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
        PageTracker.trackPage(getContext(), "榜单");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // getArguments() is null unless arguments were set the way newInstance sets them. A
        // missing "cid" key yields 0 rather than -1. Example: newInstance(7) makes getCid() return
        // 7.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCid() {
        return categoryId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound from the view the superclass returns, and only once it has returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Passes 70001, unlike the 70004 used for the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return activity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onStop() {
        super.onStop();
        pageState = 1;
    }
}
