/*
 * Runs a background report that sends the device's advertising ID and a client ID to a formatted
 * URL. A persisted counter limits attempts: the first five runs proceed, the sixth sets a stop
 * flag, and after that each run only logs. The advertising ID comes from a cache on the network
 * PreferenceStore or is refreshed from Play services. Nothing is sent when limit ad tracking is
 * on, the ID is empty, a metadata flag is false, or no network is connected. The upload is queued
 * on storage as a ReportUploadTask.
 */
package app.sync2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.MalformedURLException;
import java.net.URL;

import app.core3.ContextPreferenceLoader;
import app.gms.ApiUtils;

public final class HitSender implements Runnable {
  public final EventManager host;

  @Override
  public final void run() {
    EventManager eventManager = host;
    eventManager.requireReady();
    if (!eventManager.appCore.getNetworkManager().optionPref.isSet()) {
      // The counter is incremented before any work, so a run that stops later still counts as an
      // attempt.
      long sendCount = eventManager.appCore.getNetworkManager().countPref.getValue();
      eventManager.appCore.getNetworkManager().countPref.setValue(sendCount + 1L);
      if (sendCount < 5L) {
        AppCore appCore = eventManager.appCore;
        appCore.getStorage().flush();
        AppCore.requireStarted(appCore.backgroundTasks);
        AppCore.requireStarted(appCore.backgroundTasks);
        String clientId = appCore.getConfigStore().getValue();

        // Reuse the cached advertising ID until it expires, otherwise fetch it again
        PreferenceStore networkManager = appCore.getNetworkManager();
        networkManager.ensureLoaded();
        long now = SystemClock.elapsedRealtime();
        String cachedAdId = networkManager.cachedAdId;
        Pair<String, Boolean> adIdInfo;
        if (cachedAdId != null && now < networkManager.adIdExpiry) {
          adIdInfo = new Pair<>(cachedAdId, networkManager.limitAdTracking);
        } else {
          // The expiry is set before the lookup, so a failed lookup also waits out the cache
          // duration. Its empty ID then blocks sending below.
          networkManager.adIdExpiry = networkManager.owner.settings.getLongFlag(clientId, CacheSettings.adIdCacheDuration) + now;
          AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
          // Any Exception from the lookup is caught, so the skip flag is still reset afterwards.
          try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(networkManager.owner.appContext);
            // Cleared first, so a null ID from the service ends up as an empty string.
            networkManager.cachedAdId = "";
            String id = advertisingIdInfo.getId();
            if (id != null) {
              networkManager.cachedAdId = id;
            }
            networkManager.limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
          } catch (Exception e) {
            networkManager.owner.getAuthClient().verboseLog.logDebug(e, DebugLog.decodeString(""));
            networkManager.cachedAdId = "";
          }
          AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
          adIdInfo = new Pair<>(networkManager.cachedAdId, networkManager.limitAdTracking);
        }

        Boolean enabled = appCore.settings.readMetadataBoolean(DebugLog.decodeString(""));
        // Missing metadata counts as enabled. Limit ad tracking, or an empty ID, skips the report.
        if ((enabled == null || enabled) && !(adIdInfo.second) && !TextUtils.isEmpty(adIdInfo.first)) {
          URL reportUrl = null;
          AppCore.requireStarted(appCore.backgroundTasks);
          DisabledReportSender reportSender = appCore.backgroundTasks;
          reportSender.checkNotStarted();
          ConnectivityManager connectivityManager = (ConnectivityManager) reportSender.appCore.appContext.getSystemService(DebugLog.decodeString(""));
          NetworkInfo networkInfo = null;
          try {
            if (connectivityManager != null) {
              networkInfo = connectivityManager.getActiveNetworkInfo();
            }
          } catch (SecurityException e) {
            // Without permission the network is treated as unavailable
            networkInfo = null;
          }
          if (networkInfo != null && networkInfo.isConnected()) {
            ParcelCodec identityManager = appCore.getIdentityManager();
            appCore.getConfigStore().owner.settings.ensureInitialized();

            String adIdValue = adIdInfo.first;
            // countPref was already incremented, so subtracting one gives the number of earlier
            // runs. For example, the first run reports 0.
            long previousAttempts = appCore.getNetworkManager().countPref.getValue() + -1L;
            String formattedUrl;
            try {
              ApiUtils.Preconditions.checkNotEmptyString(adIdValue);
              ApiUtils.Preconditions.checkNotEmptyString(clientId);
              formattedUrl = String.format(DebugLog.decodeString(""),
                  String.format(DebugLog.decodeString(""), 68000L, identityManager.getApkVersion()), adIdValue, clientId, previousAttempts);

              String configuredClientId = identityManager.appCore.settings.readMetadataString(DebugLog.decodeString(""));
              // The extra suffix is appended only when the client ID matches the one read from
              // manifest metadata.
              if (clientId.equals(configuredClientId)) {
                formattedUrl += DebugLog.decodeString("");
              }
              reportUrl = new URL(formattedUrl);
            } catch (MalformedURLException | IllegalArgumentException e) {
              identityManager.appCore.getAuthClient().errorLog.logDebug(e.getMessage(), DebugLog.decodeString(""));

            }

            if (reportUrl != null) {
              AppCore.requireStarted(appCore.backgroundTasks);
              DisabledReportSender sender = appCore.backgroundTasks;
              ContextPreferenceLoader callback = new ContextPreferenceLoader(appCore);
              sender.ensureReady();
              sender.checkNotStarted();
              sender.appCore.getStorage().enqueue(new ReportUploadTask(sender, clientId, reportUrl, callback));
            }

          } else {
            appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
          }
        } else {
          appCore.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
        }
        // Returning here keeps a counted run from reaching the stop-flag branch below.
        return;
      }
      eventManager.appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
      // Reached when sendCount is 5. Once this flag is set, later runs take the final logging
      // path.
      eventManager.appCore.getNetworkManager().optionPref.setValue(true);
      return;
    }
    eventManager.appCore.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
  }

  public HitSender(EventManager eventManager) {
    this.host = eventManager;
  }
}
