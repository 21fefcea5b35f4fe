// Stand-in for the Google Mobile Ads internal delegate that binds a native ad's media into a
// view (a binder interface there); bindPrimary and bindSecondary are its two bindings, each true
// when it bound.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import binding.ViewWrappers;

public interface NativeMediaDelegate {
    boolean bindPrimary(ViewWrappers view) throws RemoteException;

    boolean bindSecondary(ViewWrappers view) throws RemoteException;
}
