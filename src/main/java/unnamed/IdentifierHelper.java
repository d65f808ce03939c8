/*
 * Loads an identifier provider class by reflection once, when this class is first initialized. It
 * keeps the class, an instance and the getOAID method in static fields for other code to invoke.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class IdentifierHelper {
    public static Class<?> idProviderClass;
    public static Object idProviderInstance;
    /**
     * Stays null when loading, instantiation or the getUDID or getOAID lookup fails, and stays set
     * if only a later lookup fails.
     */
    public static Method getOaidMethod;

    // Resolves the vendor identifier provider by reflection; the other lookups only verify the methods exist.
    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();
            idProviderClass.getMethod("getUDID", Context.class);
            getOaidMethod = idProviderClass.getMethod("getOAID", Context.class);
            idProviderClass.getMethod("getVAID", Context.class);
            idProviderClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            // The failure is logged and not rethrown, so initialization goes on and callers must
            // check the fields for null.
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }

}
