/*
 * Robolectric tests for the search screen, opened from the home title bar, and for the result
 * screen it starts. The first pager page holds the keyword box, hot-word and category tags,
 * related words and the history stored in SearchPrefs, and the second page has its own box. Each
 * search is checked by the keyword shown on the started SearchResultActivity, and the last test
 * also checks the result list and its empty note. The page field decides which pager page the
 * tags() helper reads.
 */
package com.cydevo.shoppingguide.page.search;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevo.shoppingguide.data.prefs.SearchPrefs;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;
    private View page;

    /**
     * Opens search the way a user does, through the home tab's search bar, and then resolves pager
     * page 0 into the page field.
     */
    @Before
    public void openSearchFromHome() throws Exception {
        startServer();
        IndexActivity activity = startApp();
        click(tab(activity, 0).getView().findViewById(R.id.linear_title_search_bac));
        search = next(activity, SearchActivity.class);
        page = page(0);
    }

    /**
     * Selects the position and runs settle() so the pager has attached that fragment before it is
     * looked up by its FragmentPagerAdapter tag.
     */
    private View page(int position) {
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(position);
        settle();
        return search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /**
     * Reads from the current page field, so it follows the page a test has switched to.
     */
    private ViewGroup tags(int id) {
        return page.findViewById(id);
    }

    /**
     * The result screen's title must show exactly the searched keyword.
     */
    private void assertOpensResultFor(String keyword) {
        SearchResultActivity result = next(search, SearchResultActivity.class);
        assertEquals(keyword, ((TextView) result.findViewById(R.id.tv_goods_list_title)).getText());
    }

    @Test
    public void showsHotWordsAndCategoriesAsTags() {
        // Both tag groups are filled from the server, six each, so the test waits until both are
        // complete.
        await(() -> tags(R.id.flowlayout_search_hot).getChildCount() == 6 && tags(R.id.flowlayout_search_category).getChildCount() == 6);
        assertEquals("连衣裙", ((TextView) tags(R.id.flowlayout_search_hot).getChildAt(0)).getText());
        assertEquals("母婴", ((TextView) tags(R.id.flowlayout_search_category).getChildAt(5)).getText());
    }

    @Test
    public void aTagSearchesItsWordAndTheHistoryKeepsItUntilCleared() {
        await(() -> tags(R.id.flowlayout_search_hot).getChildCount() == 6);
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        // Tapping hot word 1, then 0, then 1 again must leave two history entries, with the
        // repeated word first.
        for (int hot : new int[]{1, 0, 1}) {
            click(tags(R.id.flowlayout_search_hot).getChildAt(hot));
        }
        assertOpensResultFor("蓝牙耳机");
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertEquals(2, tags(R.id.flowlayout_search_history).getChildCount());
        assertEquals("蓝牙耳机", ((TextView) tags(R.id.flowlayout_search_history).getChildAt(0)).getText());
        // Clearing must hide the history block and empty the stored history.
        click(page.findViewById(R.id.linear_clear_history));
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertTrue(SearchPrefs.getHistory().isEmpty());
    }

    @Test
    public void typingShowsRelatedWordsAndATapSearchesOne() {
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("耳");
        View related = page.findViewById(R.id.layout_search_word_relative);
        await(() -> related.getVisibility() == View.VISIBLE);
        ListView words = page.findViewById(R.id.list_relative_search_word);
        assertEquals("蓝牙耳机", words.getAdapter().getItem(0));
        words.performItemClick(null, 0, 0);
        assertOpensResultFor("蓝牙耳机");
        EditText box = page.findViewById(R.id.edt_search_keyword);
        // A touch released one pixel from the box's right edge lands on the right compound
        // drawable, which clears the text; the drawable and the related list must go with it.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.getWidth() - 1, 5, 0));
        assertEquals("", box.getText().toString());
        assertNull(box.getCompoundDrawables()[2]);
        assertEquals(View.GONE, related.getVisibility());
    }

    @Test
    public void theBoxSearchesItsWordAndAnEmptyOneNothing() {
        EditText box = page.findViewById(R.id.edt_search_keyword);
        // With an empty box the search icon must start nothing.
        click(page.findViewById(R.id.linear_right_icon_search));
        assertNull(shadowOf(search).getNextStartedActivity());
        // The surrounding spaces are trimmed: the result and the first history entry both carry
        // the word without them.
        box.setText(" 充电宝 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpensResultFor("充电宝");
        assertEquals("充电宝", SearchPrefs.getHistory().get(0));
    }

    @Test
    public void theWholeWebPageSearchesFromItsBox() {
        // Reassigns the page field so every later lookup reads the second pager page.
        page = page(1);
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("毛巾");
        click(page.findViewById(R.id.linear_right_icon_search_all));
        assertOpensResultFor("毛巾");
    }

    @Test
    public void theResultListShowsTheGoodsFoundOrANote() {
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("耳机");
        click(page.findViewById(R.id.linear_right_icon_search));
        SearchResultActivity result = next(search, SearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.recycler_goods_list);
        // A matching keyword yields one result; the second search, with a word the server has no
        // goods for, must show the empty note instead.
        await(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("不存在的商品");
        click(page.findViewById(R.id.linear_right_icon_search));
        SearchResultActivity none = next(search, SearchResultActivity.class);
        TextView note = none.findViewById(R.id.tv_goods_list_empty);
        await(() -> note.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关商品", note.getText());
    }
}
