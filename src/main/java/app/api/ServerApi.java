package app.api;

/**
 * Addresses of the app's API server. The base address is the setting "unblock.api" (a system
 * property), by default the API server on this machine.
 */
public class ServerApi {
    private static String getBaseUrl() {
        return System.getProperty("unblock.api", "https://localhost:8443/");
    }

    // The config, asked for with ?p=PACKAGE.
    public static String getServerUrl() {
        return getBaseUrl() + "app";
    }

    // Ends in "list": MainActivity turns it into .../location?country=X.
    public static String getServerListUrl() {
        return getBaseUrl() + "list";
    }
}
