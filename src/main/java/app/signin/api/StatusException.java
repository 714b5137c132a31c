/*
 * Checked exception that wraps a Status and builds its message from it.
 */
package app.signin.api;

import app.sync2.DebugLog;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

    @Deprecated
    public final Status status;

    public StatusException(Status status) {
        // The message is the status code, then a fixed separator, then the status message or ""
        // when it is null. A null status throws NullPointerException here.
        super(status.getStatusCode() + DebugLog.decodeString("m5M=") + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
