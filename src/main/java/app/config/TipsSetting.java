package app.config;

/**
 * A splash tips setting of the remote config; mode 1 shows the tips.
 */
public final class TipsSetting {
    public int mode;
}
