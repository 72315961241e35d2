/*
 * Fixes the parent's type to 10005, so each item gets half the given spacing on every side.
 */
package com.cydevo.shoppingguide.util.recycler;

import android.content.Context;

public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 10005, spaceDp);
    }
}
