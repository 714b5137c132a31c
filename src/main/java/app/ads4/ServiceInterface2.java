package app.ads4;

import android.os.IBinder;

import app.sync2.StringDecoder;

public final class ServiceInterface2 extends BinderProxy3 {
    public ServiceInterface2(IBinder iBinder) {
        super(iBinder, StringDecoder.decodeString(""));
    }
}
