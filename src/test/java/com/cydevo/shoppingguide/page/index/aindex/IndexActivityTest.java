/*
 * Checks the home activity's bottom bar: which of the six tab fragments is shown at start and
 * after each tap, that the home pager fills in from the server, and that recreating the activity
 * leaves one set of fragments rather than a second.
 */
package com.cydevo.shoppingguide.page.index.aindex;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @Test
    public void startsOnTheHomeTabWithItsCategoriesAndCouponCount() {
        final IndexActivity activity = startApp();
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        // The home pager is ready once it holds seven pages from the loaded data.
        await(() -> pager.getAdapter().getCount() == 7);
        assertFalse(tab(activity, 0).isHidden());
        // Tabs 1 to 5 must already exist and be hidden; a missing one fails on a null fragment.
        for (int i = 1; i < 6; i++) {
            assertTrue(tab(activity, i).isHidden());
        }
        TextView search = tab(activity, 0).getView().findViewById(R.id.tv_search_keyword);
        // The search text fills in only after the coupon count arrives, so it is awaited rather
        // than asserted at once.
        await(() -> search.getText().toString().startsWith("今日已领券"));
    }

    @Test
    public void eachBottomTabShowsItsPageAndHidesTheOthers() {
        IndexActivity activity = startApp();
        ViewGroup bar = activity.findViewById(R.id.linear_index_bottom);
        // Counts down so each tap leaves a different shown tab, ending back on home.
        for (int shown = 5; shown >= 0; shown--) {
            click(bar.getChildAt(shown));
            for (int i = 0; i < 6; i++) {
                // Exactly the tabs other than the tapped one must be hidden.
                assertEquals(i != shown, tab(activity, i).isHidden());
            }
            assertTrue(bar.getChildAt(shown).isSelected());
        }
    }

    @Test
    public void aRecreatedStartKeepsOneSetOfTabs() {
        ActivityController<IndexActivity> start = Robolectric.buildActivity(IndexActivity.class).setup();
        settle();
        start.recreate();
        settle();
        // Six fragments after recreate means the restored tabs were reused instead of being added
        // again beside new ones.
        assertEquals(6, start.get().getSupportFragmentManager().getFragments().size());
        ViewPager pager = start.get().findViewById(R.id.viewpager);
        await(() -> pager.getAdapter().getCount() == 7);
    }
}
