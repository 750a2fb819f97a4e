/*
 * Callback that receives the completed task and reads its result or exception from it.
 */
package tasks;

public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
