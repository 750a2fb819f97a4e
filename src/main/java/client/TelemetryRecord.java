/*
 * Immutable timing record of one call: a method key, a wall-clock start and a duration, both in
 * milliseconds, which TelemetryRequest writes in that order.
 */
package client;

public final class TelemetryRecord {
    public final int methodKey;
    public final long startMillis;
    public final long durationMillis;

    public TelemetryRecord(int methodKey, long startMillis, long durationMillis) {
        this.methodKey = methodKey;
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
    }
}
