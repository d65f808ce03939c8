package unnamed;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final StreamErrorCode errorCode;

    /**
     * The message embeds errorCode's string form, and the code itself is kept so callers can
     * inspect it.
     */
    public StreamResetException(StreamErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
