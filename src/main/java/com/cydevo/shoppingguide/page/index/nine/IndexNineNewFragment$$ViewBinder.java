package com.cydevo.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.ui.widget.HackyViewPager;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is absent. Every id
        // here must therefore exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field \'recyclerNineNewNavigation\'");
        // castView checks the found view against the field type. Changing a widget's class in the
        // layout requires changing the field type to match.
        target.recyclerNineNewNavigation = (RecyclerView) finder.castView(view, R.id.recycler_nine_new_top_navigation, "field \'recyclerNineNewNavigation\'");
        view = (View) finder.findRequiredView(source, R.id.tab, "field \'indicatorBase\'");
        target.indicatorBase = (FrameLayout) finder.castView(view, R.id.tab, "field \'indicatorBase\'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field \'viewpager\'");
        target.viewpager = (HackyViewPager) finder.castView(view, R.id.viewpager, "field \'viewpager\'");
        view = (View) finder.findRequiredView(source, R.id.linear_loading, "field \'linearLoading\'");
        target.linearLoading = (LinearLayout) finder.castView(view, R.id.linear_loading, "field \'linearLoading\'");
        view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field \'imageErrorReminder\'");
        target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field \'imageErrorReminder\'");
        view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field \'btnErrorReload\'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field \'btnErrorReload\'");
        view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field \'linearErrorReload\'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field \'linearErrorReload\'");
    }

    @Override
    public void unbind(T target) {
        // Nulls only the bound fields. tabLayout and the views set by hand in initView and
        // initRootView are left to onDestroyView.
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
