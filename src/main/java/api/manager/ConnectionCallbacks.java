/*
 * Callbacks for a connection becoming available or being suspended with an integer cause.
 */
package api.manager;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int i);

    void onConnected();
}
