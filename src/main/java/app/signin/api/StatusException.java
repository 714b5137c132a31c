package app.signin.api;

import app.sync2.StringDecoder2;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

    @Deprecated
    public final Status status;

    public StatusException(Status status) {
        super(status.yABiriM + StringDecoder2.decodeString("m5M=") + (status.krYx == null ? "" : status.krYx));
        this.status = status;
    }
}
