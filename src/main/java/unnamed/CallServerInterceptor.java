/*
 * Performs the final network exchange for an OkHttp call: it writes request headers, optionally
 * the body, reads response headers and attaches the response body stream. It takes the codec,
 * stream allocation and connection from the RealInterceptorChain, so it must be the last
 * interceptor, running after a connection is set up. The event listener hears the start and end of
 * each phase in order, and ByteCountingSink tallies body bytes for requestBodyEnd. It also stops
 * the connection from being reused when either side asks to close, and rejects 204 and 205
 * responses that declare a body.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class CallServerInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        // The cast assumes OkHttp's own chain type; any other Chain implementation fails with
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpCodec httpStream = realChain.httpStream();
        StreamAllocation allocator = realChain.streamAllocation();
        RealConnection connection = (RealConnection) realChain.connection();
        Request request = realChain.request();

        // Taken before the headers are written so sentRequestAtMillis covers the whole send.
        long sentRequestMillis = System.currentTimeMillis();

        realChain.eventListener().requestHeadersStart(realChain.call());
        httpStream.writeRequestHeaders(request);
        realChain.eventListener().requestHeadersEnd(realChain.call(), request);

        Response.Builder responseBuilder = null;
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            // With Expect: 100-continue the headers are flushed and the server's interim answer
            // read first; readResponseHeaders(true) gives null for 100 Continue, so the body is
            // sent below, and a builder for any final response, so the body is skipped.
            if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                httpStream.flushRequest();
                realChain.eventListener().responseHeadersStart(realChain.call());
                responseBuilder = httpStream.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                realChain.eventListener().requestBodyStart(realChain.call());
                long contentLength = request.body().contentLength();
                ByteCountingSink requestBodyOut =
                        new ByteCountingSink(httpStream.createRequestBody(request, contentLength));
                BufferedSink bufferedRequestBody = Okio.buffer(requestBodyOut);

                request.body().writeTo(bufferedRequestBody);
                // Closing flushes the buffered bytes through the counting sink, so bytesWritten is
                // complete before it is reported.
                bufferedRequestBody.close();
                realChain.eventListener().requestBodyEnd(realChain.call(), requestBodyOut.bytesWritten);
            } else if (!connection.isMultiplexed()) {
                allocator.noNewStreams();
            }
        }

        // Ends the request side before the code blocks waiting for response headers.
        httpStream.finishRequest();

        if (responseBuilder == null) {
            realChain.eventListener().responseHeadersStart(realChain.call());
            responseBuilder = httpStream.readResponseHeaders(false);
        }

        Response response = responseBuilder.request(request)
                .handshake(allocator.connection().handshake())
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build();

        int code = response.code();

        // A 100 Continue can also arrive when the client did not ask for it; it is only interim,
        // so the real headers are read again and the response rebuilt with a fresh receive time.
        if (code == 100) {
            responseBuilder = httpStream.readResponseHeaders(false);
            response = responseBuilder.request(request)
                    .handshake(allocator.connection().handshake())
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build();
            code = response.code();
        }

        realChain.eventListener().responseHeadersEnd(realChain.call(), response);

        Response responseWithBody;
        // Only a call built for web sockets gets the empty body; a 101 on an ordinary call still
        // gets a body from the codec.
        if (forWebSocket && code == 101) {
            // Protocol switch: the response gets an empty body.
            responseWithBody = response.newBuilder()
                    .body(Util.EMPTY_RESPONSE)
                    .build();
        } else {
            responseWithBody = response.newBuilder()
                    .body(httpStream.openResponseBody(response))
                    .build();
        }

        // A Connection: close header on either the request or the response keeps this connection
        // from carrying any later exchange.
        if ("close".equalsIgnoreCase(responseWithBody.request().header("Connection"))
                || "close".equalsIgnoreCase(responseWithBody.header("Connection"))) {
            allocator.noNewStreams();
        }

        // 204 No Content and 205 Reset Content must carry no body, so a positive declared length
        // is a protocol error; 0 and -1 (unknown) pass.
        if ((code == 204 || code == 205) && responseWithBody.body().contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + responseWithBody.body().contentLength());
        }

        return responseWithBody;
    }

    /**
     * Wraps a {@link Sink} and tracks the total number of bytes written.
     */
    public static final class ByteCountingSink extends ForwardingSink {
        /**
         * Increased only after the delegate's write returns, so bytes from a write that throws are
         * not counted.
         */
        public long bytesWritten;

        public ByteCountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            this.bytesWritten += byteCount;
        }
    }
}
