/*
 * Puts two search fragments in a pager, both created with the "category_tag" string from the
 * starting intent. The page array is built once in onInitView, and FragmentPagerAdapter asks
 * getItem only for pages it has not yet added, so each instance is used as built. The other
 * BaseActivity hooks are left empty.
 */
package com.cydevo.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.dataoke.shoppingguide.app826237.R;

/**
 * The search screen: the search page and the whole-web search page in a pager.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // A missing extra gives null, and both fragments receive that null.
        String category = intent.getStringExtra("category_tag");
        final Fragment[] pages = {DtkSearchFragment.newInstance(category), AllSearchFragment.newInstance(category)};
        ((ViewPager) findViewById(R.id.viewpager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
