/*
 * Thrown when a required feature is unavailable.
 */
package app.signin.api;

import app.sync2.DebugLog;
import app.availability.VersionedId;

public final class FeatureUnsupportedException extends UnsupportedOperationException {

    public final VersionedId feature;

    public FeatureUnsupportedException(VersionedId feature) {
        this.feature = feature;
    }

    /**
     * Prepends a fixed prefix to String.valueOf(feature), so a null feature reads as "null".
     */
    @Override
    public final String getMessage() {
        String text = String.valueOf(feature);
        return DebugLog.decodeString("").concat(text);
    }
}
