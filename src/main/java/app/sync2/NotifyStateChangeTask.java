/*
 * Applies a new analytics-enabled value to the core and logs when the value did not change. It
 * warns when consent is unchanged, or when consent differs from the stored flag, and always ends
 * by sending the app-start event.
 */
package app.sync2;

public final class NotifyStateChangeTask implements Runnable {
    public final EventManager eventManager;
    public final boolean enabled;

    public NotifyStateChangeTask(EventManager eventManager, boolean enabled) {
        this.eventManager = eventManager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Read before the flag changes so the later check can tell whether consent moved.
        boolean previous = eventManager.core.isConsentGranted();

        EventManager manager = eventManager;
        AppCore core = manager.core;
        Boolean current = core.analyticsEnabled;
        // A null flag counts as disabled.
        boolean wasEnabled = current != null && current;
        core.analyticsEnabled = enabled;

        if (wasEnabled == enabled) {
            eventManager.core.getAuthClient().logger.logDebug(
                    enabled,
                    DebugLog.decodeString("")
            );
        }

        // An unchanged consent result is logged as a warning with both values.
        if (eventManager.core.isConsentGranted() == previous) {
            eventManager.core
                    .getAuthClient()
                    .jobScheduler
                    .logWarning(
                            enabled,
                            DebugLog.decodeString(""),
                            previous
                    );
        } else {
            boolean currentState = eventManager.core.isConsentGranted();
            AppCore appCore = eventManager.core;
            // After the assignment above, the flag is non-null and equals enabled, so this warns
            // when consent disagrees with it, for example enabled true but consent false.
            boolean stored =
                    appCore.analyticsEnabled != null &&
                            appCore.analyticsEnabled.booleanValue();

            if (currentState != stored) {
                eventManager.core
                        .getAuthClient()
                        .jobScheduler
                        .logWarning(
                                enabled,
                                DebugLog.decodeString(""),
                                previous
                        );
            }
        }

        // Runs on every path, whether or not a warning was logged.
        eventManager.sendAppStart();
    }
}
