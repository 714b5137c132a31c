/*
 * Loads a table of overrides from a file in the app's private storage once per process and caches
 * it in CachingReaderHolder.cachingReader. The first get call does the work under a lock on
 * CachingReaderHolder, and later calls return the cached result, whether present or absent.
 * Loading is tried only on builds whose type and tags match fixed values. The file's lines are
 * parsed into a section-to-name-to-value map wrapped in OverrideTable.
 */
package app.core3;

import app.sync2.DebugLog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import androidx.collection.ArrayMap;

public final
class ContextPreferenceLoader implements Supplier {
  /**
   * Held as Object and cast to Context in get, so a non-Context value fails there.
   */
  public final Object context;

  public ContextPreferenceLoader(Object context) {
    this.context = context;
  }

  @Override
  public final Object get() {
    Context appContext = (Context) context;
    Object lock = ConfigFlag.LOCK;
    OptionalValue result;
    // The check and the assignment sit in one synchronized block, so concurrent first calls
    // compute the result only once.
    synchronized (CachingReaderHolder.class) {
      result = CachingReaderHolder.cachingReader;
      if (result == null) {
        String buildType = Build.TYPE;
        String buildTags = Build.TAGS;
        // Skips loading unless the build type equals one of two values and the tags contain one of
        // two values; either mismatch alone gives an absent result.
        if (!buildType.equals(DebugLog.decodeString("")) && !buildType.equals(DebugLog.decodeString(""))
            || !buildTags.contains(DebugLog.decodeString(""))
            && !buildTags.contains(DebugLog.decodeString(""))) {
          result = AbsentOptional.INSTANCE;
        } else {
          // From API 24 the file is read from device-protected storage, which is readable before
          // the user unlocks the device.
          if (Build.VERSION.SDK_INT >= 24 && !appContext.isDeviceProtectedStorage()) {
            appContext = appContext.createDeviceProtectedStorageContext();
          }
          // Disk access is allowed for this thread during the read, and the previous policy is
          // restored in finally, even on failure.
          StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
          try {
            StrictMode.allowThreadDiskWrites();
            File candidate;
            try {
              candidate = new File(appContext.getDir(DebugLog.decodeString(""), 0), DebugLog.decodeString(""));
            } catch (RuntimeException e) {
              DebugLog.decodeString("");
              DebugLog.decodeString("");
              candidate = null;
            }
            OptionalValue overridesFile;
            if (candidate != null && candidate.exists()) {
              overridesFile = new ValueHolder(candidate);
            } else {
              overridesFile = AbsentOptional.INSTANCE;
            }
            if (!overridesFile.isPresent()) {
              result = AbsentOptional.INSTANCE;
            } else {
              File file = (File) overridesFile.get();
              try (BufferedReader reader =
                  new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                // Each line holds three space-separated fields: section, name and URI-encoded value.
                ArrayMap overrides = new ArrayMap<>();
                HashMap decodedValues = new HashMap<>();
                while (true) {
                  String line = reader.readLine();
                  if (line == null) {
                    break;
                  }
                  // The limit of 3 keeps any further spaces inside the value: the line 'a b%20c d
                  // e' gives section a, name 'b c' and value 'd e'.
                  String[] parts = line.split(" ", 3);
                  // Lines with fewer than three fields are skipped instead of being treated as
                  // errors.
                  if (parts.length != 3) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    continue;
                  }
                  String section = new String(parts[0]);
                  String name = Uri.decode(new String(parts[1]));
                  // Decoded values are memoized by their raw text, so a value repeated on many
                  // lines is decoded once; a decoded value of 1024 characters or more is stored
                  // only when decoding returned the raw string itself.
                  String value = (String) decodedValues.get(parts[2]);
                  if (value == null) {
                    String rawValue = new String(parts[2]);
                    value = Uri.decode(rawValue);
                    if (value.length() < 1024 || value == rawValue) {
                      decodedValues.put(rawValue, value);
                    }
                  }
                  // A repeated section and name keeps the value from the later line.
                  if (!overrides.containsKey(section)) {
                    overrides.put(section, new ArrayMap<>());
                  }
                  ((ArrayMap) overrides.getOrDefault(section, null)).put(name, value);
                }
                file.toString();
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                result = new ValueHolder(new OverrideTable(overrides));
              } catch (IOException e) {
                throw new RuntimeException(e);
              }
            }
          } finally {
            StrictMode.setThreadPolicy(policy);
          }
        }
        // Absent results are cached too, so a missing file or a non-matching build is not checked
        // again.
        CachingReaderHolder.cachingReader = result;
      }
    }

    return result;
  }
}
