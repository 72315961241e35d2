/*
 * Drives the personal page from the login state, the package info and three server calls. start
 * fills both version labels and opens the login screen on tap; onVisible, which loadData simply
 * calls, switches between the login prompt and the user name and, when logged in, overwrites the
 * name and saved money from the "user" endpoint. openPage and openOrderPage route entry codes to
 * tab 4 of IndexActivity, BrowseGoodsActivity or WebPageActivity, share sends a plain-text
 * chooser, and both version checks go through checkVersion, which compares one row of the
 * "version" response with the installed versionCode.
 */
package com.cydevo.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cydevo.shoppingguide.page.index.aindex.IndexActivity;
import com.cydevo.shoppingguide.page.index.personal.IndexPersonalView;
import com.cydevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cydevo.shoppingguide.page.web.WebPageActivity;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.dataoke.shoppingguide.app826237.R;
import com.google.gson.JsonObject;

/**
 * The personal page: the user and the money saved, its entries, share and the version checks.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * Looks up this app's own package with no flags; the checked NameNotFoundException is rethrown
     * as IllegalStateException so callers need no handling.
     */
    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void start() {
        // Example: versionName "1.2.0" becomes "V1.2.0", and the same text goes on both the old
        // and the pro label.
        String versionName = "V" + packageInfo().versionName;
        view.getVersionNameOldView().setText(versionName);
        view.getVersionNameProView().setText(versionName);
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
        // Loading is the same work as becoming visible.
        onVisible();
    }

    @Override
    public void onVisible() {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        // Exactly one of the login prompt and the user name is visible at a time.
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Until the request returns, the name shows LoginChecker's stored value and saved money
        // shows "0"; a failed request leaves these values in place.
        view.getUserNameView().setText(LoginChecker.getUserName(activity));
        view.getSaveMoneyValueView().setText("0");
        if (loggedIn) {
            ApiClient.get("user?token=" + ApiClient.encode(LoginChecker.getToken(activity)), JsonObject.class,
                    new ApiClient.Callback<JsonObject>() {
                        @Override
                        public void onSuccess(JsonObject data) {
                            // Both user_name and saved_money must be present: JsonObject.get
                            // returns null for a missing key, and getAsString on that throws.
                            view.getUserNameView().setText(data.get("user_name").getAsString());
                            view.getSaveMoneyValueView().setText(data.get("saved_money").getAsString());
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }
    }

    @Override
    public void openPage(int code) {
        Activity activity = view.getHostActivity();
        // 20005 switches the host IndexActivity to tab 4, 20006 opens BrowseGoodsActivity, and
        // every other code, for example 20008, falls through to openOrderPage and so to
        // WebPageActivity.
        if (code == 20005) {
            ((IndexActivity) activity).showTab(4);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            openOrderPage(code);
        }
    }

    @Override
    public void openOrderPage(int code) {
        Activity activity = view.getHostActivity();
        // The code is passed on as the int extra "code".
        activity.startActivity(new Intent(activity, WebPageActivity.class).putExtra("code", code));
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        // The text is the share_text format filled with ApiClient.getBaseUrl(); app_name serves as
        // both the subject and the chooser title.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, ApiClient.getBaseUrl()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.app_name)));
    }

    @Override
    public void checkOldVersionUpdate() {
        // The old row has no download status view, so null is passed and checkVersion skips that
        // part.
        checkVersion("old", view.getVersionNameRemindOldView(), view.getVersionNameNotificationOldView(), null);
    }

    @Override
    public void checkProVersionUpdate() {
        checkVersion("pro", view.getVersionNameRemindProView(), view.getVersionNameNotificationProView(),
                view.getDownloadStatusView());
    }

    /**
     * row selects the "old" or "pro" object inside the version response.
     */
    private void checkVersion(final String row, final TextView remind,
                              final TextView notification, final View downloadStatus) {
        ApiClient.get("version", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                JsonObject latest = data.getAsJsonObject(row);
                // Example: a row version_code of 12 against an installed 11 gives newer, so remind
                // shows version_new with the row's version_name and the notification shows; 11 or
                // lower gives version_latest and hides it.
                boolean newer = latest.get("version_code").getAsInt() > packageInfo().versionCode;
                Activity activity = view.getHostActivity();
                remind.setText(newer ? activity.getString(R.string.version_new, latest.get("version_name").getAsString())
                        : activity.getString(R.string.version_latest));
                notification.setVisibility(newer ? View.VISIBLE : View.GONE);
                // Only the pro check passes a download status view.
                if (downloadStatus != null) {
                    downloadStatus.setVisibility(newer ? View.VISIBLE : View.GONE);
                    view.getUpdateDownloadStatusView().setText(R.string.version_download_status);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failure changes only the remind text; the notification and download status keep
                // their previous visibility.
                remind.setText(R.string.version_check_failed);
            }
        });
    }
}
