package app.gms;

import android.content.Context;
import android.util.SparseIntArray;

import app.api.Api;
import app.availability.ApiAvailability;

/**
 * Caches the availability result for each minimum APK version that a client asks for.
 */
public final class AvailabilityResolver {

    public final SparseIntArray cache = new SparseIntArray();

    public ApiAvailability resolver;

    public AvailabilityResolver(ApiAvailability resolver) {
        Preconditions.checkNotNull(resolver);
        this.resolver = resolver;
    }

    /**
     * Returns 0 for clients that do not require the services. Otherwise returns the cached result for the
     * client's minimum APK version; on a miss, a cached 0 for a higher version is reused, else the resolver
     * is asked, and the result is cached.
     */
    public final int findAvailableVersion(Context context, Api.ClientCallbacks client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);

        if (!client.requiresGooglePlayServices()) {
            return 0;
        } else {
            int desiredMinimumApkVersion = client.getMinApkVersion();
            int availableVersionCode = this.cache.get(desiredMinimumApkVersion, -1);
            if (availableVersionCode == -1) {
                for (int i = 0; i < this.cache.size(); ++i) {
                    int key = this.cache.keyAt(i);
                    if (key > desiredMinimumApkVersion && this.cache.get(key) == 0) {
                        availableVersionCode = 0;
                        break;
                    }
                }

                if (availableVersionCode == -1) {
                    availableVersionCode = this.resolver.getApkAvailability(context, desiredMinimumApkVersion);
                }

                this.cache.put(desiredMinimumApkVersion, availableVersionCode);
            }

            return availableVersionCode;
        }
    }
}
