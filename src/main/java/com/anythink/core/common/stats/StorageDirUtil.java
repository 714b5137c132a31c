/*
 * Picks a directory for files, trying three places in order. It first tries the app's external
 * files dir, then a folder named after the package under the external storage root, provided a
 * permission check passes and more than 30 MB is free there. The last resort is the internal files
 * dir. Each external candidate is accepted only if probeWritableDir can create and remove a random
 * subdirectory in it. The internal dir is used without a probe, so a directory is returned
 * whenever getFilesDir succeeds.
 */
package com.anythink.core.common.stats;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.anythink.core.common.stats.f;

import java.io.File;
import java.util.UUID;

public final class StorageDirUtil {

    public static File getStorageDir(final Context context) {

        File storageDir = null;

        try {
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null) {
                // probeWritableDir returns null for a directory it cannot write to, which lets the
                // next fallback run.
                storageDir = probeWritableDir(externalDir);
            }
        } catch (Throwable ignored) {
            ;
        }

        if (storageDir == null && hasStoragePermission(context)) {
            storageDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + context.getPackageName());
            storageDir = probeWritableDir(storageDir);
            // The space check runs even if the probe failed; either a failed probe or too little
            // space leaves storageDir null.
            if (!hasEnoughSpace()) {
                storageDir = null;
            }
        }

        if (storageDir == null) {
            String path = context.getFilesDir().getAbsoluteFile().getAbsolutePath();
            storageDir = new File(path);
        }

        return storageDir;
    }

    private static boolean hasStoragePermission(Context context) {
        if (context == null) {
            return false;
        } else {
            boolean granted;
            try {
                // A result of 0 equals PackageManager.PERMISSION_GRANTED; any exception counts as
                // not granted.
                granted = context.getPackageManager().checkPermission(DebugLog.decodeString(""), context.getPackageName()) == 0;
            } catch (Exception e) {
                granted = false;
                e.printStackTrace();
            }

            return granted;
        }
    }

    private static boolean hasEnoughSpace() {
        // The limit is 30720 KB, that is 31,457,280 bytes; the test is strict, so exactly that
        // amount is not enough.
        return getAvailableStorageBytes() > 30720L * 1024L;
    }

    private static long getAvailableStorageBytes() {
        long availableBytes = 0L;
        if (isExternalStorageMounted()) {
            long blockSize;
            StatFs statFs;
            try {
                File externalStorageDir = Environment.getExternalStorageDirectory();
                statFs = new StatFs(externalStorageDir.getPath());
                // blockSize is a long, so the product is computed in long arithmetic: 4096-byte
                // blocks times 1,000,000 blocks gives 4,096,000,000 bytes, which would overflow an
                // int.
                blockSize = statFs.getBlockSize();
                long availableBlocks = statFs.getAvailableBlocks();
                availableBytes = blockSize * availableBlocks;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error ignored) {
                ;
            }
        }

        return availableBytes;
    }

    // Checks that the directory is writable by creating and removing a random subdirectory.
    private static File probeWritableDir(File dir) {
        // A random UUID name makes a clash with an existing entry unlikely; any existing one is
        // deleted first so that mkdirs reports a fresh create.
        File probe = new File(dir, "" + UUID.randomUUID());
        if (probe.exists()) {
            probe.delete();
        }

        if (probe.mkdirs()) {
            probe.delete();
            // Returns the absolute form of the tested directory, not of the probe.
            return dir.getAbsoluteFile();
        } else {
            return null;
        }
    }

    private static String encode(String value) {
        return f.a(value);
    }

    private static boolean isExternalStorageMounted() {
        // Compares the current external storage state with one expected state string; any other
        // state skips the space measurement.
        return DebugLog.decodeString("").equals(Environment.getExternalStorageState());
    }

}
