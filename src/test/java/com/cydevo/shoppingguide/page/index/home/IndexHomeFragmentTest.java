/*
 * Robolectric tests for the home tab (tab 0) of the index activity. Each test starts the app
 * against the local ApiServer, waits for the category pager to hold its seven pages, and then
 * drives the real views: category tabs, the per-category goods lists, the classification pop-up,
 * push handling, the title-bar entries and the floating ad. Page fragments are found by the
 * pager's fragment tags, and their goods adapters are read from the swipe_target list.
 * ApiServer.failing is a static switch that tests raise before a load they expect to fail and
 * lower before they retry.
 */
package com.cydevo.shoppingguide.page.index.home;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cydevo.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.search.SearchActivity;
import com.cydevo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    /**
     * Set by start() or by the test itself; the helpers page() and goods() read these fields, so
     * they must be assigned first.
     */
    private IndexActivity activity;
    private View home;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /**
     * Common setup for tests that need a loaded home tab: the pager count of 7 is the signal that
     * the category request has completed.
     */
    private void start() {
        activity = startApp();
        home = tab(activity, 0).getView();
        pager = home.findViewById(R.id.viewpager);
        await(() -> pager.getAdapter().getCount() == 7);
    }

    /**
     * Selects the page first so the pager creates its fragment, then looks it up under the
     * FragmentPagerAdapter tag "android:switcher:<pager id>:<position>" in the home fragment's
     * child manager.
     */
    private View page(int position) {
        pager.setCurrentItem(position);
        Fragment page = tab(activity, 0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return page.getView();
    }

    /**
     * The goods adapter sits on the RecyclerView with id swipe_target inside a page; it can be
     * null until the page has bound its list.
     */
    private static GoodsListAdapter goods(View page) {
        return (GoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    /** Robolectric draws no frames: runs a view animation to its end. */
    private static void endAnimation(View view) {
        Transformation transformation = new Transformation();
        // The first call fixes the animation's start time at 0 because it has not started yet; the
        // second, 60000 ms later, is past any shorter duration, so the animation reaches its end
        // state and its end listener runs.
        view.getAnimation().getTransformation(0, transformation);
        view.getAnimation().getTransformation(60000, transformation);
    }

    @Test
    public void pagesAndTabsFollowTheCategoriesAndAFailedLoadReloads() {
        // Raised before startApp so the first category load fails and the home fragment shows its
        // reload layout.
        ApiServer.failing = true;
        activity = startApp();
        home = tab(activity, 0).getView();
        View error = ((IndexHomeFragment) tab(activity, 0)).getLinearErrorReload();
        await(() -> error.getVisibility() == View.VISIBLE);
        // Lowered before the click so the reload triggered by the button succeeds.
        ApiServer.failing = false;
        click(error.findViewById(R.id.btn_error_reload));
        pager = home.findViewById(R.id.viewpager);
        await(() -> pager.getAdapter().getCount() == 7);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        assertEquals("女装", pager.getAdapter().getPageTitle(1));
        // The tab strip's first child holds one view per category, so its child count must match
        // the seven pager pages.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(7, strip.getChildCount());
        click(strip.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void pickListRefreshesAndItsFloatButtonTakesItBackToTop() {
        start();
        // Page 1 is loaded first and its seven items awaited before page 0 is checked for its own
        // count of 12.
        View category = page(1);
        await(() -> goods(category).getItemCount() == 7);
        View pick = page(0);
        // The null check is needed because page 0 may not have an adapter when the await first
        // evaluates the condition.
        await(() -> goods(pick) != null && goods(pick).getItemCount() == 12);
        SwipeToLoadLayout swipe = pick.findViewById(R.id.swipeToLoadLayout);
        // setRefreshing(true) fires the refresh listener, and the await passes only once the
        // fragment ends the refresh.
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        RecyclerView list = pick.findViewById(R.id.swipe_target);
        View floatBtn = home.findViewById(R.id.relative_float_btn);
        // Scrolling far enough down makes the float button appear, and its total label shows the
        // 12 loaded items.
        list.scrollToPosition(10);
        await(() -> floatBtn.getVisibility() == View.VISIBLE);
        assertEquals("12", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText());
        click(floatBtn.findViewById(R.id.linear_float_btn_to_top));
        // The button hides at once on click, but the first visible position is read only after
        // settle().
        assertEquals(View.GONE, floatBtn.getVisibility());
        settle();
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void categoryListReloadsInTheChosenOrder() {
        start();
        View category = page(1);
        await(() -> goods(category).getItemCount() == 7);
        ViewGroup orders = category.findViewById(R.id.order_view_today_category);
        // Child 2 of the order bar selects an ascending price order: the first item must become
        // the 5.9 one.
        click(orders.getChildAt(2));
        await(() -> goods(category).getData().get(0).getPrice() == 5.9);
        // Compares each neighbouring pair, indices 0 to 6, so the seven prices must be
        // non-decreasing.
        for (int i = 1; i < 7; i++) {
            assertTrue(goods(category).getData().get(i - 1).getPrice() <= goods(category).getData().get(i).getPrice());
        }
    }

    @Test
    public void categoryListShowsReloadOnFailureAndWhenEmpty() {
        start();
        View category = page(1);
        await(() -> goods(category).getItemCount() == 7);
        View error = category.findViewById(R.id.linear_error_reload);
        ApiServer.failing = true;
        // Choosing another order (child 1) starts a reload while the server is failing, which must
        // surface the error layout.
        click(((ViewGroup) category.findViewById(R.id.order_view_today_category)).getChildAt(1));
        await(() -> error.getVisibility() == View.VISIBLE);
        ApiServer.failing = false;
        click(error.findViewById(R.id.btn_error_reload));
        await(() -> error.getVisibility() == View.GONE);
        // Page 6 is a category the server returns with no goods, and the same reload layout is
        // expected to appear for that empty result.
        View empty = page(6);
        await(() -> empty.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
    }

    @Test
    public void classificationPopShowsAPageAndClosesOnBack() {
        start();
        View pop = home.findViewById(R.id.layout_today_pop);
        // Opening the pop-up grid lists the seven categories, and the item at 5 matches page 5's
        // category.
        click(home.findViewById(R.id.linear_today_deploy));
        assertTrue(pop.isShown());
        GridView grid = home.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("居家", grid.getAdapter().getItem(5));
        // A null view is passed because only the position and id drive the item click.
        grid.performItemClick(null, 5, 5);
        // The pop-up closes through an animation, so it is run to its end before isShown is
        // checked.
        endAnimation(grid);
        assertEquals(5, pager.getCurrentItem());
        assertFalse(pop.isShown());
        click(home.findViewById(R.id.linear_today_deploy));
        // With the pop-up open again, back must be consumed (true) and must close it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        endAnimation(grid);
        assertFalse(pop.isShown());
        // Once the pop-up is closed, the static key handler must not consume back, so the activity
        // can handle it.
        assertFalse(IndexHomeFragment.handleKeyDown(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void aPushCategoryIdShowsThatCategory() {
        // The push category id "4" must make the pager open at position 4 once the seven
        // categories arrive, after which IndexActivity.fromPush is expected to be cleared.
        Intent push = new Intent(context(), IndexActivity.class).putExtra("push_cid", "4");
        IndexActivity pushed = Robolectric.buildActivity(IndexActivity.class, push).setup().get();
        ViewPager pushedPager = tab(pushed, 0).getView().findViewById(R.id.viewpager);
        await(() -> pushedPager.getAdapter().getCount() == 7);
        assertEquals(4, pushedPager.getCurrentItem());
        assertFalse(IndexActivity.fromPush);
    }

    @Test
    public void searchBarOpensTheSearchScreen() {
        start();
        click(home.findViewById(R.id.linear_title_search_bac));
        next(activity, SearchActivity.class);
    }

    @Test
    public void footprintListsTheSignedInUsersGoods() {
        start();
        click(home.findViewById(R.id.linear_title_foot));
        // Signed out, the footprint screen shows its empty-state text instead of a list.
        BrowseGoodsActivity signedOut = next(activity, BrowseGoodsActivity.class);
        TextView note = signedOut.findViewById(R.id.tv_goods_list_empty);
        assertEquals("登录后查看足迹", note.getText());
        // After signing in, the same entry is expected to list the three goods the server holds
        // for that user and to hide the empty text.
        signIn("13800005555");
        click(home.findViewById(R.id.linear_title_foot));
        BrowseGoodsActivity footprint = next(activity, BrowseGoodsActivity.class);
        RecyclerView list = footprint.findViewById(R.id.recycler_goods_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, footprint.findViewById(R.id.tv_goods_list_empty).getVisibility());
        click(footprint.findViewById(R.id.linear_left_back));
        assertTrue(footprint.isFinishing());
    }

    @Test
    public void floatAdShowsCanBeDraggedAndClosed() {
        start();
        View ad = home.findViewById(R.id.drag_float_view_index_ad);
        await(() -> ad.getVisibility() == View.VISIBLE);
        // Down at (100,100) then move to (60,160) gives deltas of -40 and +60, which must appear
        // as the view's translation.
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 160, 0));
        assertEquals(-40f, ad.getTranslationX(), 0.1);
        assertEquals(60f, ad.getTranslationY(), 0.1);
        click(home.findViewById(R.id.linear_float_close));
        assertEquals(View.GONE, ad.getVisibility());
    }
}
