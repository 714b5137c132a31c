/*
 * Runs one deferred log event. When monitoring is enabled, it builds a prefixed, formatted entry
 * of at most 1024 characters and offers it to a one-slot sample kept in preferences. The stored
 * entry is replaced at random, so each event seen has roughly the same chance of being the one
 * kept. The level character and lastSeen are filled in lazily on the shared Logger2 the first time
 * a task runs. When monitoring is off, the task only writes an error to the Android log.
 */
package app.sync2;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.device.security.CallerUtils;

public final class EventLogTask implements Runnable {
  public final Logger2 logger;
  /**
   * Position in a decoded string. The character there joins the entry prefix, so it must be below
   * that string's length or charAt throws.
   */
  public final int charIndex;
  public final String message;
  public final Object firstValue;
  public final Object secondValue;
  public final Object thirdValue;

  @Override
  public final void run() {
    PreferenceStore networkManager = logger.owner.getNetworkManager();
    if (networkManager.monitoringEnabled) {
      // Zero means not yet set. This block sets 'C' in the main process and 'c' otherwise, so it
      // runs only once per logger.
      if (logger.levelChar == 0) {
        // Work out once whether this is the application's main process
        if (logger.owner.settings.isMainProcess == null) {
          // The re-check inside the lock stops two tasks from both computing and writing the flag.
          synchronized (logger.owner.settings) {
            if (logger.owner.settings.isMainProcess == null) {
              ApplicationInfo applicationInfo = logger.owner.settings.owner.appContext.getApplicationInfo();
              String currentProcess = CallerUtils.getProcessName();
              if (applicationInfo != null) {
                String processName = applicationInfo.processName;
                logger.owner.settings.isMainProcess = processName != null && processName.equals(currentProcess);
              }
              // If application info was unavailable, the process is assumed to be the main one and
              // an info message is logged.
              if (logger.owner.settings.isMainProcess == null) {
                logger.owner.settings.isMainProcess = Boolean.TRUE;
                logger.owner.settings.owner.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
              }
            }
          }
        }
        if (logger.owner.settings.isMainProcess) {
          logger.levelChar = 'C';
        } else {
          logger.levelChar = 'c';
        }
      }
      // A negative value means unset. The settings are initialized once before the fixed value is
      // stored.
      if (logger.lastSeen < 0L) {
        logger.owner.settings.ensureInitialized();
        logger.lastSeen = 68000L;
      }
      char indexChar = DebugLog.decodeString("").charAt(charIndex);
      char levelChar = logger.levelChar;
      long lastSeen = logger.lastSeen;
      String formatted = Logger2.formatMessage(true, message, firstValue, secondValue, thirdValue);

      String entry = MessageFormat.ColorMath.combine("",
          new StringBuilder().append(DebugLog.decodeString("")).append(indexChar).append(levelChar).append(lastSeen), formatted);
      // Caps the stored text so a long formatted message cannot grow the preference value without
      // bound.
      if (entry.length() > 1024) {
        entry = entry.substring(0, 1024);
      }

      CacheExpiry expiry = networkManager.monitoringSample;
      if (expiry != null) {
        expiry.owner.ensureLoaded();
        long timestamp = expiry.owner.getPreferences().getLong(expiry.timestampKey, 0L);
        // A zero timestamp means the sample window was never started, so it is reset before
        // counting.
        if (timestamp == 0L) {
          expiry.resetTimestamp();
        }
        if (entry == null) {
          entry = "";
        }
        long count = expiry.owner.getPreferences().getLong(expiry.idKey, 0L);
        // The first entry is stored unconditionally, and the count becomes 1.
        if (count <= 0L) {
          SharedPreferences.Editor editor = expiry.owner.getPreferences().edit();
          editor.putString(expiry.tokenKey, entry);
          editor.putLong(expiry.idKey, 1L);
          editor.apply();
        } else {
          // Keep this entry with a probability of one in the new count
          long threshold = expiry.owner.owner.getIdentityManager().getSecureRandom().nextLong();
          long updatedValue = count + 1;
          // For example, count 3 gives updatedValue 4 and limit MAX/4. Masking the sign bit gives
          // a value in [0, MAX] that is below the limit about one time in four. The count
          // increases even when the entry is not stored.
          long limit = Long.MAX_VALUE / updatedValue;
          SharedPreferences.Editor editor = expiry.owner.getPreferences().edit();
          if ((threshold & Long.MAX_VALUE) < limit) {
            editor.putString(expiry.tokenKey, entry);
          }
          editor.putLong(expiry.idKey, updatedValue);
          editor.apply();
        }
      }
    } else {
      Log.println(Log.ERROR, this.logger.getLogTag(),
          DebugLog.decodeString(""));
    }
  }

  public EventLogTask(Logger2 logger, int charIndex, String message, Object firstValue, Object secondValue, Object thirdValue) {
    this.logger = logger;
    this.charIndex = charIndex;
    this.message = message;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }
}
