/*
 * Builds one two-column RecyclerView page per title up front. Each page gets its own
 * GoodsListAdapter and is hooked to the shared float button through FloatBtnHelper. The pages are
 * kept in the list: instantiateItem adds the stored view to the container, and destroyItem only
 * detaches it, so a page keeps its adapter and data when the pager drops it. Callers fill a page
 * through getGoodsAdapter, using the same index as its title.
 */
package com.cydevo.shoppingguide.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cydevo.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of plain goods lists, one per title, each driving the given float button.
 */
public class GoodsPagerAdapter extends PagerAdapter {

    private final List<String> titles;
    private final List<RecyclerView> pages = new ArrayList<>();

    public GoodsPagerAdapter(Context context, List<String> titles, RelativeLayout floatBtn) {
        this.titles = titles;
        // One page per title, so page i is labelled titles.get(i).
        for (int i = 0; i < titles.size(); i++) {
            RecyclerView page = new RecyclerView(context);
            page.setLayoutManager(new GridLayoutManager(context, 2));
            page.setAdapter(new GoodsListAdapter());
            FloatBtnHelper.attach(page, floatBtn);
            pages.add(page);
        }
    }

    public GoodsListAdapter getGoodsAdapter(int position) {
        // The cast holds because the constructor gives every page a GoodsListAdapter.
        return (GoodsListAdapter) pages.get(position).getAdapter();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
