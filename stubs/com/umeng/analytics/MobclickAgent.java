/*
 * Stand-in for the Umeng analytics SDK. Umeng common 9.5.6 is served, but its classes are old bytecode
 * without stack maps that the Java 17 verifier refuses, so this holds the members the app calls. As an
 * analytics service it counts the pages it is told about and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_AUTO
    }

    public static PageMode pageMode;
    public static int resumedPages;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumedPages++;
    }

    public static void onPause(Context context) {
        resumedPages--;
    }
}
