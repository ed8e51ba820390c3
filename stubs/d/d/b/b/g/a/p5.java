/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): wraps a native ad listener. */
package d.d.b.b.g.a;

import d.d.b.b.a.v.g_2;

public class p5 {
    public final g_2.a a;

    public p5(g_2.a listener) {
        a = listener;
    }
}
