package com.bravilor.unblock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.ImageView;

import com.bravilor.unblock.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import launch.Host;
import server.ApiServer;

/** Runs the app from its launcher intent with the API stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ApiServer server;
    Host host;

    @Before
    public void startServer() throws Exception {
        // A fresh server and Host for every test; Host resets the app's statics.
        server = Host.server();
        host = new Host();
    }

    @After
    public void stopServer() {
        host.close();
        server.stop();
    }

    MainActivity openMain() {
        host.launch();
        // Fails if MainActivity does not come within 15 s of real time. A second of looper time
        // then lets the first screen settle.
        assertTrue(host.until(() -> host.current() instanceof MainActivity));
        host.run(Duration.ofSeconds(1));
        return (MainActivity) host.current();
    }

    /** Opens the main screen with VPN consent already given. */
    MainActivity openMainWithConsent() {
        // A null prepare result means consent was given, so connecting opens no consent screen.
        ShadowVpnService.setPrepareResult(null);
        return openMain();
    }

    SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE: the same file AppHelper writes.
        return host.app.getSharedPreferences("mrLuxuryVPN", 0);
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
