/*
 * Pairs an ApiKey with a versioned feature id so the pair can act as a value key. Two instances
 * are equal when both parts compare equal through ApiUtils.FeatureComparator.areEqual. The hash
 * combines the same two parts with Arrays.hashCode, so instances built from equal parts hash
 * alike.
 */
package api.manager;

import app.sync2.DebugLog;
import app.availability.AvailabilityTypes;
import app.gms.ApiUtils;

import java.util.Arrays;

public final class ApiFeatureKey {
    public final AvailabilityTypes.VersionedId feature;

    public ApiFeatureKey(ApiKey apiKey, AvailabilityTypes.VersionedId versionedId) {
        this.apiKey = apiKey;
        this.feature = versionedId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Anything that is not an ApiFeatureKey, including null, is unequal.
        if (obj != null && (obj instanceof ApiFeatureKey)) {
            ApiFeatureKey featureKey = (ApiFeatureKey) obj;
            if (ApiUtils.FeatureComparator.areEqual(this.apiKey, featureKey.apiKey) && ApiUtils.FeatureComparator.areEqual(this.feature, featureKey.feature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.apiKey, this.feature});
    }

    @Override
    public final String toString() {
        // The text is built by adding the key and then the feature to a helper, each paired with a
        // decoded string, and taking the helper's toString.
        ApiUtils.FeatureComparator.FacebookEventsFactory facebookEventsFactory = new ApiUtils.FeatureComparator.FacebookEventsFactory(this);
        String decodeString = DebugLog.decodeString("");
        facebookEventsFactory.add(this.apiKey, decodeString);
        String decodeString2 = DebugLog.decodeString("");
        facebookEventsFactory.add(this.feature, decodeString2);
        return facebookEventsFactory.toString();
    }

    public final ApiKey<?> apiKey;
}
