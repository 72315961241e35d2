/*
 * This is the contract through which the presenter reaches the personal page's host activity and
 * widgets. IndexPersonalFragment implements each getter by returning a bound field, so the widget
 * getters return null once the fragment's view is unbound.
 */
package com.cydevo.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的页面 View 接口
 */

public interface IndexPersonalView {
    /**
     * The fragment implements this with getActivity, so it returns null while detached.
     */
    Activity getHostActivity();

    TextView getSaveMoneyValueView();

    LinearLayout getUpdateOldView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    // 我的-用户信息布局
    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    TextView getUserNameView();

    LinearLayout getSaveMoneyBaseView();

    LinearLayout getPersonalShareView();

    TextView getVersionNameRemindOldView();

    LinearLayout getUpdateProView();

    LinearLayout getVersionNameProLayoutView();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();

    TextView getVersionNameNotificationProView();

    LinearLayout getDownloadStatusView();

    TextView getUpdateDownloadStatusView();
}
