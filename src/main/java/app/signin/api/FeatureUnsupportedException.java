package app.signin.api;

import app.availability.VersionedId;
import app.sync2.StringDecoder2;

public final class FeatureUnsupportedException extends UnsupportedOperationException {

    public final VersionedId feature;

    public FeatureUnsupportedException(VersionedId feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        String text = String.valueOf(feature);
        return StringDecoder2.decodeString("").concat(text);
    }
}
