/*
 * Builds the home tab: a pager of goods pages with a custom tab strip, a drop-down grid of
 * classifications, a search bar, a footprint entry and a floating back-to-top button. initRootView
 * inflates the layout and stores the pager, pop-up and float-button views in static fields,
 * onCreateView binds the rest with ButterKnife, and initView wires clicks and starts the
 * presenter. The presenter gets this fragment as IndexHomeViews and reads views through its
 * getters. The pop-up is opened and closed only through togglePop, and popState records which
 * state it is in. Static methods let other classes jump pages, handle back and refresh through
 * whichever instance was set up last.
 */
package com.cydevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.data.store.CurrentCidStore;
import com.cydevo.shoppingguide.model.db.Today_Classify;
import com.cydevo.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.cydevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cydevo.shoppingguide.ui.widget.DragFloatView;
import com.cydevo.shoppingguide.ui.widget.HackyViewPager;
import com.cydevo.shoppingguide.ui.widget.MyGridView;
import com.cydevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cydevo.shoppingguide.util.PageTracker;
import com.cydevo.shoppingguide.util.tool.DimensionUtil;
import com.cydevo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * Home page fragment with a paged goods list, a classification pop-up grid, a search bar and a
 * footprint entry. Most views are kept in static fields so the static methods below can reach them
 * without an instance. Those fields always hold the views from the layout inflated most recently
 * in initRootView.
 */
public class IndexHomeFragment extends BaseChildFragment implements IndexHomeViews, View.OnClickListener {

    /**
     * Instance fields set by IndexHomeFragment$$ViewBinder and nulled in onDestroyView, unlike the
     * static views, which keep their values until initRootView runs again.
     */
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * Set in initRootView, not by ButterKnife, so it is available to static callers such as
     * jumpToCurrentClassify.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;//可拖动悬浮窗
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * True only after jumpToCurrentClassify found the pop layout while a push jump was pending.
     * Cleared again in onDestroyView().
     */
    public static boolean todayPopShown = false;
    /**
     * 0 means the pop is closed and 1 means it is open. togglePop sets it and initView resets it
     * to 0, and the deploy click reads it to choose between opening and closing.
     */
    private static int popState;//是否显示
    private static LinearLayout linearTitleTodayNew;

    /**
     * togglePop resets the current rotateAnim before loading the next one, so it has to be set
     * already; the deploy click in initView assigns it before calling togglePop.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation popDismissLayoutAnim;
    /**
     * Created in initPresenter. refreshPresenterData and every presenter call here need that to
     * have run first.
     */
    private static IndexHomePresenter presenter;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    private CustomTabLayout customTabLayout;

    /**
     * The float-button views are exposed through the static getters below so that list pages can
     * show the position counter or the back-to-top button.
     */
    private static View viewCutLine;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    /**
     * These static accessors return null until initRootView has run.
     */
    public static View getCutLineView() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Goes straight to the static presenter, so initPresenter must already have run on some
     * instance.
     */
    public static void refreshPresenterData() {
        presenter.refreshPage();
    }

