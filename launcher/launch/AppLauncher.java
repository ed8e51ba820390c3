package launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import java.time.Duration;

import server.ApiServer;

/**
 * The start command: runs the app in its host, with the API stand-in server on this machine, and
 * prints each screen it reaches. -Dsteps takes what a person would do, comma separated:
 * tap:ID (a view by id name), text:TEXT (the shown text), back, wait:SECONDS (of main-looper time),
 * ok / cancel (the answer to the VPN consent screen, which Android shows until consent is given once).
 * Not a test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ApiServer server = Host.server();
        Host host = new Host();
        try {
            host.launch();
            System.out.println(host.screen());
            // Waits up to 15 s of real time for MainActivity, but the result is ignored, so the
            // steps run on whatever screen is current then.
            host.until(() -> host.current().getClass().getSimpleName().equals("MainActivity"));
            host.run(Duration.ofSeconds(1));
            System.out.println(host.screen());
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.isBlank()) {
                    continue;
                }
                // The limit of 2 keeps later colons in the argument, so text:12:30 taps "12:30";
                // tap, text or wait with no colon throws on parts[1].
                String[] parts = step.split(":", 2);
                switch (parts[0]) {
                    case "tap": host.tap(parts[1]); break;
                    case "text": host.tapText(parts[1]); break;
                    case "back": host.current().onBackPressed(); break;
                    case "ok": case "cancel": host.answerConsent(parts[0].equals("ok")); break;
                    case "wait": host.run(Duration.ofSeconds(Long.parseLong(parts[1]))); break;
                    default: throw new IllegalArgumentException("unknown step " + step);
                }
                // Every step gets half a second of looper time before its screen is printed.
                host.run(Duration.ofMillis(500));
                System.out.println("-- after " + step + "\n" + host.screen());
                for (Intent intent : host.external) {
                    System.out.println("-- started outside the app: " + intent);
                }
                // Cleared so each step lists only the intents it started itself.
                host.external.clear();
            }
        } finally {
            // Host first, then the server, even when a step throws.
            host.close();
            server.stop();
        }
    }
}
