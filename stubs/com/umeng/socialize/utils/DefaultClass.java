// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the values
// its callers fall back to when there is nothing better; none, for either type.
package com.umeng.socialize.utils;

public class DefaultClass {
    public static String getString() {
        return null;
    }

    public static byte[] getBytes() {
        return null;
    }
}
