// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the context
// of the running application, as the Android runtime (or Robolectric, its host here) knows it.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtil {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
