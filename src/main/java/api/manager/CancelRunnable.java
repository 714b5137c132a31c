/*
 * Runnable that, when run, fails the sign-in client's connection with ConnectionResult code 4,
 * casting its callbacks to ClientConnection.
 */
package api.manager;

import app.availability.ConnectionResult;

public final class CancelRunnable implements Runnable {
    public final SignInClient client;

    public CancelRunnable(SignInClient signInClient) {
        this.client = signInClient;
    }

    @Override
    public final void run() {
        ((ClientConnection) this.client.callbacks).failConnection(new ConnectionResult(4));
    }
}
