/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): an ad request. */
package d.d.b.b.a;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
