package com.bravilor.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravilor.unblock.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ui.data.model.Country;

public class StartTest extends AppTest {

    /**
     * Names in list order, so the check below also covers their order.
     */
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
        // The "Smart Location" row always comes first, ahead of the config's countries.
        assertEquals(List.of("Smart Location", "Germany", "United States", "France"), names(main));
        assertEquals(4, main.serverRecycler.getAdapter().getItemCount());
        assertTrue(server.requests.contains("/app?p=com.bravilor.unblock"));
        // Recorded by the FirebaseMessaging stub, which keeps the topic in a list.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("general"));
    }
}
