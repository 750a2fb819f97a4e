/*
 * Delegating runnable tagged with a type; any type other than 0 makes run do nothing.
 */
package threads;

public final class WrappedRunnable implements Runnable {
    public final Runnable runnable;
    public final int type;

    public WrappedRunnable(Runnable runnable, int type) {
        this.runnable = runnable;
        this.type = type;
    }

    @Override
    public void run() {
        // Type 0 runs the wrapped task.
        if (type == 0) {
            runnable.run();
        }
    }
}
