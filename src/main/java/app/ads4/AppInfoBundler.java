/*
 * Writes the application's package name into a Bundle, and also writes the version code and
 * version name when package info is available. It reports a fixed API level of 29 and describes
 * itself through an already-completed future that holds itself.
 */
package app.ads4;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BaseBundle;
import android.os.Bundle;

import app.sync2.StringDecoder;

public final class AppInfoBundler implements Describable, Contributor {
  public final ApplicationInfo applicationInfo;
  public final PackageInfo packageInfo;

  @Override
  public final void writeTo(Object obj) {
    BaseBundle bundle = (Bundle) obj;
    String packageName = applicationInfo.packageName;
    PackageInfo pkg = packageInfo;
    // A null packageInfo leaves versionCode null, so only the package name is written. The version
    // name is checked on its own, so either version value may be absent without the other.
    Integer versionCode = pkg == null ? null : pkg.versionCode;
    bundle.putString(StringDecoder.DebugLog.decodeString("0eE="), packageName);
    if (versionCode != null) {
      int code = versionCode.intValue();
      bundle.putInt(StringDecoder.DebugLog.decodeString("19Y="), code);
    }
    pkg = packageInfo;
    String versionName = pkg == null ? null : pkg.versionName;
    if (versionName != null) {
      bundle.putString(StringDecoder.DebugLog.decodeString("1+HY"), versionName);
    }
  }

  public AppInfoBundler(ApplicationInfo appInfo, PackageInfo packageInfo) {
    this.applicationInfo = appInfo;
    this.packageInfo = packageInfo;
  }

  @Override
  public final int getApiLevel() {
    return 29;
  }

  @Override
  public final ExecutableFuture describe() {
    ExecutableFuture future = EventDispatcher4.immediateFuture(this);
    return future;
  }
}
