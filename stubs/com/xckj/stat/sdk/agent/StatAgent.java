// Stand-in for the xckj statistics SDK (an analytics service, not rebuilt): it only logs.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    public static void onPageStart(String page) {
        Log.d("StatAgent", "start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "end");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("StatAgent", "event " + event + " " + label);
    }
}
