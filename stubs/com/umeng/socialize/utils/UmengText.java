// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the texts
// of its log messages.
package com.umeng.socialize.utils;

public class UmengText {
    public static class CACHE {
        public static final String SD_NOT_FOUNT = "No external storage; the app cache folder is used";
    }

    public static class IMAGE {
        public static final String READ_IMAGE_ERROR = "Could not read the image file";
        public static final String CLOSE = "Could not close the image file streams";
    }
}
