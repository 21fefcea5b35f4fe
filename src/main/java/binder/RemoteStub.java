/*
 * Lets a local service object act as its own binder, so asBinder returns the object itself.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a binder contract's local side: the service object is its own binder.
 */
public abstract class RemoteStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
