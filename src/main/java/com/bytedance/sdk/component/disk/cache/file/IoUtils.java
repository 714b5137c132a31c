/*
 * Provides the disk cache's shared charset constants and a helper that empties a directory tree.
 */
package com.bytedance.sdk.component.disk.cache.file;

import app.sync2.DebugLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class IoUtils {
    /**
     * LineReader refuses any charset other than this one.
     */
    public static final Charset LINE_CHARSET = Charset.forName(DebugLog.decodeString(""));
    public static final Charset TEXT_CHARSET = Charset.forName(DebugLog.decodeString(""));

    /**
     * Deletes children depth first so each subdirectory is empty before its own delete, and dir
     * itself is kept. A null listing or the first failed delete throws, leaving earlier deletions
     * in place.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(DebugLog.decodeString("") + dir);
        } else {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                }

                if (!file.delete()) {
                    throw new IOException(DebugLog.decodeString("") + file);
                }
            }

        }
    }
}
