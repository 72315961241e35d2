/*
 * Exercises the second bottom tab: an indicator of rounds above a pager with one goods list per
 * round. Each test starts the app, taps tab 1 and reads its views through showTab. The tests cover
 * the first selection and labels, two-way sync between pager and indicator, the error-and-reload
 * path driven by the stub server's failing flag, and release of the fragment's static views when
 * its activity is destroyed.
 */
package com.cydevo.shoppingguide.page.index.ddq;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.ui.adapter.GoodsPagerAdapter;
import com.cydevo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    /**
     * Set by showTab; every test that reads them calls it first.
     */
    private View ddq;
    private RecyclerIndicatorView indicator;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    private void showTab() {
        IndexActivity activity = startApp();
        click(((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(1));
        ddq = tab(activity, 1).getView();
        indicator = ddq.findViewById(R.id.recycler_indicator);
        pager = ddq.findViewById(R.id.viewpager);
    }

    private String label(int position) {
        // Reads one round's label from its indicator item; the holder exists only once the item is
        // laid out, hence the settle before label checks.
        return ((TextView) indicator.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void showsTheRoundsWithTheCurrentOneSelected() {
        showTab();
        // A set pager adapter marks that the rounds have loaded.
        await(() -> pager.getAdapter() != null);
        assertEquals(3, indicator.getAdapter().getItemCount());
        // Three rounds with index 1 selected in both indicator and pager: the last of the two
        // rounds labelled as started, not the first round.
        assertEquals(1, indicator.getSelectedPosition());
        assertEquals(1, pager.getCurrentItem());
        settle();
        assertTrue(label(0).endsWith("已开抢"));
        assertTrue(label(1).endsWith("已开抢"));
        assertTrue(label(2).endsWith("即将开始"));
        GoodsPagerAdapter rounds = (GoodsPagerAdapter) pager.getAdapter();
        // Round 1's list holds four goods, and item 1's title ties the list to the server data.
        assertEquals(4, rounds.getGoodsAdapter(1).getItemCount());
        assertEquals("男装 短袖", rounds.getGoodsAdapter(1).getData().get(1).getTitle());
        // The loading view must be gone once the rounds show.
        assertEquals(View.GONE, ddq.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void pagingAndTheIndicatorFollowEachOther() {
        showTab();
        await(() -> pager.getAdapter() != null);
        // Paging moves the indicator at once, with no looper pass in between.
        pager.setCurrentItem(2);
        assertEquals(2, indicator.getSelectedPosition());
        // Settles so indicator items are laid out before one is tapped.
        settle();
        click(indicator.findViewHolderForAdapterPosition(0).itemView);
        // Tapping round 0 must move the pager back and keep the indicator's selection on it.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, indicator.getSelectedPosition());
    }

    @Test
    public void aFailedLoadShowsReloadWhichLoadsAgain() {
        // Set before showTab so the first load fails; cleared before the reload tap so the second
        // load succeeds.
        ApiServer.failing = true;
        showTab();
        View error = ddq.findViewById(R.id.linear_error_reload);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.findViewById(R.id.linear_loading).getVisibility());
        ApiServer.failing = false;
        click(ddq.findViewById(R.id.btn_error_reload));
        await(() -> pager.getAdapter() != null);
        // The error view must hide once the reload has filled the pager.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aDestroyedTabReleasesItsStaticViewsButNotANewerTabs() {
        // Two live activities each create their own round tab, so two fragments share the static
        // references.
        ActivityController<IndexActivity> older = Robolectric.buildActivity(IndexActivity.class).setup();
        ActivityController<IndexActivity> newer = Robolectric.buildActivity(IndexActivity.class).setup();
        settle();
        older.pause().stop().destroy();
        // Destroying the older tab must leave the static app bar pointing at the newer tab's view.
        assertSame(tab(newer.get(), 1).getView().findViewById(R.id.app_bar_layout), IndexDdqNewFragment.getAppBarLayout());
        newer.pause().stop().destroy();
        // Once the tab that set them is destroyed, both static views read null.
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
    }
}
