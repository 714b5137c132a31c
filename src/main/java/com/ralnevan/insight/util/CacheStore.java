/*
 * Tracks which native libraries have been extracted into the app's files directory and extracts
 * missing ones on a background thread. A static map, built once from files in a directory under
 * filesDir, maps each library name to a status string. A library counts as ready only when its
 * status equals one specific value and its file exists at getPathFor. extractAsync loads the map,
 * deletes any stale file, extracts through NativeLibExtractor, and on success records the status
 * in the map and writes a file at getTempPathFor. A failure is retried once after three seconds,
 * and progress is recorded through ReportFiles.
 */
package com.ralnevan.insight.util;

import app.sync2.DebugLog;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.ReportFiles;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.LogUtils;

import java.io.File;
import java.util.HashMap;

public class CacheStore {
   /**
    * Stays null until loadIndex runs. isValid dereferences it, so init must be called before
    * isReady or getCache is used.
    */
   private static HashMap<String, String> cache;

   public static String getBaseDir() {
      return AppContext.getContext().getFilesDir() + DebugLog.decodeString("");
   }

   public static String getPathFor(String name) {
      StringBuilder builder = new StringBuilder();
      builder.append(AppContext.getContext().getFilesDir());
      builder.append(DebugLog.decodeString(""));
      builder.append(DebugLog.decodeString(""));
      builder.append(name);
      builder.append(DebugLog.decodeString(""));
      return builder.toString();
   }

   /**
    * Calling it repeatedly is harmless, because loadIndex does nothing once the map exists.
    */
   public static void init() {
      loadIndex();
   }

   public static void extractAsync(final String libName) {
      BackgroundExecutor.getInstance().execute(new Runnable() {
         // The flag belongs to this Runnable instance, and that same instance is resubmitted, so
         // it carries into the delayed run and allows exactly one retry.
         public boolean retried = false;

         @Override
         public void run() {
            // Loads the map on this background thread before isReady reads it.
            CacheStore.init();
            if (!CacheStore.isReady(libName)) {
               ReportFiles.record(DebugLog.decodeString(""), libName);
               File target = new File(CacheStore.getPathFor(libName));
               target.getParentFile().mkdirs();
               // Any existing file is removed first, so the extractor writes into a fresh target.
               if (target.exists()) {
                  target.delete();
               }

               LogUtils.logDebug(DebugLog.decodeString("") + libName);
               String error = null;

               try {
                  error = NativeLibExtractor.extractLibrary(AppContext.getContext(), libName, target);
               } catch (Throwable e) {
                  ReportFiles.record(DebugLog.decodeString(""), libName);
                  CrashLogger.getInstance().log(DebugLog.decodeString(""), e);
               }

               String status;
               if (error == null) {
                  CacheStore.getCache().put(target.getName(), DebugLog.decodeString(""));

                  try {
                     FileUtils.writeFile(new File(CacheStore.getTempPathFor(libName)), DebugLog.decodeString(""), false);
                  } catch (Throwable e) {
                  }

                  status = "";
               } else {
                  // One delayed retry before giving up.
                  if (!this.retried) {
                     this.retried = true;
                     ReportFiles.record(DebugLog.decodeString(""), libName);
                     // Resubmits this same Runnable after 3000 ms and returns, so no final status
                     // is recorded for the first failure.
                     BackgroundExecutor.getInstance().executeDelayed(this, 3000L);
                     return;
                  }

                  status = "";
               }

               ReportFiles.record(DebugLog.decodeString(status), libName);
            }

         }
      });
   }

   /**
    * Returns the live static map, not a copy; extractAsync adds entries through it.
    */
   public static HashMap getCache() {
      return cache;
   }

   public static boolean isReady(String name) {
      return isValid(name);
   }

   public static String getTempPathFor(String name) {
      return buildPath(name);
   }

   /**
    * Builds the map once. Each file whose name ends with the first suffix becomes an entry, keyed
    * by its name without that suffix and valued by its contents. Entries matching neither suffix
    * are deleted recursively. A missing directory makes list() return null, which leaves the map
    * empty.
    */
   private static void loadIndex() {
      if (cache == null) {
         cache = new HashMap();
         File dir = new File(AppContext.getContext().getFilesDir(), DebugLog.decodeString(""));
         String[] names = dir.list();
         if (names != null) {
            int count = names.length;

            for(int index = 0; index < count; ++index) {
               String name = names[index];
               if (name.endsWith(DebugLog.decodeString(""))) {
                  StringBuilder builder = new StringBuilder();
                  builder.append(dir.getAbsolutePath());
                  builder.append(DebugLog.decodeString(""));
                  builder.append(name);
                  // The key strips the suffix by length: a 12-character name with a 4-character
                  // suffix gives substring(0, 8).
                  int length = name.length();
                  int suffixLength = DebugLog.decodeString("").length();

                  try {
                     // A file that cannot be read is logged and skipped, and the loop continues
                     // with the remaining names.
                     cache.put(name.substring(0, length - suffixLength), FileUtils.readFile(builder.toString()));
                  } catch (Throwable e) {
                     CrashLogger.getInstance().log(DebugLog.decodeString(""), e);
                  }
               } else if (!name.endsWith(DebugLog.decodeString(""))) {
                  FileUtils.deleteRecursively(new File(dir, name));
               }
            }
         }

      }
   }

   private static String buildPath(String name) {
      StringBuilder builder = new StringBuilder();
      builder.append(AppContext.getContext().getFilesDir());
      builder.append(DebugLog.decodeString(""));
      builder.append(name);
      builder.append(DebugLog.decodeString(""));
      return builder.toString();
   }

   private static boolean isValid(String name) {
      String status = cache.get(name);
      if (!DebugLog.decodeString("").equals(status)) {
         return false;
      } else {
         // Requiring the file to exist means a library whose file was deleted is reported as not
         // ready, even when its status matches.
         return (new File(getPathFor(name))).exists();
      }
   }
}
