package unnamed;

public class SecurityUtil {

    // The download speed text for the update button; nothing when there is none.
    public static String formatSpeed(String speed) {
        return speed == null ? "" : speed.trim();
    }
}
