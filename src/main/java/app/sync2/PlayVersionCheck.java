/*
 * Reports whether a package looked up through the app context has a version code of at least
 * 80837300. A missing context wrapper or a failed lookup gives false after logging.
 */
package app.sync2;

import android.content.pm.PackageInfo;

import app.sdk.env.Devices;

public final class PlayVersionCheck {
  public final AppCore owner;

  public PlayVersionCheck(CacheResponseHandler cacheResponseHandler) {
    this.owner = cacheResponseHandler.config;
  }

  public final boolean hasCompatibleVersion() {
    try {
      boolean compatible = false;
      Devices.AppContext appContextWrapper = Devices.AppContextProvider.get(owner.appContext);
      if (appContextWrapper == null) {
        owner.getAuthClient().debugLog.logInfo(DebugLog.decodeString(""));
        return false;
      } else {
        PackageInfo packageInfo = appContextWrapper.getPackageInfo(128, DebugLog.decodeString(""));
        if (packageInfo.versionCode >= 80837300) {
          compatible = true;
        }
        return compatible;
      }
    } catch (Exception e) {
      owner.getAuthClient().debugLog.logDebug(e, DebugLog.decodeString(""));
      return false;
    }
  }
}
