/*
 * Makes threads in one of two modes set by the constructor. Mode 0 names each new thread from a
 * shared counter. Any other mode hands the wrapped task to the default thread factory and gives
 * every thread the same fixed name. The delegate and nameOrCounter fields mean different things in
 * each mode, so newThread casts them by mode.
 */
package app.executor;

import threads.WrappedRunnable;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorThreadFactory implements ThreadFactory {
    public final Object delegate;
    public final Serializable nameOrCounter;
    public final int mode;

    public ExecutorThreadFactory(BackgroundExecutor backgroundExecutor) {
        this.mode = 0;
        this.nameOrCounter = new AtomicInteger(0);
        this.delegate = backgroundExecutor;
    }

    public ExecutorThreadFactory(String threadName) {
        this.mode = 1;
        this.delegate = Executors.defaultThreadFactory();
        this.nameOrCounter = threadName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Thread thread = new Thread(runnable);
                // getAndIncrement is atomic, so threads made at the same time still get distinct
                // names: arch_disk_io_0, arch_disk_io_1, and so on.
                thread.setName(String.format("arch_disk_io_%d", ((AtomicInteger) this.nameOrCounter).getAndIncrement()));
                return thread;
            default:
                Thread namedThread = ((ThreadFactory) this.delegate).newThread(new WrappedRunnable(runnable, 0));
                namedThread.setName((String) this.nameOrCounter);
                return namedThread;
        }
    }
}
