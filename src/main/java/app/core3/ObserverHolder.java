package app.core3;

import android.content.Context;
import android.database.ContentObserver;

/**
 * The process-wide fallback settings store of the flags. The app reads no device-wide settings store, so it holds no
 * context and no observer, and resolves every name to null (the flag then keeps its default).
 */
public final class ObserverHolder implements Resolver {
    public static ObserverHolder instance;
    public final Context context;
    public final ContentObserver observer;

    public ObserverHolder(Context context, ContentObserver observer) {
        this.context = context;
        this.observer = observer;
    }

    public static ObserverHolder forContext(Context context) {
        synchronized (ObserverHolder.class) {
            if (instance == null) {
                instance = new ObserverHolder(null, null);
            }
            return instance;
        }
    }

    @Override
    public final Object resolve(String name) {
        return null;
    }
}
