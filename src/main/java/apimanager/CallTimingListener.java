/*
 * When a task completes, turns the stored start times into a TelemetryRecord and submits it
 * through a fresh TelemetryApi. The wall-clock start is recorded as given, while the duration
 * comes from the elapsed-realtime clock, which doesn't jump when the wall clock is changed.
 */
package apimanager;

import android.os.SystemClock;

import apiclient.ApiSettings;

import app.telemetry.TelemetryApi;

import client.TelemetryOptions;
import client.TelemetryRecord;

import tasks.PendingTask;
import tasks.TaskCompleteListener;

public final class CallTimingListener implements TaskCompleteListener {
    public final ApiManager manager;
    public final int methodKey;
    public final ClientKey clientKey;
    public final long startMillis;
    public final long startElapsed;

    public CallTimingListener(ApiManager manager, int methodKey, ClientKey clientKey, long startMillis, long startElapsed) {
        this.manager = manager;
        this.methodKey = methodKey;
        this.clientKey = clientKey;
        this.startMillis = startMillis;
        this.startElapsed = startElapsed;
    }

    @Override
    public void onComplete(PendingTask task) {
        // For example, startElapsed 5000 and an elapsedRealtime of 5042 at completion give a
        // duration of 42 ms. The task's outcome doesn't change the record.
        TelemetryRecord record = new TelemetryRecord(methodKey, startMillis, SystemClock.elapsedRealtime() - startElapsed);
        // Built on each completion with the manager's context and a null API name; the task it
        // returns is discarded.
        new TelemetryApi(manager.context, TelemetryApi.DEFAULT_CLIENT, new ApiSettings(new TelemetryOptions(null))).submitRequest(record);
    }
}
