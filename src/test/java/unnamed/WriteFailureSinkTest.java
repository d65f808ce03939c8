/*
 * Checks WriteFailureSink, which forwards writes to a wrapped sink and reports failure to a
 * SinkOwner. While the sink works, bytes pass through and the owner stays unfailed. After an
 * IOException the owner is marked failed and later writes are consumed without reaching the sink.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;

import org.junit.Test;

public class WriteFailureSinkTest {
    private final SinkOwner owner = new SinkOwner();

    @Test public void passesWritesOnWhileTheSinkWorks() throws Exception {
        Buffer file = new Buffer();
        WriteFailureSink sink = new WriteFailureSink(owner, file);

        // 7 is the byte length of "journal".
        sink.write(new Buffer().writeUtf8("journal"), 7);
        sink.close();

        assertEquals("journal", file.readUtf8());
        assertFalse(owner.failed);
    }

    @Test public void marksItsOwnerFailedAndDropsLaterWrites() throws Exception {
        // Every write to this sink throws IOException.
        WriteFailureSink sink = new WriteFailureSink(owner, new ForwardingSink(Okio.blackhole()) {
            @Override public void write(Buffer source, long byteCount) throws IOException {
                throw new IOException("disk full");
            }
        });

        // The test has no try around this call, so the write must not let the IOException out.
        sink.write(new Buffer().writeUtf8("first"), 5);
        Buffer later = new Buffer().writeUtf8("later");
        sink.write(later, 5);

        assertTrue(owner.failed);
        // later is emptied although nothing was written, so the caller sees all its bytes as
        // consumed.
        assertEquals(0, later.size());
    }
}
