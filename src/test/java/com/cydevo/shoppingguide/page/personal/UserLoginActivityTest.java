/*
 * Robolectric tests for the login screen, reached the way a user would, from the personal tab
 * while signed out. An empty phone must keep the screen open with a message, and a phone number
 * must sign in, store a derived user name and close the screen.
 */
package com.cydevo.shoppingguide.page.personal;

import static com.cydevo.shoppingguide.TestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private UserLoginActivity login;

    /**
     * Clicking bottom tab 5 while signed out starts the login screen, which next() returns for the
     * tests.
     */
    @Before
    public void openLoginFromThePersonalTab() throws Exception {
        startServer();
        IndexActivity activity = startApp();
        click(((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(5));
        login = next(activity, UserLoginActivity.class);
    }

    @Test
    public void anEmptyPhoneShowsAMessageAndStays() {
        click(login.findViewById(R.id.btn_login));
        // settle() lets the toast post before its text is read.
        settle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(login));
    }

    @Test
    public void aPhoneSignsInAndCloses() {
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800001234");
        click(login.findViewById(R.id.btn_login));
        // The login runs asynchronously, so the test waits for the screen to finish before
        // checking the stored state.
        await(login::isFinishing);
        assertTrue(LoginChecker.isLoggedIn(login));
        // The stored name is built from the phone's last four digits.
        assertEquals("用户1234", LoginChecker.getUserName(login));
    }
}
