/*
 * Handles a download request from an ad overlay by running a chain of checks and then showing a
 * confirm dialog. It needs a non-null activity, a flag read through zzcb.zza, a granted
 * permission, a non-empty and valid URL from the params map, and a last path segment that matches
 * a pattern. When all checks pass, the dialog's positive button gets a DownloadClickListener
 * holding the URL and segment, and the negative button gets a DialogClickListener. Each failed
 * check logs through logWithTag and returns without showing anything.
 */
package app.ads4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.android.gms.ads.impl.R;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class FetchTask extends JsonEventLogger {
    public final Map params;
    public final Activity activity;

    public FetchTask(AdOverlayHolder eventDispatcher, Map map) {
        super(eventDispatcher, StringTable.StringLookup.decodeString(""));
        this.params = map;
        // The activity is taken once at construction, so if it is null here every later
        // promptDownload call only logs.
        this.activity = eventDispatcher.getActivity();
    }

    public final void promptDownload() {
        if (this.activity == null) {
            logWithTag(StringTable.StringLookup.decodeString(""));
            return;
        }
        // Stays false unless the flag is true and checkCallingOrSelfPermission returns 0, which is
        // PERMISSION_GRANTED.
        boolean permissionGranted;
        zzt.zzp();
        Activity activity = this.activity;
        ApiUtils.Preconditions.checkNotNullWithMessage(activity, StringTable.StringLookup.decodeString(""));
        if (((Boolean) zzcb.zza(activity, PermissionFlags.CHECK_PERMISSIONS)).booleanValue()) {
            Devices.AppContext appContext = Devices.AppContextProvider.forActivity(activity);
            permissionGranted = appContext.context.checkCallingOrSelfPermission(StringTable.StringLookup.decodeString("")) == 0;
        } else {
            permissionGranted = false;
        }
        if (permissionGranted) {
            String url = (String) this.params.get(StringTable.StringLookup.decodeString(""));
            if (TextUtils.isEmpty(url)) {
                logWithTag(StringTable.StringLookup.decodeString(""));
                return;
            }
            // Only a URL that URLUtil accepts goes on to the segment check, and any other URL is
            // logged with its text appended.
            if (URLUtil.isValidUrl(url)) {
                String lastPathSegment = Uri.parse(url).getLastPathSegment();
                zzt.zzp();
                // The last path segment of the URL has to match the expected pattern.
                if (TextUtils.isEmpty(lastPathSegment) || !lastPathSegment.matches(StringTable.StringLookup.decodeString(""))) {
                    // The segment is appended even when it is null or empty, so a null segment
                    // shows as the text null.
                    logWithTag(StringTable.StringLookup.decodeString("") + lastPathSegment);
                    return;
                }
                // Each dialog text falls back to a StringTable string when resources is null, so
                // the dialog can still be shown.
                Resources resources = zzt.zzo().getResources();
                zzt.zzp();
                AlertDialog.Builder builder = zzs.zzG(activity);
                builder.setTitle(resources != null ? resources.getString(R.string.s1) : StringTable.StringLookup.decodeString(""));
                builder.setMessage(resources != null ? resources.getString(R.string.s2) : StringTable.StringLookup.decodeString(""));
                // The positive button receives the URL and its segment, which has already passed
                // the pattern check.
                builder.setPositiveButton(resources != null ? resources.getString(R.string.s3) : StringTable.StringLookup.decodeString(""), new DownloadClickListener(this, url, lastPathSegment));
                builder.setNegativeButton(resources != null ? resources.getString(R.string.s4) : StringTable.StringLookup.decodeString(""), new DialogClickListener(this));
                builder.create().show();
                return;
            }
            logWithTag(StringTable.StringLookup.decodeString("") + url);
            return;
        }
        // Reached when the flag is off or the permission is not granted.
        logWithTag(StringTable.StringLookup.decodeString(""));
    }
}
