/*
 * Resolves four working directories under rootDir, creating each on first use, and trims them by
 * deleting their oldest files. collectDirFiles pairs each directory's listing with a file-count
 * limit from ConfigDefaults. trimOldFiles sorts every listing at or over its limit newest first
 * with NewestFirstComparator and deletes the tail, skipping any path that getInUseFilePaths
 * reports for a live CacheMediaDataSource or DownloadTask. Resolved paths are cached in fields
 * once computed, so rootDir and the directory names must be set before the first call.
 */
package app.filecache;

import app.util2.CoroutineUtils;

import app.sync2.StringDecoder.DebugLog;

import android.os.Build;

import tordeLor.FileBatch;
import tordeLor.Handle;

import app.config.ConfigDefaults;

import app.media.CacheMediaDataSource;

import app.download.DownloadTask;
import app.download.JobCache;

import media.format.TrackSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CacheDirManager implements Handle {
   /**
    * Each name is joined onto rootDir; the matching path field caches the result, and null there
    * means not yet resolved.
    */
   public String mainDirName;
   public String cacheDirName;
   public String dataDirName;
   public String tempDirName;
   /**
    * Must be assigned before any getter or trim runs: a null rootDir would be concatenated as the
    * text null, and that path would then be kept.
    */
   public String rootDir;
   public String mainDirPath;
   public String cacheDirPath;
   public String dataDirPath;
   public String tempDirPath;

   public CacheDirManager() {
      this.mainDirName = DebugLog.decodeString("");
      this.cacheDirName = DebugLog.decodeString("");
      this.dataDirName = DebugLog.decodeString("");
      this.tempDirName = DebugLog.decodeString("");
      this.rootDir = null;
      this.mainDirPath = null;
      this.cacheDirPath = null;
      this.dataDirPath = null;
      this.tempDirPath = null;
   }

   /**
    * Computes the path once, creates the directory if it is missing, and returns the cached string
    * on later calls; getDataDir and getTempDir follow the same pattern.
    */
   public final String getMainDir() {
      if (this.mainDirPath == null) {
         this.mainDirPath = this.rootDir + File.separator + this.mainDirName;
         File dir = new File(this.mainDirPath);
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.mainDirPath;
   }

   public final String getDataDir() {
      if (this.dataDirPath == null) {
         this.dataDirPath = this.rootDir + File.separator + this.dataDirName;
         File dir = new File(this.dataDirPath);
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.dataDirPath;
   }

   public final String getTempDir() {
      if (this.tempDirPath == null) {
         this.tempDirPath = this.rootDir + File.separator + this.tempDirName;
         File dir = new File(this.tempDirPath);
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.tempDirPath;
   }

   // Paths of the temporary and final files of every active data source and download.
   public static HashSet getInUseFilePaths() {
      HashSet paths = new HashSet();
      for (CacheMediaDataSource dataSource : CacheMediaDataSource.instances.values()) {
         if (dataSource != null) {
            TrackSession session = dataSource.source;
            if (session != null) {
               // These two calls build the same temporary and final paths that CacheFileDownloader
               // opens, so files of a session held in either map are excluded from deletion.
               paths.add(CoroutineUtils.createEncodedFile(session.name, session.getChecksum()).getAbsolutePath());
               paths.add(CoroutineUtils.createFileInDir(session.name, session.getChecksum()).getAbsolutePath());
            }
         }
      }

      for (DownloadTask task : JobCache.jobs.values()) {
         if (task != null) {
            TrackSession session = task.config;
            if (session != null) {
               paths.add(CoroutineUtils.createEncodedFile(session.name, session.getChecksum()).getAbsolutePath());
               paths.add(CoroutineUtils.createFileInDir(session.name, session.getChecksum()).getAbsolutePath());
            }
         }
      }

      return paths;
   }

   /**
    * Returns one FileBatch per directory in the fixed order main, data, cache, temp, each pairing
    * listFiles() with its ConfigDefaults limit; a listing is null when the directory cannot be
    * read, and trimOldFiles skips such batches.
    */
   public final ArrayList collectDirFiles() {
      ArrayList batches = new ArrayList();
      File mainDir = new File(this.getMainDir());
      FileBatch batch = new FileBatch(mainDir.listFiles(), ConfigDefaults.defaultHeight);
      batches.add(batch);
      File dataDir = new File(this.getDataDir());
      batch = new FileBatch(dataDir.listFiles(), ConfigDefaults.defaultMargin);
      batches.add(batch);
      // The cache directory has no getter, so its path is resolved and created here inline.
      if (this.cacheDirPath == null) {
         this.cacheDirPath = this.rootDir + File.separator + this.cacheDirName;
         File dir = new File(this.cacheDirPath);
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      File cacheDir = new File(this.cacheDirPath);
      batch = new FileBatch(cacheDir.listFiles(), ConfigDefaults.defaultWidth);
      batches.add(batch);
      File tempDir = new File(this.getTempDir());
      batch = new FileBatch(tempDir.listFiles(), ConfigDefaults.defaultPadding);
      batches.add(batch);
      return batches;
   }

   // In every directory that holds at least its limit of files, deletes all but the newest ones, sparing files in use.
   public final synchronized void trimOldFiles() {
      DebugLog.decodeString("");
      if (DebugLog.enabled) {
         DebugLog.decodeString("");
      }

      if (DebugLog.enabled) {
         DebugLog.decodeString("");
      }

      ArrayList batches = this.collectDirFiles();
      // Below API level 23 nothing is trimmed.
      if (Build.VERSION.SDK_INT >= 23) {
         Set inUsePaths = null;
         for (FileBatch batch : (ArrayList<FileBatch>) batches) {
            File[] files = batch.files;
            if (files != null && files.length >= batch.count) {
               // Active paths are gathered lazily, only when the first batch reaches its limit,
               // and reused for the remaining batches.
               if (inUsePaths == null) {
                  inUsePaths = getInUseFilePaths();
               }

               // Keeps the newest count minus two files: with a limit of 10 and 12 files, start is
               // 8, so indexes 8 to 11 are deleted unless in use; a limit below 2 clamps start to
               // 0, and every file not in use goes.
               int start = batch.count - 2;
               if (start < 0) {
                  start = 0;
               }

               File[] candidates = batch.files;
               if (start >= 0 && candidates != null) {
                  try {
                     if (candidates.length > start) {
                        // Arrays.asList wraps the array, so the sort also reorders batch.files
                        // itself.
                        List sorted = Arrays.asList(candidates);
                        Collections.sort(sorted, new NewestFirstComparator());

                        for (int index = start; index < sorted.size(); ++index) {
                           String path = ((File)sorted.get(index)).getAbsolutePath();
                           if (!inUsePaths.contains(path)) {
                              ((File)sorted.get(index)).delete();
                           }
                        }
                     }
                  } catch (Throwable e) {
                     // An error in one batch is printed and the loop moves on to the next
                     // directory.
                     e.printStackTrace();
                  }
               }
            }
         }
      }

   }
}
