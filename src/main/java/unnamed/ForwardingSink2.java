/*
 * A single flag, hasErrors, ties the three overridden operations together. write and flush check
 * it first, and every caught IOException goes through fail, which sets the flag and calls
 * onFailure at most once. Subclasses override onFailure to react; the base version does nothing.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * Forwards to a sink without letting its failures through: the first IOException of a write,
 * flush or close goes to onFailure, and later writes and flushes are dropped.
 */
public class ForwardingSink2 extends ForwardingSink {
    public boolean hasErrors;

    public ForwardingSink2(Sink delegate) {
        super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasErrors) {
            // The bytes are still consumed from source, so the caller's buffer moves on as if they
            // had been written.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            fail(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            fail(e);
        }
    }

    @Override
    public void close() throws IOException {
        // close always reaches the delegate, even after an earlier failure, so the delegate is
        // still released.
        try {
            super.close();
        } catch (IOException e) {
            fail(e);
        }
    }

    private void fail(IOException e) {
        if (!hasErrors) {
            hasErrors = true;
            onFailure(e);
        }
    }

    public void onFailure(IOException e) {
    }
}
