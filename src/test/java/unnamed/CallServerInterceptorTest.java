/*
 * Runs real requests against a MockWebServer through an okhttp interceptor chain ending in this
 * package's ConnectionInterceptor and CallServerInterceptor. execute() builds the chain the way
 * okhttp starts one for a call. An EventListener records how many request-body bytes were written.
 * The tests cover a plain GET, a POST body, an HTTP/2 exchange with Expect: 100-continue, and a
 * 204 response that carries a body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RetryAndFollowUpInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Rule;
import org.junit.Test;

/** ConnectionInterceptor and CallServerInterceptor at the end of okhttp's interceptor chain. */
public class CallServerInterceptorTest {
    /**
     * As a rule, the server is started before each test and shut down after it.
     */
    @Rule public final MockWebServer server = new MockWebServer();

    /**
     * Reassigned by the HTTP/2 test before execute() runs, because execute() reads the client's
     * cookie jar, timeouts and protocols.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * -1 means no body was written. requestBodyEnd overwrites it with the byte count.
     */
    private long requestBodyBytes = -1;

    /** Runs the request through the chain okhttp builds for a call, with these two at its end. */
    private Response execute(Request request) throws IOException {
        // The order matters: each interceptor calls the next, and the last one talks to the
        // server. Retry and follow-up comes first and the server call comes last, as in okhttp's
        // own chain.
        List<Interceptor> interceptors = Arrays.asList(
                new RetryAndFollowUpInterceptor(client, false),
                new BridgeInterceptor(client.cookieJar()),
                new ConnectionInterceptor(client),
                new CallServerInterceptor(false));
        EventListener listener = new EventListener() {
            @Override public void requestBodyEnd(Call call, long byteCount) {
                requestBodyBytes = byteCount;
            }
        };
        // The three nulls and index 0 match a chain at its start. The stream allocation, codec and
        // connection are filled in by interceptors further along.
        return new RealInterceptorChain(interceptors, null, null, null, 0, request, client.newCall(request),
                listener, client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis())
                .proceed(request);
    }

    @Test public void fetchesTheServersResponse() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));

        Response response = execute(new Request.Builder().url(server.url("/greeting")).build());

        assertEquals(200, response.code());
        assertEquals("hello", response.body().string());
        // The server's request line confirms that the GET went out over HTTP/1.1 with the right
        // path.
        assertEquals("GET /greeting HTTP/1.1", server.takeRequest().getRequestLine());
    }

    @Test public void sendsTheRequestBodyAndCountsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("stored"));

        Response response = execute(new Request.Builder().url(server.url("/notes"))
                .post(RequestBody.create(MediaType.parse("text/plain"), "left earbud")).build());

        assertEquals("stored", response.body().string());
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("left earbud", recorded.getBody().readUtf8());
        // "left earbud" is 11 ASCII characters, so 11 bytes went through the request body.
        assertEquals(11, requestBodyBytes);
    }

    @Test public void sendsTheRequestBodyAfterTheServersContinueOverHttp2() throws Exception {
        // Server and client both use H2 prior knowledge, so the exchange is HTTP/2 without an
        // upgrade.
        server.setProtocols(Arrays.asList(Protocol.H2_PRIOR_KNOWLEDGE));
        client = client.newBuilder().protocols(Arrays.asList(Protocol.H2_PRIOR_KNOWLEDGE)).build();
        // EXPECT_CONTINUE has the server answer 100 Continue before it reads the body. The body
        // must still be sent after that interim response.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE).setBody("stored"));

        Response response = execute(new Request.Builder().url(server.url("/notes")).header("Expect", "100-continue")
                .post(RequestBody.create(MediaType.parse("text/plain"), "left earbud")).build());

        assertEquals("stored", response.body().string());
        assertEquals("left earbud", server.takeRequest().getBody().readUtf8());
    }

    @Test(expected = ProtocolException.class)
    public void refusesANoContentResponseThatHasABody() throws Exception {
        // A 204 response must not carry content. A non-empty body makes the call fail with
        // ProtocolException instead of returning a response.
        server.enqueue(new MockResponse().setResponseCode(204).setBody("stray"));

        execute(new Request.Builder().url(server.url("/")).build());
    }
}
