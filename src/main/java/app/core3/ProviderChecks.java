package app.core3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.collection.ArrayMap;

/** Tells whether the settings provider of a flag namespace exists and belongs to a system package. */
public final class ProviderChecks {
    public static final ArrayMap checked = new ArrayMap();

    public static synchronized boolean isAvailable(Context context, Uri uri) {
        String authority = uri.getAuthority();
        Boolean known = (Boolean) checked.get(authority);
        if (known != null) {
            return known.booleanValue();
        }
        boolean available = false;
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo info = authority == null ? null : packageManager.resolveContentProvider(authority, 0);
        if (info != null && info.applicationInfo != null) {
            available = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        checked.put(authority, Boolean.valueOf(available));
        return available;
    }
}
