package com.bravilor.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import com.bravilor.unblock.activities.MainActivity;
import com.bravilor.unblock.activities.SettingsActivity;
import com.bravilor.unblock.activities.SplashActivity;
import com.bravilor.unblock.dialogs.DisconnectVPN;
import com.bravilor.unblock.dialogs.RateUs;
import com.bravilor.unblock.utilities.app.MyFirebase;
import com.flurry.android.FlurryAgent;

import e.a.a.d.q;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import app.ui.util.helpers.AppHelper;
import launch.Host;

/**
 * Screen tests; each one drives the app through the host and the local server that AppTest
 * provides.
 */
public class ScreensTest extends AppTest {

    @Test
    public void appStartSetsTheBundledFontAndAnalytics() {
        // Robolectric's shadow keeps the asset path a Typeface was made from, so this checks that
        // SERIF now stands for the bundled font.
        assertEquals("fonts/regular.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
        assertTrue(FlurryAgent.isSessionActive());
    }

    @Test
    public void splashShowsRetryWhenTheServerIsDownAndRetriesOnTap() throws Exception {
        // With the server stopped before launch, the config fetch fails, so the splash must trade
        // its progress bar for the retry label.
        server.stop();
        SplashActivity splash = (SplashActivity) host.launch();
        assertTrue(host.until(() -> splash.retryLabel.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, splash.progressBar.getVisibility());

        // A server has to be up again before the tap, or the retry would fail the same way; the
        // tap swaps retry for progress at once, before the answer comes.
        server = Host.server();
        host.tap("lblTry");
        assertEquals(View.INVISIBLE, splash.retryLabel.getVisibility());
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertTrue(host.until(() -> host.current() instanceof MainActivity));
    }

    @Test
    public void splashShowsRetryWhenTheAnswerIsNotTheConfig() throws Exception {
        // An HTML page answered in place of the config must also end in retry and leave
        // AppHelper.appModel unset.
        server.stop();
        Path page = Files.createTempFile("maintenance", ".html");
        Files.writeString(page, "<html>down for maintenance</html>");
        server = Host.server(page);
        SplashActivity splash = (SplashActivity) host.launch();
        assertTrue(host.until(() -> splash.retryLabel.getVisibility() == View.VISIBLE));
        assertNull(AppHelper.appModel);
    }

    @Test
    public void locationListSelectsOneRowAndRemembersIt() {
        MainActivity main = openMain();
        // Waiting for a flag request gives the list time to load its rows before they are tapped.
        assertTrue(host.until(() -> server.requests.contains("/flags/de.png")));
        host.tapText("Germany");
        // Row 1 is Germany because row 0 is always "Smart Location"; exactly one row is selected.
        assertTrue(main.locations.get(1).selected);
        assertFalse(main.locations.get(0).selected);
        assertEquals("Germany", prefs().getString("selectedLocation", null));
        // Tapping the selected row again clears it; the third tap selects it once more so the
        // saved choice is what the next test step reopens.
        host.tapText("Germany");
        assertFalse(main.locations.get(1).selected);
        host.tapText("Germany");
        host.close();

        // A new MainActivity must restore the row from prefs, not from the old instance.
        MainActivity again = openMain();
        assertTrue(again.locations.get(1).selected);
        assertFalse(again.locations.get(0).selected);
        assertTrue(again.useServerList);
    }

    void openDrawer(MainActivity main) {
        host.tap("imgMenu");
        // One second lets the drawer's open animation finish before its state is read.
        host.run(Duration.ofSeconds(1));
    }

    void pick(MainActivity main, int position) {
        openDrawer(main);
        // The position doubles as the item id; the view argument is null.
        main.drawerList.performItemClick(null, position, position);
        host.run(Duration.ofMillis(200));
    }

    @Test
    public void drawerMenuOpensItsItemsAndBackClosesItFirst() {
        MainActivity main = openMain();
        openDrawer(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.END));
        // Back must close an open drawer first and leave the activity running.
        main.onBackPressed();
        host.run(Duration.ofSeconds(1));
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.END));
        assertFalse(main.isFinishing());

