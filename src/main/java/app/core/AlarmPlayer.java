package app.core;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.analytics3.ConfigManager;
import app.launcher.ServiceLauncher;

/**
 * Background step of ConfigManager.initialize() (kind 1) when no advertising id is stored yet: reads the advertising id
 * and its limit-tracking setting off the main thread, stores them, and sends the install profile once the install
 * referrer is known too.
 */
public final class AlarmPlayer implements Runnable {
    public final ConfigManager target;
    public final int kind;

    public AlarmPlayer(ConfigManager target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ConfigManager manager = this.target;
        try {
            Application application = ServiceLauncher.Holder.getInstance().getApplication();
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
            String id = info.getId();
            manager.baseUrl.set(id != null ? id : "");
            manager.enabledFlag.set(Boolean.valueOf(info.isLimitAdTrackingEnabled()));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (((String) manager.installReferrer.get()).length() > 0 && !(Boolean) manager.sentFlag.get()) {
            manager.fetchConfig();
        }
    }
}
