/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the adapter registry. */
package d.d.b.b.g.a;

import android.content.Context;

public class oa {
    public static oa b;

    public void a(Context context, String appId) {
    }
}
