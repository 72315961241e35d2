/*
 * Robolectric tests for the third bottom tab, whose pager pages each show a category's goods at or
 * under 9.9. showTab() opens the tab from the bottom bar, and page() reaches each page's goods
 * adapter through GoodsPagerAdapter rather than through fragment tags. The tests cover the
 * category strip and the top navigation list both matching the pager, pull-to-refresh and recovery
 * from a failed load using the static ApiServer.failing switch.
 */
package com.cydevo.shoppingguide.page.index.nine;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cydevo.shoppingguide.ui.adapter.GoodsPagerAdapter;
import com.cydevo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    private View nine;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /**
     * Clicks child 2 of the bottom bar, which must select the fragment read back as tab 2, then
     * caches its view and pager for the tests.
     */
    private void showTab() {
        IndexActivity activity = startApp();
        click(((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(2));
        nine = tab(activity, 2).getView();
        pager = nine.findViewById(R.id.viewpager);
    }

    /**
     * Goes through GoodsPagerAdapter.getGoodsAdapter, so it needs the pager adapter to be set,
     * which the awaits check before calling it.
     */
    private GoodsListAdapter page(int position) {
        return ((GoodsPagerAdapter) pager.getAdapter()).getGoodsAdapter(position);
    }

    @Test
    public void showsEachCategoryWithItsGoodsUnderNinePointNine() {
        showTab();
        // Each category is served two goods, and page 0 reaching that count marks the tab as
        // loaded.
        await(() -> pager.getAdapter() != null && page(0).getItemCount() == 2);
        assertEquals(6, pager.getAdapter().getCount());
        ViewGroup strip = (ViewGroup) ((ViewGroup) nine.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(6, strip.getChildCount());
        RecyclerIndicatorView navigation = nine.findViewById(R.id.recycler_nine_new_top_navigation);
        assertEquals(6, navigation.getAdapter().getItemCount());
        // View holders exist only after layout, so settle() runs before the holder at position 3
        // is looked up.
        settle();
        click(navigation.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(3, pager.getCurrentItem());
        await(() -> page(3).getItemCount() == 2);
        // Every good on page 3 must belong to that category and keep the 9.9 price limit.
        for (NormGoodsBean goods : page(3).getData()) {
            assertTrue(goods.getTitle().startsWith("数码") && goods.getPrice() <= 9.9);
        }
    }

    @Test
    public void pullToRefreshReloadsTheShownPageAndEnds() {
        showTab();
        await(() -> pager.getAdapter() != null && page(0).getItemCount() == 2);
        // The list is emptied first so a count of 2 afterwards can only come from the refresh
        // reloading the shown page.
        page(0).setData(null);
        SwipeToLoadLayout swipe = nine.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        assertEquals(2, page(0).getItemCount());
    }

    @Test
    public void aFailedLoadShowsReloadWhichLoadsAgain() {
        // Raised before the tab opens so its first load fails and the error layout appears;
        // lowered before the reload click.
        ApiServer.failing = true;
        showTab();
        View error = nine.findViewById(R.id.linear_error_reload);
        await(() -> error.getVisibility() == View.VISIBLE);
        ApiServer.failing = false;
        click(nine.findViewById(R.id.btn_error_reload));
        await(() -> pager.getAdapter() != null && page(0).getItemCount() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }
}
