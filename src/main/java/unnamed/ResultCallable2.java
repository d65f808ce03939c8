package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable2 implements Callable {

    public final AdLoadTask.AsyncJob source;

    public ResultCallable2(AdLoadTask.AsyncJob asyncJob) {
        this.source = asyncJob;
    }

    @Override
    public Object call() {
        return AdLoadTask.AsyncJob.runJob(source);
    }
}
