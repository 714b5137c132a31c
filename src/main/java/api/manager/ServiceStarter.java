/*
 * Runnable that carries a ConnectionResultHolder, supplied together with an ErrorDialogFragment at
 * construction.
 */
package api.manager;

public final class ServiceStarter implements Runnable {
    public final ConnectionResultHolder holder;

    public ServiceStarter(ErrorDialogFragment errorDialogFragment, ConnectionResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        throw null;
    }
}
