/*
 * Binds to a service in the services package and reports the outcome to the two listeners it was
 * given. connect checks that the package exists and is new enough, then binds with the subclass's
 * action and extras. onServiceConnected turns the binder into the subclass's interface. Callers
 * queue calls in pending before or during the connection, and service stays null until a usable
 * binder arrives and again after a disconnect.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import apimanager.ConnectedListener;
import apimanager.FailedListener;
import apimanager.TaskCall;

import features.FeatureSpec;

public abstract class BaseServiceClient implements ServiceConnection {
    /**
     * The package that every version check and bind targets.
     */
    public static final String SERVICES_PACKAGE = "com.google.android.gms";

    public final Context context;
    public final ConnectedListener connectedListener;
    public final FailedListener failedListener;
    /** Calls waiting for the connection. */
    public final List<TaskCall> pending = new ArrayList<>();
    /**
     * Null until onServiceConnected gets a usable interface, and null again after
     * onServiceDisconnected; ApiManager treats null as not yet connected.
     */
    public IInterface service;

    public BaseServiceClient(Context context, Looper looper, int serviceId, ClientConfig config, ConnectedListener connectedListener, FailedListener failedListener) {
        this.context = context;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder iBinder);

    public abstract FeatureSpec[] getApiFeatures();

    public abstract Bundle getServiceRequestExtras();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesClientTelemetry();

    /**
     * Every failure path calls onConnectionFailed synchronously and then returns, so the caller
     * must store the client and its pending calls first.
     */
    public void connect() {
        long version;
        try {
            // getLongVersionCode needs API 28. A missing package throws, and the exception is
            // turned into a reported failure.
            version = context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            failedListener.onConnectionFailed(this, "Services package is missing");
            return;
        }
        // For example, with a minimum of 203400000, version 203399999 fails with "Services package
        // 203399999 is older than 203400000", while 203400000 passes.
        if (version < getMinApkVersion()) {
            failedListener.onConnectionFailed(this, "Services package " + version + " is older than " + getMinApkVersion());
            return;
        }
        // An explicit intent: setPackage limits the bind to the services package, and the extras
        // come from the subclass.
        Intent intent = new Intent(getStartServiceAction()).setPackage(SERVICES_PACKAGE).putExtras(getServiceRequestExtras());
        // bindService returns false when nothing matches. When it returns true, the result arrives
        // later in onServiceConnected, and BIND_AUTO_CREATE creates the service if needed.
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed(this, "Service can't be bound");
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The subclass wraps the binder, and a null result takes the failure branch; the telemetry
        // test shows that a null binder ends there.
        service = createServiceInterface(binder);
        if (service == null) {
            // Unbinds before reporting, so a binding with no usable interface isn't kept.
            context.unbindService(this);
            failedListener.onConnectionFailed(this, "Service gave no binder");
        } else {
            connectedListener.onConnected(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Keeps the client and its pending list, so calls that arrive now queue until onConnected
        // fires again.
        service = null;
    }
}
