/*
 * One shared executor, reached through Holder. A cached thread pool reuses idle threads and starts
 * new ones as tasks arrive, with no upper limit on their number.
 */
package app.common.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread. */
public final class TaskRunner {
    public static class Holder {
        public static final TaskRunner instance = new TaskRunner();
    }

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
