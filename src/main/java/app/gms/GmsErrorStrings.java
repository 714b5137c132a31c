/*
 * Turns availability error codes into user-facing text. getErrorMessage and getErrorText pick a
 * string per code, taking some from this app's resources and looking others up by name through
 * getLocalizedString. That lookup reads the resources of the package named by
 * AvailabilityTypes.PackageChecks.selfPackage and caches hits per locale in a shared LRU cache.
 * getAppName supplies the name inserted into messages.
 */
package app.gms;

import app.sync2.DebugLog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.applovin.sdk.R;

import java.util.Locale;

import javax.annotation.concurrent.GuardedBy;

public final class GmsErrorStrings
{
  /**
   * Maps resource names to resolved strings; cleared whenever the first locale of the
   * configuration changes, and read and written only inside synchronized blocks on this object.
   */
  @GuardedBy("sCache")
  public static final ApiKeys.LruCache2<String, String> stringCache = new ApiKeys.LruCache2<>();
  /**
   * Locale the cache contents belong to; null until the first lookup, so the first call always
   * clears the cache.
   */
  @GuardedBy("sCache")
  public static Locale lastLocale;

  /**
   * Prefers the label from the package manager; if the package is not found or a
   * NullPointerException occurs, falls back to the ApplicationInfo name, and to the package name
   * when that is empty.
   */
  public static String getAppName(Context context)
  {
    String packageName = context.getPackageName();
    try
    {
      Devices.ContextHolder holder = Devices.AppContextProvider.get(context);
      return holder.context.getPackageManager().getApplicationLabel(holder.context.getPackageManager().getApplicationInfo(packageName, 0)).toString();
    }
    catch (PackageManager.NameNotFoundException | NullPointerException e)
    {
      String name = context.getApplicationInfo().name;
      if (TextUtils.isEmpty(name)) {
        return packageName;
      }
      return name;
    }
  }

  /**
   * Codes 5, 7, 16, 17 and 20 go through formatErrorString, which uses the unknown-issue text when
   * the named string is missing; any code not listed, such as 4, 6 or 8, gets the unknown-issue
   * text.
   */
  public static String getErrorMessage(Context context, int errorCode)
  {
    Resources resources = context.getResources();
    String appName = getAppName(context);
    switch (errorCode)
    {
    case 1:
      return resources.getString(R.string.common_google_play_services_install_text, appName);
    case 2:
      if (CallerUtils.FeatureChecks.needsCompatWorkaround(context)) {
        return resources.getString(R.string.common_google_play_services_wear_update_text);
      }
      return resources.getString(R.string.common_google_play_services_update_text, appName);
    case 3:
      return resources.getString(R.string.common_google_play_services_enable_text, appName);
    case 5:
      return formatErrorString(context, DebugLog.decodeString(""), appName);
    case 7:
      return formatErrorString(context, DebugLog.decodeString(""), appName);
    case 9:
      return resources.getString(R.string.common_google_play_services_unsupported_text, appName);
    case 16:
      return formatErrorString(context, DebugLog.decodeString(""), appName);
    case 17:
      return formatErrorString(context, DebugLog.decodeString(""), appName);
    case 18:
      return resources.getString(R.string.common_google_play_services_updating_text, appName);
    case 20:
      return formatErrorString(context, DebugLog.decodeString(""), appName);
    default:
      return resources.getString(R.string.common_google_play_services_unknown_issue, appName);
    }
  }

  /**
   * Returns a title, or null for 4, 6, 8, 9, 10, 11, 16, 18 and any unlisted code; codes 5, 7, 17
   * and 20 resolve by name and return null when that lookup fails.
   */
  public static String getErrorText(Context context, int errorCode)
  {
    Resources resources = context.getResources();
    switch (errorCode)
    {
    case 1:
      return resources.getString(R.string.common_google_play_services_install_title);
    case 2:
      return resources.getString(R.string.common_google_play_services_update_title);
    case 3:
      return resources.getString(R.string.common_google_play_services_enable_title);
    case 4:
    case 6:
    case 18:
      return null;
    case 5:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return getLocalizedString(context, DebugLog.decodeString(""));
    case 7:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return getLocalizedString(context, DebugLog.decodeString(""));
    case 8:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return null;
    case 9:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return null;
    case 10:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return null;
    case 11:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return null;
    case 16:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return null;
    case 17:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return getLocalizedString(context, DebugLog.decodeString(""));
    case 20:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return getLocalizedString(context, DebugLog.decodeString(""));
    default:
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      return null;
    }
  }

  public static String getLocalizedString(Context context, String name)
  {
    ApiKeys.LruCache2<String, String> cache = stringCache;
    String cached;
    synchronized (cache)
    {
      // On API 24 and up the first entry of the configuration's LocaleList is used; older versions
      // wrap the single configuration.locale.
      Configuration configuration = context.getResources().getConfiguration();
      Environment2.LocaleListCompat locales;
      if (Build.VERSION.SDK_INT >= 24) {
        LocaleList list = Environment2.LocaleApi.getLocales(configuration);
        locales = new Environment2.LocaleListCompat(new Environment2.LocaleListWrapper(list));
      } else {
        locales = Environment2.LocaleListCompat.wrap(configuration.locale);
      }
      Locale locale = locales.get(0);
      // The cache only holds strings for the current locale
      if (!locale.equals(lastLocale))
      {
        cache.clear();
        lastLocale = locale;
      }
      cached = cache.getOrDefault(name, null);
      if (cached == null)
      {
        int flags = AvailabilityTypes.ErrorCodes.NO_FLAGS;
        Resources resources = null;
        try
        {
          // A missing package leaves resources null and the method returns null without caching,
          // so the next call tries again.
          resources = context.getPackageManager().getResourcesForApplication(AvailabilityTypes.PackageChecks.selfPackage);
        }
        catch (PackageManager.NameNotFoundException e) {}
        if (resources == null) {
          return null;
        }
        // getIdentifier returns 0 when no resource matches; that case and an empty string both
        // return null and leave the cache untouched.
        int identifier = resources.getIdentifier(name, DebugLog.decodeString(""), DebugLog.decodeString(""));
        if (identifier == 0)
        {
          DebugLog.decodeString("");
          String message = DebugLog.decodeString("");
          if (name.length() != 0) {
            message.concat(name);
          }
          return null;
        }
        String string = resources.getString(identifier);
        if (TextUtils.isEmpty(string))
        {
          DebugLog.decodeString("");
          String message = DebugLog.decodeString("");
          if (name.length() != 0) {
            message.concat(name);
          }
          return null;
        }
        // Only non-empty strings are stored, so a cached value is never null or empty.
        stringCache.put(name, string);
        return string;
      }
    }
    return cached;
  }

  /**
   * The format uses the configuration's primary locale and appName as its only argument; a format
   * with one %s yields the text with appName in its place.
   */
  public static String formatErrorString(Context context, String name, String appName)
  {
    Resources resources = context.getResources();
    String localized = getLocalizedString(context, name);
    String format = localized == null ? resources.getString(R.string.common_google_play_services_unknown_issue) : localized;
    return String.format(resources.getConfiguration().locale, format, appName);
  }
}
