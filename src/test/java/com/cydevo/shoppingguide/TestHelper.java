/*
 * Shared steps for the Robolectric tests: one stub API server for the test JVM, the app started
 * from its launcher intent, and loops that drain the main looper while background calls finish.
 * Tests call startServer first, then startApp or next, and await or settle after any action that
 * triggers a server call. signIn skips the login screen by writing the stored login state
 * directly.
 */
package com.cydevo.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.util.helper.LoginChecker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the stub server once, starts the app from its launcher intent and waits for its calls. */
public class TestHelper {

    /**
     * Kept across tests in the same JVM so the port is bound once.
     */
    private static ApiServer server;

    public static void startServer() throws Exception {
        // Reset on every call so a test that switched failures on does not carry them into the
        // next test.
        ApiServer.failing = false;
        if (server == null) {
            try {
                server = ApiServer.start(8765);
            } catch (BindException alreadyRunning) {
                server = null;
            }
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void signIn(String phone) {
        // Saves what the login screen would: the token is "tk-" plus the phone, and the name uses
        // its last four digits, e.g. 13800007001 gives tk-13800007001 and 用户7001.
        LoginChecker.saveUser(context(), "tk-" + phone, "用户" + phone.substring(phone.length() - 4));
    }

    /** Runs the main looper until the condition holds, while the background calls finish. */
    public static void await(BooleanSupplier condition) {
        // Gives up after ten seconds by failing the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the check runs posted callbacks first, so a condition already met
            // returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            // The 20 ms pause lets background threads make progress between looper passes.
            sleep();
        }
    }

    /** Lets pending calls finish when nothing is expected to change. */
    public static void settle() {
        // Fifteen passes of 20 ms, about 300 ms in all, with no condition to end early.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static IndexActivity startApp() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // setup drives the activity through create, start, resume and visible before the settle.
        IndexActivity activity = (IndexActivity) Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
        settle();
        return activity;
    }

    public static Fragment tab(FragmentActivity activity, int index) {
        // Finds a bottom-bar page fragment by the tag "tab" plus its index, e.g. tab3; null when
        // none has that tag.
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    public static void click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the recorded start off the queue, so a second call sees the start made after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
