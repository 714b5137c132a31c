/*
 * Android service whose onBind always throws UnsupportedOperationException; it also holds a zero
 * flag constant and a nested Limits holder that returns a fixed count of 512.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class BackgroundService extends Service {

    public static final int FLAGS_NONE = 0;

    /**
     * This service cannot be bound to.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final IBinder onBind(final Intent intent) {
        throw new UnsupportedOperationException();
    }

    public static final class Limits {

        public static int maxSupportedCount() {
            return 512;
        }

    }
}
