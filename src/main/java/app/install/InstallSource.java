package app.install;

import app.launcher.ServiceLauncher;

/**
 * Where the app was installed from, as the install referrer told ConfigManager.
 */
public final class InstallSource {

    /** True when the install came with a campaign (stored by ConfigManager from the install referrer). */
    public static boolean isAttributed() {
        return ((String) ServiceLauncher.Holder.getInstance().store.campaignSetting.get()).length() > 0;
    }
}
