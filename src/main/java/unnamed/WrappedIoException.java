package unnamed;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {
    public IOException cause;
    public IOException causeCopy;

    /**
     * Unchecked carrier for an IOException; both fields and getCause() return the same instance.
     */
    public WrappedIoException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.causeCopy = cause;
    }
}
