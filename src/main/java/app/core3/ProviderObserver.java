/*
 * Caches key/value pairs read from a content provider URI and watches that URI with a
 * ContentObserver. forUri keeps one observer per URI in a static map under the class lock and
 * creates and registers one on the first request. reset unregisters every observer and empties the
 * map. getValues loads the map lazily through CursorMapLoader with double-checked locking on a
 * volatile field, retrying once with the caller identity cleared after a SecurityException.
 * resolve reads single values from that cache, and a failed load leaves the field null, so the
 * next call tries again while this call sees an empty map.
 */
package app.core3;

import app.sync2.DebugLog;
import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProviderObserver implements Resolver {
    /**
     * Uri → ProviderObserver, read and changed only while holding the ProviderObserver class lock.
     */
    public static final ArrayMap observers = new ArrayMap<>();
    public static final String[] lookupKeys = {DebugLog.decodeString(""), DebugLog.decodeString("")};
    public final ChangeObserver contentObserver = new ChangeObserver();
    /**
     * Volatile so the unlocked first read in getValues sees a fully built map; null means not yet
     * loaded or last load failed.
     */
    public volatile Map cachedValues;
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;
    /**
     * Guards only the loading of cachedValues.
     */
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();

    public ProviderObserver(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        // Throws NullPointerException on a null resolver or URI before anything is registered.
        contentResolver.getClass();
        uri.getClass();
        this.resolver = contentResolver;
        this.uri = uri;
        this.onChange = runnable;
        // Passing false means changes to descendant URIs are not delivered to this observer.
        contentResolver.registerContentObserver(uri, false, this.contentObserver);
    }

    public static ProviderObserver forUri(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        ProviderObserver providerObserver;
        synchronized (ProviderObserver.class) {
            ArrayMap viewBackedMap = observers;
            providerObserver = (ProviderObserver) viewBackedMap.getOrDefault(uri, (Object) null);
            if (providerObserver == null) {
                // A SecurityException from construction is swallowed, leaving providerObserver
                // null, so forUri returns null and caches nothing for that URI.
                try {
                    ProviderObserver providerObserver2 = new ProviderObserver(contentResolver, uri, runnable);
                    providerObserver = providerObserver2;
                    try {
                        viewBackedMap.put(uri, providerObserver2);
                    } catch (SecurityException e) {
                    }
                } catch (SecurityException e2) {
                }
            }
        }
        return providerObserver;
    }

    public static synchronized void reset() {
        synchronized (ProviderObserver.class) {
            Iterator it = observers.values().iterator();
            while (it.hasNext()) {
                ProviderObserver providerObserver = (ProviderObserver) it.next();
                // Each observer is unregistered before the map is cleared, so none stays
                // registered after reset.
                providerObserver.resolver.unregisterContentObserver(providerObserver.contentObserver);
            }
            observers.clear();
        }
    }

    public final Map getValues() {
        Map map = cachedValues;
        if (map == null) {
            synchronized (this.lock) {
                // Re-read under the lock so a thread that waited uses the map another thread just
                // loaded instead of loading again.
                map = cachedValues;
                if (map == null) {
                    // Disk reads are allowed for the load only; the previous policy is restored in
                    // the finally block.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        CursorMapLoader cursorMapLoader = new CursorMapLoader(this);
                        Object loaded;
                        try {
                            loaded = cursorMapLoader.loadMap();
                        } catch (SecurityException e) {
                            // Retry once with the caller's identity cleared
                            long clearCallingIdentity = Binder.clearCallingIdentity();
                            try {
                                loaded = cursorMapLoader.loadMap();
                            } finally {
                                Binder.restoreCallingIdentity(clearCallingIdentity);
                            }
                        }
                        map = (Map) loaded;
                    } catch (SecurityException | SQLiteException | IllegalStateException e2) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                    cachedValues = map;
                }
            }
        }
        // Callers never get null: a failed load returns an empty map.
        return map != null ? map : Collections.emptyMap();
    }

    @Override
    public final Object resolve(String str) {
        // Values are cast to String; a missing key gives null.
        return (String) getValues().get(str);
    }
}
