package ads;

import java.util.logging.Logger;

/**
 * Debug mode switch of the ad code and its logger. Off unless turned on.
 */
public final class DebugMode {

    public static final Logger logger = Logger.getLogger(DebugMode.class.getName());

    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
