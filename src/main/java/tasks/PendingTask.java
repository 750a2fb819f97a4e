/*
 * Registration either queues a notifier or, if the task is already complete, fires it at once.
 * Each notifier hands the listener to its own executor. The outcome is written under the task's
 * monitor, and the queued notifiers run after the lock is released.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A task that completes once; its listeners run on their executors once it has. */
public final class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    /**
     * False before completion and for a failed task; true for a success, even when the result is
     * null.
     */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Object getResult() {
        return result;
    }

    public PendingTask addListener(Executor executor, TaskCompleteListener listener) {
        // Wraps the listener and its executor so that queuing and immediate firing share one path;
        // the listener receives this task.
        Runnable notify = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                listeners.add(notify);
                return this;
            }
        }
        // Already complete: the listener runs at once
        notify.run();
        return this;
    }

    /**
     * Package-private, so only code in the tasks package, such as TaskSource, completes tasks. A
     * second call overwrites the outcome but notifies no one, because the list has already been
     * cleared.
     */
    void complete(Object result, Exception exception) {
        synchronized (this) {
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        // Notifiers run after the lock is released, so listener code never runs while this thread
        // holds the task's monitor.
        for (Runnable notify : listeners) {
            notify.run();
        }
        // Cleared so that the listeners aren't kept and a second completion doesn't notify them
        // again.
        listeners.clear();
    }
}
