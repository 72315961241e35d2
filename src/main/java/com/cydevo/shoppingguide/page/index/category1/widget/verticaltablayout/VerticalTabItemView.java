/*
 * Abstract FrameLayout base for vertical tab items that also carry a checked state; concrete
 * subclasses must supply the Checkable methods.
 */
package com.cydevo.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {


    public VerticalTabItemView(Context context) {
        super(context);
    }
}
