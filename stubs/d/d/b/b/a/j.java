/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the interstitial ad; a(request) loads it, e() shows it once it has loaded. */
package d.d.b.b.a;

import android.content.Context;

import d.d.b.b.g.a.nm2;

public class j {
    public final nm2 a;

    public j(Context context) {
        a = new nm2();
    }

    public void c(String adUnitId) {
        a.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        a.listener = listener;
    }

    public void a(e_2 request) {
        a.load();
    }

    public void e() {
        a.show();
    }
}
