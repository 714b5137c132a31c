/*
 * Persists a Bundle of string, long and double values in shared preferences as a JSON array of
 * objects under one key, and keeps an in-memory copy. loadBundle parses the stored array on the
 * first call and caches the result, falling back to an empty bundle. saveBundle serializes the
 * supported entries, removes the key when the bundle is empty, and replaces the cache. Each stored
 * object carries a key, the value as text, and a type tag that loadBundle uses to choose how to
 * parse the value back.
 */
package app.sync2;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gms.ApiUtils;

public final class BundleStore {
  public final PreferenceStore prefsHolder;
  public final Bundle emptyBundle;
  public final String storageKey;
  /**
   * Null until the first load or save. After that, loadBundle returns it without reading
   * preferences again.
   */
  public Bundle cachedBundle;

  public BundleStore(PreferenceStore preferenceHolder) {
    this.prefsHolder = preferenceHolder;
    storageKey = DebugLog.decodeString("");
    // Construction fails if the decoded key is empty, so every read and write uses a non-empty
    // preference key.
    ApiUtils.Preconditions.checkNotEmptyString(storageKey);
    emptyBundle = new Bundle();
  }

  public final Bundle loadBundle() {
    if (cachedBundle == null) {
      String rawValue = prefsHolder.getPreferences().getString(storageKey, null);
      if (rawValue != null) {
        try {
          Bundle bundle = new Bundle();
          JSONArray jsonArray = new JSONArray(rawValue);
          // A malformed entry is logged and skipped by the inner catch, so the remaining entries
          // still load.
          for (int i = 0; i < jsonArray.length(); i++) {
            try {
              JSONObject entry = jsonArray.getJSONObject(i);
              String key = entry.getString(DebugLog.decodeString(""));
              String type = entry.getString(DebugLog.decodeString(""));
              // Map the stored type tag to the kind of value it holds
              int hashCode = type.hashCode();
              int typeIndex;
              // The hash comparison is a cheap first filter, and equals confirms the tag before a
              // value type is chosen.
              if (hashCode == 100 && type.equals(DebugLog.decodeString(""))) {
                typeIndex = 1;
              } else if (hashCode == 108 && type.equals(DebugLog.decodeString(""))) {
                typeIndex = 2;
              } else if (hashCode == 115 && type.equals(DebugLog.decodeString(""))) {
                typeIndex = 0;
              } else {
                typeIndex = -1;
              }
              switch (typeIndex) {
                case 0:
                  bundle.putString(key, entry.getString(DebugLog.decodeString("")));
                  break;
                case 2:
                  // Longs and doubles are stored as their toString text and parsed back here. Bad
                  // text throws NumberFormatException, which the inner catch logs before moving
                  // on.
                  bundle.putLong(key, Long.parseLong(entry.getString(DebugLog.decodeString(""))));
                  break;
                case 1:
                  bundle.putDouble(key, Double.parseDouble(entry.getString(DebugLog.decodeString(""))));
                  break;
                default:
                  prefsHolder.owner.getAuthClient().errorLog.logDebug(type, DebugLog.decodeString(""));
                  break;
              }
            } catch (JSONException | NumberFormatException e) {
              prefsHolder.owner.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            }
          }

          // Only reached when the stored value parsed as a JSON array. Otherwise the cache stays
          // null and the empty bundle below is used.
          cachedBundle = bundle;
        } catch (JSONException e) {
          prefsHolder.owner.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
        }
      }
      if (cachedBundle == null) {
        cachedBundle = emptyBundle;
      }
    }

    return cachedBundle;
  }

  public final void saveBundle(Bundle preferenceBundle) {
    // A null argument is treated as empty, so the stored key is removed.
    if (preferenceBundle == null) {
      preferenceBundle = new Bundle();
    }
    SharedPreferences.Editor editor = prefsHolder.getPreferences().edit();
    if (preferenceBundle.size() == 0) {
      editor.remove(storageKey);
    } else {
      JSONArray bundleArray = new JSONArray();
      for (String key : preferenceBundle.keySet()) {
        Object value = preferenceBundle.get(key);
        // Null values are dropped, so their keys are not written.
        if (value == null) {
          continue;
        }
        try {
          JSONObject jsonEntry = new JSONObject();
          jsonEntry.put(DebugLog.decodeString(""), key);
          jsonEntry.put(DebugLog.decodeString(""), value.toString());
          if (value instanceof String) {
            jsonEntry.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
          } else if (value instanceof Long) {
            jsonEntry.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
          } else if (value instanceof Double) {
            jsonEntry.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
          } else {
            // Any other value type is logged and left out of storage. The cache set below still
            // holds it until the store is rebuilt.
            prefsHolder.owner.getAuthClient().errorLog.logDebug(value.getClass(), DebugLog.decodeString(""));
            continue;
          }

          bundleArray.put(jsonEntry);
        } catch (JSONException e) {
          prefsHolder.owner.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
        }


      }
      editor.putString(storageKey, bundleArray.toString());

    }

    // apply writes in the background. The cache is updated right away, so later loadBundle calls
    // see the new bundle without rereading.
    editor.apply();
    cachedBundle = preferenceBundle;
  }
}
