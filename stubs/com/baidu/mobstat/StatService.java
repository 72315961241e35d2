// Stand-in for the Baidu mobile statistics SDK (an analytics service, not rebuilt): it only logs.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String page) {
        Log.d("StatService", "start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("StatService", "end " + page);
    }
}
