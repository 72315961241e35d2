/*
 * Builds a tab strip from a ViewPager adapter's titles and keeps the marked tab and the scroll
 * position in step with the page shown. setViewPager fills the strip and registers the listener.
 * Both a tab tap (through the pager) and any page change end in selectTab, which restyles every
 * tab and scrolls to the chosen one. Text sizes and the scroll offset are read on each selectTab,
 * so setting them after setViewPager takes effect from the next selection.
 */
package com.cydevo.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app826237.R;

/**
 * A scrolling strip of tabs bound to a ViewPager: one tab per page title, a tap shows its page,
 * and the page shown marks its tab and scrolls it into view.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Sole child of this scroll view, holding one TextView per page in adapter order, so child
     * index equals page position.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * A single listener instance, so setViewPager can remove it from the previous pager before
     * adding it to the new one.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    /**
     * Sizes are in sp, applied by selectTab.
     */
    private int selectedTextSize = 14;
    private int textSize = 14;
    private int scrollOffset = 0;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setTabTextSize(int selectedTextSize, int textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // Clearing first keeps a repeated call from stacking tabs from an earlier adapter after
        // the new ones.
        strip.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab);
        }
        pager.addOnPageChangeListener(pageListener);
        // Marks the starting page, because the listener reports only later page changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(
                    i == position ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        // Guards against a position with no tab; e.g. an adapter with no pages leaves the strip
        // empty while getCurrentItem gives 0.
        if (position < strip.getChildCount()) {
            // Scrolls so the tab's left edge, shifted by scrollOffset pixels, sits at the view's
            // left; e.g. left 300 with offset -100 scrolls to 200.
            smoothScrollTo(strip.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }
}
