/*
 * Wraps an Android Context and converts arbitrary contexts to an application-level one, unwrapping
 * instances of this class rather than asking them for their application context. Its framework
 * overrides are final and, apart from getApplicationContext, synchronized.
 */
package app.ads4;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public final class SafeContextWrapper extends ContextWrapper {

    /**
     * Starts with a null base context, so getBaseContext returns null until a subclass or caller
     * attaches one.
     */
    protected SafeContextWrapper() {
        super(null);
    }

    @Override
    public final synchronized void startActivity(Intent intent) {
        throw null;
    }

    @Override
    public final synchronized String getPackageName() {
        throw null;
    }

    @Override
    public final synchronized ApplicationInfo getApplicationInfo() {
        throw null;
    }

    @Override
    public final synchronized String getPackageResourcePath() {
        throw null;
    }

    @Override
    public final Context getApplicationContext() {
        throw null;
    }

    /**
     * For a plain context, returns its application context, falling back to the context itself
     * when that is null; for this wrapper, returns its base context, bypassing the overridden
     * getApplicationContext.
     */
    public static Context toApplicationContext(Context context) {
        if (!(context instanceof SafeContextWrapper)) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) return applicationContext;
            return context;
        }
        return ((SafeContextWrapper) context).getBaseContext();
    }
}
