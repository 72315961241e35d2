/*
 * Robolectric tests for the personal tab (bottom tab 5), in signed-out and signed-in states. Each
 * test starts the app against the local server, usually signs in through the helper and then opens
 * the tab, then checks the shown user data, the entries that start other screens or switch tabs,
 * sharing, the two version checks, logout and the title bar fading with scroll. Started screens
 * are read either through next() or through Robolectric's record of the last started intent.
 */
package com.cydevo.shoppingguide.page.index.personal;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydevo.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cydevo.shoppingguide.page.personal.setting.UserSettingActivity;
import com.cydevo.shoppingguide.page.web.WebPageActivity;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private IndexActivity activity;
    private View personal;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /**
     * Clicks child 5 of the bottom bar and keeps that tab's view; text() and every view lookup
     * depend on this field.
     */
    private void showTab() {
        activity = startApp();
        click(((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(5));
        personal = tab(activity, 5).getView();
    }

    private TextView text(int id) {
        return personal.findViewById(id);
    }

    @Test
    public void signedOutShowsTheLoginPromptWhichOpensLogin() {
        // Opening the tab while signed out is itself expected to start the login screen, before
        // any click.
        showTab();
        next(activity, UserLoginActivity.class);
        assertEquals(View.VISIBLE, text(R.id.tv_personal_login_register).getVisibility());
        assertEquals(View.GONE, text(R.id.tv_personal_user_name).getVisibility());
        // Signed out, the money-saved value stays at "0".
        assertEquals("0", text(R.id.tv_personal_save_money_value).getText());
        click(text(R.id.tv_personal_login_register));
        next(activity, UserLoginActivity.class);
    }

    @Test
    public void signedInLoadsTheMoneySavedBeforeTheTabIsShownAndShowsTheUser() {
        signIn("13800006666");
        // The tab's view is read from a fresh app without selecting the tab, to show the saved
        // amount loads while the tab is still hidden.
        personal = tab(startApp(), 5).getView();
        await(() -> text(R.id.tv_personal_save_money_value).getText().toString().equals("27.0"));
        // showTab() starts another app instance and replaces the personal field, so the later
        // checks run on a newly shown tab.
        showTab();
        // The user name shown ends with the last four digits of the phone used to sign in.
        assertEquals("用户6666", text(R.id.tv_personal_user_name).getText());
        assertEquals(View.GONE, text(R.id.tv_personal_login_register).getVisibility());
        await(() -> text(R.id.tv_personal_save_money_value).getText().toString().equals("27.0"));
    }

    @Test
    public void entriesOpenTheirPages() {
        signIn("13800006666");
        showTab();
        click(personal.findViewById(R.id.linear_personal_help));
        WebPageActivity help = next(activity, WebPageActivity.class);
        // The help entry opens the web page whose URL carries code 20010 for the local server.
        assertEquals("http://127.0.0.1:8765/page?code=20010", shadowOf((WebView) help.findViewById(R.id.web_page)).getLastLoadedUrl());
        click(personal.findViewById(R.id.linear_to_my_order));
        // The order entry is checked only through the int extra "code" of the intent it starts.
        assertEquals(30002, shadowOf(activity).getNextStartedActivity().getIntExtra("code", 0));
        click(personal.findViewById(R.id.linear_personal_foot));
        next(activity, BrowseGoodsActivity.class);
        // The favorite entry switches tabs inside the activity: tab 4 becomes visible and tab 5
        // hidden.
        click(personal.findViewById(R.id.linear_personal_favorite));
        assertFalse(tab(activity, 4).isHidden());
        assertTrue(tab(activity, 5).isHidden());
    }

    @Test
    public void shareOffersTheAppsNameAndLink() {
        signIn("13800006666");
        showTab();
        click(personal.findViewById(R.id.linear_personal_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and its text must start with the
        // app name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("购物指南"));
    }

    @Test
    public void versionChecksCompareWithTheInstalledVersion() {
        signIn("13800006666");
        showTab();
        // The first version path must report the installed version as current and keep its
        // notification hidden.
        assertEquals("V1.0.0", text(R.id.tv_personal_version_name_old).getText());
        click(personal.findViewById(R.id.linear_personal_update_old));
        await(() -> text(R.id.tv_personal_version_name_remind_old).getText().toString().equals("已是最新版本"));
        assertEquals(View.GONE, text(R.id.tv_personal_version_name_notification_old).getVisibility());
        // The second path must report a newer version and show the download status row.
        click(personal.findViewById(R.id.linear_personal_update_pro));
        await(() -> text(R.id.tv_personal_version_name_remind_pro).getText().toString().equals("发现新版本 2.1.0"));
        assertEquals(View.VISIBLE, text(R.id.tv_personal_version_name_notification_pro).getVisibility());
        assertEquals(View.VISIBLE, personal.findViewById(R.id.linear_download_status).getVisibility());
        assertEquals("新版本可下载", text(R.id.tv_personal_app_update_download_status).getText());
    }

    @Test
    public void settingsLogsOut() {
        signIn("13800006666");
        showTab();
        click(personal.findViewById(R.id.linear_personal_to_setting));
        UserSettingActivity setting = next(activity, UserSettingActivity.class);
        click(setting.findViewById(R.id.btn_logout));
        assertTrue(setting.isFinishing());
        // Logout must both finish the settings screen and clear the stored sign-in.
        assertFalse(LoginChecker.isLoggedIn(setting));
    }

    @Test
    public void scrollingFadesTheTitleBarIn() {
        signIn("13800006666");
        showTab();
        View title = personal.findViewById(R.id.linear_personal_title_base);
        ScrollView scroll = personal.findViewById(R.id.scroll_personal);
        scroll.scrollTo(0, 1000);
        // Shifting the color right by 24 leaves only the alpha byte: fully opaque (0xFF) when
        // scrolled 1000 down, transparent (0) back at the top.
        assertEquals(0xFF, ((ColorDrawable) title.getBackground()).getColor() >>> 24);
        scroll.scrollTo(0, 0);
        assertEquals(0, ((ColorDrawable) title.getBackground()).getColor() >>> 24);
    }
}
