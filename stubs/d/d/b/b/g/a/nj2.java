/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the client factory. */
package d.d.b.b.g.a;

public class nj2 {
}
