/*
 * Sink wrapper whose failure callback marks the owning SinkOwner as failed.
 */
package unnamed;

import java.io.IOException;

import okio.Sink;

public class WriteFailureSink extends ForwardingSink2 {

    public final SinkOwner owner;

    public WriteFailureSink(SinkOwner sinkOwner, Sink sink) {

        super(sink);
        owner = sinkOwner;
    }

    @Override
    public void onFailure(IOException e) {
        owner.failed = true;
    }
}
