/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the request configuration; -1 means not set. */
package d.d.b.b.a;

public class o {
    public int a = -1;
    public int b = -1;
}
