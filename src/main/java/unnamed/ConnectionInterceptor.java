/*
 * For each request, obtains a new stream from the chain's StreamAllocation and passes the request
 * on with that stream and its connection. Non-GET requests ask for extensive health checks on a
 * pooled connection before it is reused; GET requests skip them.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

/** 为请求分配连接后继续处理的拦截器。 */
public final class ConnectionInterceptor implements Interceptor {

    public final OkHttpClient client;

    public ConnectionInterceptor(final OkHttpClient client) {
        this.client = client;
    }

    @Override public Response intercept(final Chain chain) throws IOException {
        // The cast only succeeds for a RealInterceptorChain; any other Chain implementation throws
        // ClassCastException.
        final RealInterceptorChain realChain = (RealInterceptorChain) chain;
        final Request request = realChain.request();
        final StreamAllocation allocator = realChain.streamAllocation();
        final boolean doExtensiveHealthChecks = !request.method().equals("GET");

        // newStream is evaluated before connection(), so the connection passed on is the one the
        // new stream was allocated on.
        return realChain.proceed(request, allocator, allocator.newStream(client, chain, doExtensiveHealthChecks), allocator.connection());
    }
}
