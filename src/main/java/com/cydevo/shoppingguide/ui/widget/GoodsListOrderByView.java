/*
 * Builds one equal-width clickable label per entry of the goods_order_by string array and keeps
 * the chosen index as sort, starting at 0. A tap highlights that label and then notifies the
 * listener with its index; getSort reads the current value. The initial setSort(0) runs before any
 * listener can be set, so it notifies no one.
 */
package com.cydevo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app826237.R;

/**
 * A bar of the goods list's sort orders (the goods_order_by array); the index of the chosen one
 * is the sort sent to the server.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(int sort);
    }

    private OnOrderChangedListener listener;
    private int sort = 0;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] orders = getResources().getStringArray(R.array.goods_order_by);
        for (int i = 0; i < orders.length; i++) {
            // Copied into a final local so that each click listener keeps its own index rather
            // than the loop variable.
            final int order = i;
            TextView item = new TextView(context);
            item.setText(orders[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 20, 0, 20);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSort(order);
                    if (listener != null) {
                        listener.onOrderChanged(order);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar equally; for example, four orders each get a
            // quarter.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Highlights the first label; no listener exists yet, so nothing is notified.
        setSort(0);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public int getSort() {
        return sort;
    }

    private void setSort(int sort) {
        this.sort = sort;
        // Recolours every label, giving the selected colour only to the one at index sort.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == sort ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }
}
