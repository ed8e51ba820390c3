/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): a request's builder (d: test devices). */
package d.d.b.b.g.a;

import java.util.ArrayList;
import java.util.List;

public class im2 {
    public final List<String> d = new ArrayList<>();
}
