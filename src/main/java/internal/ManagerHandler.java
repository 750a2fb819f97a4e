/*
 * Handler on a given looper that offers each message to its callback first; ApiManager passes
 * itself as that callback.
 */
package internal;

import android.os.Handler;
import android.os.Looper;

public final class ManagerHandler extends Handler {
    public ManagerHandler(Looper looper, Handler.Callback manager) {
        super(looper, manager);
    }
}
