/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): turns a request into its parcel. */
package d.d.b.b.g.a;

import android.content.Context;

public class ej2 {
    public static jm2 a(Context context, jm2 request) {
        return request;
    }
}
