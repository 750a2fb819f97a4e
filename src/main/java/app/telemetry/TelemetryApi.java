/*
 * Submits a TelemetryRecord as an asynchronous call through the inherited ApiManager. It builds a
 * call spec and pairs it with a new TaskSource and the result mapper in a TaskCall. It then queues
 * that on the manager's handler and returns the source's task. DEFAULT_CLIENT pairs the client
 * factory with mapper 18 for this API.
 */
package app.telemetry;

import android.content.Context;
import android.os.SystemClock;

import apiclient.ApiSettings;
import apiclient.ServiceApi;

import apidef.ApiDescriptor;

import apimanager.ApiManager;
import apimanager.CallSpec;
import apimanager.CallTimingListener;
import apimanager.HandlerExecutor;
import apimanager.QueuedCall;
import apimanager.TaskCall;

import client.TelemetryRecord;

import features.FeatureSpec;

import internal.ManagerHandler;
import internal.TelemetryFeatures;

import mappers.ResultMapper;

import requests.TelemetryRequest;

import tasks.PendingTask;
import tasks.TaskSource;

public final class TelemetryApi extends ServiceApi {

    public static final ApiDescriptor DEFAULT_CLIENT = new ApiDescriptor(new TelemetryClientFactory(0), new ResultMapper(18));

    public PendingTask submitRequest(TelemetryRecord record) {
        // The request is wrapped twice. The inner spec carries the TelemetryRequest as its
        // payload, and the outer spec carries the inner spec. Both have the same single telemetry
        // feature, method key 0 and autoResolve off.
        CallSpec spec = new CallSpec();
        spec.methodKey = 0;
        FeatureSpec[] features = {TelemetryFeatures.telemetryFeature};
        spec.features = features;
        spec.autoResolve = false;
        spec.payload = new TelemetryRequest(record);
        CallSpec call = new CallSpec();
        call.payload = spec;
        call.features = features;
        call.autoResolve = false;
        call.methodKey = 0;
        TaskSource source = new TaskSource();
        ApiManager manager = this.manager;
        int methodKey = call.methodKey;
        ManagerHandler handler = manager.handler;
        PendingTask task = source.task;
        // Call timing is only recorded for calls with a method key
        if (methodKey != 0) {
            if (manager.isTelemetryEnabled()) {
                task.addListener(new HandlerExecutor(handler), new CallTimingListener(manager, methodKey, clientKey, System.currentTimeMillis(), SystemClock.elapsedRealtime()));
            }
        }
        TaskCall taskCall = new TaskCall(call, source, this.resultMapper);
        // The manager's sequence value is read at submit time and queued together with the call.
        int sequence = manager.sequence.get();
        // Hand the call to the manager's handler
        handler.sendMessage(handler.obtainMessage(4, new QueuedCall(taskCall, sequence, this)));
        return task;
    }

    public TelemetryApi(Context context, ApiDescriptor descriptor, ApiSettings settings) {
        super(context, descriptor, settings);
    }
}
