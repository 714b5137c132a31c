package device;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import app.launcher.ServiceLauncher;

/**
 * The device and app facts the event report (app.analytics.ReportRequest) sends with each upload.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    /** The Android id of this device and user, "" when there is none. */
    public static String getDeviceId() {
        Application app = ServiceLauncher.Holder.getInstance().getApplication();
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The app's version name, "" when it cannot be read. */
    public static String getAppVersion() {
        Application app = ServiceLauncher.Holder.getInstance().getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppPackage() {
        return ServiceLauncher.Holder.getInstance().getApplication().getPackageName();
    }
}
