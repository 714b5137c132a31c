/*
 * Reads and writes one private SharedPreferences file through a lazily created singleton, using
 * the Context held by SdkContext. Each method opens the file on first use and caches it in prefs,
 * so nothing is stored until SdkContext.setContext has run. Before that, reads return a default or
 * null and writes are silently dropped. Writes go through apply, which updates memory at once and
 * saves to disk in the background. Most methods catch exceptions and fall back to their default,
 * but getAllKeys and remove let them reach the caller.
 */
package com.anythink.expressad.foundation.storage.prefs;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrefsStore {

   /**
    * Shared by every method. Once set it is kept, even if SdkContext later receives a different
    * Context.
    */
   public SharedPreferences prefs;
   public static final String EMPTY = "";
   private volatile static PrefsStore instance;

   public static PrefsStore getInstance() {
      if (instance == null) {
         synchronized (PrefsStore.class) {
            if (instance == null) {
               instance = new PrefsStore();
            }
         }
      }
      return instance;
   }

   private PrefsStore() {
   }

   /**
    * Returns defaultValue when there is no Context, when the key is missing, or when getInt
    * throws, for example because the stored value is not an int.
    */
   private int getInt(String key, int defaultValue) {
      try {
         Context context = SdkContext.getInstance().getContext();
         if (context == null) {
            return defaultValue;
         }
         if (prefs == null) {
            prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
         }
         return prefs.getInt(key, defaultValue);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return defaultValue;
   }

   /**
    * Behaves like getInt(key, 0).
    */
   private int getIntOrZero(String key) {
      try {
         Context context = SdkContext.getInstance().getContext();
         if (context == null) {
            return 0;
         }
         if (prefs == null) {
            prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
         }
         return prefs.getInt(key, 0);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return 0;
   }

   /**
    * Logs when no Context is available. Every path returns a boxed value, with 0L as the fallback,
    * so the result is not null.
    */
   private Long getLong(String key) {
      try {
         Context context = SdkContext.getInstance().getContext();
         if (context == null) {
            DebugLogger.logError(EMPTY, DebugLog.decodeString(""));
            return 0L;
         }
         if (prefs == null) {
            prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
         }
         return prefs.getLong(key, 0L);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return 0L;
   }

   /**
    * Returns null without a Context but an empty list when the file has no entries. Exceptions
    * from getAll are not caught.
    */
   private List<String> getAllKeys() {
      List<String> list = new ArrayList<String>();
      Context context = SdkContext.getInstance().getContext();
      if (context == null) {
         return null;
      }
      if (prefs == null) {
         prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
      }
      // Only the keys are copied, whatever type each stored value has.
      for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
         list.add(entry.getKey());
      }
      return list;
   }

   public final void putString(String key, String value) {
      try {
         Context context = SdkContext.getInstance().getContext();
         if (context == null) {
            return;
         }
         if (prefs == null) {
            prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
         }
         SharedPreferences.Editor edit = prefs.edit();
         edit.putString(key, value);
         // apply returns before the disk write finishes, so a process kill right after this call
         // can lose the value.
         edit.apply();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Unlike the other methods there is no try, so exceptions from SharedPreferences reach the
    * caller.
    */
   public final void remove(String key) {
      Context context = SdkContext.getInstance().getContext();
      if (context == null) {
         return;
      }
      if (prefs == null) {
         prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
      }
      prefs.edit().remove(key).apply();
   }

   private void putInt(String key, int value) {
      try {
         Context context = SdkContext.getInstance().getContext();
         if (context == null) {
            return;
         }
         if (prefs == null) {
            prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
         }
         SharedPreferences.Editor edit = prefs.edit();
         edit.putInt(key, value);
         edit.apply();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void putLong(String key, long value) {
      try {
         Context context = SdkContext.getInstance().getContext();
         if (context == null) {
            DebugLogger.logError(EMPTY, DebugLog.decodeString(""));
            return;
         }
         if (prefs == null) {
            prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
         }
         SharedPreferences.Editor edit = prefs.edit();
         edit.putLong(key, value);
         edit.apply();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final String getString(String key) {
      try {
         Context context = SdkContext.getInstance().getContext();
         if (context == null) {
            return null;
         }
         if (prefs == null) {
            prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
         }
         // A missing key yields "", while a missing Context or an exception yields null. Callers
         // must treat the two differently; before setContext, for example, the result is null
         // rather than "".
         return prefs.getString(key, "");
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }
}
