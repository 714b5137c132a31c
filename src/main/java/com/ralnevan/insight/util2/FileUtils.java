/*
 * Static helpers for crash-report storage: reading and writing text, JSON and property files,
 * zipping files and directories, recursive deletion, and lock-file markers for native crashes. The
 * crash path starts at loadCrashEntity, which parses a crash file through readCrashEntity into a
 * CrashEntity, merges any numbered sibling files, and fills in header fields; buildCrashDetail
 * then wraps that entity with an upload URL and flag. The readText overloads funnel into the
 * three-argument version, and both zip entry points end in addToZip, which recurses through
 * directories. Several write helpers create parent directories first and swallow or log failures
 * rather than throw.
 */
package com.ralnevan.insight.util2;

import app.sync2.DebugLog;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.crash2.InsightFlags;
import com.ralnevan.insight.crash.JavaCrashReporter;
import com.ralnevan.insight.entity.CrashDetail;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
  /**
   * Splits the file into three buckets: header lines until the first marker line, extend lines
   * after the extend marker, and logcat lines after the logcat marker. The crash text is then
   * built from whichever of these is present, with a fallback message chosen by isLaunchCrash.
   */
  public static CrashEntity readCrashEntity(File crashFile, boolean isLaunchCrash) {
    String sdk = null, crash = null, extend = null;
    String logcat = null;
    CrashEntity crashEntity = new CrashEntity();
    if (crashFile.exists()) {
      try {
        crash = readText(crashFile.getAbsolutePath(), "\n");
      } catch (IOException e) {

      }
      if (!TextUtils.isEmpty(crash)) {
        String[] lines = crash.split("\n");
        List<String> headerLines = new ArrayList<>();
        StringBuilder extendLogsSB = new StringBuilder();
        StringBuilder logcatSB = new StringBuilder();
        boolean hasExtend = false;
        boolean hasLogcat = false;
        // Each marker is recognised only once; a repeat is kept as content. Lines after the logcat
        // marker always go to logcat, even if the extend marker comes later, because hasLogcat is
        // tested before hasExtend.
        for (String line : lines) {
          if (!hasExtend && line.startsWith(DebugLog.decode(""))) {
            hasExtend = true;
          } else if (!hasLogcat && line.startsWith(DebugLog.decode(""))) {
            hasLogcat = true;
          } else if (hasLogcat) {
            logcatSB.append(line).append("\n");
          } else if (hasExtend) {
            extendLogsSB.append(line).append("\n");
          } else {
            headerLines.add(line);
          }
        }
        // Header lines are positional: the first is sdk, the second crash, the third extend and
        // the fourth logcat. Missing positions leave null.
        if (headerLines.size() >= 1) {
          sdk = headerLines.get(0);
        }
        if (headerLines.size() >= 2) {
          crash = headerLines.get(1);
        } else {
          // The reset is required because crash still holds the whole file text at this point.
          crash = null;
        }
        if (headerLines.size() >= 3) {
          extend = headerLines.get(2);
        }
        if (headerLines.size() >= 4) {
          logcat = headerLines.get(3);
        }
        // A non-empty extend section replaces everything else. Otherwise the third header line, or
        // else the second, gets a decoded suffix chosen by isLaunchCrash. For example, header
        // lines "a","b" with no markers give sdk "a" and crash "b" plus the suffix. With fewer
        // than two lines, only the fallback is used.
        if (hasExtend && extendLogsSB.length() > 0) {
          crash = extendLogsSB.toString();
        } else {
          if (extend != null) {
            crash = new StringBuilder(extend).append(DebugLog.decode(""))
                .append(isLaunchCrash? DebugLog.decode(""): DebugLog.decode("")).toString();
          } else if (crash == null) {
            crash = isLaunchCrash? DebugLog.decode(""): DebugLog.decode("");
          } else {
            crash = new StringBuilder(crash).append(DebugLog.decode(""))
                .append(isLaunchCrash? DebugLog.decode(""): DebugLog.decode("")).toString();
          }
        }
        // crash is non-null here because every branch above assigns it, so the logcat section can
        // be appended after a decoded separator.
        if (hasLogcat && logcatSB.length() > 0) {
          crash = new StringBuilder(crash).append(DebugLog.decode("")).append(logcatSB).toString();
        }
      } else {
        // For an empty file or one that fails to read, only the fallback message is stored; sdk
        // and logcat stay null.
        crash = isLaunchCrash? DebugLog.decode(""): DebugLog.decode("");
      }
    } else {
      crash = isLaunchCrash? DebugLog.decode(""): DebugLog.decode("");
    }
    // The logcat field stored here is the fourth header line. The logcat section only ends up
    // inside crash.
    crashEntity.put(DebugLog.decode(""), crash);
    crashEntity.put(DebugLog.decode(""), sdk);
    crashEntity.put(DebugLog.decode(""), logcat);
    crashEntity.put(DebugLog.decode(""), isLaunchCrash);

    return crashEntity;
  }

  public static String readText(File f, String sep) throws IOException {
    // A negative skip reads from the start of the file.
    return readText(f, sep, -1);
  }

  /**
   * Writes one leading entry with no data, then adds each given file, or each direct child of a
   * given directory, at the archive's top level.
   */
  public static void zipFiles(OutputStream os, File... files) throws IOException {
    ZipOutputStream zipOutputStream = null;
    try {
      zipOutputStream = new ZipOutputStream(os);
      zipOutputStream.putNextEntry(new ZipEntry(DebugLog.decode("")));
      for (File file : files) {
        zipChildren(zipOutputStream, file);
      }
    } finally {
      IoUtils.closeQuietly(zipOutputStream);
    }
  }

  /**
   * Creates the target's parent directories first. Passing an empty path puts the children of a
   * root directory directly under their own names.
   */
  private static void zipTo(String zipFile, File file) throws IOException {
    ZipOutputStream zipOutputStream = null;
    try {
      new File(zipFile).getParentFile().mkdirs();
      zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
      addToZip(zipOutputStream, file, "");
    } finally {
      IoUtils.closeQuietly(zipOutputStream);
    }
  }

  private static void zipChildren(ZipOutputStream zipOutputStream, File file)
          throws IOException {
    // A null or missing file is ignored. A plain file is handled as a one-element list. If
    // listFiles returns null, for example for an unreadable directory, nothing is added.
    if (file == null || !file.exists()) {
      return;
    }
    File[] files = file.isDirectory() ? file.listFiles()
            : new File[]{file};
    if (files == null) {
      return;
    }
    for (File child : files) {
      addToZip(zipOutputStream, child, child.getName());
    }
  }

  private static void addToZip(ZipOutputStream zipOutputStream, File file, String path)
          throws IOException {
    if (file == null || !file.exists()) {
      return;
    }
    // Directories get their own entry, then each child is added recursively under a path built
    // from this one.
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      if (files == null) {
        return;
      }
      zipOutputStream.putNextEntry(new ZipEntry(
              ufoLg_2.OJoNCH("", FNpy_2.ufoLg(path))));
      // An empty path stays empty, so top-level children are not prefixed.
      path = path.length() == 0 ? "" :
              ufoLg_2.OJoNCH("", FNpy_2.ufoLg(path));
      for (File f : files) {
        addToZip(zipOutputStream, f,
                FNpy_2.ufoLg(path).append(f.getName()).toString());
      }
    } else {
      // A file entry is filled in 4 KB chunks. The entry is closed by the next putNextEntry or by
      // closing the stream.
      zipOutputStream.putNextEntry(new ZipEntry(path));
      FileInputStream fileInputStream = null;
      try {
        fileInputStream = new FileInputStream(file);
        byte[] buffer = new byte[4096];
        int size;
        while (-1 != (size = fileInputStream.read(buffer))) {
          zipOutputStream.write(buffer, 0, size);
        }
      } finally {
        IoUtils.closeQuietly(fileInputStream);
      }
    }
  }

  public static CrashDetail buildCrashDetail(File crashFile, CrashType type) {
    CrashEntity entity = loadCrashEntity(crashFile);
    String uuid = crashFile.getName();
    // Keeps the text after the last underscore: "x_y_abc" gives "abc". A name with no underscore
    // is kept whole, because lastIndexOf returns -1 and the substring starts at 0.
    uuid = uuid.substring(uuid.lastIndexOf('_') + 1);
    JSONObject headerObj = entity.getJson().optJSONObject(DebugLog.decode(""));
    String uniqueTag = headerObj.optString((DebugLog.decode("")), null);
    // If the header has no unique tag, one is built from decoded pieces, the app id, the uuid and
    // CrashType.LAUNCH. Failures are only printed.
    if (uniqueTag == null) {
      try {
        headerObj.put(DebugLog.decode(""), DebugLog.decode("")
                + AppContext.getParams().getId() + DebugLog.decode("")
                + uuid + DebugLog.decode("") + CrashType.LAUNCH);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    CrashDetail crashDetail = new CrashDetail();
    // The URL depends on type; the body is the merged entity JSON.
    crashDetail.setUrl(type == CrashType.LAUNCH?
            InsightFlags.launchUrl(): InsightFlags.crashUrl());
    crashDetail.setBody(entity.getJson());
    crashDetail.setFlag(InsightFlags.flag());
    return crashDetail;
  }

  public static String readText(File f, String sep, long skip) throws IOException {
    BufferedReader reader = null;
    StringBuilder sb = new StringBuilder();
    try {
      reader = new BufferedReader(new FileReader(f));
      // Skips that many characters, then discards the rest of the line it lands in. For
      // "abc\ndefghijkl\nxyz" with skip 10, reading stops at "j", readLine drops "jkl", and the
      // result is "xyz".
      if (skip > 0) {
        reader.skip(skip);
        reader.readLine();
      }
      String buf;
      while ((buf = reader.readLine()) != null) {
        // The separator goes only between lines, never at the end. A null sep joins lines
        // directly, and an empty file gives "".
        if (sb.length() != 0 && sep != null) {
          sb.append(sep);
        }
        sb.append(buf);
      }
    } finally {
      IoUtils.closeQuietly(reader);
    }
    return sb.toString();
  }

  public static String writeJsonFile(File dir, String fileName, String logType, JSONObject
      crashLog, String logExtra, boolean isJava) {
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // Four fields go under decoded keys; a null logExtra is stored as "". The path is returned
    // even if the write failed, because writeJson swallows errors and a JSONException is only
    // printed.
    File file = new File(dir, fileName);
    JSONObject json = new JSONObject();
    try {
      json.put(DebugLog.decode(""), logType);
      json.put(DebugLog.decode(""), crashLog);
      json.put(DebugLog.decode(""), logExtra == null? "" : logExtra);
      json.put(DebugLog.decode(""), isJava);
      FileUtils.writeJson(file, json, false);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return file.getAbsolutePath();
  }

  public static String writeJsonFile(File dir, String fileName, String logType, JSONObject
      crashLog, boolean isJava) {
    return writeJsonFile(dir, fileName, logType, crashLog, null, isJava);
  }

  public static String readText(String filePath, String sep) throws IOException {
    // A null or empty path returns null instead of throwing.
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }
    return readText(new File(filePath), sep);
  }

  public static JSONArray readLinesAsArray(File f, long skip) throws IOException {
    BufferedReader bufferedReader = null;
    JSONArray jsonArray = new JSONArray();
    try {
      bufferedReader = new BufferedReader(new FileReader(f));
      // Uses the same skip rule as readText. Each following line becomes one string element.
      if (skip > 0) {
        bufferedReader.skip(skip);
        bufferedReader.readLine();
      }
      String buf;
      while ((buf = bufferedReader.readLine()) != null) {
        jsonArray.put(buf);
      }
    } finally {
      IoUtils.closeQuietly(bufferedReader);
    }
    return jsonArray;
  }

  public static void copyFile(File srcFile, File destFile) {
    // Null arguments are ignored. The copy runs in 8 KB chunks, and any exception is only printed,
    // so callers cannot see a failure.
    if (srcFile == null || destFile == null) {
      return;
    }

    FileInputStream fis = null;
    FileOutputStream fos = null;
    try {
      destFile.getParentFile().mkdirs();
      fis = new FileInputStream(srcFile);
      fos = new FileOutputStream(destFile);
      byte[] buf = new byte[1024 * 8];
      int len;
      while ((len = fis.read(buf)) > 0) {
        fos.write(buf, 0, len);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(fis);
      IoUtils.closeQuietly(fos);
    }

  }

  public static void writeText(File f, String text, boolean append) throws IOException {
    // Null or empty text writes nothing, so with append false an existing file is left untouched
    // rather than truncated. getBytes uses the platform default charset.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    f.getParentFile().mkdirs();
    FileOutputStream os = null;
    try {
      os = new FileOutputStream(f, append);
      os.write(text.getBytes());
      os.flush();
    } finally {
      IoUtils.closeQuietly(os);
    }
  }

  public static void writeProperties(File propFile, Map<String, String> propMap) {
    // A null or empty map leaves the file untouched. On success the whole file is rewritten, with
    // a decoded comment line, and an IOException is only logged.
    if (propMap == null || propMap.isEmpty()) {
      return;
    }
    FileOutputStream outputStream = null;
    try {
      Properties properties = new Properties();
      outputStream = new FileOutputStream(propFile);
      for (Map.Entry<String, String> entry : propMap.entrySet()) {
        properties.setProperty(entry.getKey(), entry.getValue());
      }

      properties.store(outputStream, DebugLog.decode(""));
    } catch (IOException e) {
      LogUtils.logVerbose(e);
    } finally {
      IoUtils.closeQuietly(outputStream);
    }
  }

  public static void writeArray(File file, JSONArray jsonArray, boolean newFile) {
    if (jsonArray == null) {
      return;
    }
    BufferedWriter bufferedWriter = null;
    file.getParentFile().mkdirs();
    try {
      // FileWriter truncates the file. Any Throwable is swallowed silently, which can leave a
      // partly written file.
      bufferedWriter = new BufferedWriter(new FileWriter(file));
      JsonOutput.write(jsonArray, bufferedWriter);
    } catch (Throwable e) {
    } finally {
      IoUtils.closeQuietly(bufferedWriter);
    }
  }

  public static void writeJson(File file, JSONObject jsonObject, boolean newFile) {
    if (jsonObject == null) {
      return;
    }
    BufferedWriter bufferedWriter = null;
    file.getParentFile().mkdirs();
    try {
      // Overwrites the file; any failure is swallowed silently.
      bufferedWriter = new BufferedWriter(new FileWriter(file));
      JsonOutput.write(jsonObject, bufferedWriter);
    } catch (Throwable e) {
    } finally {
      IoUtils.closeQuietly(bufferedWriter);
    }
  }

  public static boolean deleteRecursive(File fileOrDir) {
    // A missing path counts as deleted. An unwritable top-level path returns false without trying.
    if (!fileOrDir.exists()) {
      return true;
    }
    if (!fileOrDir.canWrite()) {
      return false;
    }
    boolean success = true;
    if (fileOrDir.isFile()) {
      return fileOrDir.delete();
    } else if (fileOrDir.isDirectory()) {
      File[] children = fileOrDir.listFiles();
      // The non-short-circuit & makes every child still get tried after an earlier failure.
      // Unwritable child files are skipped and counted as a failure.
      for (int i = 0; children != null && i < children.length; i++) {
        if (children[i].isFile()) {
          if (!children[i].canWrite()) {
            success = false;
            continue;
          }
          success = children[i].delete() & success;
        } else {
          success = deleteRecursive(children[i]) & success;
        }
      }
      // Fails if any child is left behind, since the directory must be empty to be removed.
      success = fileOrDir.delete() & success;
    }
    return success;
  }

  public static boolean deleteRecursive(String fileOrDir) {
    // An empty path returns false, while a missing path returns true.
    if (TextUtils.isEmpty(fileOrDir)) {
      return false;
    }
    return deleteRecursive(new File(fileOrDir));
  }

  public static boolean isEmptyArray(JSONArray array) {
    return array == null || array.length() == 0;
  }

  public static JSONArray readLinesAsArray(String filePath) throws IOException {
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }
    return readLinesAsArray(new File(filePath), -1);
  }

  public static JSONArray splitToArray(String str, String
      sep) {
    JSONArray jsonArray = new JSONArray();
    if (str == null || sep == null) {
      return jsonArray;
    }
    // sep is a regular expression, and trailing empty strings are dropped: "a,b,," split on ","
    // gives ["a","b"]. A null str or sep gives an empty array.
    String[] split = str.split(sep);
    for (String s : split) {
      jsonArray.put(s);
    }
    return jsonArray;
  }

  public static void writeJsonOrLog(File file, JSONObject jsonObject, boolean newFile) {
    if (jsonObject == null) {
      return;
    }
    BufferedWriter bufferedWriter = null;
    file.getParentFile().mkdirs();
    try {
      bufferedWriter = new BufferedWriter(new FileWriter(file));
      JsonOutput.write(jsonObject, bufferedWriter);
    } catch (Throwable e) {
      try {
        jsonObject.put(DebugLog.decode(""), e.toString());
        CrashEntity.putNested(jsonObject, DebugLog.decode(""), DebugLog.decode(""),
                e.getLocalizedMessage());
      } catch (JSONException e1) {

      }
      CrashLogger.getInstance().report(DebugLog.decode(""), e);
    } finally {
      IoUtils.closeQuietly(bufferedWriter);
    }
  }

  public static boolean isEmptyDir(File dir) {
    // A null list, which happens when the path is not a directory or cannot be read, counts as
    // empty.
    String[] list = dir.list();
    return list == null || list.length == 0;
  }

  public static String readText(File f) throws IOException {
    return readText(f, "\n");
  }

  public static String readText(String filePath) throws IOException {
    return readText(filePath, "\n");
  }

  public static void zipDir(String dirPath, String zipFile) throws IOException {
    zipTo(zipFile, new File(dirPath));
  }

  public static CrashEntity loadCrashEntity(File crashDir) {
    // Reads a fixed-name file inside crashDir. The launch flag depends on whether the directory
    // name contains a decoded substring.
    CrashEntity crashEntity = readCrashEntity(new File(crashDir, DebugLog.decode("")),
            crashDir.getName().contains(DebugLog.decode("")));
    boolean hasReloadHeader = false;
    // Sibling files named from crashDir plus a decoded suffix and index 0 to report version minus
    // 1 are merged in index order. Unreadable or invalid ones are skipped silently.
    for (int i = 0; i < JavaCrashReporter.getReportVersion(); i++) {
      File crh = PathUtils.appendToName(crashDir,
              DebugLog.decode("") + i);
      if (crh.exists()) {
        try {
          String crhJSON = FileUtils.readText(crh.getAbsolutePath());
          crashEntity.merge(new JSONObject(crhJSON));
          hasReloadHeader = true;
        } catch (Throwable e) {

        }
      }
    }
    // Records whether any numbered file was merged.
    crashEntity.put(DebugLog.decode(""), hasReloadHeader?
            DebugLog.decode(""): DebugLog.decode(""));
    JSONObject header = crashEntity.getJson().optJSONObject(DebugLog.decode(""));
    // Builds a fresh header for the stored timestamp, or 0 if there is none. It replaces a missing
    // header outright and otherwise goes to JsonUtils2.mergeMissing with the existing one.
    long timestamp = crashEntity.getJson().optLong(DebugLog.decode(""), 0);
    JSONObject header2 = Header.create(AppContext.getContext(), timestamp).toJson();
    if (header == null) {
      crashEntity.setHeader(header2);
    } else {
      JsonUtils2.mergeMissing(header, header2);
    }
    return crashEntity;
  }

  public static CrashDetail readCrashDetail(String path) {
    // Any failure, including a missing file or invalid JSON, gives null. Missing string keys
    // become "" and the flag defaults to false.
    try {
      String jsonStr = FileUtils.readText(path);
      if (jsonStr == null) {
        return null;
      }
      JSONObject jsonObject = new JSONObject(jsonStr);
      CrashDetail result = new CrashDetail();
      result.setUrl(jsonObject.optString(DebugLog.decode("")));
      result.setBody(jsonObject.optJSONObject(DebugLog.decode("")));
      result.setExtra(jsonObject.optString(DebugLog.decode("")));
      result.setFlag(jsonObject.optBoolean(DebugLog.decode(""), false));
      return result;
    } catch (Throwable e) {
      return null;
    }
  }

  public static CrashDetail parseCrashDetail(String path) {
    CrashDetail crashDetail = null;
    try {
      String jsonStr = FileUtils.readText(path);
      JSONObject jsonObject = new JSONObject(jsonStr);
      crashDetail = new CrashDetail();
      crashDetail.setTag(jsonObject.optString(DebugLog.decode("")));
      crashDetail.setPath(jsonObject.optString(DebugLog.decode("")));
      crashDetail.setInfo(jsonObject.optString(DebugLog.decode("")));
      ArrayList<String> filters = new ArrayList<>();
      JSONArray filtersJsonArray = jsonObject.optJSONArray(DebugLog.decode(""));
      // Filters are set only when the array exists. IO and JSON errors are printed and give null.
      if (filtersJsonArray != null) {
        for (int i = 0; i < filtersJsonArray.length(); i++) {
          filters.add(filtersJsonArray.getString(i));
        }
        crashDetail.setFilters(filters);
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      return null;
    }
    return crashDetail;
  }

  public static Map<String, String> readProperties(File file) {
    FileInputStream inputStream = null;
    Map<String, String> propMap = null;
    try {
      Properties properties = new Properties();
      inputStream = new FileInputStream(file);
      // propMap is assigned only after loading succeeds, so an unopenable or unreadable file
      // returns null rather than an empty map.
      properties.load(inputStream);
      Set<String> names = properties.stringPropertyNames();
      propMap = new HashMap<>();
      for (String name : names) {
        propMap.put(name, properties.getProperty(name));
      }
    } catch (IOException e) {
      LogUtils.logVerbose(e);
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return propMap;
  }

  public static void createMarker(File crashDir) {
    // Creates the marker in crashDir and locks it through NativeImpl. isNativeCrashPending later
    // probes this lock. Failures are reported, not thrown.
    File marker2 = new File(crashDir, DebugLog.decode(""));
    try {
      marker2.createNewFile();
      NativeImpl.lockFile(marker2.getAbsolutePath());
    } catch (Throwable e) {
      CrashLogger.getInstance().report(DebugLog.decode(""), e);
    }
  }

  public static boolean isNativeCrashPending(File crashDirOrMarker) {
    // Accepts either the marker itself or a directory that holds it. A missing marker means
    // nothing is pending.
    if (!crashDirOrMarker.isFile()) {
      crashDirOrMarker = new File(crashDirOrMarker, DebugLog.decode(""));
    }
    if (!crashDirOrMarker.exists()) {
      return false;
    }
    try {
      // A positive result means the marker could be taken here; a negative one means it is held elsewhere.
      int result = NativeImpl.lockFile(crashDirOrMarker.getAbsolutePath());
      // The lock was free, so it is released at once and nothing is pending. A zero result or an
      // exception also gives false.
      if (result > 0) {
        NativeImpl.unlockFile(result);
        return false;
      } else if (result < 0) {
        return true;
      }
    } catch (Throwable e) {
      CrashLogger.getInstance().report(DebugLog.decode(""), e);
    }
    return false;
  }
}
