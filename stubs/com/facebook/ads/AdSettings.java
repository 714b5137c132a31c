// Stand-in for the Facebook (Meta) SDK (not served): settings are kept, app events go nowhere.
package com.facebook.ads;

public final class AdSettings {
    private static boolean testMode;
    private static boolean debugBuild;

    private AdSettings() {
    }

    public static void setTestMode(boolean value) {
        testMode = value;
    }

    public static void setDebugBuild(boolean value) {
        debugBuild = value;
    }
}
