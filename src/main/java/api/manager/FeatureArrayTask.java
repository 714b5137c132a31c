/*
 * Adds a callback to the AdCounters base and passes the feature array, flag and integer straight
 * to the superclass constructor.
 */
package api.manager;

import app.availability.AvailabilityTypes;

public final class FeatureArrayTask extends AdCounters {
    public final AdCounters.FacebookEventsFactory callback;

    public FeatureArrayTask(AdCounters.FacebookEventsFactory facebookEventsFactory, AvailabilityTypes.VersionedId[] versionedIdArr, boolean z, int i) {
        super(versionedIdArr, z, i);
        this.callback = facebookEventsFactory;
    }
}
