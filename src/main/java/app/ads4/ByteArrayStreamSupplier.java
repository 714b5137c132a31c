/*
 * Serves two roles, and what its two Object fields hold depends on which method is called.
 * createSource treats source as a factory and extra as a byte array, wrapping a ByteArraySource
 * over that array, its length and a newly created inner source in a PrefixedByteSource. invoke
 * treats source as a StageEvent and extra as a Throwable, and reports the failure to the listener
 * it is given.
 */
package app.ads4;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.core3.RemoteReporter;

import java.io.Serializable;

public final class ByteArrayStreamSupplier implements ByteSourceFactory , Callback2 {
    public final Object extra;
    public final Object source;

    public ByteArrayStreamSupplier(Object extra, Serializable source) {
        // The parameters are stored crosswise: the first argument goes into source and the second
        // into extra.
        this.source = extra;
        this.extra = source;
    }

    public ByteArrayStreamSupplier(AppMeasurementDynamiteService s, RemoteReporter r) {
        this.extra = s;
        this.source = r;
    }

    @Override
    public final void invoke(Object other) {
        // The casts here require the object built by the first constructor, holding a StageEvent
        // and a Throwable; other contents throw ClassCastException.
        StageEvent c = (StageEvent)source;
        Throwable error = (Throwable)extra;
        StageListener listener = (StageListener)other;
        Object stage = c.stage;
        String key = c.name;
        listener.onStageFailed((ResourceConfig) stage, key, error);
    }

    @Override
    public final ByteSource createSource() {
        ByteSourceFactory p = (ByteSourceFactory)source;
        byte[] data = (byte[])extra;
        int flag = SourceConfig.defaultFlag;
        // A new inner source is created on every call, so sources returned by separate calls share
        // nothing except the byte array.
        ByteSource stream = p.createSource();
        ByteArraySource datasource2 = new ByteArraySource(data);
        PrefixedByteSource wrapper = new PrefixedByteSource(datasource2, data.length, stream);
        return wrapper;
    }
}
