/*
 * Checks the OpenID AIDL client against a local Binder that plays the service. The proxy from
 * asInterface must send the interface descriptor and three strings, then get back either a string
 * or an exception written into the reply; a null binder must give a null interface.
 */
package openid.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenIdInterfaceTest {

    @Test
    public void getOpenIdAsksTheServiceThroughTheBinder() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws if the proxy did not write this descriptor first, so the call fails
                // unless client and service agree on it.
                data.enforceInterface("com.heytap.openid.IOpenID");
                // Reads in the order the proxy writes (package, key, secret), so a swapped order
                // would show in the joined result.
                String id = data.readString() + "|" + data.readString() + "|" + data.readString();
                if (id.startsWith("denied")) {
                    // writeException puts the error into the reply, and the proxy raises it again
                    // on the caller's side with its message kept.
                    reply.writeException(new SecurityException(id));
                } else {
                    reply.writeNoException();
                    reply.writeString(id);
                }
                return true;
            }
        };
        OpenIdInterface openId = OpenIdInterface.OpenIdStub.asInterface(service);

        assertEquals("pkg|key|secret", openId.getOpenId("pkg", "key", "secret"));
        assertNull(OpenIdInterface.OpenIdStub.asInterface(null));
        SecurityException e = assertThrows(SecurityException.class, () -> openId.getOpenId("denied", "key", "secret"));
        assertEquals("denied|key|secret", e.getMessage());
    }
}
