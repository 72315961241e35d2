/*
 * Shows the settings screen, whose two buttons both close it; the logout button first clears the
 * login through LoginChecker.
 */
package com.cydevo.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.dataoke.shoppingguide.app826237.R;

/**
 * Settings: back, and log out.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(R.string.setting_title);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initListener() {
        // Both buttons route to this activity's onClick.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any other click, here only back, just finishes.
        if (v.getId() == R.id.btn_logout) {
            LoginChecker.logout(this);
        }
        finish();
    }
}
