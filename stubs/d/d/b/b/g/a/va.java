/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the adapter creator. */
package d.d.b.b.g.a;

public class va {
}