    /**
     * 跳转到当前分类
     */
    public static void jumpToCurrentClassify() {
        // Nothing happens unless the pop layout exists and IndexActivity.fromPush is set, so an
        // ordinary return to the tab does not move the pager.
        todayPopShown = layoutTodayPop != null && IndexActivity.fromPush;

        if (todayPopShown) {
            togglePop(false);

            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            Logger.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Falls back to page 0 when the list is empty or no cid matches. With duplicate cids,
            // the last match wins. The pick page comes first, so category i is page i + 1.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                // Example: cids 5, 8, 12 with a stored cid of "8" match at i = 1, so the pager
                // goes to page 2. The cid is turned into a string with "" + so that it can be
                // compared with the stored string.
                String currentId = CurrentCidStore.getCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(currentId)) {
                        currentPage = i + 1;
                    }
                }
            }
            Logger.debug("push-currentPage-->" + currentPage);
            // Clears the push flag so a later call does not jump again until a new push sets it.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 切换到相应页面
     */
    private void showPage(int page) {
        // Closes the pop first so it does not stay over the newly selected page; page 0 is the
        // pick page.
        togglePop(false);
        viewPager.setCurrentItem(page, true);
    }

    /**
     * The back key closes an open pop and consumes the event. Otherwise it returns false so the
     * host handles back. Every other key returns true. Needs initRootView to have run.
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePop(false);
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    private void setupPopGrid() {
        // Runs on every open, because the deploy click calls setupPopGrid before togglePop(true),
        // so the presenter refills the grid each time.
        presenter.initPopGrid();

        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index, and the floating
                // back-to-top button is hidden while the page changes.
                showPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 点击搜索
     */
    private void onSearchClick() {
        // Logs the click, then closes the pop before the presenter goes to search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    /**
     * 点击足迹
     */
    private void onFootClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        togglePop(false);
        // The intent is built from getContext() but started through the stored host activity.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tag is kept in the arguments bundle under the key "tag".
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 控制pop弹窗
     */
    private static void togglePop(boolean isShow) {

        // Opening turns the arrow from 0 to 180 degrees, shows the layout, plays the grid's show
        // animation, shows the chosen-type label, records popState 1 and hides the float button.
        if (isShow) {

            //显示列表
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;

            //隐藏悬浮返回按钮
            relativeFloatBtn.setVisibility(View.GONE);

        } else {

            // Closing does nothing, and leaves popState as it is, unless the layout is on screen
            // now; this is what lets handleKeyDown and jumpToCurrentClassify call it at any time.
            if (layoutTodayPop.isShown()) {
                //隐藏列表
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                popDismissLayoutAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The label is hidden when the grid's dismiss animation starts, and the whole
                // layout only when it ends, so the grid is seen sliding out before the layout
                // disappears; viewPopClose is made clickable again at that point.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState drops to 0 straight away, before the animation finishes, so a deploy
                // click during the dismiss takes the open branch.
                popState = 0;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // The presenter is static and is replaced by each new instance, so the static methods
        // always act through the instance created last.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Paired with StatAgent.onPageEnd in onInvisible, which only runs when isViewCreated is set.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        // Records the page visit under the home-page label each time the tab becomes visible.
        PageTracker.trackPage(getContext(), "首页");
        Logger.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        if (isViewCreated) {
            StatAgent.onPageEnd();
            Logger.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view, and ButterKnife.bind then needs every @Bind id to
        // be present in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        Logger.debug("IndexTodayNewsFragment_onCreateView---->");

        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }


    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private OnVisibilityChangeListener visibilityListener;

    @Override
    protected void initView() {
        // Inflated without attaching and then added by hand, so the indicator gets layout params
        // from tab.
        View indicatorView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(indicatorView);

        // Searched for inside tab, so this lookup only works after the addView above.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        customTabLayout.setTabTextSize(14, 14);

        // A negative offset of 28dp, converted to pixels, is passed to the tab strip's scroll
        // offset.
        int offset = -DimensionUtil.dpToPx(28);
        customTabLayout.setScrollOffset(offset);

        // The presenter reads views through the IndexHomeViews getters, so these calls need both
        // initRootView and the ButterKnife binding to have run; the page is set up before it is
        // refreshed.
        presenter.initPage();
        presenter.refreshPage();
        presenter.initSearch();
        presenter.initFloat();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // popState is static and may still hold 1 from an earlier view, so each new view starts
        // with the pop closed.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        // Tapping the pop's background closes it too, as tapping the close view does.
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads a fresh arrow animation so that togglePop has a non-null rotateAnim to
                // reset, whichever branch runs.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);

                if (popState == 0) {
                    setupPopGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the pick page, so its tab label gets the highlight color and any other
                // page gets the normal title color.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(
                            R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(
                            R.color.color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before the pager moves to page 0.
                customTabLayout.scrollTo(0, 0);
                showPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Must run before initView, which uses viewPopClose, layoutTodayPop and viewPager from here.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static fields below are overwritten each time, so they always point into the layout
        // inflated most recently.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // Resets the stored cid to "-1" and clears todayPopShown, so the next view starts with no
        // classification selected from before.
        CurrentCidStore.setCid("-1");
        todayPopShown = false;
        Logger.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View v) {
        // The search bar and footprint entry share this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;

            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }
}
