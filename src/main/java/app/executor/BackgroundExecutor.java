/*
 * Keeps a fixed pool of four worker threads, made by ExecutorThreadFactory in its counter-naming
 * mode, and can tell whether the caller is on the main looper's thread.
 */
package app.executor;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.ExecutorBase;

public final class BackgroundExecutor extends ExecutorBase {

    public ExecutorService executor;
    
    public BackgroundExecutor() {
        int NUMBER_OF_THREADS = 4;
        this.executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS, new ExecutorThreadFactory(this));
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
