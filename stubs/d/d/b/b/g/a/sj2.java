/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): makes a native ad loader's builder. */
package d.d.b.b.g.a;

import android.content.Context;

public class sj2 {
    private final String adUnitId;

    public sj2(nj2 factory, Context context, String adUnitId, va adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean remote) {
        return new lk2(adUnitId);
    }
}
