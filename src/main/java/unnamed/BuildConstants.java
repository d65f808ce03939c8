/*
 * Holds MIN_API_LEVEL, assigned 2 in a static block, and an empty Marker interface.
 */
package unnamed;

public class BuildConstants {
    public static final int MIN_API_LEVEL;

    static {
        MIN_API_LEVEL = 2;
    }

    public interface Marker {
    }
}
