/*
 * Gives a binder proxy subclass two steps for a call. obtainParcel starts a request with the
 * interface token, the subclass writes its arguments, and transact sends the request and hands
 * back the reply for the subclass to read and recycle.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of a binder contract's remote side, for contracts with one call: requests carry the remote
 * interface's token and go out as the first call transaction.
 */
public abstract class RemoteProxy implements IInterface {
    private final IBinder remote;

    protected RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the remote interface's token. */
    protected Parcel obtainParcel() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(remote.getInterfaceDescriptor());
        return data;
    }

    /**
     * Sends the request, recycles it and returns the reply, past its exception header; the caller
     * recycles the reply.
     */
    protected Parcel transact(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Throws any exception the remote side wrote into the reply; the finally block
            // recycles the request either way.
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
