/*
 * Adapts a Handler to Executor by posting each command, so the command runs later on that
 * handler's looper thread and never inline.
 */
package apimanager;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
