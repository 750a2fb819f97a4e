/*
 * Holds the telemetry options that a ServiceApi carries and ApiManager passes to the client
 * factory.
 */
package apiclient;

import client.TelemetryOptions;

public final class ApiSettings {
    public final TelemetryOptions options;

    public ApiSettings(TelemetryOptions options) {
        this.options = options;
    }
}
