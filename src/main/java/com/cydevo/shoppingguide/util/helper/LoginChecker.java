/*
 * Keeps the signed-in state in a private preferences file named "user" under two keys, token and
 * user_name. Being signed in means only that the stored token is non-empty.
 */
package com.cydevo.shoppingguide.util.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user: the token and name that the login screen saves.
 */
public class LoginChecker {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // A missing key reads as an empty string, so isLoggedIn is false before any saveUser.
        return prefs(context).getString("token", "");
    }

    public static String getUserName(Context context) {
        return prefs(context).getString("user_name", "");
    }

    public static void saveUser(Context context, String token, String userName) {
        // apply commits to memory at once and writes the file in the background, so a read right
        // after already sees the new values.
        prefs(context).edit().putString("token", token).putString("user_name", userName).apply();
    }

    public static void logout(Context context) {
        // clear drops every key in the file, not only these two.
        prefs(context).edit().clear().apply();
    }
}
