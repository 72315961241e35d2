/*
 * Hosts the tabbed snap-up page. onInitView inflates the custom tab strip and then calls
 * presenter.init(), so the presenter can reach the tabs and pager through getTabLayout() and
 * getViewPager(). onCreate stores the pager and the floating-button views in static fields, which
 * SnapUpListFragment reads through the static getters, so fragments see the views of the most
 * recently created activity. onDestroy clears those fields only while they still belong to the
 * instance being destroyed. The back row closes the page through onClick.
 */
package com.cydevo.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.rank.presenter.SnapUpActivityContract;
import com.cydevo.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.cydevo.shoppingguide.ui.widget.HackyViewPager;
import com.cydevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cydevo.shoppingguide.util.PageTracker;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;

    private String title = "Title";

    private SnapUpActivityContract presenter;
    /**
     * Static and set in onCreate. It keeps pointing at the most recently created instance's pager
     * until that instance is destroyed.
     */
    public static HackyViewPager viewPager;
    // TabLayout
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Found inside the strip that onInitView inflates into the tab frame. It is null until then,
     * so getTabLayout() returns null before onInitView.
     */
    private CustomTabLayout tabLayout;

    /**
     * Static like the fields below. They are shared by all instances and hold the views from the
     * last onCreate, until onDestroy of that instance clears them.
     */
    private static TextView currentNumText;//悬浮窗的当前商品位置
    private static TextView totalNumText;//悬浮窗的商品总数

    private static RelativeLayout floatButton;
    private static LinearLayout floatNumLayout;//悬浮窗的商品位置数字显示
    private static LinearLayout floatToTopLayout;//悬浮窗的返回顶部显示

    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The strip is inflated with the tab frame as parent for its layout params but not
        // attached by inflate, then added explicitly. The findViewById below needs it to be added
        // first.
        tab.addView(LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15, 15);

        // intent is inherited. getStringExtra returns null when "intent_title" is absent, and that
        // null replaces the "Title" default.
        title = intent.getStringExtra("intent_title");

        // Runs after tabLayout is assigned, so getTabLayout() already returns the strip while init
        // runs.
        presenter.init();
        // This activity is the listener, and onClick handles only this row's id.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpActivityPresenter(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    public void closePage() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                closePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate because findViewById finds nothing until a
        // content view is set.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);

        //悬浮窗
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);

        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);

        floatButton = (RelativeLayout) findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view on each resume, under the same name SnapUpListFragment uses in
        // onVisible.
        PageTracker.trackPage(getApplicationContext(), "榜单");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only while the pager still belongs to this instance. Example: A is
        // created, then B, so the fields hold B's views. When A is destroyed, its own pager
        // differs from B's, so B's views stay in place.
        if (viewPager == findViewById(R.id.viewpager)) {
            viewPager = null;
            currentNumText = null;
            totalNumText = null;
            floatNumLayout = null;
            floatToTopLayout = null;
            floatButton = null;
        }
    }
}
