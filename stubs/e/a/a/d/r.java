/*
 * Stand-in for the OpenVPN engine's status hub: state listeners (b adds, t removes) are told each
 * state on the main looper, as the engine reports from its own threads; a new listener hears the
 * last state at once. k logs an exception.
 */
package e.a.a.d;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.blinkt.openvpn.core.ConnectionStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class r {
    public interface d_2 {
        void q1(String state, String message, int resId, ConnectionStatus level, Intent intent);

        void u1(String uuid);
    }

    private static final List<d_2> listeners = new CopyOnWriteArrayList<>();
    private static volatile String lastState = "NOPROCESS";
    private static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    public static void b(d_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.q1(lastState, "", 0, lastLevel, null);
        }
    }

    public static void t(d_2 listener) {
        listeners.remove(listener);
    }

    public static void k(Throwable e) {
        Log.e("OpenVPN", "exception", e);
    }

    /** Records the new state and tells every listener on the main looper. */
    public static void updateState(String state, ConnectionStatus level) {
        lastState = state;
        lastLevel = level;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (d_2 listener : listeners) {
                listener.q1(state, "", 0, level, null);
            }
        });
    }
}
