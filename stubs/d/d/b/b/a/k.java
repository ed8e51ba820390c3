/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): a load error. */
package d.d.b.b.a;

public class k {
    public final int b;

    public k(int code) {
        b = code;
    }
}
