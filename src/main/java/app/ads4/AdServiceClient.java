/*
 * Client that connects to the remote ad service through its superclass, always building on the
 * application context. It reports a fixed list of supported features and checks for one required
 * feature only when a flag allows it. When the connection produces a binder, ufoLg turns it into
 * an AdServiceInterface, and getAdService hands the connected service back with that type.
 */
package app.ads4;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzc;
import com.google.android.gms.ads.zzg;

/** Client for interacting with the remote Ad service. */
public final class AdServiceClient extends zzc {

    public AdServiceClient(
            Context context,
            Looper looper,
            ApiUtils.GmsClient.ConnectionCallbacks connectionCallbacks,
            ApiUtils.GmsClient.ConnectionFailedListener connectionFailedListener) {
        // The given context is reduced to its application context before it reaches the
        // superclass, so the client holds no Activity; 123 is passed through unchanged.
        super(
                SafeContextWrapper.toApplicationContext(context),
                looper,
                123,
                connectionCallbacks,
                connectionFailedListener);
    }

    @Override
    public final AvailabilityTypes.VersionedId[] getApiFeatures() {
        return zzg.zzb;
    }

    /**
     * Returns false whenever the flag is off, without looking at the features at all.
     */
    public final boolean hasRequiredFeature() {
        AvailabilityTypes.VersionedId[] availableFeatures = getAvailableFeatures();
        boolean z = false;
        if (((Boolean) zzba.zzc().readFlag(AdFlags.featureCheckEnabled)).booleanValue()) {
            AvailabilityTypes.VersionedId versionedId = zzg.zza;
            // A null feature array counts as empty, so the loop never runs and the result stays
            // false.
            int length = availableFeatures != null ? availableFeatures.length : 0;
            for (int i = 0; i < length; i++) {
                // Linear scan that stops at the first feature equal to the required one.
                if (ApiUtils.ObjectUtils.equal(availableFeatures[i], versionedId)) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    @Override
    public final IInterface ufoLg(IBinder iBinder) {
        AdServiceInterface adServiceInterface;
        // With no binder there is nothing to wrap, so the caller gets null.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface hands back the same-process implementation when one is registered
        // for the descriptor; using it directly skips parcel marshalling.
        IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
        if (queryLocalInterface instanceof AdServiceInterface) {
            adServiceInterface = (AdServiceInterface) queryLocalInterface;
        } else {
            // Any other result, null included, means the service lives elsewhere, so the binder is
            // wrapped in a new AdServiceInterface.
            adServiceInterface = new AdServiceInterface(iBinder);
        }
        return adServiceInterface;
    }

    @Override
    public final String MYTYb1x() {
        return StringDecoder.DebugLog.decodeString("");
    }

    @Override
    public final String d7kZk() {
        return StringDecoder.DebugLog.decodeString("");
    }

    /** Gets the service interface, or throws a DeadObjectException. */
    public final AdServiceInterface getAdService() throws DeadObjectException {
        // The cast throws ClassCastException if the connected service was not created as an
        // AdServiceInterface, as ufoLg does.
        return (AdServiceInterface) super.getService();
    }
}
