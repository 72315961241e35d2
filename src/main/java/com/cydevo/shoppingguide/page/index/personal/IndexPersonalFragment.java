/*
 * Shows the personal page as a child fragment and hands its widgets to IndexPersonalPresenterImpl
 * through the IndexPersonalView getters. onCreateView binds the layout's views. initView then sets
 * the click listeners, calls presenter.start and attaches a scroll listener, and finally raises
 * isViewCreated and calls lazyLoad so that presenter.loadData runs until one call succeeds. Each
 * time the page becomes visible, it refreshes the presenter, starts the statistics page records,
 * checks login at most once and tracks the page; onInvisible ends the records. Clicks go to the
 * presenter as fixed codes, except for the settings row, which the fragment opens itself.
 */
package com.cydevo.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app826237.R;
import com.cydevo.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.cydevo.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.cydevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cydevo.shoppingguide.page.personal.setting.UserSettingActivity;
import com.cydevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cydevo.shoppingguide.ui.widget.NotifyingScrollView;
import com.cydevo.shoppingguide.util.PageTracker;
import com.cydevo.shoppingguide.util.ScrollTitleHelper;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.cydevo.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @Description: 功能描述 The type Index personal fragment.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    /**
     * Of the Old group, linearPersonalUpdateOld is a click target, and the TextViews below it
     * reach the presenter through getters.
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    /**
     * This group mirrors the Old group. linearPersonalUpdatePro is a click target, and each field
     * through tv_personal_app_update_download_status has an IndexPersonalView getter.
     */
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    /**
     * Null until initPresenter runs. initView, lazyLoad, onVisible and onClick all call it
     * without a null check.
     */
    private IndexPersonalPresenter presenter;
    /**
     * The first login check during onVisible sets this to true whichever way the check goes, and
     * nothing in this class resets it. The login screen therefore opens at most once per fragment
     * instance.
     */
    private boolean loginChecked = false;

    /**
     * @param tag tag
     * @return IndexPersonalFragment
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // The tag is stored under the key "tag". Arguments are set here, before the fragment
        // is attached, as Fragment requires.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
        Logger.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // Passing this as the view lets the presenter reach the host activity and the widgets
        // through the IndexPersonalView getters.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Calls made before initView raises isViewCreated do nothing, and so does any call after a
        // successful load.
        if (!isDataLoaded && isViewCreated) {
            // isDataLoaded is set only after presenter.loadData returns normally. An exception is
            // logged and swallowed, leaving the flag as it was.
            try {
                presenter.loadData();
                isDataLoaded = true;
            } catch (Exception e) {
                Logger.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This block runs only while the inherited isVisibleToUser flag is set.
        // presenter.onVisible and the page-start records repeat on every visible pass, while the
        // login redirect does not.
        if (isVisibleToUser) {
            presenter.onVisible();
            Logger.info("IndexPersonalFragment-onVisible->");
            // This page name matches the one onInvisible passes to StatService.onPageEnd, because
            // StatService pairs start and end records by name.
            StatService.onPageStart(getActivity(), "我的页面");
            StatAgent.onPageStart(getClass().getSimpleName() + "_我的页面");
            // 登录拦截
            redirectToLoginIfNeeded();
            PageTracker.trackPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            Logger.info("IndexPersonalFragment-onInvisible->");
            // Only the end records are guarded here. A failure in either call is logged at info
            // level and does not reach the caller.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                Logger.info("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // This returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This must run on the inflated root before any widget field is read. It goes to
        // IndexPersonalFragment$$ViewBinder.bind, which throws if a required id is missing from
        // the layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        // Like the other get...View methods, this returns the bound field as it is, so the
        // presenter gets null once onDestroyView has unbound the views.
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initView() {
        // 事件注册
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        // With this line, twelve rows are registered, which matches the twelve cases that onClick
        // handles.
        linearPersonalUpdatePro.setOnClickListener(this);

        // presenter.start runs after the click listeners are set and before isViewCreated is raised,
        // so it sees bound views but no data load has happened yet.
        presenter.start();
        // ScrollView滚动监听
        setupScrollListener();
        // isViewCreated must be set before lazyLoad is called, otherwise lazyLoad's guard skips the
        // presenter call.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is only stored in the inherited rootView field and
        // is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every @Bind field is null after this call. The fragment can outlive its view, and any
        // presenter call to a getter then returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBaseView() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getPersonalShareView() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayoutView() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View view) {
        // Only views registered in initView reach here. Any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                // Settings is the only row that the fragment handles itself, through openSettings.
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                // Each row passes its own fixed code to openPage or openOrderPage, and no two rows
                // share a code. The presenter decides what each code opens.
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkOldVersionUpdate();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkProVersionUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20009);
                break;
            case R.id.linear_to_my_order:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openOrderPage(30001);
                break;
            default:
                break;
        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Only vertical movement is used: t and oldt go to ScrollTitleHelper together with
                // the title bar, and the horizontal l and oldl are ignored.
                ScrollTitleHelper.handleScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    private void redirectToLoginIfNeeded() {
        if (!loginChecked) {
            // A logged-out user gets UserLoginActivity started from the host activity. Both
            // branches set loginChecked, so returning from the login screen without logging in
            // does not open it again.
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    private void openSettings() {
        // Starts UserSettingActivity from the host activity, with no extras.
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Is not back key boolean.
     *
     * @param keyCode the key code
     * @param event   the event
     * @return the boolean
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the back key gives false, and event is never read. For example, KEYCODE_MENU
        // returns true and KEYCODE_BACK returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }
}
