package app.config;

/**
 * The splash tips settings of the remote config: one for attributed installs, one for the others.
 */
public final class TipsConfig {
    public TipsSetting attributedSetting;
    public TipsSetting defaultSetting;
}
