/*
 * Loads the category list, builds one pager page, tab and navigation entry per category, then
 * loads goods for a page whenever it is selected. loadData fetches "classify"; on success
 * showCategories stores the list and creates a new GoodsPagerAdapter, and loadPage reads both
 * fields by position. Page 0 is loaded directly because adding the listener does not report the
 * page already showing. refreshData reloads whichever page is current.
 */
package com.cydevo.shoppingguide.page.index.nine.presenter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.model.db.Today_Classify;
import com.cydevo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cydevo.shoppingguide.page.index.nine.IndexNineView;
import com.cydevo.shoppingguide.ui.adapter.GoodsPagerAdapter;
import com.cydevo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 tab: a navigation entry, a tab and a page per category, each page listing that
 * category's goods under 9.9.
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {

    private final IndexNineView view;
    private List<Today_Classify> categories = new ArrayList<>();
    private GoodsPagerAdapter adapter;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        // Only the first load, 70002, shows the loading layout; any other type loads without it.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The button is wired again on each call, and a retry always runs as a first load, 70002,
        // so the loading layout shows while it waits.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        ApiClient.get("classify", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                view.getLinearLoading().setVisibility(View.GONE);
                showCategories(data);
            }

            @Override
            public void onFailure(String message) {
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }

    private void showCategories(List<Today_Classify> data) {
        categories = data;
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : data) {
            names.add(classify.getName());
        }
        ViewPager pager = view.getViewPager();
        // names is built in the same order as data, so page i's title and categories.get(i) refer
        // to the same category.
        adapter = new GoodsPagerAdapter(view.getHostActivity(), names, IndexNineNewFragment.getRelativeFloatBtn());
        pager.setAdapter(adapter);
        view.getTabLayout().setViewPager(pager);
        ((RecyclerIndicatorView) view.getRecyclerNineNewNavigation()).setViewPager(pager, names);
        // Each selected page fetches its goods again when it becomes the current one.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }
        });
        loadPage(0);
    }

    private void loadPage(final int position) {
        // Holds the adapter current at request time, so the response fills the adapter it was
        // requested for even if a later showCategories replaces the field.
        final GoodsPagerAdapter pages = adapter;
        // Example: a category with cid 3 requests "goods?cid=3&max_price=9.9"; with an empty
        // category list, loadPage(0) throws IndexOutOfBoundsException here.
        ApiClient.get("goods?cid=" + categories.get(position).getCid() + "&max_price=9.9",
                new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> data) {
                        pages.getGoodsAdapter(position).setData(data);
                        // Both outcomes stop the swipe spinner, so a pull refresh always ends.
                        view.getSwipeToLoadLayout().setRefreshing(false);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                    }
                });
    }

    @Override
    public void refreshData() {
        // Needs a loaded category list, since loadPage looks up the current index in it.
        loadPage(view.getViewPager().getCurrentItem());
    }
}
