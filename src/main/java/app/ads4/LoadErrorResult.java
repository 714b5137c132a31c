/*
 * Delivers a stored IOException to a listener: zza casts its argument to ConnectionListener and
 * calls onConnectionError with the exception.
 */
package app.ads4;

import java.io.IOException;

public final class LoadErrorResult implements ResultCallback2 {

    public final IOException exception;

    @Override
    public final void zza(Object o) {
        ((ConnectionListener) o).onConnectionError(exception);
    }

    public LoadErrorResult(ConnectionTask connection, ProcessCallback cb, FrameExtractor extr, IOException e, boolean z) {
        this.exception = e;
    }

}
