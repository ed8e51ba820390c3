package com.bravilor.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bravilor.unblock.activities.MainActivity;
import com.bravilor.unblock.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.data.model.Country;
import launch.Host;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    ApiServer server;
    Host host;

    @Before
    public void start() throws Exception {
        server = Host.server();
        host = new Host();
    }

    @After
    public void stop() {
        server.stop();
    }

    static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (Country country : main.locations) {
            names.add(country.name);
        }
        return names;
    }

    @Test
    public void splashFetchesConfigAndOpensMainWithItsLocations() {
        host.launch();
        assertTrue(host.until(() -> host.current() instanceof MainActivity));
        MainActivity main = (MainActivity) host.current();
        assertEquals(List.of("Smart Location", "Germany", "United States", "France"), names(main));
        assertEquals(4, main.serverRecycler.getAdapter().getItemCount());
        assertTrue(server.requests.contains("/app?p=com.bravilor.unblock"));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("general"));
    }
}
