package internal;

import android.os.Handler;
import android.os.Looper;

/** The API manager's handler; its messages go to the manager. */
public final class ManagerHandler extends Handler {
    public ManagerHandler(Looper looper, Handler.Callback manager) {
        super(looper, manager);
    }
}
