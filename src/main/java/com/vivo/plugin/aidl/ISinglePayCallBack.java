/*
 * Carries one pay result across processes over Binder. Stub is the receiving side, implemented by
 * whoever wants the result, and Proxy is the sending side that packs the five values into a Parcel
 * under transaction code 1. asInterface chooses between them: a caller in the same process gets
 * the Stub object itself, and any other caller gets a Proxy around the binder. Both sides must
 * agree on the descriptor, the code and the order of the fields.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the service app answers a pay.
 */
public interface ISinglePayCallBack extends IInterface {

    void payResult(String transNo, boolean success, String resultCode, String signature, String signMethod) throws RemoteException;

    abstract class Stub extends Binder implements ISinglePayCallBack {
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.ISinglePayCallBack";

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface find this object when the
            // binder is used in its own process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISinglePayCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null, matching local interface means the Stub lives in this process, so calls
            // skip parceling.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof ISinglePayCallBack) {
                return (ISinglePayCallBack) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's own handling.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Read in the order the proxy writes: token, transNo, success, code, signature, method.
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates the arguments left to right, which keeps the reads in write order;
            // any non-zero int reads as success.
            payResult(data.readString(), data.readInt() != 0, data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements ISinglePayCallBack {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void payResult(String transNo, boolean success, String resultCode, String signature, String signMethod) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(transNo);
                    // The boolean travels as 1 or 0, matching the stub's non-zero test.
                    data.writeInt(success ? 1 : 0);
                    data.writeString(resultCode);
                    data.writeString(signature);
                    data.writeString(signMethod);
                    // Flag 0 makes a blocking two-way call, so the reply is filled before transact
                    // returns.
                    remote.transact(1, data, reply, 0);
                    // Rethrows here an exception the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    // Recycled in finally so both parcels go back to the pool even when transact
                    // or readException throws.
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
