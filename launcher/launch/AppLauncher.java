package launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import android.content.Intent;

import java.time.Duration;

import server.ApiServer;

/**
 * The start command: runs the app in its host, with the API stand-in server on this machine, and
 * prints each screen it reaches. -Dsteps takes what a person would do, comma separated:
 * tap:ID (a view by id name), text:TEXT (the shown text), back, wait:SECONDS (of main-looper time),
 * consent (VPN consent is asked), ok / cancel (the answer to the activity started for a result).
 * Not a test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ApiServer server = Host.server();
        try {
            Host host = new Host();
            host.launch();
            System.out.println(host.screen());
            host.until(() -> host.current().getClass().getSimpleName().equals("MainActivity"));
            host.run(Duration.ofSeconds(1));
            System.out.println(host.screen());
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.isBlank()) {
                    continue;
                }
                String[] parts = step.split(":", 2);
                switch (parts[0]) {
                    case "tap": host.tap(parts[1]); break;
                    case "text": host.tapText(parts[1]); break;
                    case "back": host.current().onBackPressed(); break;
                    case "consent": ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETUP_VPN")); break;
                    case "ok": case "cancel":
                        org.robolectric.Shadows.shadowOf(host.current()).receiveResult(
                                org.robolectric.Shadows.shadowOf(host.current()).getNextStartedActivityForResult().intent,
                                parts[0].equals("ok") ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED, null);
                        break;
                    case "wait": host.run(Duration.ofSeconds(Long.parseLong(parts[1]))); break;
                    default: throw new IllegalArgumentException("unknown step " + step);
                }
                host.run(Duration.ofMillis(500));
                host.until(() -> true);
                System.out.println("-- after " + step + "\n" + host.screen());
                for (Intent intent : host.external) {
                    System.out.println("-- started outside the app: " + intent);
                }
                host.external.clear();
            }
        } finally {
            server.stop();
        }
    }
}
