/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the interstitial's manager; e is the ad on its way. */
package d.d.b.b.g.a;

import android.os.RemoteException;

import d.d.b.b.a.c_2;

public class nm2 {
    public lk2 e;
    public String adUnitId;
    public c_2 listener;

    public void load() {
        e = new lk2(adUnitId);
        try {
            e.Z0(new yi2(listener));
            e.H1(new jm2(new im2()));
        } catch (RemoteException ignored) {
        }
    }

    public void show() {
        if (e != null) {
            e.show();
        }
    }
}
