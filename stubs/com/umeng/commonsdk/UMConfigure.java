/*
 * Stand-in for the Umeng analytics SDK. Umeng common 9.5.6 is served, but its classes are old bytecode
 * without stack maps that the Java 17 verifier refuses, so this holds the members the app calls. As an
 * analytics service it counts the pages it is told about and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
