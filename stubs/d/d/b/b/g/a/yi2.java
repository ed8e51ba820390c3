/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): wraps an ad listener. */
package d.d.b.b.g.a;

import d.d.b.b.a.c_2;

public class yi2 {
    public final c_2 a;

    public yi2(c_2 listener) {
        a = listener;
    }
}
