/*
 * Unchecked exception that carries an IOException as its cause; firstException and lastException
 * both start as that cause.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {
    public IOException firstException;
    public IOException lastException;

    public WrappedIoException(IOException cause) {
        super(cause);
        this.firstException = cause;
        this.lastException = cause;
    }
}
