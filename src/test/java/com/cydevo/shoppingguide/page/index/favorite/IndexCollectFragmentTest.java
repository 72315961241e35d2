/*
 * Tests the favourites tab at bottom index 4 against the stub server: the login prompt when signed
 * out, the five-item list when signed in, manage mode with its select-all and select-invalid
 * counts, deleting, and the reload view after a refused token or a failed call. Each signed-in
 * test signs in with a different phone number and so sends a different token.
 */
package com.cydevo.shoppingguide.page.index.favorite;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    /**
     * Filled by showTab; the list is the swipe layout's target view.
     */
    private IndexActivity activity;
    private View collect;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    private void showTab() {
        activity = startApp();
        click(((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(4));
        collect = tab(activity, 4).getView();
        list = collect.findViewById(R.id.swipe_target);
    }

    private void showList(String phone) {
        signIn(phone);
        showTab();
        // The list is ready once it holds five items, which also means the server call has
        // finished.
        await(() -> list.getAdapter().getItemCount() == 5);
    }

    private CharSequence text(int id) {
        return ((TextView) collect.findViewById(id)).getText();
    }

    private int visibility(int id) {
        return collect.findViewById(id).getVisibility();
    }

    @Test
    public void signedOutOffersLoginInsteadOfTheList() {
        showTab();
        // Opening the tab while signed out starts the login screen at once; next takes that start
        // off the queue so the later check sees only the button's.
        next(activity, UserLoginActivity.class);
        assertEquals(View.VISIBLE, visibility(R.id.linear_not_login));
        assertEquals(View.GONE, visibility(R.id.swipeToLoadLayout));
        // The login button must start the login screen again.
        click(collect.findViewById(R.id.btn_to_login));
        next(activity, UserLoginActivity.class);
    }

    @Test
    public void signedInListsTheFavourites() {
        showList("13800007001");
        assertEquals("我的收藏", text(R.id.tv_goods_list_title));
        assertEquals(View.GONE, visibility(R.id.linear_not_login));
        assertEquals(View.GONE, visibility(R.id.linear_loading));
    }

    @Test
    public void manageModeShowsCheckboxesAndTheBottomBar() {
        showList("13800007002");
        assertEquals("管理", text(R.id.tv_collect_manage));
        // The delete bar stays hidden until manage mode is on.
        assertEquals(View.GONE, visibility(R.id.linear_collect_delete));
        click(collect.findViewById(R.id.linear_collect_manage));
        // Settles so the list rebinds its items with their checkboxes.
        settle();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, visibility(R.id.linear_all_base));
        assertEquals(View.VISIBLE, visibility(R.id.linear_invalid_base));
        assertEquals(View.VISIBLE, visibility(R.id.linear_collect_delete));
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, item.findViewById(R.id.checkbox_goods_select).getVisibility());
        // A second tap leaves manage mode and hides the select bars.
        click(collect.findViewById(R.id.linear_collect_manage));
        assertEquals(View.GONE, visibility(R.id.linear_all_base));
    }

    @Test
    public void selectAllCountsEveryItemAndClears() {
        showList("13800007003");
        click(collect.findViewById(R.id.linear_collect_manage));
        // Select all picks all five items, two of them invalid; a second tap clears the count back
        // to zero.
        click(collect.findViewById(R.id.checkbox_collect_all));
        assertEquals("5", text(R.id.tv_collect_all_num));
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        click(collect.findViewById(R.id.checkbox_collect_all));
        assertEquals("0", text(R.id.tv_collect_all_num));
    }

    @Test
    public void selectInvalidCountsTheInvalidItemsAlone() {
        showList("13800007004");
        click(collect.findViewById(R.id.linear_collect_manage));
        // Selecting the invalid items picks only those two, so the total selected shows the same
        // two.
        click(collect.findViewById(R.id.checkbox_collect_invalid));
        assertEquals("2", text(R.id.tv_collect_all_num));
        assertEquals("2", text(R.id.tv_collect_invalid_num));
    }

    @Test
    public void deleteRemovesTheSelectedAndDoesNothingWithNoneSelected() {
        showList("13800007005");
        click(collect.findViewById(R.id.linear_collect_manage));
        // Deleting with nothing selected must keep all five items.
        click(collect.findViewById(R.id.linear_collect_delete));
        settle();
        assertEquals(5, list.getAdapter().getItemCount());
        click(collect.findViewById(R.id.checkbox_collect_invalid));
        click(collect.findViewById(R.id.linear_collect_delete));
        // Deleting the two invalid items leaves three once the server call returns, and the
        // invalid count drops to zero.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("0", text(R.id.tv_collect_invalid_num));
    }

    @Test
    public void aTokenTheServerRefusesShowsReload() {
        // A token not in the tk- form that signIn gives; the server refuses it, so the list stays
        // empty and the reload view shows.
        LoginChecker.saveUser(context(), "expired", "用户7007");
        showTab();
        await(() -> visibility(R.id.linear_error_reload) == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsReloadWhichLoadsAgain() {
        // Set before signIn and showTab so the first load fails; cleared before the reload tap so
        // the second load brings back all five items.
        ApiServer.failing = true;
        signIn("13800007006");
        showTab();
        await(() -> visibility(R.id.linear_error_reload) == View.VISIBLE);
        ApiServer.failing = false;
        click(collect.findViewById(R.id.btn_error_reload));
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, visibility(R.id.linear_error_reload));
    }
}
