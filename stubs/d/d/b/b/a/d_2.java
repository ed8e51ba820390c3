/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the native ad loader. */
package d.d.b.b.a;

import android.content.Context;

import d.d.b.b.g.a.lk2;

public class d_2 {
    public final Context a;
    public final lk2 b;

    public d_2(Context context, lk2 loader) {
        a = context;
        b = loader;
    }
}
