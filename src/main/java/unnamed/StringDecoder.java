package unnamed;

/**
 * Stand-in for the app's string decoder: it decodes nothing and answers "" for every input.
 * The callers' encoded arrays stay as they are; no plain text takes their place.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
