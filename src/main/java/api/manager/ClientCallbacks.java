/*
 * Marker type for sign-in callbacks, which SignInClient and ResolutionTask cast to
 * ClientConnection.
 */
package api.manager;

public interface ClientCallbacks {
}
