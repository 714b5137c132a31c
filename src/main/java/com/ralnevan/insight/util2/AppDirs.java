/*
 * Builds the File locations the app uses under its files directory, all rooted at the path
 * getDataPath caches on its first successful lookup. Methods taking a Context join that root with
 * one segment from DebugLog.decodeString, and methods taking a File use that file as the parent.
 * The ...For variants go through getNamedFile, which places a named entry under a fixed subfolder
 * of the root and then adds one more segment. Three results are cached in static fields, so after
 * their first use later Context arguments and session ids are not seen.
 */
package com.ralnevan.insight.util2;

import MessageFormat.ColorMath;

import app.sync2.DebugLog;

import com.ralnevan.insight.AppContext;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class AppDirs {
  /**
   * Set by the first call to getSessionDir(Context) and returned unchanged after that.
   */
  private static File logDir;
  /**
   * Shared by getCacheDir() and getLogDir(Context). Whichever runs first fills it through
   * getLogDir, so both return the same File.
   */
  private static File cacheDir;
  /**
   * Holds the absolute files-directory path, or the decoded fallback after a failed lookup.
   * getDataPath repeats the lookup only while this is null or empty.
   */
  private static String dataDirPath;
  private static File baseDir;
  
  public static String toPath(String name) {
    return ColorMath.concat("", new StringBuilder(), name);
  }
  
  public static File getCacheDir() {
    // Delegates to getLogDir instead of building its own path, so the result always matches
    // getLogDir(Context).
    if (cacheDir == null) {
      return getLogDir(AppContext.getContext());
    }
    return cacheDir;
  }
  
  public static File getSettingsFile(Context context) {
    return new File(getDataPath(context), DebugLog.decodeString(""));
  }
  
  /**
   * The path is built by string concatenation, so dir may itself contain further "/"-separated
   * segments below the fixed subfolder.
   */
  public static File getNamedFile(Context context, String dir) {
    return new File(getDataPath(context) + "/" + DebugLog.decodeString("") + "/" + dir);
  }
  
  public static File getSettingsFile(File dir) {
    return new File(dir, DebugLog.decodeString(""));
  }
  
  /**
   * Creates a child inside file, not a sibling: for file /a/log and name .bak the result is
   * /a/log/log.bak.
   */
  public static File appendToName(File file, String name) {
    return new File(file, file.getName() + name);
  }
  
  public static File getCrashDir(Context context) {
    return new File(getDataPath(context), DebugLog.decodeString(""));
  }
  
  public static File getCrashDir(File dir) {
    return new File(dir, DebugLog.decodeString(""));
  }
  
  public static File getCrashDirFor(String dir) {
    return new File(getNamedFile(AppContext.getContext(), dir), DebugLog.decodeString(""));
  }
  
  public static String getVersionTag() {
    return DebugLog.decodeString("") + AppContext.getVersion();
  }
  
  public static File getCacheDir(Context context) {
    return new File(getDataPath(context), DebugLog.decodeString(""));
  }
  
  public static File getCacheDir(File dir) {
    return new File(dir, DebugLog.decodeString(""));
  }
  
  public static File getCacheDirFor(String dir) {
    return new File(getNamedFile(AppContext.getContext(), dir), DebugLog.decodeString(""));
  }
  
  public static String formatVersionTag() {
    return String.format(DebugLog.decodeString(""), AppContext.getVersion());
  }
  
  public static File getLogDir(Context context) {
    // A null context is replaced by AppContext.getContext(), but this only matters on the first
    // call. Once cacheDir is set, the argument is ignored.
    if (cacheDir == null) {
      cacheDir = new File(
          getDataPath(context == null ? AppContext.getContext() : context),
          DebugLog.decodeString("")
      );
    }
    return cacheDir;
  }
  
  /**
   * Only dir.getName() is used, so the parent of dir does not matter: /x/y/abc and /z/abc both
   * resolve to getNamedFile(context, "abc") plus the same last segment.
   */
  public static File getLogDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  public static File getLogDirFor(String name) {
    return new File(getNamedFile(AppContext.getContext(), name), DebugLog.decodeString(""));
  }
  
  public static File getSessionDir(Context context) {
    // The session id is read only on the first call. If the id changes later, this still returns
    // the first session's directory.
    if (logDir == null) {
      logDir = new File(
          getDataPath(context) + "/"
              + DebugLog.decodeString("") +
              "/" +
              AppContext.getSessionId()
      );
    }
    return logDir;
  }
  
  public static File getSessionDir(File dir) {
    return new File(dir, DebugLog.decodeString(""));
  }
  
  public static File getSessionDirFor(String name) {
    return new File(getNamedFile(AppContext.getContext(), name), DebugLog.decodeString(""));
  }
  
  public static File getTempDir(Context context) {
    return new File(getDataPath(context), DebugLog.decodeString(""));
  }
  
  public static File getTempDir(File dir) {
    return new File(dir, DebugLog.decodeString(""));
  }
  
  public static File getTempDirFor(String name) {
    return new File(getNamedFile(AppContext.getContext(), name), DebugLog.decodeString(""));
  }
  
  public static File getReportDir(Context context) {
    return new File(getDataPath(context), DebugLog.decodeString(""));
  }
  
  public static File getReportDir(File dir) {
    return new File(dir, DebugLog.decodeString(""));
  }
  
  public static File getReportDirFor(String name) {
    return new File(getNamedFile(AppContext.getContext(), name), DebugLog.decodeString(""));
  }
  
  public static File getAnrDir(Context context) {
    return new File(getDataPath(context) + "/" +
        DebugLog.decodeString("") +
        "/" +
        DebugLog.decodeString("")
    );
  }
  
  public static File getAnrDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  public static File getJavaCrashDir(Context context) {
    return new File(getDataPath(context), DebugLog.decodeString(""));
  }
  
  public static File getJavaCrashDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  
  public static String getDataPath(Context context) {
    // The first call needs a usable Context. A null or failing one throws inside the try, and the
    // decoded fallback becomes the root for later calls.
    if (TextUtils.isEmpty(dataDirPath)) {
      try {
        dataDirPath = context.getFilesDir().getAbsolutePath();
      } catch (Exception e) {
        dataDirPath = DebugLog.decodeString("");
        e.printStackTrace();
      }
    }
    return dataDirPath;
  }
  
  public static File getNativeDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  public static File getUploadDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  public static File getPendingDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  public static File getArchiveDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  public static File getBackupDirFor(File dir) {
    return new File(getNamedFile(AppContext.getContext(), dir.getName()), DebugLog.decodeString(""));
  }
  
  public static File getFileUnder(File dir) {
    return new File(dir, DebugLog.decodeString(""));
  }
}
