/*
 * Runs the whole app against the stub server and prints every visible, non-empty text on screen.
 * start waits until the home pager holds more than one page, then settles pending calls before
 * walking the view tree from the window's decor view.
 */
package com.cydevo.shoppingguide;

import static com.cydevo.shoppingguide.TestHelper.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app826237.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (start.sh): the app from its launcher intent, and the texts it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        startServer();
        IndexActivity activity = startApp();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        await(() -> pager.getAdapter().getCount() > 1);
        settle();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, since isShown is also false for every
        // child of a view that is not shown.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so blank labels print no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Depth-first, so texts print in tree order, a parent's text before its children's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
