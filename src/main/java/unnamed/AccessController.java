/*
 * Decides whether a feature is allowed, using preference flags, the channel id from the app's
 * manifest meta-data, the device brand, the hour and the time elapsed since the timestamp from
 * AppPrefs.getLongA(). The constructor loads the flags, then runs a RemoteConfigLoader for a URL
 * built from the version code and channel id on the shared executor. isAllowed, needsRefresh and
 * isNightTime read enabled and flagged at call time. One shared instance is reached through
 * InstanceHolder.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.raldevel.bleHeadSetHelper.BleHeadSetApplication;

import java.util.Calendar;
import java.util.HashMap;

public class AccessController {

    public boolean enabled = true;
    public boolean flagged = false;
    public boolean paused = false;
    public boolean ready = false;
    public boolean active = false;
    public boolean primed = false;
    public Action identifier;
    public boolean reviewed;
    public boolean checked;
    public boolean verified;
    public BaseMapHolder store;

    public AccessController(RemoteConfigLoader s) {

        // the map is created but not kept
        new HashMap<>();
        String firstEntryValue = AppPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.equals(firstEntryValue, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.enabled = true;
        }
        else {
            this.enabled = true;
        }
        // ready falls back to true, and primed and flagged to false, through the defaults passed
        // in.
        this.ready = AppPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        this.primed = AppPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.flagged = AppPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String appName = getChannelId();
        int appCode = AppUtils.getVersionCode();
        // The URL joins a decoded prefix, the numeric version code, a second decoded part and the
        // lowercased channel id, so it varies per build and channel.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(appCode) + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName.toLowerCase();
        ExecutorHolder.SingletonHolder.INSTANCE.executor.execute(new RemoteConfigLoader(this, url));
        this.store = StoreImpl.getInstance();
        this.identifier = new CsjSplashAdProvider();
    }

    /**
     * At night with more than 8 minutes (480000 ms) elapsed, every branch is skipped and the
     * result stays true. Otherwise a matched channel and listed brand blocks until 8 minutes pass,
     * the second channel and brand pair blocks for 3 minutes unless flagged, and any other device
     * gets enabled. For example, by day on a matched channel and brand, 5 minutes gives false and
     * 10 minutes gives true.
     */
    public boolean isAllowed() {
        boolean allowed = true;
        if( !isNightTime() || System.currentTimeMillis() - AppPrefs.getLongA() <= 8 * 60 * 1000) {
            if( isPackageMatched() && isBrandListed() ) {
                if( !enabled || System.currentTimeMillis() - AppPrefs.getLongA() < 8*60*1000 ) {
                    allowed = false;
                }
            } else if( StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(getChannelId())
                    && (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.BRAND.toLowerCase())
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.BRAND.toLowerCase()))   ) {
                if( !enabled  || (!flagged && System.currentTimeMillis() - AppPrefs.getLongA() < 3*60*1000) ) {
                    allowed = false;
                }
            } else {
                allowed = enabled;
            }
        }
        // Runs whatever the result, so a call can also start SDK initialisation.
        if( enabled  && !BleHeadSetApplication.initializedSdks ) {
            BleHeadSetApplication.initSdks();
        }
        return allowed;
    }

    public final boolean isNightTime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Hours outside 9 to 20 count as night while enabled: 8 and 21 are night, 9 and 20 are
        // not.
        boolean  isNight = !(hour > 8 && hour < 21) && enabled ;
        return isNight;
    }

    public boolean isPackageMatched() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(getChannelId());
    }

    public boolean isBrandListed() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.BRAND) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Returns active, not the ready field loaded in the constructor.
     */
    public boolean isReady() {
        return this.active;
    }

    public boolean isExpired() {
        // True once 30 minutes (1800000 ms) have elapsed.
        return System.currentTimeMillis() - AppPrefs.getLongA() >= 30 * 60 * 1000;
    }

    /**
     * Night always asks for a refresh; a matched channel and brand also needs 20 minutes elapsed;
     * isAllowed here may start SDK initialisation.
     */
    public boolean needsRefresh() {
        if( isNightTime() )
            return true;
        if( isPackageMatched() && isBrandListed() ) {
            return isAllowed() && System.currentTimeMillis() - AppPrefs.getLongA() >= 20 * 60 * 1000;
        } else {
            return isAllowed();
        }
    }

    public String lookup(ActionInfo key) {
        // The cast requires a non-null store to be a StoreImpl.
        if(this.store != null) {
            return ((StoreImpl)this.store).values.get(key);
        }
        return null;
    }

    public final void saveState() {
        String updateState = State.INITIAL.name();
        AppPrefs.putString2(AppPrefs.prefKeyName, updateState);
    }

    /**
     * If the package lookup fails the first decoded default is kept, and an empty id is replaced
     * by a decoded fallback; a missing entry becomes the text "null" via String.valueOf and is
     * returned.
     */
    public static String getChannelId() {
        String localChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            ApplicationInfo applicationInfo = BleHeadSetApplication.instance.getPackageManager().getApplicationInfo(BleHeadSetApplication.instance.getPackageName(), PackageManager.GET_META_DATA);
            localChannelId = String.valueOf(applicationInfo.metaData.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(localChannelId)?StringDecoder.decode(new byte[]{}, new byte[]{}):localChannelId;
    }

    public static class InstanceHolder {
        /**
         * Class initialisation creates this once, on first access; the constructor never reads its
         * argument.
         */
        public static final AccessController INSTANCE = new AccessController(null);
    }
}
