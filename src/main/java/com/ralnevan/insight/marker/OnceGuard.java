/*
 * Lets one caller per process create a timestamped marker file under the app's files directory.
 * tryStart sets an atomic flag under a lock so only its first call goes on. That call returns
 * whether createMarkerFile succeeded, and every later call returns false, even if the first
 * attempt failed.
 */
package com.ralnevan.insight.marker;

import strings.StringDecoder2;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.runtime.RuntimeState;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class OnceGuard {
    private static AtomicBoolean started = new AtomicBoolean(false);
    public static boolean tryStart() {
        synchronized (started) {
            if (started.get()) {
                return false;
            }
            started.set(true);
        }
        return createMarkerFile();
    }

    public static boolean createMarkerFile() {
        // Returns false before RuntimeState is ready; when reached through tryStart, this failure
        // still uses up the single start.
        if (!RuntimeState.isReady()) {
            return false;
        }
        try {
            File file = new File(AppContext.getAppContext().getFilesDir(),
                    StringDecoder2.decodeString(""));
            file.mkdirs();
            file = new File(file, StringDecoder2.decodeString("")
                    + System.currentTimeMillis());
            file.createNewFile();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

}
