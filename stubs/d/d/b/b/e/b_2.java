/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): an object wrapper. */
package d.d.b.b.e;

public class b_2<T> {
    public final T a;

    public b_2(T wrapped) {
        a = wrapped;
    }
}
