/*
 * Adapts a LoadManager.AsyncJob to Callable; call returns whatever the job's compute produces, on
 * the calling thread.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ValueCallable implements Callable<Object> {
    public final LoadManager.AsyncJob job;

    public ValueCallable(LoadManager.AsyncJob job){
        this.job = job;
    }

    @Override
    public Object call() {
        return job.compute();
    }
}
