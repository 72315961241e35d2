/*
 * Hosts the main screen. onCreate adds six tab fragments to one container, showing tab 0 and
 * hiding the rest. The bottom bar's children switch tabs by position, so child i must match
 * tabs[i]. A push_cid extra marks the start as a push and stores the id in CurrentCidStore for the
 * home tab. The activity then fetches coupon_times and writes the summed coupon count into the
 * home tab's search text, and back presses are offered to the current tab first.
 */
package com.cydevo.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.data.store.CurrentCidStore;
import com.cydevo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cydevo.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.cydevo.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cydevo.shoppingguide.page.index.home.IndexHomeFragment;
import com.cydevo.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.cydevo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cydevo.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.cydevo.shoppingguide.util.log.Logger;
import com.dataoke.shoppingguide.app826237.R;

/**
 * The start: six tab pages behind a bottom bar, one shown and the others hidden. A start intent
 * with a push's category id opens that category on the home page.
 */
public class IndexActivity extends BaseActivity {

    /**
     * Static, so once a push start sets it, it stays true for the rest of the process; this class
     * never sets it back.
     */
    public static boolean fromPush = false;

    private Fragment[] tabs;
    private int currentTab = 0;
    private LinearLayout bottomBar;
    private ResponseGetCouponTimes.DataBean couponTimes;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
        // Without the extra, the stored cid keeps its current value.
        String pushCid = intent.getStringExtra("push_cid");
        if (pushCid != null) {
            fromPush = true;
            CurrentCidStore.setCid(pushCid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew below, so saved ones are not restored beside them.
        super.onCreate(null);
        // Order matters: refreshIndexViews casts tabs[0] to IndexHomeFragment, and onKeyDown picks
        // handlers by index.
        tabs = new Fragment[]{IndexHomeFragment.newInstance("home"), IndexDdqNewFragment.newInstance("ddq"),
                IndexNineNewFragment.newInstance("nine"), new IndexEditorSayFragment(),
                IndexCollectFragment.newInstance("collect"), IndexPersonalFragment.newInstance("personal")};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.frame_index_content, tabs[i], "tab" + i);
            if (i != currentTab) {
                transaction.hide(tabs[i]);
            }
        }
        // commitNow applies the adds and hides right away rather than queuing them.
        transaction.commitNow();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        bottomBar = (LinearLayout) findViewById(R.id.linear_index_bottom);
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setOnClickListener(this);
        }
        // currentTab is still 0 here, so the first button starts selected.
        bottomBar.getChildAt(currentTab).setSelected(true);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        refreshIndexData();
    }

    @Override
    public void onClick(View v) {
        // The clicked child's position among the bar's children is the tab index.
        showTab(bottomBar.indexOfChild(v));
    }

    public void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == currentTab) {
            return;
        }
        // Hides and shows instead of replacing, so each tab keeps its fragment and state while
        // hidden.
        getSupportFragmentManager().beginTransaction().hide(tabs[currentTab]).show(tabs[index]).commitNow();
        bottomBar.getChildAt(currentTab).setSelected(false);
        bottomBar.getChildAt(index).setSelected(true);
        currentTab = index;
    }

    /** Loads the coupon count that the home search bar shows. */
    public void refreshIndexData() {
        ApiClient.get("coupon_times", ResponseGetCouponTimes.DataBean.class,
                new ApiClient.Callback<ResponseGetCouponTimes.DataBean>() {
                    @Override
                    public void onSuccess(ResponseGetCouponTimes.DataBean data) {
                        couponTimes = data;
                        refreshIndexViews();
                    }

                    @Override
                    public void onFailure(String message) {
                        Logger.error("IndexActivity-coupon_times-->" + message);
                    }
                });
    }

    public void refreshIndexViews() {
        IndexHomeFragment home = (IndexHomeFragment) tabs[0];
        // Returns until both the coupon data and the home tab's search text view exist. Being
        // public, it can be called again once they do.
        if (couponTimes == null || home.getTitleSearchDesc() == null) {
            return;
        }
        // Sums coupon_num over every total_saving entry into a long; entries of 120 and 30 give
        // 150, which is formatted into search_coupon_desc.
        long couponNum = 0;
        for (ResponseGetCouponTimes.DataBean.TotalSavingBean saving : couponTimes.getTotal_saving()) {
            couponNum += saving.getCoupon_num();
        }
        home.getTitleSearchDesc().setText(getString(R.string.search_coupon_desc, couponNum));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tabs 3 and 4 use the default, which is false for the back key.
        boolean consumed;
        switch (currentTab) {
            case 0:
                consumed = IndexHomeFragment.handleKeyDown(keyCode, event);
                break;
            case 1:
                consumed = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                consumed = IndexNineNewFragment.shouldConsumeKey(keyCode, event);
                break;
            case 5:
                consumed = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                consumed = keyCode != KeyEvent.KEYCODE_BACK;
        }
        // Only a consumed back key is swallowed; every other key, and an unconsumed back key, goes
        // to the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && consumed) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
