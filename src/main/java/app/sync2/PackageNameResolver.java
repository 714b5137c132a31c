package app.sync2;

import android.content.Context;
import android.content.res.Resources;

import com.applovin.sdk.R;

/**
 * Determines the package name that owns the app's resources.
 */
public final class PackageNameResolver {

    /**
     * Returns the package of a known string resource, or the context's package if that resource is missing.
     *
     * @param context the Context
     * @return the package name
     */
    public static String resolvePackageName(Context context) {
        String packageName;
        try {
            packageName = context.getResources()
                    .getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            // Fall back to the context's own package name.
            packageName = context.getPackageName();
        }
        return packageName;
    }

}
