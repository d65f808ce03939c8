/*
 * Manages image files in a folder named umeng_cache: b() returns a new empty file with a
 * time-based name in the folder that c() chooses, and a(File) reads a whole file into bytes. c()
 * picks the app's external files directory on Android 10 and later, otherwise shared external
 * storage, otherwise the internal cache path saved at construction, otherwise a default from
 * DefaultClass. A shared instance is kept in the static field b.
 */
package com.umeng.socialize.b.b;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DefaultClass;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.StrUtil;

public class b {

    public String a = "";

    public static b b = new b();

    /**
     * Returns the shared instance, or a new unshared one only when the field has been set to null.
     */
    public static b a() {
        if (b == null) {
            return new b();
        }

        return b;
    }

    public b() {
        try {
            // The canonical internal cache path, kept for c() as a fallback; if resolving it fails
            // the field stays empty and c() skips it.
            a = ContextUtil.getContext().getCacheDir()
                    .getCanonicalPath();
        } catch (IOException e) {
            SLog.error(e);
        }
    }

    public File b() throws IOException {
        File cacheDir = c();

        File generateFile = new File(cacheDir, d());

        // An existing file with the same name is deleted first, so the returned file starts empty.
        if (generateFile.exists()) {
            generateFile.delete();
        }
        generateFile.createNewFile();

        return generateFile;
    }

    public File c() throws IOException {
        String path;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // android 10
            path = ContextUtil.getContext().getExternalFilesDir(null).getPath();
        } else if (Environment.getExternalStorageDirectory() != null && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getCanonicalPath())) {
            path = Environment.getExternalStorageDirectory().getCanonicalPath();
        } else if (!TextUtils.isEmpty(a)) {
            path = a;
            SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
        } else {
            path = DefaultClass.getString();
            SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
        }

        File cacheDir = new File(StrUtil.concat(path, "/umeng_cache/"));

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public String d() {
        // The name is the hex digest of the current time in milliseconds plus .jpg, so two calls
        // in the same millisecond give the same name and b() replaces the first file.
        return StrUtil
                .concat(SocializeUtils.hexdigest(
                        String.valueOf(System.currentTimeMillis())),
                        ".jpg");
    }

    public byte[] a(File file) {
        InputStream is = null;
        ByteArrayOutputStream os = null;
        byte[] data = null;

        try {
            is = new FileInputStream(file);
            os = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];
            int len;

            // Copies in 4096-byte chunks until read returns -1 at the end of the file.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            data = os.toByteArray();
        } catch (Throwable e) {
            SLog.error(UmengText.IMAGE.READ_IMAGE_ERROR, e);
            // Any failure, including a missing file, returns DefaultClass.getBytes() instead of
            // throwing.
            data = DefaultClass.getBytes();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                SLog.error(UmengText.IMAGE.CLOSE, e);
            }
        }

        return data;
    }

}
