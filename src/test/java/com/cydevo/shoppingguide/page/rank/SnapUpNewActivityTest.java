/*
 * Robolectric tests for the rankings screen: a pager of six category pages whose goods lists are
 * ordered by sales. open() starts the activity with a title extra and waits for the pager adapter,
 * and page() selects a position and finds its fragment by the FragmentPagerAdapter tag. The tests
 * cover ordering, tab navigation, the empty layout for a category without goods, and reload after
 * a failure driven by the static ApiServer.failing switch.
 */
package com.cydevo.shoppingguide.page.rank;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cydevo.shoppingguide.model.NormGoodsBean;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    private SnapUpNewActivity activity;
    private ViewPager pager;

    @Before
    public void start() throws Exception {
        startServer();
    }

    /**
     * The adapter is set only after the categories arrive, so the await is what makes the pager
     * usable by the tests.
     */
    private void open() {
        Intent intent = new Intent(context(), SnapUpNewActivity.class).putExtra("intent_title", "榜单");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        await(() -> pager.getAdapter() != null);
    }

    /**
     * settle() after selecting the page lets the pager attach that fragment before it is looked up
     * by its tag.
     */
    private View page(int position) {
        pager.setCurrentItem(position);
        settle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private static GoodsListAdapter goods(View page) {
        return (GoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    /**
     * Checks neighbouring pairs, so sell counts must never rise down the list; zero or one item
     * passes trivially.
     */
    private static void assertRankedBySales(List<NormGoodsBean> goods) {
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(goods.get(i - 1).getSell_num() >= goods.get(i).getSell_num());
        }
    }

    @Test
    public void aCategoryListsItsGoodsBySales() {
        open();
        assertEquals(6, pager.getAdapter().getCount());
        View first = page(0);
        await(() -> goods(first).getItemCount() == 7);
        assertRankedBySales(goods(first).getData());
        // Page 0 is the category whose goods titles start with its name.
        assertTrue(goods(first).getData().get(0).getTitle().startsWith("女装"));
    }

    @Test
    public void aTabShowsItsCategory() {
        open();
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(6, strip.getChildCount());
        click(strip.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
        View digital = page(3);
        await(() -> goods(digital).getItemCount() == 7);
        assertTrue(goods(digital).getData().get(0).getTitle().startsWith("数码"));
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyLayout() {
        open();
        // Page 5 is the category served with no goods, so its empty layout must become visible.
        View empty = page(5);
        await(() -> empty.findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadShowsReloadWhichLoadsAgain() {
        open();
        // Raised after the first page loaded and before page 1 is first shown, so only page 1's
        // load fails.
        ApiServer.failing = true;
        View second = page(1);
        View error = second.findViewById(R.id.linear_error_reload);
        await(() -> error.getVisibility() == View.VISIBLE);
        ApiServer.failing = false;
        click(second.findViewById(R.id.btn_error_reload));
        await(() -> goods(second).getItemCount() == 7);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void backClosesTheRankings() {
        open();
        // The back button in the title bar must finish the activity.
        click(activity.findViewById(R.id.linear_snap_up_back));
        assertTrue(activity.isFinishing());
    }
}
