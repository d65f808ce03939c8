// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): its error
// log, written to Android's log.
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {
    private static final String TAG = "SLog";

    public static void E(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
