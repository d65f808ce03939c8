/*
 * Cache contract for HTTP responses: lookup by request, storing through a returned write handle,
 * updating a cached entry from a network response, removal, and hooks that count conditional hits
 * and chosen strategies.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;

public interface HttpResponseCache {
    void trackConditionalCacheHit();

    void trackResponse(CacheStrategy cacheStrategy);

    void update(Response cached, Response network);

    Response get(Request request) throws IOException;

    CacheRequest put(Response response) throws IOException;

    void remove(Request request) throws IOException;

}
