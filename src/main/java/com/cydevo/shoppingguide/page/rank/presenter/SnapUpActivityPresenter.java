/*
 * Fetches the category list once and builds the rankings pager from it, one SnapUpListFragment per
 * category keyed by its cid and titled by its name. The anonymous adapter reads the final data
 * list directly, so page positions are list indices. The tab layout is bound after the adapter is
 * set, so it sees the finished pages. Failure only logs, and the pager is left without an adapter.
 */
package com.cydevo.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.model.db.Today_Classify;
import com.cydevo.shoppingguide.page.rank.SnapUpActivityView;
import com.cydevo.shoppingguide.page.rank.SnapUpListFragment;
import com.cydevo.shoppingguide.util.log.Logger;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The rankings: one SnapUpListFragment page and tab per category.
 */
public class SnapUpActivityPresenter implements SnapUpActivityContract {

    private final SnapUpActivityView view;

    public SnapUpActivityPresenter(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        ApiClient.get("classify", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(final List<Today_Classify> data) {
                // getItem makes a new fragment each time it is asked; FragmentPagerAdapter asks
                // only for positions it has not already added.
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return SnapUpListFragment.newInstance(data.get(position).getCid());
                    }

                    @Override
                    public int getCount() {
                        return data.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return data.get(position).getName();
                    }
                });
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure(String message) {
                Logger.error("SnapUpActivityPresenter-->" + message);
            }
        });
    }
}
