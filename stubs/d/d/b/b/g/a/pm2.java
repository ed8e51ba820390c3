/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the start status when start is unavailable. */
package d.d.b.b.g.a;

public class pm2 {
    public pm2(mm2 manager) {
    }
}
