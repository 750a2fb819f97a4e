/*
 * Builds a TelemetryServiceClient for ApiManager from the looper, config, options and both
 * listeners it is given; the stored type isn't passed on to the client.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import apimanager.ConnectedListener;
import apimanager.FailedListener;

import client.BaseServiceClient;
import client.ClientConfig;
import client.TelemetryOptions;

public final class TelemetryClientFactory {
    public final int type;

    public TelemetryClientFactory(int type) {
        this.type = type;
    }

    /**
     * Returns a new client on every call. ApiManager keeps that client in its map, so a key builds
     * only one client until its connection fails.
     */
    public BaseServiceClient buildClient(Context context, Looper looper, ClientConfig config, TelemetryOptions options, ConnectedListener connectedListener, FailedListener failedListener) {
        return new TelemetryServiceClient(context, looper, config, options, connectedListener, failedListener);
    }
}
