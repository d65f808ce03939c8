package unnamed;

import java.util.concurrent.Callable;

public class ValueCallable implements Callable<Object> {
    public final AdLoadTask.AsyncJob job;

    public ValueCallable(AdLoadTask.AsyncJob job0){
        job = job0;
    }

    @Override
    public Object call() {
        return job.compute();
    }
}
