/*
 * Carries a call from ApiManager to a bound service and settles its TaskSource on both success and
 * failure. ApiManager also calls fail directly when a connection fails.
 */
package apimanager;

import android.os.IInterface;
import android.os.RemoteException;

import internal.BaseBinderProxy;

import mappers.ResultMapper;

import requests.TelemetryRequest;

import tasks.TaskSource;

/** Sends the inner spec's request through the connected service and completes the task. */
public final class TaskCall {
    public final CallSpec spec;
    public final TaskSource source;
    public final ResultMapper mapper;

    public TaskCall(CallSpec spec, TaskSource source, ResultMapper mapper) {
        this.spec = spec;
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * Expects the service to be a BaseBinderProxy and the spec's payload to wrap a
     * TelemetryRequest; the request is sent one-way.
     */
    public void run(IInterface service) {
        try {
            ((TelemetryRequest) ((CallSpec) spec.payload).payload).send((BaseBinderProxy) service);
            // Completes with a null result as soon as the one-way send returns; no reply from the
            // service is awaited.
            source.setResult(null);
        } catch (RemoteException e) {
            // A binder failure becomes a cause string and is mapped the same way as a connection
            // failure.
            fail(e.toString());
        }
    }

    /**
     * Completes the task with whatever exception the mapper builds; the shown mapper wraps the
     * cause in an IllegalStateException.
     */
    public void fail(String cause) {
        source.setException(mapper.toException(cause));
    }
}
