/*
 * Picks the SDK's storage directory and reports free and total space on external and data storage.
 * init does its work once per process: it records the internal files path, checks a permission
 * granted to the package, then resolveDirectory picks a directory, which cacheDirectory stores and
 * registers with ResourceManager. The choice prefers a writable external files directory, can fall
 * back to a path under the external storage root when the permission is held, and otherwise uses
 * the internal files directory. Most megabyte getters cache their values in static fields and
 * refresh them after 30 minutes, using a timestamp saved through PrefsUtil.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.UUID;

import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.resource.ResourceConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;

public final class StorageInfo {

    private static final String logTag = DebugLog.decodeString("");
    private static final String exceptionTag = DebugLog
            .decodeString("");
    /**
     * Set by init from the permission check. resolveDirectory reads it to decide between the
     * external-root fallback with a space check and the external files directory without one.
     */
    public static boolean hasStoragePermission = false;
    public static String filesDirPath = "";

    private static boolean initialized = false;
    /**
     * Megabyte caches: -1 means not yet computed and forces a fresh read.
     */
    private static int externalTotalMb = -1;
    private static int externalAvailableMb = -1;
    private static int dataTotalMb = -1;
    private static int dataAvailableMb = -1;
    public static char[] emptyChars = new char[]{};
    private static String cachedDirectory;

    public static void init(Context context) {

        // initialized is set even when both attempts below fail, so init never retries.
        if (!initialized) {
            try {
                filesDirPath = context.getFilesDir().getAbsolutePath() + File.separator;
                int permissionResult = context.getPackageManager().checkPermission(DebugLog
                        .decodeString(""), context.getPackageName());
                if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission = true;
                } else {
                    hasStoragePermission = false;
                }
                cacheDirectory(context);
            } catch (Exception e) {
                // On any failure, tries again without the permission check; hasStoragePermission
                // keeps whatever value it had when the exception was thrown.
                try {
                    filesDirPath = context.getFilesDir().getAbsolutePath() + File.separator;
                    cacheDirectory(context);
                } catch (Exception e2) {
                }
            }
            initialized = true;
        }
    }

    private static void cacheDirectory(Context context) {
        cachedDirectory = resolveDirectory(context);
        // ResourceConfig is built from cachedDirectory, so the directory must be resolved before
        // it is registered.
        ResourceManager.addNode(new ResourceConfig(cachedDirectory));
        ResourceManager.getInstance().exists();
    }

    private static String resolveDirectory(Context context) {
        File chosenDir = null;
        File tmpDir;
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            // getExternalFilesDir can return null when shared storage is unavailable, and then
            // only the permission branch below can supply an external directory.
            if (externalFilesDir != null) {
                tmpDir = prepareTempDir(externalFilesDir);
            } else {
                tmpDir = null;
            }
        } catch (Throwable th) {
            DebugLogger
                    .logErrorThrowable(
                            logTag,
                            DebugLog.decodeString(""),
                            th
                    );
            tmpDir = null;
        }
        // With the permission, a directory is chosen only when more than 31457280 bytes are free
        // on external storage. Without it, the probed external files directory is used with no
        // space check.
        if (hasStoragePermission) {
            if (tmpDir == null) {
                tmpDir = prepareTempDir(new File(Environment.getExternalStorageDirectory().getPath()
                        + File.separator
                        + DebugLog.decodeString("")
                        + File.separator
                        + DebugLog.decodeString("")
                        + File.separator + context.getPackageName()));
            }
            // If the space check fails, chosenDir stays null even when tmpDir was usable, and the
            // internal files directory is returned.
            if (hasSpaceAboveThreshold()) {
                chosenDir = tmpDir;
            }
        } else {
            chosenDir = tmpDir;
        }
        File resultDir;
        // Falls back to the internal files directory when nothing was chosen or the chosen path
        // does not exist.
        if (chosenDir == null || !chosenDir.exists()) {
            resultDir = context.getFilesDir().getAbsoluteFile();
        } else {
            resultDir = chosenDir;
        }
        return resultDir.getAbsolutePath();
    }

    private static int getExternalAvailableMb() {
        try {
            Context context = SdkContext.getInstance().getContext();
            long preLastUpdateTime = (Long) PrefsUtil.getPref(context,
                    DebugLog.decodeString(""), 0L);
            long currentTime = System.currentTimeMillis();
            // Recomputes when more than 1800000 ms (30 minutes) have passed since the saved
            // timestamp, or when nothing is cached yet. With no saved timestamp, the default of 0
            // makes the gap large enough to recompute.
            if (currentTime - preLastUpdateTime > 1800000 || externalAvailableMb == -1) {
                externalAvailableMb = Long.valueOf(
                        (getExternalAvailableBytes() / 1000) / 1000).intValue();
                PrefsUtil.putPref(context,
                        DebugLog.decodeString(""),
                        currentTime);
            }
        } catch (Throwable th) {
            DebugLogger
                    .logErrorThrowable(
                            exceptionTag,
                            th.getMessage(),
                            th
                    );
        }
        return externalAvailableMb;
    }

    @SuppressWarnings("deprecation")
    private static long getExternalAvailableBytes() {
        long availableCount = 0L;
        // Returns 0 when external storage is not mounted or when StatFs fails.
        if (isExternalStorageMounted()) {
            try {
                long blockSize = 0;
                int availableBlocks = 0;
                File pathFile = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(pathFile.getPath());
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
                // int times long is evaluated as long, so the product does not overflow int.
                availableCount = availableBlocks * blockSize;
            } catch (Exception exception) {
                exception.printStackTrace();
                availableCount = 0L;
            }
        }
        return availableCount;
    }

    private static int getExternalTotalMb() {
        // Computed only once per process; unlike the three other megabyte getters, it has no
        // time-based refresh.
        if (externalTotalMb == -1) {
            try {
                externalTotalMb = new Long(
                        (getExternalTotalBytes() / 1000) / 1000).intValue();
            } catch (Throwable th) {
                DebugLogger
                        .logErrorThrowable(
                                exceptionTag,
                                th.getMessage(),
                                th
                        );
            }
        }
        return externalTotalMb;
    }

    @SuppressWarnings("deprecation")
    private static long getExternalTotalBytes() {
        long totalCount = 0L;
        if (isExternalStorageMounted()) {
            try {
                long blockSize = 0;
                int blockCount = 0;
                File pathFile = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(pathFile.getPath());
                blockSize = statFs.getBlockSize();
                blockCount = statFs.getBlockCount();
                totalCount = blockCount * blockSize;
            } catch (Exception exception) {
                exception.printStackTrace();
                totalCount = 0L;
            }
        }
        return totalCount;
    }

    @SuppressWarnings("deprecation")
    private static int getDataTotalMb() {
        try {
            Context context = SdkContext.getInstance().getContext();
            long preLastUpdateTime = (Long) PrefsUtil
                    .getPref(context, DebugLog.decodeString(""), 0L);
            long currentTime = System.currentTimeMillis();
            // Same 30-minute rule as getExternalAvailableMb, applied to the data partition.
            if (currentTime - preLastUpdateTime > 1800000 || dataTotalMb == -1) {
                File dataFile = Environment.getDataDirectory();
                StatFs dataStatFs = new StatFs(dataFile.getPath());
                long blockSize = dataStatFs.getBlockSize();
                int blockCount = dataStatFs.getBlockCount();
                dataTotalMb = Long.valueOf((blockCount * blockSize) / 1000 / 1000).intValue();
                PrefsUtil.putPref(context,
                        DebugLog.decodeString(""),
                        currentTime);
            }
        } catch (Throwable th) {
            DebugLogger
                    .logErrorThrowable(
                            exceptionTag,
                            th.getMessage(),
                            th
                    );
        }
        return dataTotalMb;
    }

    @SuppressWarnings("deprecation")
    private static int getDataAvailableMb() {
        try {
            Context context = SdkContext.getInstance().getContext();
            long preLastUpdateTime = (Long) PrefsUtil.getPref(context,
                    DebugLog.decodeString(""), 0L);
            long currentTime = System.currentTimeMillis();
            if (currentTime - preLastUpdateTime > 1800000 || dataAvailableMb == -1) {
                File dataFile = Environment.getDataDirectory();
                StatFs dataStatFs = new StatFs(dataFile.getPath());
                long blockSize = dataStatFs.getBlockSize();
                int availableBlocks = dataStatFs.getAvailableBlocks();
                dataAvailableMb = Long.valueOf(
                        (blockSize * availableBlocks) / 1000 / 1000).intValue();
                PrefsUtil.putPref(context,
                        DebugLog.decodeString(""),
                        currentTime);
            }
        } catch (Throwable th) {
            DebugLogger
                    .logErrorThrowable(
                            exceptionTag,
                            th.getMessage(),
                            th
                    );
        }
        return dataAvailableMb;
    }

    @SuppressWarnings("deprecation")
    private static long getDataAvailableBytes() {
        // No try here, so a StatFs failure reaches the caller.
        StatFs dataStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = dataStatFs.getBlockSize();
        return dataStatFs.getAvailableBlocks() * blockSize;
    }

    @SuppressWarnings("deprecation")
    private static long getDataTotalBytes() {
        StatFs dataStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = dataStatFs.getBlockSize();
        return dataStatFs.getBlockCount() * blockSize;
    }

    public static boolean isExternalStorageMounted() {
        try {
            // Returns true only when the current state equals the decoded constant; an exception
            // is logged and yields false.
            if (DebugLog.decodeString("").equals(
                    Environment.getExternalStorageState())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            DebugLogger.logError(
                    "",
                    DebugLog.decodeString("")
            );
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private static long getInternalAvailableBytes(Context context) {
        long availableBytes = 0L;
        try {
            String filesDir = context.getFilesDir().getAbsolutePath();
            StatFs statFs = new StatFs(filesDir);
            // restat refreshes the figures for the same path before they are read; any failure
            // returns 0.
            statFs.restat(filesDir);
            long blockSize = statFs.getBlockSize();
            availableBytes = statFs.getAvailableBlocks() * blockSize;
        } catch (Exception exception) {
            availableBytes = 0L;
        }

        return availableBytes;
    }

    private static boolean isStoragePermitted() {
        return hasStoragePermission;
    }

    public static String getCachedDirectory() {
        return cachedDirectory;
    }

    // Returns the directory only if a random subdirectory can be created in it
    private static File prepareTempDir(File tmpDir) {
        // The random UUID name keeps the probe from reusing an existing entry. mkdirs also creates
        // tmpDir itself if it is missing, so a successful probe can leave tmpDir created while
        // removing only the UUID subdirectory.
        File tempDir = new File(tmpDir, "" + UUID.randomUUID());
        File f = null;
        File dir;
        if (tempDir.exists()) {
            tempDir.delete();
        }
        if (tempDir.mkdirs()) {
            tempDir.delete();
            f = tmpDir;
            dir = f.getAbsoluteFile();
        } else {
            dir = null;
        }

        return dir;
    }

    public static boolean hasEnoughSpace(long limit) {
        // The test is strictly greater than limit. With external storage unmounted the free count
        // is 0, so the result is false for any limit of 0 or more.
        return getExternalAvailableBytes() > limit;
    }

    private static boolean hasSpaceAboveThreshold() {
        // 31457280 bytes is 30 × 1024 × 1024, a binary 30 MiB, whereas the megabyte getters divide
        // by 1000.
        return getExternalAvailableBytes() > 31457280;
    }
}
