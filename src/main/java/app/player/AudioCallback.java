/*
 * Carries a player's event callbacks (prepared, completed, size, play state, error, speed,
 * progress) and one query, isPlaying, over Android Binder. A caller turns an IBinder into this
 * interface with asInterface. That returns the local object when it lives in the same process, and
 * otherwise a proxy that packs each call into a Parcel. The receiving side extends the stub, whose
 * onTransact unpacks the Parcel and invokes the matching abstract method. Proxy and stub must
 * agree on each method's transaction code, on the descriptor token and on the order in which
 * arguments are written and read.
 */
package app.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioCallback extends IInterface {

    void onCompletion() throws RemoteException;

    /**
     * The only method with a result; the proxy reads it from the reply as an int, nonzero meaning
     * true.
     */
    boolean isPlaying() throws RemoteException;

    void onPrepared() throws RemoteException;

    void onError(String message) throws RemoteException;

    void onPlayStateChanged(boolean isPlaying) throws RemoteException;

    void onSpeedChanged(float speed) throws RemoteException;

    void onSizeChanged(int width, int height) throws RemoteException;

    /** The playing item's position moved. */
    void onProgressChanged() throws RemoteException;

    /**
     * Local end of the channel: a Binder that registers itself under the descriptor and dispatches
     * incoming transactions to the abstract methods a subclass implements.
     */
    public static abstract class AudioCallbackStub extends Binder implements AudioCallback {
        private static class AudioCallbackProxy implements AudioCallback {
            private IBinder remote;

            AudioCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onCompletion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Every proxy method writes this token first so the stub's enforceInterface
                    // can check that the parcel was meant for this interface.
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    // Code 2 must match case 2 in onTransact; flags 0 makes the call synchronous,
                    // so the caller waits until the remote method has returned.
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows here any exception the remote side recorded in the reply; on
                    // success the stub has written only a no-exception marker.
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and go back in finally, also when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    // Read after readException, matching the stub's writeNoException followed by
                    // writeInt; any nonzero value is true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onPrepared() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    data.writeString(message);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onSizeChanged(int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    data.writeInt(width);
                    data.writeInt(height);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onPlayStateChanged(boolean isPlaying) throws RemoteException {
                int i = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    // Booleans travel as ints: true becomes 1, false stays 0.
                    if (isPlaying) {
                        i = 1;
                    }
                    data.writeInt(i);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onSpeedChanged(float speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    data.writeFloat(speed);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onProgressChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obdera.briderix.IAudioCallback");
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * A null binder gives null. A binder in this process that carries the descriptor is
         * returned as itself, so calls run directly without parceling; any other binder gets a new
         * proxy on each call.
         */
        public static AudioCallback asInterface(IBinder object) {
            if (object == null) {
                return null;
            }
            IInterface localInterface = object.queryLocalInterface("com.obdera.briderix.IAudioCallback");
            // An object registered under the same descriptor that does not implement this
            // interface falls back to a proxy instead of a bad cast.
            if (localInterface == null || !(localInterface instanceof AudioCallback)) {
                return new AudioCallbackProxy(object);
            }
            return (AudioCallback) localInterface;
        }

        public AudioCallbackStub() {
            // Registers this object under the descriptor so queryLocalInterface in asInterface
            // finds it for same-process callers.
            attachInterface(this, "com.obdera.briderix.IAudioCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the receiving side for each incoming transaction. It checks the token, reads
         * arguments in the order the proxy wrote them, calls the abstract method and writes the
         * no-exception marker before any result. Returning true tells Binder the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Scratch for boolean-to-int conversion; it starts at 0 on each call and is set to 1
            // only in cases 4 and 6.
            int i = 0;
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the token does not match, so
                    // a parcel for another interface never reaches the method.
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    onPrepared();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    onCompletion();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    // Java evaluates arguments left to right, so the first readInt is the width:
                    // for a 1920×1080 update the parcel holds 1920 then 1080, and
                    // onSizeChanged(1920, 1080) runs.
                    onSizeChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    // Any nonzero int counts as playing, matching the proxy's 1 for true.
                    if (data.readInt() != 0) {
                        i = 1;
                    }
                    onPlayStateChanged(i != 0);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    onError(data.readString());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    boolean _result = isPlaying();
                    // The marker goes before the result so the proxy's readException consumes it
                    // before readInt.
                    reply.writeNoException();
                    if (_result) {
                        i = 1;
                    }
                    reply.writeInt(i);
                    return true;
                case 7:
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    onSpeedChanged(data.readFloat());
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.obdera.briderix.IAudioCallback");
                    onProgressChanged();
                    reply.writeNoException();
                    return true;
                // interface descriptor query
                case 1598968902:
                    // Answers with the descriptor alone, without enforceInterface, because a
                    // caller asking for it sends no token.
                    reply.writeString("com.obdera.briderix.IAudioCallback");
                    return true;
                default:
                    // Codes not listed here, such as those Binder defines itself, go to the base
                    // class.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /** The local side under the short name the service's listeners extend. */
    public static abstract class Stub extends AudioCallbackStub {
    }
}
