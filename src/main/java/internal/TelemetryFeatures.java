/*
 * Shared feature constants: the client telemetry feature at version 1, and an array holding only
 * that feature.
 */
package internal;

import features.FeatureSpec;

public final class TelemetryFeatures {
    public static final FeatureSpec telemetryFeature = new FeatureSpec("CLIENT_TELEMETRY", 1);
    public static final FeatureSpec[] allFeatures = {telemetryFeature};
}
