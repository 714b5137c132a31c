package app.signature;

/**
 * Whether purchases are also logged automatically (a setting the ad network's server hands out). No server answers in
 * this build, so it stays off unless set.
 */
public final class DebugFlags {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
