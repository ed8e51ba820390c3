/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): a flag with its value. */
package d.d.b.b.g.a;

public class v<T> {
    public final T a;

    public v(T value) {
        a = value;
    }
}
