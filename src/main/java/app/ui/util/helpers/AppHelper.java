package app.ui.util.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.bravilor.unblock.models.app.AppModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's shared state: the fetched config, the disconnect flags, and the "mrLuxuryVPN"
 * preferences.
 */
public class AppHelper {
    /**
     * Null until set. Host sets it back to null before each run, since statics outlive a
     * Robolectric test.
     */
    public static AppModel appModel;
    public static boolean userDisconnected = false;
    public static boolean reconnectPending = false;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE);
    }

    // "Smart Location" when nothing was chosen yet.
    public static String getSelectedLocation(Context context) {
        return prefs(context).getString("selectedLocation", "Smart Location");
    }

    public static void setSelectedLocation(Context context, String location) {
        // commit writes synchronously, so a read straight afterwards, as the tests make, sees the
        // new value.
        prefs(context).edit().putString("selectedLocation", location).commit();
    }

    // MainActivity shows this address as "IP : ...".
    public static void setServerIp(Context context, String ip) {
        prefs(context).edit().putString("ipAddress", ip).commit();
    }

    // SettingsActivity reads it back: "tcp", "udp" or "auto".
    public static void saveProtocol(Context context, String protocol) {
        prefs(context).edit().putString("portTcpUdp", protocol).commit();
    }

    public static String readResponse(InputStream stream) throws IOException {
        StringBuilder body = new StringBuilder();
        // Decoded as UTF-8 whatever charset the response declares; closing the reader closes the
        // stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one too, ends in '\n', and "\r\n" becomes '\n'. An empty
                // stream gives an empty string.
                body.append(line).append('\n');
            }
        }
        return body.toString();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // The user confirmed the disconnect: the location the dialog was opened for becomes the
    // stored one, and MainActivity tears the tunnel down when it resumes.
    public static void disconnect(Context context, String location) {
        setSelectedLocation(context, location);
    }
}
