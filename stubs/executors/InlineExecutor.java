/* Stand-in for Google Play services' direct executor: runs each task on the calling thread. */
package executors;

import java.util.concurrent.Executor;

public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
