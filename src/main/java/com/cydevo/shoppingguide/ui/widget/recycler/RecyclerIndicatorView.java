/*
 * Shows labels in a horizontal list and keeps one index, selected, in step with a ViewPager in
 * both directions. Tapping a label sets the pager's current item. The pager's page change listener
 * calls setSelectedPosition, which rebinds all labels and scrolls the chosen one into view.
 * setViewPager must be called before any label is tapped, because the click handler uses the
 * stored pager. Labels are copied into the view's own list, so later changes to the caller's list
 * do not show.
 */
package com.cydevo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app826237.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of labels bound to a ViewPager, one label per page: a tap shows its page and
 * the page shown selects its label.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private final List<String> items = new ArrayList<>();
    private int selected = 0;
    private ViewPager pager;
    /**
     * One listener instance for the life of the view, so it can be removed from an earlier pager
     * when a new one is set.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
        }
    };

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView label = new TextView(parent.getContext());
                label.setGravity(Gravity.CENTER);
                label.setPadding(30, 10, 30, 10);
                return new ViewHolder(label) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView label = (TextView) holder.itemView;
                label.setText(items.get(position));
                // The selected label gets the selected state and the highlight colour; the others
                // get the plain colour.
                label.setSelected(position == selected);
                label.setTextColor(getResources().getColor(
                        position == selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at tap time rather than taking the position
                        // passed to onBindViewHolder.
                        pager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setViewPager(ViewPager pager, List<String> labels) {
        // Detaches from the old pager first, so its page changes no longer move this indicator's
        // selection.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        items.clear();
        items.addAll(labels);
        // Labels are replaced before the listener is added, and the selection is synced to the
        // pager's current page; for example, a pager already on index 3 selects label index 3.
        pager.addOnPageChangeListener(pageListener);
        setSelectedPosition(pager.getCurrentItem());
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        selected = position;
        // Rebinds every label, since both the old and the new selected label need recolouring.
        getAdapter().notifyDataSetChanged();
        // Brings the chosen label into view in the horizontal list.
        scrollToPosition(position);
    }
}
