/*
 * Copies a native library into a target file and returns null on success or an error message on
 * failure. It first reads the library entry for the device ABI from the base APK and then from
 * each split APK. If none has it, it walks up to a BaseDexClassLoader and, by reflection, reads
 * that loader's native library directories, copying the first matching file. Every successful copy
 * is given mode 0755.
 */
package com.ralnevan.insight.util;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.IoUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {
   private static List<String> extractedLibraries = new ArrayList();

   // Returns null on success, otherwise an error message.
   public static String extractLibrary(Context context, String libName, File target) {
      ApplicationInfo appInfo = context.getApplicationInfo();
      // Each failed attempt replaces the message, so the caller sees the error from the last
      // source tried.
      String result = extractFromApk(appInfo.sourceDir, libName, target);
      if (result == null) {
         return null;
      }

      String[] splitDirs = appInfo.splitSourceDirs;
      if (splitDirs != null) {
         for(String splitDir : splitDirs) {
            result = extractFromApk(splitDir, libName, target);
            if (result == null) {
               return null;
            }
         }
      }

      try {
         ClassLoader loader = NativeLibExtractor.class.getClassLoader();
         // Climbs parent loaders until it reaches a BaseDexClassLoader or the root. If none is
         // found, the message from the last APK attempt is returned.
         while (!(loader instanceof BaseDexClassLoader) && loader.getParent() != null) {
            loader = loader.getParent();
         }

         if (loader instanceof BaseDexClassLoader) {
            // Reads a private field of BaseDexClassLoader and then a field of that field's value.
            // A missing field or a null value throws here, and the catch below turns it into the
            // returned message.
            Field loaderField = BaseDexClassLoader.class.getDeclaredField(DebugLog.decodeString(""));
            loaderField.setAccessible(true);
            Object loaderValue = loaderField.get(loader);
            Field dirsField = loaderValue.getClass().getDeclaredField(DebugLog.decodeString(""));
            dirsField.setAccessible(true);
            String[] dirs = (String[])dirsField.get(loaderValue);

            for(String dir : dirs) {
               // mapLibraryName gives the platform file name, for example "foo" becomes
               // "libfoo.so" on Android.
               File source = new File(dir, System.mapLibraryName(libName));
               if (source.exists()) {
                  FileUtils.copyFile(source, target);
                  // 0755
                  IoUtils.chmod(target.getAbsolutePath(), 493);
                  return null;
               }
            }

            // Set when no directory contains the library file.
            result = DebugLog.decodeString("");
         }
      } catch (Throwable e) {
         result = e.getMessage();
      }

      return result;
   }

   // Returns null on success, otherwise an error message.
   public static String extractFromApk(String apkPath, String libName, File target) {
      FileOutputStream output = null;
      InputStream input = null;
      ZipFile zipFile = null;

      try {
         // Mode 1 is ZipFile.OPEN_READ.
         zipFile = new ZipFile(new File(apkPath), 1);
         String prefix = DebugLog.decodeString("");
         String abi = Build.CPU_ABI;
         // The first entry name tried is the prefix, then the full CPU_ABI, then a separator, then
         // the mapped library file name.
         ZipEntry entry = zipFile.getEntry(prefix + abi + DebugLog.decodeString("") + System.mapLibraryName(libName));
         if (entry == null) {
            // 45 is '-', so the fallback uses the ABI text before the first dash, turning
            // "armeabi-v7a" into "armeabi". When there is no dash, or it is the first character,
            // the whole ABI is kept.
            int dashIndex = abi.indexOf(45);
            String entryName = DebugLog.decodeString("") + abi.substring(0, dashIndex <= 0 ? abi.length() : dashIndex) + DebugLog.decodeString("") + System.mapLibraryName(libName);
            entry = zipFile.getEntry(entryName);
            if (entry == null) {
               // Returns a message naming the fallback entry when neither entry exists; the
               // finally block still closes the zip.
               return DebugLog.decodeString("") + entryName;
            }
         }

         // createNewFile does nothing when the file exists, and the FileOutputStream below
         // truncates it anyway.
         target.createNewFile();
         input = zipFile.getInputStream(entry);
         output = new FileOutputStream(target);
         byte[] buffer = new byte[4096];

         while(true) {
            int read = input.read(buffer);
            // read returns -1 at end of stream; the <= 0 test also stops on a zero-length read.
            if (read <= 0) {
               break;
            }

            output.write(buffer, 0, read);
         }

         // 0755
         IoUtils.chmod(target.getAbsolutePath(), 493);
         return null;
      } catch (Throwable e) {
         return e.getMessage();
      } finally {
         // Runs on every exit path, including the early return and exceptions, and closes the
         // streams before the zip.
         IoUtils.closeQuietly(output);
         IoUtils.closeQuietly(input);
         IoUtils.closeQuietly(zipFile);
      }
   }
}
