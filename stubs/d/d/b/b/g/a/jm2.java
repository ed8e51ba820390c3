/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): a request. */
package d.d.b.b.g.a;

public class jm2 {
    public jm2(im2 builder) {
    }
}
