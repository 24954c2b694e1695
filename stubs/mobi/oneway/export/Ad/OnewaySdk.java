// Stand-in for the ad network SDK's entry point: keeps the app id it is configured with.
package mobi.oneway.export.Ad;

import android.content.Context;

public final class OnewaySdk {
    private static String appId;
    private static boolean debugMode;

    private OnewaySdk() {
    }

    /** An empty or null app id leaves the SDK unconfigured. */
    public static void configure(Context context, String appId) {
        OnewaySdk.appId = appId;
    }

    public static void setDebugMode(boolean debugMode) {
        OnewaySdk.debugMode = debugMode;
    }

    static boolean isConfigured() {
        return appId != null && !appId.isEmpty();
    }
}
