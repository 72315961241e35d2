/*
 * Signs the user in with a phone number alone: the login button sends the trimmed number to the
 * "login" endpoint and, on success, stores the returned token and user name through LoginChecker
 * and closes. BaseActivity's hooks set the title and find the phone field, and route both the back
 * and the login clicks to onClick.
 */
package com.cydevo.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.Toast;

import com.cydevo.shoppingguide.data.api.ApiClient;
import com.cydevo.shoppingguide.ui.activity.base.BaseActivity;
import com.cydevo.shoppingguide.util.helper.LoginChecker;
import com.dataoke.shoppingguide.app826237.R;
import com.google.gson.JsonObject;

/**
 * Sign-in with a phone number against the server's login stand-in; the token and user name it
 * returns are saved for LoginChecker.
 */
public class UserLoginActivity extends BaseActivity {

    private EditText edtPhone;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(R.string.login_title);
        // Read in onClick, so the view setup has to run before any click.
        edtPhone = (EditText) findViewById(R.id.edt_login_phone);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Back closes without a request; the only other registered click, the login button, goes
        // on to log in.
        if (v.getId() == R.id.linear_left_back) {
            finish();
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        // Whitespace alone trims to empty, so an input of "  " shows the toast and sends nothing.
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.get("login?phone=" + ApiClient.encode(phone), JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Both token and user_name are read from the response; saving comes before finish
                // so the user is stored by the time this screen closes.
                LoginChecker.saveUser(UserLoginActivity.this, data.get("token").getAsString(),
                        data.get("user_name").getAsString());
                finish();
            }

            @Override
            public void onFailure(String message) {
                // The screen stays open with the typed number, so the user can tap again.
                Toast.makeText(UserLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
