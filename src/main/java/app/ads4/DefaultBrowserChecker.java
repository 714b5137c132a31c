/*
 * Checks whether the activity that handles a fixed intent by default belongs to the calling app's
 * own package. It resolves the default handler, then looks for an activity with the same class
 * name among the matching activities; the first match decides the result. A missing package
 * manager, a null result or no match gives false.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class DefaultBrowserChecker {
    public ActivityTypes.ResolverType resolver;
    public Task2 intentFactory;
    public PackageCheckerType packageChecker;
    public ActivityTypes.ActivityRefType activityRef;

    public static boolean isOwnPackageDefaultHandler(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) return false;
        Intent intent = new Intent(StringTable.StringLookup.decodeString(""), Uri.parse(StringTable.StringLookup.decodeString("")));
        ResolveInfo defaultInfo = packageManager.resolveActivity(intent, 0);
        // Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY, which limits the list to activities
        // that accept the default category.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 65536);
        if (list != null && defaultInfo != null) {
            for (int i = 0; i < list.size(); i++) {
                ResolveInfo candidate = list.get(i);
                if (defaultInfo.activityInfo.name.equals(candidate.activityInfo.name)) return defaultInfo.activityInfo.packageName.equals(Preconditions2.getPackageName(context));
            }
        }
        return false;
    }
}
