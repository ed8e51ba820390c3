/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): an ad on its way: H1 fills it later on the main looper, as the SDK does,
 * handing one native ad to the native listener and calling the ad listener's C(); E0 tells whether
 * it has loaded. */
package d.d.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaeh;

import d.d.b.b.a.v.g_2;

public class lk2 {
    private final String adUnitId;
    private p5 nativeListener;
    private yi2 adListener;
    private boolean loaded;

    public lk2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void s6(p5 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void Z0(yi2 listener) throws RemoteException {
        adListener = listener;
    }

    public void p4(zzaeh options) throws RemoteException {
    }

    public lk2 p5() throws RemoteException {
        return this;
    }

    public void H1(jm2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (nativeListener != null) {
                nativeListener.a.e(new g_2("Ad: " + adUnitId));
            }
            if (adListener != null) {
                adListener.a.C();
            }
        });
    }

    public boolean E0() throws RemoteException {
        return loaded;
    }

    /** Shows a loaded ad once. */
    void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.a.G();
            }
        }
    }
}
