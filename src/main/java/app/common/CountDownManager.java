/*
 * Keeps one running CountDownTask per id in a map and starts or cancels tasks by that id.
 */
package app.common;

import java.util.HashMap;
import java.util.Map;

/** Runs count-down tasks by id: a new task replaces the running one of its id. */
public final class CountDownManager {
    public static class Holder {
        public static final CountDownManager instance = new CountDownManager();
    }

    private final Map<Integer, CountDownTask> tasks = new HashMap<>();

    public void start(CountDownTask task) {
        // Cancelling first removes the old task's queued runs, so the replaced task stops posting
        // before the new one starts.
        cancel(task.id);
        tasks.put(task.id, task);
        task.start();
    }

    public void cancel(int id) {
        // A task that ran down to zero stays in the map until its id is started or cancelled
        // again.
        CountDownTask task = tasks.remove(id);
        if (task != null) task.cancel();
    }
}
