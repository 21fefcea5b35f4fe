/*
 * Binder interface for requesting an install-referrer Bundle from a remote service. asInterface()
 * turns an IBinder into a ReferrerService, using the local object when the binder lives in the
 * same process and a proxy otherwise. The proxy writes the request Bundle into a Parcel, sends it
 * in one transaction and reads the reply Bundle.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelHelper;
import binder.RemoteProxy;
import binder.RemoteStub;

public interface ReferrerService extends IInterface {
  Bundle getInstallReferrer(Bundle referrerBundle) throws RemoteException;

  public abstract static class ReferrerServiceStub extends RemoteStub
      implements
      ReferrerService {

    /** Convert a binder object into an interface. */
    public static ReferrerService asInterface(IBinder service) {
      if (service == null) {
        return null;
      }
      IInterface iInterface = service.queryLocalInterface(
          "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      // A same-process binder returns the implementation object itself, so calls skip parceling.
      if (iInterface instanceof ReferrerService) {
        return ((ReferrerService) iInterface);
      }
      return new ReferrerServiceProxy(service);
    }

    public static class ReferrerServiceProxy extends RemoteProxy implements ReferrerService {
      ReferrerServiceProxy(IBinder remote) {
        super(remote);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeBundle(data, bundle);
        Parcel reply = transact(data);
        Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
      }
    }
  }
}
