/*
 * Stand-in for the OpenVPN engine's service (a device: no tunnel is built). Bound with the action
 * de.blinkt.openvpn.START_SERVICE it hands out the e.a.a.d.h_2 binder, whose g0 stops the stand-in
 * tunnel and W5 pauses it.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.d.b.b.d.o.k;

import e.a.a.d.h_2;

public class OpenVPNService extends Service {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private final h_2.a binder = new h_2.a() {
        @Override
        public boolean g0(boolean replaceConnection) {
            k.stopTunnel();
            return true;
        }

        @Override
        public void W5(boolean pause) {
            // A false pause resumes nothing here; the engine resumes the tunnel.
            if (pause) {
                k.pauseTunnel();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return START_SERVICE.equals(intent.getAction()) ? binder : null;
    }
}
