/*
 * Binder interface for a single call, wxShare, that carries share parameters between processes. A
 * caller turns an IBinder into this interface with Stub.asInterface. In the same process it gets
 * the local Stub directly; otherwise it gets a Proxy that writes the arguments into a Parcel and
 * transacts. On the receiving side Stub.onTransact reads them back and calls the implementation.
 * Proxy writes and onTransact reads the six arguments in the same order and types, so any change
 * must be made on both sides together.
 */
package com.kk.user;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WxShareAidl extends IInterface {
    public void wxShare(int shareType, String title, String desc, String imageUrl, String content, int isTopic) throws RemoteException;

    public static abstract class Stub extends Binder implements WxShareAidl {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so both ends must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.kk.user.IShareAidl";
        /**
         * Equal to IBinder.FIRST_CALL_TRANSACTION, the lowest code free for user calls.
         */
        static final int TRANSACTION_wxShare = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WxShareAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null local interface means the binder belongs to another process, so calls are
            // marshalled through a Proxy.
            if (iin == null || !(iin instanceof WxShareAidl)) {
                return new Proxy(obj);
            }
            return (WxShareAidl) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without calling the implementation.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_wxShare: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String title = data.readString();
                    String desc = data.readString();
                    String imageUrl = data.readString();
                    String content = data.readString();
                    int isTopic = data.readInt();
                    this.wxShare(type, title, desc, imageUrl, content, isTopic);
                    // Writes the no-exception marker that Proxy's readException expects in the
                    // reply.
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements WxShareAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void wxShare(int shareType, String title, String desc, String imageUrl, String content, int isTopic) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(shareType);
                    _data.writeString(title);
                    _data.writeString(desc);
                    _data.writeString(imageUrl);
                    _data.writeString(content);
                    _data.writeInt(isTopic);
                    mRemote.transact(Stub.TRANSACTION_wxShare, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both Parcels come from the pool via obtain and are recycled in finally, so
                    // they go back even if transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
