/*
 * Runs a search screen with a search bar, a word list and several tag-flow sections. It inflates
 * its layout, binds nineteen views and exposes them through getters so a DtkSearchPresenter can
 * fill and control them. initPresenter must create the presenter first. lazyLoad then calls
 * presenter.init and presenter.loadData once per instance, when the view exists and the page is
 * visible, and every onResume calls presenter.refresh. Keywords set from outside go to
 * presenter.searchKeyword, and page start and end are reported for statistics.
 */
package com.cydevo.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cydevo.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.cydevo.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.cydevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.cydevo.shoppingguide.ui.widget.CleanableEditText;
import com.cydevo.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        DtkSearchView {

    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * 当前类的名字，用于页面统计
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Set in initPresenter; lazyLoad, onResume and setKeyword call it without a null check.
     */
    private DtkSearchPresenter presenter;

    // 标记数据是否已加载
    private boolean hasLoaded = false;


    /**
     * The category is only stored in the arguments bundle under "category_tag", set on the new
     * instance before it can be attached.
     */
    public static DtkSearchFragment newInstance (String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView () {
        // Tapping back hides the soft keyboard if the edit field is still bound, then finishes the
        // whole host activity.
        this.linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // isViewCreated must be true before lazyLoad, whose guard checks it together with
        // visibility and hasLoaded.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter () {
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * Trims the typed text, so "  red shoes " gives "red shoes"; once the views are unbound it
     * returns "".
     */
    public String getSearchKeyword () {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        } else {
            return "";
        }
    }

    @Override
    public Activity getCurrentActivity () {
        return activity;
    }

    @Override
    public Intent getActivityIntent () {
        // Reads the intent of the host activity, so it needs activity to be set.
        return activity.getIntent();
    }

    @Override
    protected void initRootView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void lazyLoad () {
        // hasLoaded turns true after the first run and is never reset here, so init and loadData
        // run once per instance. For example, a call while hidden does nothing; the first call
        // that finds the page visible and the view created runs init, then loadData, and every
        // later call is blocked.
        if (isVisibleToUser && isViewCreated && !hasLoaded) {
            presenter.init();
            presenter.loadData();
            hasLoaded = true;
        }
    }

    @Override
    public void onRefresh () {

    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onResume () {
        super.onResume();
        // Unlike lazyLoad, refresh runs on every resume with no flag check, so the presenter must
        // already exist by then.
        presenter.refresh();
    }

    @Override
    public void onItemClick (int position) {

    }

    /**
     * These getters give the presenter its views; each returns null after onDestroyView has
     * unbound them.
     */
    @Override
    public CleanableEditText getEdtSearchKeyword () {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac () {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword () {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch () {
        return linearRightIconSearch;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative () {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord () {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getLinearHotList () {
        return linearHotList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot () {
        return flowlayoutSearchHot;
    }

    @Override
    public LinearLayout getLinearCategoryList () {
        return linearCategoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory () {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory () {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearHistoryList () {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getLinearClearHistory () {
        return linearClearHistory;
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop () {
        super.onStop();
    }

    @Override
    protected void onInvisible () {
        super.onInvisible();
        // Page end is reported only while resumed, pairing with the start sent in onStart; no flag
        // is cleared here, unlike the all-search page.
        if (isResumed) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onStart () {
        super.onStart();
        // 页面统计：进入页面
        StatAgent.onPageStart(TAG);
    }

    /**
     * Ignores null or "". Otherwise it fills the edit field and the text view with the keyword and
     * moves the caret to its end (index 5 for "shoes"). It then asks the presenter to search an
     * item with act 1 and the keyword as name and description. The views are used without a null
     * check, so they must be bound.
     */
    public void setKeyword (String searchKeyword) {
        if (searchKeyword != null
                && !searchKeyword.equals("")
                && searchKeyword.length() > 0) {
            Goods_Search_Hot_New searchHot
                    = new Goods_Search_Hot_New();
            searchHot.setAct(1);
            searchHot.setName(searchKeyword);
            searchHot.setDescribe(searchKeyword);
            edtSearchKeyword.setText(searchKeyword);
            tvSearchKeyword.setText(searchKeyword);
            edtSearchKeyword.setSelection(searchKeyword.length());
            presenter.searchKeyword(searchHot);
        }
    }
}
