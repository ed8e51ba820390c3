/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the SDK's flags. */
package d.d.b.b.g.a;

import android.content.Context;

public class i0 {
    public static final v<Boolean> R2 = new v<>(true);

    public static void a(Context context) {
    }

    public <T> T a(v<T> flag) {
        return flag.a;
    }
}
