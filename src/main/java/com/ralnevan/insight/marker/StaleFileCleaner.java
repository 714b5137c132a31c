/*
 * Empties a directory under the app's files directory, deleting every entry in it. Each name is
 * split on a separator, and entries whose first part is "0" go through handleEntry before they are
 * deleted.
 */
package com.ralnevan.insight.marker;

import strings.StringDecoder2;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashLogger;

import java.io.File;

public class StaleFileCleaner {
    public static void cleanStaleFiles() {
        File file = new File(AppContext.getContext().getFilesDir(), StringDecoder2.decodeString(""));
        if (!file.exists()) return;
        File[] files = file.listFiles();
        if (files == null) return;
        for (File child : files) {
            try {
                String[] nameArr = child.getName().split(StringDecoder2.decodeString(""));
                if (nameArr[0].equals(String.valueOf(0))) {
                    handleEntry(nameArr);
                }
                child.delete();
            } catch (Throwable th) {
                CrashLogger.getInstance().logError(StringDecoder2.decodeString(""), th);
                try {
                    child.delete();
                } catch (Throwable e) {
                }
            }
        }
    }

    private static void handleEntry(String... entry) {

    }
}
