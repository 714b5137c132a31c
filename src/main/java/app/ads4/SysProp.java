package app.ads4;

/**
 * System properties read by name.
 */
public enum SysProp {
    ARCH("os.arch");

    public final String key;

    SysProp(String key) {
        this.key = key;
    }
}
