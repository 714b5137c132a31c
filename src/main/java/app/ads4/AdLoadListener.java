/*
 * Callbacks for one ad load: closed, failed with an error, or succeeded.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoadListener {
    void onAdClosed();
    void onAdLoadFailed(zze error);
    void onAdLoadSuccess(AdRequestParcel2 adRequestParcel);
}
