/*
 * Shows the user's favorites page as a child fragment and hands its views to a CollectPresenter
 * through the CollectView getters. Views are inflated in initRootView, bound in onCreateView, set
 * up in initView and released in onDestroyView. The presenter made in initPresenter must exist
 * before initView, which starts the first load. After that, each switch to visible reloads data,
 * runs a login check at most once and reports the title to PageTracker, and pull-to-refresh
 * reloads through onRefresh.
 */
package com.cydevo.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.favorite.CollectView;
import com.cydevo.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.cydevo.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.cydevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cydevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cydevo.shoppingguide.util.PageTracker;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.cydevo.shoppingguide.util.log.Logger;

/**
 * 收藏管理
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    /**
     * Bound from swipe_target, the content id that SwipeToLoadLayout requires, and handed to the
     * presenter through getRecyclerGoodsList.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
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
    @Bind(R.id.custom_dialog_progress_message)//加载中
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * This placeholder is replaced in initView. onVisible sends the current value to PageTracker,
     * so a visibility callback before initView would track "Title".
     */
    private String title = "Title";

    /**
     * A new instance is created each time initRootView runs, so it never outlives the view it was
     * made for.
     */
    protected d.h.b_2 adapter;

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    /**
     * Puts tag into the arguments bundle, which the framework keeps when it recreates the
     * fragment; a fragment needs a no-argument constructor, so use this factory instead.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @info 初始化view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs only after the base class returns the root view, so no bound field can be
        // used inside super.onCreateView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // 加载布局
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container's layout params apply to the new view but the
        // framework, not this line, adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter = new d.h.b_2();
    }

    /**
     * Set to true on the first check whatever the outcome, so the login screen opens at most once
     * per fragment instance.
     */
    private boolean loginChecked = false;
    private void checkLogin(){
        if (!loginChecked){
            // Example: on the first onVisible while logged out, this starts UserLoginActivity and
            // sets the flag; if the user comes back still logged out, later onVisible calls skip
            // the check and no second login screen opens.
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {// 可见
        }
        Logger.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void initView() {
        // lazyLoad at the end of this method tests this flag, so it has to be set first.
        isViewCreated = true;

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The title is assigned before setText, so the header and any later PageTracker call from
        // onVisible use this value instead of the placeholder.
        title = "我的收藏";

        tvGoodsListTitle.setText(title);

        // presenter is null until initPresenter runs, so that call must come before initView; init
        // is called before the first loadData.
        presenter.init();

        // The first load passes 70002, while onRefresh and onVisible pass 70001; the presenter
        // decides what each code means.
        presenter.loadData(70002);

        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * @info View.OnClickListener调用
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this because initView registered this fragment as its refresh
        // listener; it passes the same code as onVisible.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears each view field through the generated binder, so a
        // presenter callback that arrives later gets null from the getters.
        ButterKnife.unbind(this);
    }

    private CollectPresenter presenter;
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each switch to visible reloads data, not only the first one, and then runs the once-only
        // login check and the page tracking.
        if (isVisibleToUser) {// 可见
            presenter.loadData(70001);

            Logger.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageTracker.trackPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            Logger.info("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * 这里实现懒加载
     */
    @Override
    protected void lazyLoad() {
        // The body runs only when both flags are already true; an exception inside is logged and
        // not rethrown.
        if (isDataLoaded && isViewCreated) {
            try {


                isDataLoaded = true;

            } catch (Exception e) {
                Logger.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * These getters give the presenter the views it updates; each returns null before binding and
     * after onDestroyView, so callers must stay inside that span.
     */
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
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
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

}
