/*
 * An OkHttp ResponseBody whose length, type and bytes all come from values fixed at construction;
 * each accessor returns its stored field, and the type is parsed on each call.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class CachedResponseBody extends ResponseBody {
    public final String mediaTypeString;
    public final long contentLength;
    public final BufferedSource bodySource;

    public CachedResponseBody(
            String mediaTypeString,
            long contentLength,
            BufferedSource bodySource) {
        this.mediaTypeString = mediaTypeString;
        this.contentLength = contentLength;
        this.bodySource = bodySource;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        // A null string gives a null type, and MediaType.parse also returns null for text it
        // cannot parse, so callers must handle null either way.
        return mediaTypeString != null ? MediaType.parse(mediaTypeString) : null;
    }

    @Override
    public BufferedSource source() {
        // The same source is returned on every call, and reading it consumes it, so the bytes can
        // be read only once across all callers.
        return bodySource;
    }
}
