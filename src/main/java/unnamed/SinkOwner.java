package unnamed;

/** Owner of a sink whose write failures are hidden; WriteFailureSink marks it failed. */
public class SinkOwner {
    public boolean failed;
}
