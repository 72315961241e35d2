package com.cydevo.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app826237.R;

/**
 * The float button of a goods list (relative_float_btn): shown once the list is scrolled past
 * its first rows, it shows the first visible position and the total while the list moves, and
 * "to top" when it rests; a tap takes the list that moved it back to its top.
 */
public class FloatBtnHelper {

    public static void attach(final RecyclerView recycler, final RelativeLayout floatBtn) {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                update(recycler, floatBtn, ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean moving = newState != RecyclerView.SCROLL_STATE_IDLE;
                floatBtn.findViewById(R.id.linear_float_btn_num).setVisibility(moving ? View.VISIBLE : View.GONE);
                floatBtn.findViewById(R.id.linear_float_btn_to_top).setVisibility(moving ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** The list that last moved the button is the one its tap takes back to the top. */
    public static void update(final RecyclerView recycler, final RelativeLayout floatBtn, int position) {
        floatBtn.findViewById(R.id.linear_float_btn_to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                update(recycler, floatBtn, 0);
            }
        });
        int total = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
        ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).setText("" + position);
        ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).setText("" + total);
        floatBtn.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
    }
}
