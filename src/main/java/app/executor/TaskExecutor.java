/*
 * Lazily creates one process-wide TaskExecutor that owns its own BackgroundExecutor.
 */
package app.executor;

import base.ExecutorBase;

public final class TaskExecutor extends ExecutorBase {
    public static volatile TaskExecutor instance;

    public BackgroundExecutor executor;

    public TaskExecutor() {
        this.executor = new BackgroundExecutor();
    }

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        // The volatile field lets the unlocked fast path see a fully built instance. The second
        // null check under the lock stops racing first callers from creating two.
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

}
