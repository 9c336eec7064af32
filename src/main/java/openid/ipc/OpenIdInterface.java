/*
 * Client side of a Binder interface that returns an open id for a package, given an app key and
 * secret. asInterface returns the in-process implementation when one exists, and otherwise a proxy
 * that marshals the call.
 */
package openid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {
    String getOpenId(String pkg, String appKey, String appSecret) throws RemoteException;

    abstract class OpenIdStub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // This descriptor must match the interface token the proxy writes and the one the
                // service checks.
                IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                if (localInterface != null && localInterface instanceof OpenIdInterface) {
                    return (OpenIdInterface) localInterface;
                } else {
                    return new OpenIdProxy(binder);
                }
            }
        }

        public static class OpenIdProxy implements OpenIdInterface {

            public IBinder remote;

            public OpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            public String getOpenId(String pkg, String appKey, String appSecret) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(pkg);
                    data.writeString(appKey);
                    data.writeString(appSecret);
                    // Code 1 selects the method on the remote side, and flag 0 blocks until the
                    // reply arrives.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
