/*
 * Checks the binder plumbing of ReferrerService. asInterface returns the local object when the
 * binder carries one under DESCRIPTOR; otherwise it returns a proxy that writes
 * getInstallReferrer's Bundle into a transaction. The second test plays the remote side with a
 * Binder whose onTransact reads the request and writes a reply in the layout the proxy reads back:
 * no exception, an int 1 for a present Bundle, then the Bundle.
 */
package referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import referrer.ReferrerService.ReferrerServiceStub;

@RunWith(RobolectricTestRunner.class)
public class ReferrerServiceTest {
    private static final String DESCRIPTOR =
            "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    @Test
    public void asInterfaceGivesLocalServiceOrNull() {
        ReferrerService local = new ReferrerServiceStub() {
            {
                // attachInterface registers this object under DESCRIPTOR, which lets asInterface
                // return it directly instead of a proxy.
                attachInterface(this, DESCRIPTOR);
            }

            @Override
            public Bundle getInstallReferrer(Bundle request) {
                return request;
            }
        };
        assertSame(local, ReferrerServiceStub.asInterface(local.asBinder()));
        // A null binder gives null rather than a proxy.
        assertNull(ReferrerServiceStub.asInterface(null));
    }

    @Test
    public void proxySendsRequestAndReturnsReply() throws Exception {
        // Plays the store's service: checks the token, answers with the referrer for the package.
        IBinder store = new Binder(DESCRIPTOR) {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                assertEquals(IBinder.FIRST_CALL_TRANSACTION, code);
                data.enforceInterface(DESCRIPTOR);
                // A leading int flags whether a Bundle follows: 0 means null, anything else means
                // one is read.
                Bundle request = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                reply.writeNoException();
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
                return true;
            }
        };
        Bundle request = new Bundle();
        request.putString("package_name", "saw");
        ReferrerService proxy = ReferrerServiceStub.asInterface(store);
        // store is built with the descriptor but no attached interface, so asInterface wraps it in
        // a proxy whose asBinder returns the same Binder.
        assertSame(store, proxy.asBinder());
        assertEquals("utm_source=saw", proxy.getInstallReferrer(request).getString("install_referrer"));
    }
}
