/*
 * Checks that CachedResponseBody turns a stored content-type string, a length and a source into an
 * okhttp body, and decodes that body in the charset of the media type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.MediaType;
import okio.Buffer;

import org.junit.Test;

public class CachedResponseBodyTest {
    @Test public void readsItsSourceInTheCharsetOfItsMediaType() throws Exception {
        // One 0xe9 byte plus eight ASCII bytes makes 9 bytes. In ISO-8859-1 that byte is é. On its
        // own it is not valid UTF-8, so the expected string proves the declared charset was used.
        Buffer source = new Buffer().writeByte(0xe9).writeUtf8("couteurs");
        CachedResponseBody body = new CachedResponseBody("text/plain; charset=iso-8859-1", 9, source);

        assertEquals(MediaType.parse("text/plain; charset=iso-8859-1"), body.contentType());
        assertEquals(9, body.contentLength());
        assertEquals("\u00e9couteurs", body.string());
    }

    @Test public void hasNoMediaTypeWhenNoneWasStored() {
        // A null content type yields no MediaType, while the length -1 and an empty source are
        // still accepted.
        assertNull(new CachedResponseBody(null, -1, new Buffer()).contentType());
    }
}
