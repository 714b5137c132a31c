package app.sync2;

import android.os.Looper;

/**
 * Thread helper of the measurement core: the core makes one, and flag reads ask it whether they run on the main thread.
 */
public final class CoroutineHelper {

    public CoroutineHelper(int mode) {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
