/*
 * Pairs the factory that builds a service client with the mapper that turns failure causes into
 * exceptions. ServiceApi copies the mapper out, and ApiManager calls the factory the first time it
 * sees a key.
 */
package apidef;

import app.telemetry.TelemetryClientFactory;

import mappers.ResultMapper;

public final class ApiDescriptor {
    public final TelemetryClientFactory clientFactory;
    public final ResultMapper resultMapper;

    public ApiDescriptor(TelemetryClientFactory clientFactory, ResultMapper resultMapper) {
        this.clientFactory = clientFactory;
        this.resultMapper = resultMapper;
    }
}
