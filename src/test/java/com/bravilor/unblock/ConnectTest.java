package com.bravilor.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bravilor.unblock.activities.MainActivity;
import com.bravilor.unblock.dialogs.DisconnectDialog;
import com.bravilor.unblock.dialogs.RateUs;
import com.bravilor.unblock.utilities.app.AppClass;

import de.blinkt.openvpn.core.ConnectionStatus;

import e.a.a.d.q;
import e.a.a.d.r;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ConnectTest extends AppTest {

    MainActivity connectTo(String location) {
        // A stored "4" keeps the rate dialog from opening on connect, since it opens only while
        // fewer than four asks are counted. A count a test set itself is kept.
        if (!prefs().contains("isShowRate")) {
            prefs().edit().putString("isShowRate", "4").commit();
        }
        MainActivity main = openMainWithConsent();
        if (location != null) {
            host.tapText(location);
        }
        host.tap("imgPower");
        // Waits in real time, up to 15 s, for the tunnel to report connected.
        assertTrue(host.until(() -> main.connected));
        return main;
    }

    void assertConnectedTo(MainActivity main, String ip) {
        assertEquals("Connected", main.statusLabel.getText().toString());
        assertEquals("IP : " + ip, main.ipLabel.getText().toString());
        assertEquals(ip, prefs().getString("ipAddress", null));
        assertEquals(R.drawable.ic_disconnect_button, imageOf(main.powerButton));
        // The location list switches to its connected look.
        assertTrue(main.locationAdapter.connectedMode);
    }

    @Test
    public void smartLocationWalksServersUntilOneAnswers() {
        MainActivity main = openMainWithConsent();
        host.tap("imgPower");
        // The first server's remote does not answer: after the countdown the second one connects.
        host.run(Duration.ofSeconds(5));
        assertEquals("Connecting...", main.statusLabel.getText().toString());
        // The move to the next server falls between 8 and 10 s after the tap.
        host.run(Duration.ofSeconds(5));
        assertTrue(host.until(() -> main.connected));
        assertConnectedTo(main, "127.0.1.2");
        // The profile that connects points at the port of the remote that answers.
        assertTrue(q.connectedProfile.contains("remote 127.0.0.1 11194"));
        // No rate count is stored here, so RateUs opens on connect and is dismissed before the
        // list is checked.
        host.until(() -> host.current() instanceof RateUs);
        host.current().onBackPressed();
        host.run(Duration.ofMillis(500));
        // The first row of the list shows the connection state.
        View row = main.serverRecycler.getLayoutManager().findViewByPosition(0);
        assertEquals("Connected", ((TextView) row.findViewById(R.id.lblSelectLocation)).getText().toString());
    }

    @Test
    public void chosenCountryFetchesItsServers() {
        MainActivity main = connectTo("United States");
        assertConnectedTo(main, "127.0.1.3");
        // The country is form-encoded, with '+' for the space, and the package follows as p.
        assertTrue(server.requests.contains("/location?country=United+States&p=com.bravilor.unblock"));
        assertEquals("United States", prefs().getString("selectedLocation", null));
    }

    @Test
    public void everyServerTimingOutStopsWithTryAnotherLocation() {
        MainActivity main = openMainWithConsent();
        host.tapText("France");
        host.tap("imgPower");
        // 8 s after the tap is still inside the first server's countdown.
        host.run(Duration.ofSeconds(8));
        assertEquals("Connecting...", main.statusLabel.getText().toString());
        assertEquals(0, main.serverIndex);
        // Index 1 is past France's servers, so connecting stops instead of trying another server.
        host.run(Duration.ofSeconds(2));
        assertEquals(1, main.serverIndex);
        assertEquals("Try another location", main.statusLabel.getText().toString());
        assertFalse(main.connecting);
        assertFalse(main.connected);
    }

    @Test
    public void tapWhileConnectingCancelsAndItsCountdown() {
        MainActivity main = openMainWithConsent();
        host.tapText("France");
        host.tap("imgPower");
        host.run(Duration.ofSeconds(2));
        // A second tap while connecting cancels at once, with no disconnect dialog.
        host.tap("imgPower");
        host.run(Duration.ofMillis(200));
        assertFalse(main.connecting);
        assertEquals("Disconnected", main.statusLabel.getText().toString());
        assertEquals(R.drawable.ic_connect_button, imageOf(main.powerButton));
        // Well past the countdown's end the index has not moved, so the countdown was cancelled
        // too.
        host.run(Duration.ofSeconds(10));
        assertEquals(0, main.serverIndex);
        assertEquals("Disconnected", main.statusLabel.getText().toString());
    }

    @Test
    public void disconnectGoesThroughTheDialog() {
        MainActivity main = connectTo("United States");
        host.tap("imgPower");
        DisconnectDialog dialog = (DisconnectDialog) host.current();
        // The dialog carries its own native ad banner.
        assertEquals(View.VISIBLE, dialog.bannerLayout.getVisibility());
        assertEquals("Ad: stand-in-native", ((TextView) dialog.findViewById(R.id.primary)).getText().toString());
        host.tap("lblCancel");
        // Cancel leaves the connection up and returns to the main screen.
        assertTrue(host.current() == main && main.connected);
        assertEquals("Connected", main.statusLabel.getText().toString());

        host.tap("imgPower");
        host.tap("lblDisconnect");
        host.run(Duration.ofMillis(500));
        assertTrue(host.current() == main);
        assertFalse(main.connected);
        // userDisc "1" records that the user chose to disconnect.
        assertEquals("1", prefs().getString("userDisc", null));
        assertEquals("Disconnected", main.statusLabel.getText().toString());
        assertNull(q.connectedProfile);
    }

    @Test
    public void pickingAnotherLocationWhileConnectedAsksToDisconnect() {
        MainActivity main = connectTo("United States");
        // Tapping a location while connected opens DisconnectDialog with that location as extra
        // "cu" instead of switching.
        host.tapText("Germany");
        assertTrue(host.current() instanceof DisconnectDialog);
        assertEquals("Germany", host.current().getIntent().getStringExtra("cu"));
        host.tap("lblDisconnect");
        host.run(Duration.ofMillis(500));
        assertFalse(main.connected);
        // Confirming stores the tapped location as the selected one.
        assertEquals("Germany", prefs().getString("selectedLocation", null));
    }

    @Test
    public void tunnelStartsOnlyAfterConsent() {
        MainActivity main = openMain();
        host.tapText("United States");
        host.tap("imgPower");
        // A refused consent shows the toast and starts no tunnel.
        host.answerConsent(false);
        assertEquals("Error when installing vpn profile ! please access to install profile .", ShadowToast.getTextOfLatestToast());
        assertNull(q.connectedProfile);

        host.tap("imgPower");
        host.tap("imgPower");
        // Consent now given: the answered request starts the connection.
        host.answerConsent(true);
        assertTrue(host.until(() -> main.connected));
    }

    @Test
    public void adsFillTheBannerAndTheInterstitialShowsOnToggle() throws Exception {
        MainActivity main = openMainWithConsent();
        assertEquals(View.VISIBLE, main.bannerLayout.getVisibility());
        assertEquals("Ad: stand-in-native", ((TextView) main.findViewById(R.id.primary)).getText().toString());
        d.d.b.b.a.j shown = AppClass.fullScreenAd;
        assertTrue(shown.a.e.E0());
        host.tapText("France");
        host.tap("imgPower");
        assertFalse(shown.a.e.E0());
        host.run(Duration.ofMillis(1500));
        // The toggle shows the interstitial held before the tap, and 1.5 s of looper time later a
        // different one is held.
        assertNotSame(shown, AppClass.fullScreenAd);
        assertTrue(AppClass.fullScreenAd.a.e.E0());
    }

    @Test
    public void rateDialogOpensOnConnectWhileAskedFewerThanFourTimes() {
        prefs().edit().putString("isShowRate", "3").commit();
        MainActivity main = connectTo("United States");
        assertTrue(host.until(() -> host.current() instanceof RateUs));
        // Opening the dialog counts the ask: 3 becomes 4.
        assertEquals("4", prefs().getString("isShowRate", null));
        host.current().onBackPressed();
        host.run(Duration.ofMillis(500));
        // Reported again, CONNECTED opens no second dialog on the same screen, nor past 3.
        r.updateState("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
        host.run(Duration.ofMillis(500));
        assertTrue(host.current() == main);
        // With the per-screen flag cleared, nothing opens either, because the count has reached 4.
        main.rateShown = false;
        r.updateState("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
        host.run(Duration.ofMillis(500));
        assertTrue(host.current() == main);
    }

    @Test
    public void countdownMovesOnOnlyAtItsEndAndOnceForRepeatedReplies() {
        MainActivity main = openMainWithConsent();
        host.tap("imgPower");
        host.run(Duration.ofSeconds(1));
        // The engine reporting SERVER_REPLIED again starts no second countdown.
        r.updateState("WAIT", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        host.run(Duration.ofSeconds(6));
        assertEquals(0, main.serverIndex);
        // The countdown ends 10 s after the tap, counted from the first reply and not from the
        // repeated one.
        host.run(Duration.ofSeconds(3));
        assertEquals(1, main.serverIndex);
        assertTrue(host.until(() -> main.connected));
        assertConnectedTo(main, "127.0.1.2");
    }
}
