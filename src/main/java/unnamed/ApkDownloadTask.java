/*
 * Downloads an update APK over HTTP into a directory on external storage, reporting percentage
 * progress through the update manager as the bytes arrive. On success it reports 100% with the
 * file path, notifies the callback and asks the manager to install the file. On any exception it
 * cancels the download notification, deletes the partial file and posts a failure callback to the
 * main handler. The connection is disconnected in finally on every path that opened it, and the
 * task runs on whatever thread executes it.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * app 下载类
 */
public class ApkDownloadTask implements Runnable {

    public final UpdateManager updateManager;
    public final String downloadDir;
    public final UpdateInfo versionInfo;
    /**
     * Name of the file inside downloadDir; the failure path uses the same name to find and delete
     * the partial file.
     */
    public final String fileName;
    public final Context context;
    public final UpdateConfig config;
    /**
     * May be null; both uses of the callback are guarded.
     */
    public final UpdateManager.UpdateCallback callback;

    public ApkDownloadTask(UpdateManager updateManager, String downloadDir, UpdateInfo versionInfo, String fileName,
                           Context context, UpdateConfig config, UpdateManager.UpdateCallback callback) {
        this.updateManager = updateManager;
        this.downloadDir = downloadDir;
        this.versionInfo = versionInfo;
        this.fileName = fileName;
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream fos = null;
        File apkF = null;
        HttpURLConnection conn = null;
        // When external storage is not mounted the whole body is skipped, so no progress, success
        // or failure is reported.
        try {
            // SD Card
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(downloadDir);

                if (!dir.exists()) {
                    dir.mkdir();
                }

                URL url = new URL(versionInfo.apkUrl);

                conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();

                is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length, and the progress
                // formula below then reports 0 on every chunk.
                int total = conn.getContentLength();

                File apkFile = new File(downloadDir, fileName);
                apkF = apkFile;
                fos = new FileOutputStream(apkFile);
                int count;
                int totalRead = 0;

                byte buf[] = new byte[1024];
                do {
                    int numread = is.read(buf);
                    totalRead += numread;
                    // Truncated percentage of bytes read so far: with total 2,048,000 and
                    // 1,024,000 read this gives 50.
                    count = total > 0 ? (int) (((float) totalRead / total) * 100) : 0;
                    // read returns -1 at end of stream, which ends the loop before anything is
                    // written or reported for that pass.
                    if (numread <= 0) {
                        break;
                    }
                    // 更新进度
                    updateManager.updateProgress(context, count, count + "%", config, false, "");
                    // 写入文件
                    fos.write(buf, 0, numread);

                } while (true);
                // 更新progress可见
                updateManager.updateProgress(context, 100, "", config, true, apkF.getAbsolutePath());
                // 下载完成回调
                if (callback != null) {
                    // Called on the download thread, unlike the failure callback, which is posted
                    // to the main handler.
                    callback.downloadFinished(apkF.getAbsolutePath());
                }
                // 自动安装
                updateManager.installApk(context, apkF.getAbsolutePath());
                fos.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 关闭下载进度通知
            try {
                NotificationManager mNm = context.getSystemService(NotificationManager.class);
                mNm.cancel(UpdateManager.DOWNLOAD_NOTIFICATION_ID);
            } catch (Exception ignore) {
            }
            // Rebuilt from directory and name because apkF is still null when the failure happened
            // before the file was created.
            File installApkf = new File(downloadDir, fileName);
            // 删除文件
            if (installApkf.exists()) {
                try {
                    installApkf.delete();
                } catch (Exception ex) {
                    Log.d("AppUpdateManager", ErrorLogger.newBuilder("delete install file fail:")
                            .append(ex.getMessage()).toString());
                }
            }
            // 下载失败回调
            if (callback != null) {
                updateManager.mainHandler.post(() -> callback.updateComplete(false));
            }
        } finally {
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (Exception ignore) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
