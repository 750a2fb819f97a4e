/*
 * Wraps a raw binder so that requests can fill a Parcel headed by the interface token and send it
 * without waiting for a reply.
 */
package internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends one-way calls to a binder under a descriptor. */
public class BaseBinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BaseBinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The interface token is written first, so the receiving side can check the descriptor
        // before it reads any arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void sendOneWay(int code, Parcel data) throws RemoteException {
        try {
            // No reply parcel is passed: with FLAG_ONEWAY, transact returns without waiting for
            // the service to run the call.
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycles the data parcel on every path, so callers must not use it after this call.
            data.recycle();
        }
    }
}
