/*
 * Writes diagnostic dump files into per-session directories, with the content supplied by
 * NativeImpl: logcat, info, status, maps and log dumps, plus a size-capped line copy of a system
 * file. Each create method builds the target path and returns at once if the file already exists,
 * so each path is dumped at most once. Otherwise it creates the parent directories and an empty
 * file, then hands the absolute path to the native writer. createDumpFiles runs them in a fixed
 * order inside one try, so the first Throwable leaves the later dumps unwritten.
 */
package com.ralnevan.insight.util2;

import decoder.StringDecoder;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.RuntimeState;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class NativeFileUtils {

    /**
     * Unlike the other dumps, the logcat file sits under a directory named by suffix and is
     * rebuilt when it exists but is empty. Lines and level reach native code as decimal strings.
     */
    public static File createLogcatFile(String suffix, int lines, int level) {
        File logcatFile = new File(AppDirs.getNamedFile(AppContext.getContext(),
                suffix), StringDecoder.decodeString(""));
        if (logcatFile.exists() && logcatFile.length() > 0) {
            return logcatFile;
        }

        // A failed createNewFile is ignored, and the native dump still runs with the path.
        logcatFile.getParentFile().mkdirs();
        try {
            logcatFile.createNewFile();
        } catch (IOException e) {
        }
        NativeImpl.dumpLogcat(logcatFile.getAbsolutePath(), String.valueOf(lines), String.valueOf(level));
        return logcatFile;
    }

    public static void createDumpFiles() {
        try {

            // The configured dump count is passed as the logcat line count for this session.
            int offset = AppContext.getConfig().getLogcatDumpCount();
            int level = AppContext.getConfig().getLogcatLevel();
            NativeFileUtils.createLogcatFile(AppContext.getSessionId(), offset, level);
            NativeFileUtils.createNativeInfoFile();
            NativeFileUtils.createNativeStatusFile();
            NativeFileUtils.createNativeMapsFile();
            NativeFileUtils.createNativeLogFile();
        } catch (Throwable ignored) {
        }
    }

    public static File createNativeInfoFile() {
        File dumpFile = new File(
                AppDirs.getSessionDir(AppContext.getContext()),
                StringDecoder.decodeString(""));
        // Existence alone, not size, decides reuse here, so an empty file left by an earlier run
        // is returned unchanged.
        if (dumpFile.exists()) {
            return dumpFile;
        }
        dumpFile.getParentFile().mkdirs();
        try {
            dumpFile.createNewFile();
        } catch (IOException ignored) {

        }
        NativeImpl.dumpInfo(dumpFile.getAbsolutePath());
        return dumpFile;
    }

    public static File createNativeMapsFile() {
        File dumpFile = new File(
                AppDirs.getSessionDir(AppContext.getContext()),
                StringDecoder.decodeString(""));
        if (dumpFile.exists()) {
            return dumpFile;
        }
        dumpFile.getParentFile().mkdirs();
        try {
            dumpFile.createNewFile();
        } catch (IOException ignored) {

        }
        NativeImpl.dumpMaps(dumpFile.getAbsolutePath());
        return dumpFile;
    }

    public static File createNativeStatusFile() {
        File dumpFile = new File(
                AppDirs.getSessionDir(AppContext.getContext()),
                StringDecoder.decodeString(""));
        if (dumpFile.exists()) {
            return dumpFile;
        }
        dumpFile.getParentFile().mkdirs();
        try {
            dumpFile.createNewFile();
        } catch (IOException ignored) {

        }
        NativeImpl.dumpStatus(dumpFile.getAbsolutePath());
        return dumpFile;
    }

    public static File createNativeLogFile() {
        File dumpFile = new File(
                AppDirs.getSessionDir(AppContext.getContext()),
                StringDecoder.decodeString(""));
        if (dumpFile.exists()) {
            return dumpFile;
        }
        dumpFile.getParentFile().mkdirs();
        try {
            dumpFile.createNewFile();
        } catch (IOException e) {
        }
        NativeImpl.dumpLog(dumpFile.getAbsolutePath());
        return dumpFile;
    }

    /**
     * Returns the target path whether or not anything was copied. Content is copied only when the
     * file is absent, the runtime flag is on and the source file exists, so an existing copy is
     * never overwritten.
     */
    public static File copyLegacyFile() {
        File legacyCopy = new File(AppDirs.getSessionDir(AppContext.getContext()),
                StringDecoder.decodeString(""));
        if (legacyCopy.exists()) {
            return legacyCopy;
        }
        if (!RuntimeState.isEnabled()) {
            return legacyCopy;
        }
        File paraFile = new File(
                StringDecoder.decodeString(
                        "")
        );
        if (!paraFile.exists()) {
            return legacyCopy;
        }
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            legacyCopy.getParentFile().mkdirs();
            bufferedReader = new BufferedReader(new FileReader(paraFile));
            bufferedWriter = new BufferedWriter(new FileWriter(legacyCopy));
            String line;
            int len = 0;
            // copies whole lines until about 1 MB has been written
            while ((line = bufferedReader.readLine()) != null) {
                bufferedWriter.write(line);
                bufferedWriter.write('\n');
                len += line.length();
                // The check follows the write, so the last line can push the total past the limit,
                // and len counts characters without the added newlines. For example, 1048570
                // characters plus a 10-character line gives 1048580 and stops.
                if (len >= 1024 * 1024) {
                    break;
                }
            }
        } catch (IOException ignored) {

        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(bufferedWriter);
        }

        return legacyCopy;
    }

}
