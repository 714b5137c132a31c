/*
 * Immutable holder that satisfies the AdapterStatus interface by returning the state, description
 * and latency given to its constructor, unchanged, from the matching getters.
 */
package app.ads4;

import com.google.android.gms.ads.initialization.AdapterStatus;

public final class AdapterStatusData implements AdapterStatus {

    public final State state;
    public final String description;
    /**
     * Stored as passed, with no unit conversion or range check, so a negative value is returned as
     * is.
     */
    public final int latency;

    public AdapterStatusData(
            AdapterStatus.State state,
            String description,
            int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final State getInitializationState() {
        return this.state;
    }

    @Override
    public final int getLatency() {
        return this.latency;
    }
}
