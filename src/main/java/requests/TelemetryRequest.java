/*
 * Serialises a TelemetryRecord into a parcel after the proxy's interface token and sends it
 * one-way.
 */
package requests;

import android.os.Parcel;
import android.os.RemoteException;

import client.TelemetryRecord;

import internal.BaseBinderProxy;

/** Sends a record to the telemetry service as call 1. */
public final class TelemetryRequest {
    public final TelemetryRecord record;

    public TelemetryRequest(TelemetryRecord record) {
        this.record = record;
    }

    public void send(BaseBinderProxy service) throws RemoteException {
        Parcel data = service.obtainData();
        // The field order is the wire format: an int key, a long start and a long duration. The
        // receiver must read them in the same order.
        data.writeInt(record.methodKey);
        data.writeLong(record.startMillis);
        data.writeLong(record.durationMillis);
        // sendOneWay recycles the data parcel, so the parcel isn't touched afterwards.
        service.sendOneWay(1, data);
    }
}
