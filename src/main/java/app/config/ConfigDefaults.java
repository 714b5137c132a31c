/*
 * Holds mutable static defaults, all starting at 10, and a shared settings Handle that stays null
 * until assigned.
 */
package app.config;

import tordeLor.Handle;

public final class ConfigDefaults {
    public static int defaultHeight = 10;
    public static int defaultMargin = 10;
    public static int defaultPadding = 10;
    public static int defaultWidth = 10;
    public static Handle settingsStore;
}
