/*
 * Captures the arguments of one Dispatcher.submit call so a Registry can replay it later on the
 * Dispatcher that its Provider yields.
 */
package app.config2;

import SelveRex.Result;

import mix.Provider;
import mix.Registry;

public final class PendingEvent implements Registry.Deliverable {
    public final String name;
    public final Result params;
    public final long timestamp;
    public final String value;

    @Override
    public final void deliver(Provider provider) {
        String name = this.name;
        String value = this.value;
        long timestamp = this.timestamp;
        Result result = this.params;
        // A provider whose value is not a Dispatcher throws ClassCastException here.
        Dispatcher dispatcher = (Dispatcher) provider.get();
        dispatcher.submit(name, value, timestamp, result);
    }

    /**
     * Argument order matches Dispatcher.submit, so deliver passes the fields back unchanged.
     */
    public PendingEvent(String name, String value, long timestamp, Result result) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
        this.params = result;
    }
}
