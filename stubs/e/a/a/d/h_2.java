/* Stand-in for the OpenVPN engine's service binder interface: g0 stops the tunnel, W5 pauses it. */
package e.a.a.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface h_2 extends IInterface {
    boolean g0(boolean replaceConnection) throws RemoteException;

    void W5(boolean pause) throws RemoteException;

    abstract class a extends Binder implements h_2 {
        private static final String DESCRIPTOR = "e.a.a.d.h_2";

        public a() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The binder's local h_2, or null for a null binder. */
        public static h_2 A0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Remote binders get null here, not AIDL's proxy.
            return (h_2) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
