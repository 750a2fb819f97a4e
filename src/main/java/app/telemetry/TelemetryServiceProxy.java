/*
 * Binder proxy for the telemetry service interface. It only passes the binder and descriptor up to
 * BaseBinderProxy.
 */
package app.telemetry;

import android.os.IBinder;

import internal.BaseBinderProxy;

public final class TelemetryServiceProxy extends BaseBinderProxy {
    public TelemetryServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
