/*
 * Counts the entries of a per-process directory whose path is built from two decoded pieces around
 * the current pid; returns -1 when listing fails.
 */
package com.ralnevan.insight.util2;

import decoder.StringDecoder;

import java.io.File;

public final class FdCounter {

    public static int countOpenFds() {
        int fileCount = -1;
        try {
            int pid = android.os.Process.myPid();
            File dir = new File(StringDecoder.decodeString("") + pid + StringDecoder.decodeString(""));
            fileCount = dir.listFiles().length;
        } catch (Throwable ignored) {
        }
        return fileCount;
    }

}
