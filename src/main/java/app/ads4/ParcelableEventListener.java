/*
 * Parcelable interface whose implementers accept an AdRequestParams2 through onEventReceived.
 */
package app.ads4;

import android.os.Parcelable;

public interface ParcelableEventListener extends Parcelable {
    void onEventReceived(AdRequestParams2 params);
}
