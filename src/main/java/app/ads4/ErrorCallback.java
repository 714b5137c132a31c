/*
 * Single-method callback that is handed an error value of the ads client type zze.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zze;

public interface ErrorCallback {
    void onError(zze error);
}
