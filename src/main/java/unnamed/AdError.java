/*
 * Immutable outcome of one adapter step, fixed at construction: a success flag, a numeric code, a
 * message, an optional value set of extras and any payload object.
 */
package unnamed;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * The result of a failed adapter step as the mediation host gets it (event value 8022).
 */
public class AdError {
    public final boolean success;
    public final int code;
    public final String message;
    public final ValueSet extra;
    public final Object data;

    public AdError(boolean success, int code, String message, ValueSet extra, Object data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.extra = extra;
        this.data = data;
    }
}
