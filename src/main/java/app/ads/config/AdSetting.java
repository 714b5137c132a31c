/*
 * Declares an empty AdSetting type with a nested writer contract. Each writer operation takes the
 * AdSetting to change as its first argument, followed by the values to apply, such as counts,
 * ranges, bounds, delays, a time window, a frame size, a flag or a level.
 */
package app.ads.config;

import media.format.FrameSize;

public interface AdSetting {
   public interface AdSettingWriter
{
    void applyDefaults(AdSetting target);
    void setRetryCount(AdSetting target, int retryCount);
    void setRange(AdSetting target, int start, int end);
    void setBounds(AdSetting target, int min, int max, int maxMemoryCacheSize);
    void setDelayMillis(AdSetting target, long delayMillis);
    void setTimeWindow(AdSetting target, long timeoutMillis, long cachedAt);
    void setPolicy(AdSetting target, FrameSize targetSize);
    void setEnabled(AdSetting target, boolean enabled);
    void resetState(AdSetting target);
    void setLevel(AdSetting target, int priority);
    void clearCache(AdSetting target);
    void refresh(AdSetting target);
    void release(AdSetting target);
    }
}
