/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): native ad options and their builder. */
package d.d.b.b.a.c0;

import d.d.b.b.a.r;

public class b_2 {
    public boolean a;
    public int b;
    public boolean c;
    public int d = 1;
    public r e;
    public boolean f;

    public static class a {
        public b_2 a() {
            return new b_2();
        }
    }
}
