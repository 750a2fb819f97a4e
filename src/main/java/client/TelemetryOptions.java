/*
 * Names the API that a set of telemetry options belongs to; the name may be null.
 */
package client;

public final class TelemetryOptions {
    public final String apiName;

    public TelemetryOptions(String apiName) {
        this.apiName = apiName;
    }
}
