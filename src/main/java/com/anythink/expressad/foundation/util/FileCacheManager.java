/*
 * Manages files under the SDK's cache directories: it hashes URLs into file names, reads and
 * writes files, measures directory sizes, and removes files by age or when a directory grows past
 * a size limit. scheduleCacheCleanup posts a task that loads the global setting (or a default),
 * calls trimToSize on the expiring-cache directory with the configured megabyte limit, and then
 * calls deleteFilesOlderThan with a cutoff built from the configured expiry seconds. Size checks
 * go through getDirSize and readFileLength, and trimming goes through listAllFiles sorted by
 * modification time. unzipFile extracts an archive entry by entry, checking each resolved path
 * before writing. Many methods catch their own exceptions and report failure through a return
 * value such as false, null, -1 or a message.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.anythink.core.common.task.TaskExecutor;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.imageloader.StringUtils2;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class FileCacheManager extends BaseFileUtils {

    /**
     * Unix-style permission bits written in decimal; each *_ALL is the sum of its three bits, e.g.
     * OWNER_ALL 448 = 256 + 128 + 64 (octal 0700), GROUP_ALL 56 = 32 + 16 + 8 and OTHERS_ALL 7 = 4
     * + 2 + 1.
     */
    public static final class FilePermissions {
        public static final int GROUP_ALL = 56;
        public static final int GROUP_EXECUTE = 8;
        public static final int GROUP_READ = 32;
        public static final int GROUP_WRITE = 16;
        public static final int OTHERS_ALL = 7;
        public static final int OTHERS_EXECUTE = 1;
        public static final int OTHERS_READ = 4;
        public static final int OTHERS_WRITE = 2;
        public static final int OWNER_ALL = 448;
        public static final int OWNER_EXECUTE = 64;
        public static final int OWNER_READ = 256;
        public static final int OWNER_WRITE = 128;
    }
    /**
     * Passed as the tag argument to the DebugLogger calls in this class.
     */
    private static final String TAG = DebugLog.decodeString("");
    public static final String DEFAULT_TAG = DebugLog.decodeString("");
    public static final String EMPTY_VALUE = DebugLog.decodeString("");
    /**
     * These values match the switch cases 1 to 4 in getSizeInUnit and convertBytes; any other unit
     * value makes both return 0.0.
     */
    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;

    /**
     * The URL is trimmed, reduced by UrlUtils.getUrlPath and hashed into lower-case hex, so inputs
     * that differ only in surrounding spaces map to the same name; a null or empty URL yields ""
     * and no hashing is done.
     */
    public static String encodeName(String url) {
        if (!TextUtils.isEmpty(url)) {
            return DigestUtil.digestHexLower(UrlUtils.getUrlPath(url.trim()));
        }
        return "";
    }

    /**
     * True only for an existing regular file; a directory, a missing path, or a null or empty path
     * gives false.
     */
    public static boolean isValidFile(String path) {
        if (StringUtils2.isEmpty(path)) return false;
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * Returns null when the directory is missing, when File.listFiles returns null (the path is
     * not a directory or cannot be read), or on an exception, so callers must handle null.
     */
    public static File[] listFiles(String dirPath) {
        File[] files = null;
        try {
            File dir = new File(dirPath);
            files = dir.exists() ? dir.listFiles() : files;
        } catch (Exception ignored) {
        }
        return files;
    }

    /**
     * Flattens the tree below dir into a list of files only; the filter keeps hidden directories,
     * so they are descended into, but drops hidden files at every level.
     */
    private static ArrayList<File> listAllFiles(File dir) {
        ArrayList<File> fileList = new ArrayList();
        File[] files = dir.listFiles(new FileFilter() {
            public final boolean accept(File pathname) {
                if (pathname.isHidden()) {
                    if (pathname.isDirectory()) {
                        return true;
                    }
                    return false;
                }
                return true;
            }
        });
        for (File file : files) {
            if (file.isDirectory()) {
                fileList.addAll(listAllFiles(file));
            } else {
                fileList.add(file);
            }
        }
        return fileList;
    }

    /**
     * A reader is opened before the buffer is created, so a file that cannot be opened returns
     * null rather than "".
     */
    public static String readText(File file) {
        StringBuffer sb = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            sb = new StringBuffer();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips \n, \r\n or \r, so each line ends with a single \n in the
                // result, including a last line that had no terminator in the file.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Text read before a failure is still returned
        if (sb != null) {
            return sb.toString();
        }
        return null;
    }

    /**
     * Returns true once all bytes are written and false on any exception; an existing file is
     * truncated and replaced, not appended to.
     */
    public static boolean writeBytes(byte[] data, File file) {
        FileOutputStream out = null;
        try {
            // Parent directories are created only when the target file does not yet exist; a path
            // with no parent skips this step.
            if (file.getParentFile() != null) {
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                }
            }
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the direct children of cacheDir are checked by age; an expired child is removed with
     * everything under it by deleteRecursively.
     */
    public static void cleanExpiredFiles(String cacheDir) {
        try {
            if (!TextUtils.isEmpty(cacheDir)) {
                File rootDir = new File(cacheDir);
                if (rootDir.exists() && rootDir.isDirectory()) {
                    long now = System.currentTimeMillis();
                    // 1,440,000 ms is 24 minutes; with now = 10,000,000 the cutoff is 8,560,000,
                    // so a child last modified at 8,000,000 is deleted and one at 9,000,000 is
                    // kept.
                    long expiredTime = now - 1440000;
                    File[] files = rootDir.listFiles();
                    if (files != null) {
                        for (File child : files) {
                            if (child.lastModified() < expiredTime) {
                                deleteRecursively(child);
                                try {
                                    // The path is built from cacheDir, not from child, so every
                                    // expired child checks the same file; after the first deletion
                                    // the exists check makes later passes do nothing.
                                    File suffixedFile = new File(cacheDir + DebugLog.decodeString(""));
                                    if (suffixedFile.exists() && suffixedFile.isFile()) {
                                        deleteRecursively(suffixedFile);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * The unit is chosen by thresholds of 1024, 1024² and 1024³, dividing by the matching power;
     * e.g. 1,572,864 bytes falls in the third branch and formats 1.5 before its suffix is
     * appended. Zero returns a fixed string, and a negative size takes the first branch.
     */
    private static String formatBytes(long size) {
        NumberFormat format = new DecimalFormat(DebugLog.decodeString(""));
        String _Value = DebugLog.decodeString("");
        if (size == 0) {
            return _Value;
        }
        if (size < 1024) {
            return new StringBuilder(String.valueOf(format.format((double) size))).append(DebugLog.decodeString("")).toString();
        }
        if (size < 1048576) {
            return new StringBuilder(String.valueOf(format.format(((double) size) / 1024.0d))).append(DebugLog.decodeString("")).toString();
        }
        if (size < 1073741824) {
            return new StringBuilder(String.valueOf(format.format(((double) size) / 1048576.0d))).append(DebugLog.decodeString("")).toString();
        }
        return new StringBuilder(String.valueOf(format.format(((double) size) / 1.073741824E9d))).append(DebugLog.decodeString("")).toString();
    }

    /**
     * Runs on a new Thread, not TaskExecutor, and does nothing when SdkContext has no Context yet.
     */
    public static void clearCacheDirAsync() {
        new Thread(new Runnable() {
            public final void run() {
                try {
                    if (SdkContext.getInstance().getContext() != null) {
                        FileCacheManager.clearFiles(ResourceManager.getPath(CacheConfig.TEMP_DIR));
                    }
                } catch (Exception e) {
                    if (ExpressConfig.debugEnabled) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Deletes only regular files directly inside dirPath; subdirectories and their contents stay.
     */
    private static void clearFiles(String dirPath) {
        try {
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                for (File f : listFiles(dirPath)) {
                    if (f.exists() && f.isFile()) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean callRemoteCleaner(String dirPath, int maxSizeMB) {
        try {
            // The target is loaded by name and called as a static method (null receiver) with the
            // signature (String, int, int, int), passing dirPath, maxSizeMB, -1 and -1. True means
            // the call returned; exceptions other than the five caught below pass up to the
            // caller.
            Class.forName(DebugLog.decodeString("")).getMethod(DebugLog.decodeString(""), new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).invoke(null, new Object[]{dirPath, Integer.valueOf(maxSizeMB), Integer.valueOf(-1), Integer.valueOf(-1)});
            return true;
        } catch (ClassNotFoundException e) {
            DebugLogger.logInfoThrowable(TAG, DebugLog.decodeString(""), e);
            return false;
        } catch (NoSuchMethodException e2) {
            DebugLogger.logInfoThrowable(TAG, DebugLog.decodeString(""), e2);
            return false;
        } catch (IllegalArgumentException e3) {
            DebugLogger.logInfoThrowable(TAG, DebugLog.decodeString(""), e3);
            return false;
        } catch (IllegalAccessException e4) {
            DebugLogger.logInfoThrowable(TAG, DebugLog.decodeString(""), e4);
            return false;
        } catch (InvocationTargetException e5) {
            DebugLogger.logInfoThrowable(TAG, DebugLog.decodeString(""), e5);
            return false;
        }
    }

    /**
     * Sums sizes depth-first, adding each file's size from readFileLength; a directory whose
     * listFiles returns null adds 0.
     */
    private static long getDirSize(File dir) {
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    dirSize += getDirSize(files[i]);
                } else {
                    dirSize += readFileLength(files[i]);
                }
            }
        }
        return dirSize;
    }

    // Deletes the older half of the files, oldest first
    private static void trimOldestFiles(String dirPath) {
        try {
            ArrayList<File> files = listAllFiles(new File(dirPath));
            // Sorts oldest first by lastModified. compare returns only the sign of the long
            // difference, so a gap too large for an int cannot wrap into the wrong sign.
            Collections.sort(files, new Comparator() {
                public final boolean equals(Object obj) {
                    return true;
                }

                public final int compare(Object obj, Object obj2) {
                    return compareFiles((File) obj, (File) obj2);
                }

                private int compareFiles(File file1, File file2) {
                    long diff = file1.lastModified() - file2.lastModified();
                    if (diff > 0) {
                        return 1;
                    }
                    if (diff == 0) {
                        return 0;
                    }
                    return -1;
                }
            });
            // The bound uses integer division: 10 files delete indices 0 to 3 (4 files), 3 files
            // delete 1, and 1 or 2 files delete none. Directories never appear in the list, so
            // only files are removed.
            for (int i = 0; i < (files.size() - 1) / 2; i++) {
                File del = (File) files.get(i);
                if (del.exists() && del.isFile()) {
                    del.delete();
                }
            }
        } catch (Exception e) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
        }
    }

    /**
     * One pass only: when the folder is over the limit, trimOldestFiles runs once and the size is
     * not checked again. The megabyte value becomes bytes by multiplying by 1,048,576, e.g. 50
     * gives 52,428,800.
     */
    public static void trimToSize(String path, int thresholdMB) {
        File folder = new File(path);
        try {
            if (getDirSize(folder) > ((long) (thresholdMB * 1048576))) {
                trimOldestFiles(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
        }
    }

    /**
     * Same body as trimToSize, but callable only inside this class.
     */
    private static void trimDirToSize(String path, int thresholdMB) {
        File folder = new File(path);
        try {
            if (getDirSize(folder) > ((long) (thresholdMB * 1048576))) {
                trimOldestFiles(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
        }
    }

    /**
     * Children are deleted before their directory because File.delete cannot remove a non-empty
     * directory. The result is "" unless an exception is thrown, even when a delete call returns
     * false. A path that is neither file nor directory, such as a missing one, is left alone and
     * returns "".
     */
    public static String deleteRecursively(File input) {
        String result = "";
        try {
            if (input.isFile()) {
                input.delete();
            } else if (input.isDirectory()) {
                File[] files = input.listFiles();
                if (files == null || files.length == 0) {
                    input.delete();
                } else {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                    input.delete();
                }
            }
        } catch (Exception e) {
            result = e.getMessage();
        }
        return result;
    }

    public static void scheduleCacheCleanup() {
        // Work runs on TaskExecutor, and the size trim runs before the age sweep.
        TaskExecutor.getInstance().post(new Runnable() {
            public final void run() {
                try {
                    SettingCache.getInstance();
                    SdkContext.getInstance().getAppId();
                    AdCache appSetting = SettingCache.getGlobalSetting();
                    // When no global setting is stored, a default setting supplies the size limit
                    // and expiry instead.
                    if (appSetting == null) {
                        SettingCache.getInstance();
                        appSetting = SettingCache.createDefaultSetting();
                    }
                    FileCacheManager.trimToSize(ResourceManager.getPath(CacheConfig.EXPIRING_CACHE_DIR), appSetting.getCacheSizeLimitMb());
                    int timeSec = appSetting.getCacheExpireSeconds();
                    // Seconds become milliseconds before the subtraction; e.g. an expiry of 86,400
                    // s gives a cutoff 86,400,000 ms before now, and older files are deleted.
                    FileCacheManager.deleteFilesOlderThan(System.currentTimeMillis() - ((long) (timeSec * 1000)));
                } catch (Exception e) {
                    if (ExpressConfig.debugEnabled) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * tw is an absolute epoch-millisecond cutoff. Files anywhere under the expiring-cache
     * directory with lastModified < tw are deleted, except hidden files, which listAllFiles skips;
     * directories are kept even when left empty.
     */
    public static void deleteFilesOlderThan(long tw) {
        try {
            Iterator it = listAllFiles(new File(ResourceManager.getPath(CacheConfig.EXPIRING_CACHE_DIR))).iterator();
            while (it.hasNext()) {
                File tmp = (File) it.next();
                if (tmp.lastModified() < tw && tmp.exists() && tmp.isFile()) {
                    tmp.delete();
                }
            }
        } catch (Throwable th) {
            DebugLogger.logErrorThrowable(TAG, th.getMessage(), th);
        }
    }

    /**
     * Returns "" after every entry has been extracted; otherwise it returns a fixed string from an
     * early check or the message of the exception that stopped extraction. Null arguments or a
     * missing source file return before the archive is opened.
     */
    public static String unzipFile(String srcPath, String dstPath) {
        if (srcPath == null || dstPath == null) {
            return DebugLog.decodeString("");
        }
        // dstPath is rewritten when it lacks the expected ending, because later checks compare
        // each entry's canonical path against dstPath with startsWith.
        if (!dstPath.endsWith(DebugLog.decodeString(""))) {
            dstPath = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(dstPath));
        }
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            return DebugLog.decodeString("");
        }
        InputStream is = null;
        FileOutputStream os = null;
        try {
            ZipFile zf = new ZipFile(srcFile);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // A null entry ends extraction with a fixed result, and entries already written
                // stay on disk.
                if (entry == null) {
                    return DebugLog.decodeString("");
                }
                String zipEntryName = entry.getName();
                // An empty or disallowed entry name throws, so the catch block returns the thrown
                // message as the result.
                if (TextUtils.isEmpty(zipEntryName) || zipEntryName.contains(DebugLog.decodeString(""))) {
                    throw new Exception(DebugLog.decodeString(""));
                }
                File outFile = new File(dstPath + zipEntryName);
                String canonicalPath = "";
                // If the path cannot be resolved, canonicalPath stays "" and the check below
                // rejects the entry.
                try {
                    canonicalPath = outFile.getCanonicalPath();
                } catch (IOException e3) {
                }
                // Stop at an entry whose resolved path leaves the target directory or fails the path checks
                if (TextUtils.isEmpty(canonicalPath) || !canonicalPath.startsWith(dstPath) || canonicalPath.startsWith(DebugLog.decodeString("")) || canonicalPath.startsWith(DebugLog.decodeString("")) || canonicalPath.contains(DebugLog.decodeString(""))) {
                    return DebugLog.decodeString("");
                } else if (entry.isDirectory()) {
                    outFile.mkdirs();
                } else {
                    // An entry's parent directories are created here, since a file entry can come
                    // before, or without, an entry for its directory.
                    if (!outFile.getParentFile().exists()) {
                        outFile.getParentFile().mkdirs();
                    }
                    os = new FileOutputStream(outFile);
                    is = zf.getInputStream(entry);
                    // Copies in 1024-byte chunks until read returns -1, flushing after each chunk.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int num = is.read(buffer, 0, buffer.length);
                        if (num == -1) {
                            break;
                        }
                        os.write(buffer, 0, num);
                        os.flush();
                    }
                }
            }
            zf.close();
            return "";
        } catch (Throwable th) {
            if (ExpressConfig.debugEnabled) {
                th.printStackTrace();
            }
            return th.getMessage();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Depth-first search for a regular file whose name matches fileName exactly (case-sensitive)
     * anywhere below dirPath. Null or empty arguments, or a dirPath that is not a non-empty
     * directory, give false.
     */
    private static boolean containsFileNamed(String dirPath, String fileName) {
        try {
            if (!(dirPath == null || TextUtils.isEmpty(dirPath) || fileName == null || TextUtils.isEmpty(fileName))) {
                File destFileDir = new File(dirPath);
                if (destFileDir.isDirectory() && destFileDir.listFiles() != null && destFileDir.listFiles().length > 0) {
                    for (File destFile : destFileDir.listFiles()) {
                        if (destFile.isFile()) {
                            if (fileName.equals(destFile.getName())) {
                                return true;
                            }
                        } else if (containsFileNamed(destFile.getAbsolutePath(), fileName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Moves by copying and then deleting. It needs external storage mounted and enough free space
     * for the source length. The source is deleted, and true returned, only when copyFile reports
     * 0; otherwise the source stays and the result is false.
     */
    private static boolean moveFile(String srcDirPath, String dstDirPath, String fileName) {
        boolean isMove = false;
        try {
            if (StorageInfo.isExternalStorageMounted()) {
                String srcFilePath = new StringBuilder(String.valueOf(srcDirPath)).append(File.separator).append(fileName).toString();
                File srcFile = new File(srcFilePath);
                if (srcFile.exists() && srcFile.isFile() && StorageInfo.hasEnoughSpace(srcFile.length())) {
                    File dstDirFile = new File(dstDirPath);
                    if (!dstDirFile.exists()) {
                        dstDirFile.mkdirs();
                    }
                    // copyFile returns -1 at once when the storage permission flag is off, so the
                    // move then fails without touching the source.
                    int result = copyFile(srcFilePath, dstDirPath + File.separator + fileName);
                    if (srcFile.exists() && result == 0) {
                        srcFile.delete();
                        isMove = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMove;
    }

    // Creates the file when it is missing; the size comes from the stream's available bytes
    private static long readFileLength(File file) {
        InputStream is = null;
        long size = 0;
        try {
            if (!file.exists()) {
                // A missing file is created empty and reported as size 0; an exception also leaves
                // the size at 0.
                file.createNewFile();
                DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString(""));
            } else {
                is = new FileInputStream(file);
                size = (long) is.available();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return size;
    }

    /**
     * Measures a file or a whole directory tree, then converts the byte count to the requested
     * unit. The value is formatted with the pattern and parsed back, so it carries the pattern's
     * rounding; e.g. 3,145,728 bytes with UNIT_MB divides to 3.0 before formatting.
     */
    private static double getSizeInUnit(String filePath, int fileSizeUnit) {
        double _fileSize = 0.0d;
        long size = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                size = getDirSize(file);
            } else {
                size = readFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        NumberFormat format = new DecimalFormat(DebugLog.decodeString(""));
        switch (fileSizeUnit) {
            case 1:
                return Double.valueOf(format.format((double) size)).doubleValue();
            case 2:
                return Double.valueOf(format.format(((double) size) / 1024.0d)).doubleValue();
            case 3:
                return Double.valueOf(format.format(((double) size) / 1048576.0d)).doubleValue();
            case 4:
                return Double.valueOf(format.format(((double) size) / 1.073741824E9d)).doubleValue();
            default:
                return _fileSize;
        }
    }

    /**
     * Same conversion as getSizeInUnit for a byte count already known; e.g. 2048 with UNIT_KB
     * divides to 2.0 before the pattern is applied.
     */
    private static double convertBytes(long sizeInBytes, int fileSizeUnit) {
        NumberFormat format = new DecimalFormat(DebugLog.decodeString(""));
        switch (fileSizeUnit) {
            case 1:
                return Double.valueOf(format.format((double) sizeInBytes)).doubleValue();
            case 2:
                return Double.valueOf(format.format(((double) sizeInBytes) / 1024.0d)).doubleValue();
            case 3:
                return Double.valueOf(format.format(((double) sizeInBytes) / 1048576.0d)).doubleValue();
            case 4:
                return Double.valueOf(format.format(((double) sizeInBytes) / 1.073741824E9d)).doubleValue();
            default:
                return 0.0d;
        }
    }

    /**
     * Uses the same unit thresholds as formatBytes, but measures the path first. A missing path is
     * created as an empty file and so gets the zero-size string.
     */
    private static String getFormattedSize(String path) {
        File file = new File(path);
        long fileS = 0;
        try {
            if (file.isDirectory()) {
                fileS = getDirSize(file);
            } else {
                fileS = readFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        NumberFormat format = new DecimalFormat(DebugLog.decodeString(""));
        String _Value = DebugLog.decodeString("");
        if (fileS == 0) {
            return _Value;
        }
        if (fileS < 1024) {
            return new StringBuilder(String.valueOf(format.format((double) fileS))).append(DebugLog.decodeString("")).toString();
        }
        if (fileS < 1048576) {
            return new StringBuilder(String.valueOf(format.format(((double) fileS) / 1024.0d))).append(DebugLog.decodeString("")).toString();
        }
        if (fileS < 1073741824) {
            return new StringBuilder(String.valueOf(format.format(((double) fileS) / 1048576.0d))).append(DebugLog.decodeString("")).toString();
        }
        return new StringBuilder(String.valueOf(format.format(((double) fileS) / 1.073741824E9d))).append(DebugLog.decodeString("")).toString();
    }

    // Returns 0 when the copy exists as a file afterwards, -1 otherwise
    private static int copyFile(String srcPath, String dstPath) {
        if (!StorageInfo.hasStoragePermission) {
            return -1;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates any existing destination, and the loop stops at the first
            // read that returns 0 or -1.
            fis = new FileInputStream(srcPath);
            fos = new FileOutputStream(dstPath);
            byte[] buffer = new byte[1024];
            while (true) {
                int c = fis.read(buffer);
                if (c <= 0) {
                    break;
                }
                fos.write(buffer, 0, c);
            }
            // Success is judged by whether the destination exists as a file, not by comparing byte
            // counts; any exception while copying gives -1.
            File file = new File(dstPath);
            if (file.exists() && file.isFile()) {
                return 0;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }
}
