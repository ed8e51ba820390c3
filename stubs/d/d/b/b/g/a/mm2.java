/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the SDK's start state. */
package d.d.b.b.g.a;

import android.content.Context;

public class mm2 {
    private static final mm2 instance = new mm2();
    public final Object b = new Object();
    public boolean d_4;
    public boolean e;
    public il2 c_4;
    public final d.d.b.b.a.o g = new d.d.b.b.a.o();
    public pm2 h;

    public static mm2 c() {
        return instance;
    }

    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new il2();
        }
    }

    public String a() {
        return "20.6.0";
    }
}