        // Drawer order: 0 rate in store, 1 share, 2 settings, 3 exit. remove(0) consumes each
        // outgoing intent so the next pick is checked alone.
        pick(main, 0);
        assertEquals("market://details?id=com.bravilor.unblock", host.external.remove(0).getDataString());
        pick(main, 1);
        Intent chooser = host.external.remove(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.bravilor.unblock"));
        pick(main, 2);
        assertTrue(host.current() instanceof SettingsActivity);
        host.tap("imgBack");
        // Back from settings must return to this same MainActivity instance.
        assertTrue(host.current() == main);
        pick(main, 3);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsSaveOneProtocolAndRestoreIt() {
        SettingsActivity settings = (SettingsActivity) host.start(new Intent(host.app, SettingsActivity.class));
        // With nothing saved, settings start on auto.
        assertTrue(settings.autoButton.isChecked());
        // Each tap saves its protocol at once and unchecks the others.
        host.tap("rbtnUdo");
        assertEquals("udp", prefs().getString("portTcpUdp", null));
        assertFalse(settings.autoButton.isChecked());
        host.tap("rbtnTcp");
        assertEquals("tcp", prefs().getString("portTcpUdp", null));
        assertFalse(settings.udpButton.isChecked());
        host.tap("imgBack");
        assertTrue(settings.isFinishing());

        // A fresh settings screen must restore tcp from prefs.
        SettingsActivity again = (SettingsActivity) host.start(new Intent(host.app, SettingsActivity.class));
        assertTrue(again.tcpButton.isChecked());
        assertFalse(again.autoButton.isChecked());
    }

    @Test
    public void rateDialogCountsItsOpeningsAndOpensTheStore() {
        RateUs rate = (RateUs) host.start(new Intent(host.app, RateUs.class));
        // The opening count is stored as a string; after this opening it reads "2".
        assertEquals("2", prefs().getString("isShowRate", null));
        // Setting any rating closes the dialog and opens the store: 5 here, 1 below.
        rate.ratingBar.setRating(5);
        assertTrue(rate.isFinishing());
        assertEquals("market://details?id=com.bravilor.unblock", shadowOf(host.app).getNextStartedActivity().getDataString());

        // No store app takes the market link: the web page opens instead.
        shadowOf(host.app).checkActivities(true);
        // Only the web link is registered; with activity checks on, starting the market link
        // throws, which makes RateUs fall back to the web page.
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.bravilor.unblock")),
                new android.content.pm.ResolveInfo());
        RateUs second = (RateUs) host.start(new Intent(host.app, RateUs.class));
        second.ratingBar.setRating(1);
        assertTrue(shadowOf(host.app).getNextStartedActivity().getDataString().startsWith("https://play.google.com/"));
    }

    DisconnectVPN openDisconnectVpn() {
        DisconnectVPN activity = (DisconnectVPN) host.start(new Intent(host.app, DisconnectVPN.class));
        // 200 ms lets the dialog appear before it is answered.
        host.run(Duration.ofMillis(200));
        return activity;
    }

    /**
     * button is a DialogInterface.BUTTON_* constant; the pause lets the click handler run.
     */
    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        host.run(Duration.ofMillis(100));
    }

    @Test
    public void disconnectVpnStopsTheTunnelAndPostsTheRetryNotification() {
        // A server IP and a profile naming a remote give the dialog a tunnel to stop.
        AppHelper.setServerIp(host.app, "127.0.1.3");
        q.connectedProfile = "remote 127.0.0.1 11194";
        DisconnectVPN activity = openDisconnectVpn();
        // Declining closes the dialog and keeps the saved IP.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals("127.0.1.3", prefs().getString("ipAddress", null));

        activity = openDisconnectVpn();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(q.connectedProfile);
        assertEquals("0", prefs().getString("userDisc", null));
        assertEquals("0.0.0.0", prefs().getString("ipAddress", null));
        NotificationManager manager = host.app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(12968);
        assertEquals("Vpn Disconnected . tap to retry", shadowOf(notification).getContentText().toString());
        Intent retry = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), retry.getComponent().getClassName());
    }

    void push(String json) {
        Intent message = new Intent(host.app, MyFirebase.class).putExtra("json", json);
        // The json extra reaches the service as message data, so each push is handled like one
        // from Firebase.
        Robolectric.buildService(MyFirebase.class, message).create().startCommand(0, 1);
    }

    @Test
    public void pushMessagesOpenTheProfileOnceAndChangeTheApi() {
        push("{\"type\":\"instagram\",\"username\":\"someone\",\"fcmKey\":\"k1\"}");
        Intent profile = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.instagram.android", profile.getPackage());
        assertEquals("http://instagram.com/_u/someone", profile.getDataString());
        assertEquals("k1", prefs().getString("fcmKey", null));
        // A repeat of the same fcmKey must start nothing.
        push("{\"type\":\"instagram\",\"username\":\"someone\",\"fcmKey\":\"k1\"}");
        assertNull(shadowOf(host.app).getNextStartedActivity());

        // Without Instagram's app the web page opens.
        shadowOf(host.app).checkActivities(true);
        // Only the web URL resolves here, so the intent for Instagram's app fails and the web page
        // opens.
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://instagram.com/other")), new android.content.pm.ResolveInfo());
        push("{\"type\":\"instagram\",\"username\":\"other\",\"fcmKey\":\"k2\"}");
        assertEquals("http://instagram.com/other", shadowOf(host.app).getNextStartedActivity().getDataString());

        push("{\"type\":\"change_api\",\"data\":\"https://localhost:9443/\"}");
        assertEquals("https://localhost:9443/", prefs().getString("baseUrl", null));
        // A payload that is not JSON must leave baseUrl as it was and start nothing.
        push("not json");
        assertEquals("https://localhost:9443/", prefs().getString("baseUrl", null));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
