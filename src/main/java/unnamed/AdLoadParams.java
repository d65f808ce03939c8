/*
 * getLocationMap returns the live map, created empty, not a copy, so a caller's puts land in it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra parameters of one GDT load.
 */
public class AdLoadParams {
    public final Map<String, String> locationMap = new HashMap<>();

    public Map<String, String> getLocationMap() {
        return locationMap;
    }
}
