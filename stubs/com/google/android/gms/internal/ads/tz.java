// Stand-in for the Google Mobile Ads internal delegate that binds a native ad's media into a
// view (a binder interface there); m0 and Y are its two bindings, each true when it bound.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import binding.ViewWrappers;

public interface tz {
    boolean m0(ViewWrappers view) throws RemoteException;

    boolean Y(ViewWrappers view) throws RemoteException;
}
