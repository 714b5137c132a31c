/*
 * Builds a web view host through Callable3 on the calling thread while the thread's StrictMode
 * policy temporarily allows disk reads and writes. Any throwable raised while building, including
 * runtime errors, is wrapped in ClientException2.
 */
package app.ads4;

import android.content.Context;
import android.os.StrictMode;

import com.google.android.gms.ads.internal.zza;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class StrictModeWebViewFactory {
    public static final WebViewHost createWebView(Context context, AdSize2 adSize, String str, boolean z, boolean z2, ClickUrlHelper clickUrlHelper, TimedTaskScheduler timedTaskScheduler, ClientSettings clientSettings, WebViewOptions webViewOptions, zza zza, AdSession2 ags, AdConfig3 adConfig3, AdMetadata adMetadata) throws ClientException2 {
        // Feature initialisation is scheduled first, even if creation fails later.
        FeatureFlags.scheduleInit(context);
        Object result;
        try {
            final Callable3 callable3 = new Callable3(context, adSize, str, z, z2, clickUrlHelper, timedTaskScheduler, clientSettings, webViewOptions, zza, ags, adConfig3, adMetadata);
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                // Creating the view touches the disk, so allow it temporarily
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                result = callable3.createView();
            } finally {
                // Because this runs in finally, the caller's original policy is restored even when
                // creation throws.
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable e) {
            StringTable.StringLookup.decodeString("");
            throw new ClientException2(e);
        }
        // The cast is outside the try, so a result of another type raises ClassCastException
        // directly and is not wrapped.
        return (WebViewHost) result;
    }
}
