package com.cydevo.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that are called statically with no Context.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
