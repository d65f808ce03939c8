package unnamed;

public final class StrUtil {

    public static String concat(String first, String second) {
        return first + second;
    }
}
