/*
 * Base for API calls that, given a connection manager, report whether they are available and which
 * versioned features they need.
 */
package api.manager;

import app.availability.AvailabilityTypes;

public abstract class FeatureTask extends ApiCall {
    public FeatureTask(int i) {
        super(i);
    }

    public abstract boolean isAvailable(ClientConnectionManager<?> clientConnectionManager);

    public abstract AvailabilityTypes.VersionedId[] getFeatures(ClientConnectionManager<?> clientConnectionManager);
}
