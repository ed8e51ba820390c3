/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): video options. */
package d.d.b.b.a;

public class r {
}
