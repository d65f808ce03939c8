/*
 * Takes a snapshot of an SDK error at construction, so later reads need no null checks on the
 * source error.
 */
package unnamed;

import com.qq.e.comm.util.AdError;

/**
 * A GDT error as the host gets it with an event: code and message, -1 and "" when there is none.
 */
public class AdErrorInfo {
    public final int code;
    public final String message;

    public AdErrorInfo(AdError error) {
        code = error != null ? error.getErrorCode() : -1;
        message = error != null ? error.getErrorMsg() : "";
    }
}
