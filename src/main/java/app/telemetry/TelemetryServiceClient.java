/*
 * Service client for a remote telemetry service. The base class gets the start action and service
 * descriptor from here. This class also supplies the minimum service APK version, the feature
 * list, how the binder is wrapped, and request extras built from TelemetryOptions.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apimanager.ConnectedListener;
import apimanager.FailedListener;

import client.BaseServiceClient;
import client.ClientConfig;
import client.TelemetryOptions;

import features.FeatureSpec;

import internal.TelemetryFeatures;

public final class TelemetryServiceClient extends BaseServiceClient {

    public final TelemetryOptions clientOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config, TelemetryOptions options, ConnectedListener connectedListener, FailedListener failedListener) {
        super(context, looper, 270, config, connectedListener, failedListener);
        // The options are kept so getServiceRequestExtras can read apiName on each request.
        this.clientOptions = options;
    }

    @Override
    public int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives back null and no proxy is built.
        if (iBinder == null) {
            return null;
        }
        // In-process, the local implementation is used directly; otherwise the binder is wrapped in
        // a proxy.
        IInterface localInterface = iBinder.queryLocalInterface(getServiceDescriptor());
        return (localInterface instanceof TelemetryServiceProxy) 
                ? localInterface 
                : new TelemetryServiceProxy(iBinder, getServiceDescriptor());
    }

    @Override
    public FeatureSpec[] getApiFeatures() {
        return TelemetryFeatures.allFeatures;
    }

    @Override
    public Bundle getServiceRequestExtras() {
        Bundle bundle = new Bundle();
        String apiName = this.clientOptions.apiName;
        // Without an apiName the extras bundle is empty but never null.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public boolean usesClientTelemetry() {
        return true;
    }
}
