/*
 * Describes one call: a method key, the features it needs, an auto-resolve flag and a payload.
 * TaskCall reads the payload as another CallSpec whose own payload is a TelemetryRequest.
 */
package apimanager;

import features.FeatureSpec;

public final class CallSpec {
    public int methodKey;
    public FeatureSpec[] features;
    public boolean autoResolve;
    public Object payload;
}
