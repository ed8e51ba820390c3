/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the SDK's shared parts. */
package d.d.b.b.g.a;

public class xj2 {
    public static final xj2 j = new xj2();
    public final nj2 b = new nj2();
    public final i0 f = new i0();
}
