/*
 * Shares one single-thread executor across the app, so the tasks submitted to it run one at a time
 * in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
