/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): a native ad and its load listener. */
package d.d.b.b.a.v;

public class g_2 {
    private final String headline;

    public g_2(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return "Stand-in native ad";
    }

    public interface a {
        void e(g_2 ad);
    }
}
