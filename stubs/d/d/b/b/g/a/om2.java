/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the start task, which marks the SDK started. */
package d.d.b.b.g.a;

import android.content.Context;

public class om2 implements Runnable {
    private final mm2 manager;

    public om2(mm2 manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.e = true;
    }
}
