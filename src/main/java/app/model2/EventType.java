package app.model2;

/**
 * Event of an ad unit logged by app.tables.CounterTable.record (the ordinal is stored): the load began,
 * the network answered, the ad was shown, it was updated, it was done.
 */
public enum EventType {
    BEGIN,
    RESPONSE,
    STEP,
    UPDATE,
    DONE
}
