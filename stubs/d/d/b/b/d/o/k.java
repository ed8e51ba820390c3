/*
 * Stand-in for a shrunk helper class of the ads SDK and the OpenVPN engine's start call (a device:
 * no tunnel is built). w turns dp into px; g3, m3, t3, y3 and j0 log; g0 starts the stand-in tunnel:
 * it reads "remote HOST PORT" from the config (none: it throws), reports
 * LEVEL_CONNECTING_SERVER_REPLIED, then tries a TCP connection to HOST:PORT off the main thread and
 * reports LEVEL_CONNECTED when it answers. Stopping reports LEVEL_NOTCONNECTED.
 */
package d.d.b.b.d.o;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

import de.blinkt.openvpn.core.ConnectionStatus;

import e.a.a.d.q;
import e.a.a.d.r;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;

public class k {
    private static final String TAG = "Ads";
    private static final AtomicInteger attempt = new AtomicInteger();

    public static float w(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static void g3(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void m3(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void t3(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void y3(String message) {
        Log.i(TAG, message);
    }

    public static void j0(HttpsURLConnection connection) {
        Log.d(TAG, "connection to " + connection.getURL());
    }

    /** Starts the stand-in tunnel for {@code config}; user and password are not used. */
    public static void g0(Context context, String config, String user, String password) {
        String host = null;
        int port = 1194;
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote") && words.length > 1) {
                host = words[1];
                if (words.length > 2) {
                    port = Integer.parseInt(words[2]);
                }
                break;
            }
        }
        if (host == null) {
            throw new IllegalArgumentException("config names no remote");
        }
        int mine = attempt.incrementAndGet();
        q.connectedProfile = config;
        r.updateState("WAIT", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        String remoteHost = host;
        int remotePort = port;
        Thread connector = new Thread(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(remoteHost, remotePort), 5000);
                if (attempt.get() == mine) {
                    r.updateState("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
                }
            } catch (Exception e) {
                Log.i("OpenVPN", remoteHost + ":" + remotePort + " does not answer: " + e.getMessage());
            }
        }, "stand-in tunnel");
        connector.setDaemon(true);
        connector.start();
    }

    /** Stops the stand-in tunnel: a pending answer is dropped and LEVEL_NOTCONNECTED reported. */
    public static void stopTunnel() {
        attempt.incrementAndGet();
        r.updateState("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    /** Pauses the stand-in tunnel: a pending answer is dropped. */
    public static void pauseTunnel() {
        attempt.incrementAndGet();
    }
}
