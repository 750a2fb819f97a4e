package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import client.TelemetryRecord;

/**
 * Stand-in for the telemetry service of Google Play services (a host program): it reads the record
 * of each call and keeps it in records. Its caller registers it for the bind intent.
 */
public final class ClientTelemetryService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public final List<TelemetryRecord> records = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        records.add(new TelemetryRecord(data.readInt(), data.readLong(), data.readLong()));
        return true;
    }
}
