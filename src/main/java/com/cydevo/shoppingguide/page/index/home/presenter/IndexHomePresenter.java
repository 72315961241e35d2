/*
 * Builds the home screen's pager and keeps it in step with the server's category list. initPage
 * must run first: it puts the pick page at index 0, creates the adapter over the parallel pages
 * and titles lists, and wires the error-reload button to refreshPage. refreshPage fetches
 * "classify" and, on success, replaces every page after index 0 with one HomeCategoryFragment per
 * category, then binds the tab layout again; on failure it shows the reload layout. The pop grid
 * reads the same titles list, and the float ad's visibility follows the "float_ad" response.
 */
package com.cydevo.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.db.Today_Classify;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.index.home.HomeCategoryFragment;
import com.cydevo.shoppingguide.page.index.home.HomePickFragment;
import com.cydevo.shoppingguide.page.index.home.IndexHomeFragment;
import com.cydevo.shoppingguide.page.index.home.IndexHomeViews;
import com.cydevo.shoppingguide.page.search.SearchActivity;
import com.dataoke.shoppingguide.app826237.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the pick page and one page per category in the pager, the classification pop,
 * the search bar and the float ad.
 */
public class IndexHomePresenter {

    /**
     * Replaced by the list from each successful classify load; being static, it keeps the last
     * loaded list apart from any presenter instance.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeViews view;
    /**
     * pages and titles are kept parallel, so entry i of each is the same tab; after initPage,
     * index 0 is always the pick page.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Null until initPage runs, and refreshPage's success path calls notifyDataSetChanged on it,
     * so initPage must come first.
     */
    private FragmentPagerAdapter adapter;

    public IndexHomePresenter(IndexHomeViews view) {
        this.view = view;
    }

    public void initPage() {
        Activity activity = view.getHostActivity();
        // Clearing both lists first means a second initPage call still leaves exactly one pick
        // page at index 0.
        pages.clear();
        titles.clear();
        pages.add(HomePickFragment.newInstance(activity.getString(R.string.home_tab_pick)));
        titles.add(activity.getString(R.string.home_tab_pick));
        // The pager sits inside a fragment, so its pages are managed by that fragment's child
        // fragment manager.
        adapter = new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        view.getViewPager().setAdapter(adapter);
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPage();
            }
        });
    }

    public void refreshPage() {
        ApiClient.get("classify", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                view.getLinearErrorReload().setVisibility(View.GONE);
                todayClassifyList = data;
                // Keeps only the pick page: with pick plus 3 categories, size 4, index 1 is
                // removed three times, leaving size 1 before the new categories are appended.
                while (pages.size() > 1) {
                    pages.remove(1);
                    titles.remove(1);
                }
                for (Today_Classify classify : data) {
                    pages.add(HomeCategoryFragment.newInstance(classify.getName(), classify.getCid()));
                    titles.add(classify.getName());
                }
                // Called only after both lists are rebuilt, so getCount and getPageTitle see the
                // same new size.
                adapter.notifyDataSetChanged();
                // The tab layout is bound again after the page count has changed.
                view.getCustomTabLayout().setViewPager(view.getViewPager());
                IndexHomeFragment.jumpToCurrentClassify();
            }

            @Override
            public void onFailure(String message) {
                // The pages from the last successful load stay in place; only the reload layout
                // appears.
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }

    public void initPopGrid() {
        // The adapter is built on the titles list itself, so the grid's first entry is the pick
        // tab's title.
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    /**
     * Works only when the host activity is an IndexActivity; any other host fails the cast.
     */
    public void initSearch() {
        ((IndexActivity) view.getHostActivity()).refreshIndexViews();
    }

    public void initFloat() {
        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        ApiClient.get("float_ad", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // A null response hides the ad just as a failure does.
                view.getDragFloatView().setVisibility(data == null ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }
}
