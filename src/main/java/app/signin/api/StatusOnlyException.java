/*
 * StatusException subtype that carries only the given Status.
 */
package app.signin.api;

import com.google.android.gms.common.api.Status;

public final class StatusOnlyException extends StatusException {

    public StatusOnlyException(Status status) {
        super(status);
    }
}
