/*
 * Gathers static helpers for an Android app: reading the version code, asking the launcher to pin
 * a home-screen widget, parsing a JSON stream, unit conversion, centered toasts, starting browser,
 * store, settings and in-app container screens, styling the status bar, and saving a bitmap to
 * shared storage. Most string literals, such as intent actions, extra keys, URIs and log tags,
 * come from StringDecoder.decode at the point of use. The only shared state is two public static
 * fields set in the static initializer or left for callers. The helpers are independent and need
 * no particular call order.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raldevel.bleHeadSetHelper.BleHeadSetApplication;
import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.FragmentContainerActivity;
import com.raldevel.bleHeadSetHelper.activity.MainActivity;
import com.raldevel.bleHeadSetHelper.activity.WebBrowserActivity;
import com.raldevel.bleHeadSetHelper.service.BleWidgetProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class AppUtils {

    /**
     * Shared mutable config with no initializer here, so it reads as null until some caller
     * assigns it.
     */
    public static JSONObject jsonConfig;
    /**
     * Set once in the static block to 90 minutes: 1000 * 60 * 90 = 5,400,000 ms.
     */
    public static long expiryMillis;

    static {
        StringDecoder.decode(new byte[]{},new byte[]{} );
        expiryMillis = 1000 * 60 * 90;
    }

    /**
     * Reads the version code through the application instance, so BleHeadSetApplication.instance
     * must be non-null before this is called; returns 0 if the package lookup fails.
     */
    public static int getVersionCode() {
        try {
            PackageManager packageManager = BleHeadSetApplication.instance.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(BleHeadSetApplication.instance.getPackageName(), 0);
            return packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Asks the launcher to pin BleWidgetProvider's widget. Below Android O, or when no
     * AppWidgetManager or pin support exists, it shows toast R.string.at and does nothing else.
     * When the app-op check reports a block, it shows R.string.au, opens a settings screen for
     * this package and returns without requesting the pin.
     */
    public static void addWidgetToHome(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = context.getSystemService(AppWidgetManager.class);
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {

                // App op 10017 is queried through reflection; an ignored or errored mode means the request is blocked
                boolean permissionDenied = false;
                try {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{(byte) 0xc0, (byte) 0x63, (byte) 0xd1, (byte) 0x7c, (byte) 0xd1, (byte) 0x60},new byte[]{} ));
                    if (appOpsManager != null) {
                        Method m = AppOpsManager.class.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}), int.class, int.class, String.class);

                        int uid = context.getApplicationInfo().uid;
                        int invokeCheckOp = (int) m.invoke(appOpsManager, 10017, uid, context.getPackageName());
                        if (invokeCheckOp == AppOpsManager.MODE_IGNORED
                                || invokeCheckOp == AppOpsManager.MODE_ERRORED) {
                            permissionDenied = true;
                        }
                    }
                } catch (Throwable ignore) {
                }
                if (permissionDenied) {
                    showToastById(context, R.string.au);
                    try {

                        // First tries an explicit settings component with the package name as an
                        // extra. If that activity cannot start, it falls back to an action intent
                        // whose URI ends in the package name. Failures of both are ignored.
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{},new byte[]{} ), StringDecoder.decode(new byte[]{},new byte[]{} )));
                        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), context.getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } catch (Exception eej) {
                        try {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{} ), Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{} ) + context.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception eej2) {
                        }
                    }
                    return;
                }
                ComponentName myProvider = new ComponentName(context, BleWidgetProvider.class);
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(new byte[]{},new byte[]{} ), StringDecoder.decode(new byte[]{},new byte[]{} ));

                // The success callback is a broadcast to BleWidgetProvider with ACTION_UPDATE.
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls,
                // and FLAG_IMMUTABLE satisfies the mutability flag that newer Android versions
                // require.
                Intent intent = new Intent(context, BleWidgetProvider.class).setAction(BleWidgetProvider.ACTION_UPDATE);
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                boolean isRequestPinAppWidgetSuccess = false;
                try {
                    isRequestPinAppWidgetSuccess = mAppWidgetManager.requestPinAppWidget(myProvider, extras, successCallback);

                } catch (Exception e) {
                    Log.e(StringDecoder.decode(new byte[]{},new byte[]{} ), StringDecoder.decode(new byte[]{},new byte[]{} ), e);
                }
                // A false return or a thrown exception both end here, so the user sees R.string.at
                // whenever the launcher did not accept the request.
                if (!isRequestPinAppWidgetSuccess) {
                    showToastById(context, R.string.at);
                }
            } else {
                showToastById(context, R.string.at);
            }
        } else {
            showToastById(context, R.string.at);
        }

    }

    /**
     * Returns null on any failure: read error, unsupported charset or malformed JSON. The stream
     * is not closed here, so the caller keeps ownership of it.
     */
    public static JSONObject readJsonStream(InputStream is) {
        try {
            // Collect all bytes first so multi-byte characters are not split between reads
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 10240-byte chunks until read returns -1; each chunk writes only the n bytes
            // actually read.
            byte[] b = new byte[10240];
            for (int n; (n = is.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            String ret = new String(out.toByteArray(), StringDecoder.decode(new byte[]{},new byte[]{} ));
            return new JSONObject(ret);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. Negative results are truncated toward
     * zero instead.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp) * density + 0.5f);
    }

    /**
     * Short toast centered on screen rather than at the default bottom position; showToastText
     * below does the same for a literal message.
     */
    public static void showToastById(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastText(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds an UpdateConfig with the app icon, MainActivity as target and the R.color.ab title
     * bar color, then hands it to the UpdateManager singleton. Any exception is swallowed, so a
     * failure shows nothing.
     */
    public static void showUpdateDialog(final Activity context, boolean isCheckVersion) {
        try {
            UpdateConfig config = new UpdateConfig();
            config.iconId = R.drawable.icon_app;
            config.targetClass = MainActivity.class;
            config.titleBarColor = context.getResources().getColor(R.color.ab);
            UpdateManager.Holder.INSTANCE.showUpdate(context, config, isCheckVersion);
        } catch (Exception e) {
        }
    }

    /**
     * Returns false instead of throwing when no activity can handle the store URI.
     */
    public static boolean openAppStore(Context mContext) {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{} ));
        Intent i = new Intent(StringDecoder.decode(new byte[]{},new byte[]{} ), uri);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{} ));
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * The intent carries only data and no explicit action. The toast tells the user which outcome
     * happened: R.string.b_ on a successful start, R.string.ba when startActivity throws.
     */
    public static boolean openInBrowser(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{} ) + url));
        try {
            activity.startActivity(intent);
            showToastById(activity, R.string.b_);
            return true;
        } catch (Exception e) {
            showToastById(activity, R.string.ba);
            return false;
        }
    }

    /**
     * Opens the in-app WebBrowserActivity with the URL and title as extras, then plays a slide-in
     * transition.
     */
    public static void openWebBrowser(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), url);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), title);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.qq.e.R.anim.slide_right_in, R.anim.aq);
    }

    /**
     * Lets content draw under a transparent status bar on Lollipop and later.
     */
    public static void setTransparentStatusBar(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The translucent-status flag is cleared because it takes over the bar's look and
                // would stop setStatusBarColor from applying.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the status bar
            // with the color set below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int vis = window.getDecorView().getSystemUiVisibility();
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The new layout flags are ORed into the current visibility so flags already set
            // elsewhere are kept.
            window.getDecorView().setSystemUiVisibility(vis | flag);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Passes the fragment class name and title to FragmentContainerActivity. Args are merged after
     * those extras, so an args key equal to either decoded key replaces it. Results come back to
     * the activity with request code 0.
     */
    public static void openFragmentContainer(Activity activity, String className, String actionBarTitle, Bundle args) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), className);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), actionBarTitle);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(com.qq.e.R.anim.slide_right_in, R.anim.aq);
    }

    /**
     * Same as openFragmentContainer, but the result goes to the fragment with the caller's request
     * code. The fragment must be attached, because getActivity supplies the launch context and
     * runs the transition.
     */
    public static void openFragmentContainerForResult(Fragment fragment, String className, String actionBarTitle, Bundle args, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), FragmentContainerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), className);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), actionBarTitle);
        if (args != null) {
            intent.putExtras(args);
        }
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(com.qq.e.R.anim.slide_right_in, R.anim.aq);
    }

    /**
     * Returns silently for a null context. startActivity is not guarded, so an intent that no
     * activity resolves throws to the caller.
     */
    public static void openNotificationSettings(Context context) {
        if (null == context) {
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setAction(StringDecoder.decode(new byte[]{},new byte[]{} ));
        // The package name is added under two decoded keys, and the uid under a third.
        mIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), context.getPackageName());
        mIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), context.getApplicationInfo().uid);
        mIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{} ), context.getPackageName());
        context.startActivity(mIntent);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a subfolder of DCIM on external storage, and
     * returns its absolute path, or null on an I/O failure.
     */
    public static String saveBitmap(Bitmap bitmap) {
        String TAG = StringDecoder.decode(new byte[]{},new byte[]{} );
        // The name embeds System.currentTimeMillis(), so saves made in different milliseconds get
        // separate files, while two saves in the same millisecond share a name.
        String fileName = StringDecoder.decode(new byte[]{},new byte[]{} ) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{},new byte[]{} );
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + StringDecoder.decode(new byte[]{},new byte[]{} ));
        if (!appDir.exists()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{} ));
            // The result of mkdirs is not checked; if the folder still does not exist, opening the
            // stream below throws FileNotFoundException and the method returns null.
            appDir.mkdirs();
        }
        File file = new File(appDir, fileName);
        try {
            Log.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{} ));
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            Log.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{} ) + e.toString());
            return null;
        } catch (IOException e) {

            e.printStackTrace();
            Log.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{} ) + e.toString());
            return null;
        }
    }
}
