/* Stand-in for the OpenVPN engine's profile manager: remembers the profile the stand-in tunnel runs. */
package e.a.a.d;

import android.content.Context;

public class q {
    /** The config of the profile marked connected, or null once it is marked disconnected. */
    public static volatile String connectedProfile;

    /** Marks the connected profile disconnected. */
    public static void d(Context context) {
        connectedProfile = null;
    }
}
