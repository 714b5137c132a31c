/*
 * Builds paths under the app's cache directory, optionally prefixing the subdirectory with the
 * value from a(Context), and creates missing directories along the way. The same class deletes
 * file trees depth-first, reads a whole file into a byte array, and touches a file's modification
 * time, falling back to rewriting its last byte through e and f. It also lists a directory's
 * entries oldest-first using the nested comparator a. Several methods swallow failures and return
 * null or nothing instead of throwing.
 */
package com.bytedance.sdk.component.utils;

import text.StringCombiner;

import app.sync2.DebugLog;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class f {

    /**
     * 获取缓存文件
     *
     * @param context
     * @param subDir
     * @param fileName
     * @return data/data/package/cache/xyz/abc，不是sdcard上的目录
     */
    public static File a(Context context, boolean usePID, String subDir, String fileName) {
        // data/data/package/cache/
        String cacheDirPath = b(context);
        if (usePID) {
            String pidName = a(context);
            // Prefixes the subdirectory with the value from a(Context) and a decoded joiner, so
            // different results of a(Context) map to different folders.
            subDir = pidName + DebugLog.decodeString("") + subDir;
        }
        // data/data/package/cache/xyz/
        if (cacheDirPath != null && !cacheDirPath.endsWith(File.separator)) {
            // Adds a trailing separator only when it is missing, so subDir is appended as a child
            // segment.
            cacheDirPath = StringCombiner.concat(cacheDirPath,  File.separator);
        }
        cacheDirPath = StringCombiner.concat(cacheDirPath,  subDir);
        File subDirFile = new File(cacheDirPath);
        if (!subDirFile.exists()) {
            // Creates every missing level, so a nested subDir works; the returned file itself is
            // not created here.
            subDirFile.mkdirs();
        }
        // data/data/package/cache/xyz/abc
        File file = new File(cacheDirPath, fileName);
        return file;
    }

    /**
     * 获取缓存目录的路径，只是路径
     *
     * @param context
     * @return data/data/package/cache/
     */
    private static String b(Context context) {
        // A null context yields a null path, and a null cache directory is not created here.
        if (context == null) {
            return null;
        }
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            return cacheDir.getPath();
        }

        // 如果没缓存目录，这里就不自己创建缓存目录了，直接返回null
        return null;
    }

    /**
     * 删除目录以及后面的文件
     *
     * @param file
     */
    public static void c(File file) {
        if (file == null) {
            return;
        }

        if (!file.exists()) {
            return;
        }

        // 非目录,即同级文件
        if (file.isFile()) {
            try {
                file.delete();
            } catch (Throwable e) {
            }
            return;
        }

        // 目录
        final File[] children = file.listFiles();
        // listFiles returns null for a directory it cannot read, so in that case only the final
        // delete of the directory itself is tried.
        if (children != null && children.length > 0) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Recurses so that nested directories are emptied before their own delete.
                    c(child);
                } else {
                    try {
                        child.delete();
                    } catch (Throwable e) {
                    }
                }
            }
        }
        try {
            // Runs last because File.delete removes a directory only when it is empty; every
            // failure is swallowed, so a partly deleted tree produces no error.
            file.delete();// 与目录下文件一并删除
        } catch (Throwable e) {
        }
    }

    /**
     * 转换文件流为byte[]
     *
     * @param file 文件
     * @return byte[]
     */
    public static byte[] d(File file) {
        // Returns null for a missing, unreadable, non-regular or zero-length file, so an empty
        // file cannot be told apart from a failure.
        if (file == null || !file.isFile() || !file.exists() || !file.canRead() || file.length() <= 0) {
            return null;
        }

        int byteCount;
        FileInputStream fin = null;

        try {
            Long length = file.length();
            fin = new FileInputStream(file);
            byte[] bytes = new byte[length.intValue()];

            // A single read must fill the whole array: for a 10-byte file, the bytes come back
            // only if read returns 10, and a short read falls through to null.
            byteCount = fin.read(bytes);
            if (byteCount == length) {
                return bytes;
            }

        } catch (Throwable e) {
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * Rewrite a file's last byte to attempt to update its modification date
     *
     * @param file the file to rewrite
     * @throws IOException if the file cannot be recreated or closed
     */
    private static void e(File file) throws IOException {
        long len = file.length();

        // An empty file has no last byte to rewrite, so it is recreated by deleting and creating
        // it instead.
        if (len == 0) {  // file is empty
            f(file);
            return;
        }

        RandomAccessFile raf = null;
        try {
            // Opens the file with a decoded mode string; seeking to len - 1 (4 for a 5-byte file),
            // then reading and writing back the same byte, leaves the contents unchanged while
            // still performing a write.
            raf = new RandomAccessFile(file, DebugLog.decodeString(""));
            // read last byte
            raf.seek(len - 1);
            byte b = raf.readByte();

            // write last byte
            raf.seek(len - 1);
            raf.write(b);
        } catch (Throwable e) {
            // Any failure in the read or write closes the file and returns quietly, so only a
            // failing close or f can throw.
            if (raf != null) {
                raf.close();
            }
            return;
        }
        raf.close();
    }

    /**
     * Recreate a file as an empty file.
     *
     * @param file the file to recreate
     * @throws IOException          if the operation fails
     */
    private static void f(File file) throws IOException {
        // Short-circuits, so if delete fails no create is tried; either failure becomes an
        // IOException naming the file.
        if (!file.delete() || !file.createNewFile()) {
            throw new IOException(DebugLog.decodeString("") + file);
        }
    }


    /**
     * Touch the given file.  If the given file exists, it is touched to set its last modified date to the current time.
     * 没有修改时间的文件这里不处理，只处理存在的.
     *
     * @param file 文件
     * @throws IOException 直接抛出
     */
    public static void b(File file) throws IOException {
        // Missing files are left alone, so this method never creates one.
        if (file.exists()) {// 不存在不理
            l.e(DebugLog.decodeString(""),  DebugLog.decodeString(""));

            final long now = System.currentTimeMillis();
            // The byte-rewrite fallback runs only when setLastModified reports failure.
            if (!file.setLastModified(now)) {
                e(file);
                // sanity check
                long last_modified = file.lastModified();
                // After the fallback, a time that is still before now passes the actual date and
                // the path to l.d.
                if (last_modified < now) {
                    l.d(DebugLog.decodeString(""),  DebugLog.decodeString("") + new Date(file.lastModified()) + DebugLog.decodeString("") + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 获取缓存目录
     *
     * @param context   上下文
     * @param dirType    目录名
     * @return 目录文件，不存在则创建失败的情况由调用者确认
     */
    public static File a(Context context, boolean usePID, String dirType) {
        // data/data/package/cache/
        File baseCacheDir = context.getCacheDir();
        // Unlike the four-argument a, this calls getCacheDir directly, so context must not be
        // null.
        String cacheDirPath = baseCacheDir.getAbsolutePath();
        if (usePID) {
            String pidName = a(context);
            dirType = pidName + DebugLog.decodeString("") + dirType;
        }

        if (cacheDirPath != null && !cacheDirPath.endsWith(File.separator)) {
            cacheDirPath = StringCombiner.concat(cacheDirPath,  File.separator);
        }
        cacheDirPath = StringCombiner.concat(cacheDirPath,  dirType);
        File cacheReadDir = new File(cacheDirPath);
        if (!cacheReadDir.exists()) {
            cacheReadDir.mkdirs();
        }
        return cacheReadDir;
    }

   /**
    * 方法描述：将文件夹下的文件按最后修改时间排序
    * @param directory 文件夹
    */
   public static List<File> a(File directory) {
       // Starts as an empty list, so when listFiles returns null the result is empty rather than
       // null.
       List<File> list = new LinkedList<>();
       final File[] files = directory.listFiles();
       if (files != null) {
           // Arrays.asList gives a fixed-size view of the array, which is then sorted in place;
           // callers cannot add or remove entries.
           list = Arrays.asList(files);
           // 按最后修改时间升序
           Collections.sort(list, new a());
       }
       return list;
   }

    /**
     * Orders File objects by lastModified, ascending; compare casts both arguments, so a non-File
     * element throws ClassCastException.
     */
    public static final class a implements Comparator {
        private a() {
        }

        private int a(long x, long y) {
            // A three-way comparison avoids subtracting the longs and casting to int, which could
            // overflow; for example, 1000 vs 2000 gives -1 and equal times give 0.
            return (x < y ? -1 : (x == y ? 0 : 1));

        }
        public int a(File obj1, File obj2) {
            return a(obj1.lastModified(), obj2.lastModified());
        }

        public int compare(Object obj1, Object obj2) {
            return a((File) obj1, (File) obj2);
        }
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String a(Context context) {
        // Takes the string from s.a and, when it contains one decoded substring, replaces each
        // occurrence with another decoded string; otherwise returns it unchanged.
        String preName = s.a(context);
        if (preName.contains(DebugLog.decodeString(""))) {
            return preName.replace(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }else{
            return preName;
        }
    }


}
