/*
 * One class serves several roles chosen by constructor, keeping different kinds of objects in
 * source and extra and casting them back per method. register needs a Context source and String
 * extra; newInstance needs a ConstructorProvider with an AtomicBoolean; asImmutableMap needs the
 * no-arg constructor's HashMap with a null extra. Calling a method on an instance built for
 * another role throws ClassCastException.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReflectiveLoader implements RemoteCallback, ResultCallback2 {
    public Object extra;
    public final Object source;

    public ReflectiveLoader(Object source, Serializable extra) {
        super();
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final void register(RemoteModuleApi api) throws RemoteException {
        // Hands the wrapped context, the stored name and the context's package name to
        // api.initialize.
        Context context = (Context)this.source;
        String name = (String)this.extra;
        api.initialize(new RemoteObjects.BinderWrapper<>(context), name, context.getPackageName());
    }

    // Once the constructor lookup fails with ClassNotFoundException, later calls return null.
    public final Extractor newInstance(Object... args) {
        Constructor constructor;
        AtomicBoolean failed = (AtomicBoolean)this.extra;
        // Locking on the shared AtomicBoolean makes the lookup and the failure mark one step
        // across threads.
        synchronized(failed) {
            if(((AtomicBoolean)this.extra).get()) {
                constructor = null;
            }
            else {
                try {
                    constructor = ((ConstructorProvider)this.source).getConstructor();
                }
                catch(ClassNotFoundException e) {
                    ((AtomicBoolean)this.extra).set(true);
                    constructor = null;
                }
                catch(Exception e) {
                    // Other lookup errors are wrapped without setting the flag, so the next call
                    // tries the lookup again.
                    throw new RuntimeException(DebugLog.Decoder.decodeString(""), e);
                }
            }
        }

        if(constructor == null) {
            return null;
        }

        try {
            // Each call builds a new Extractor, and any constructor error becomes an
            // IllegalStateException.
            return (Extractor)constructor.newInstance(args);
        }
        catch(Exception e) {
            throw new IllegalStateException(DebugLog.Decoder.decodeString(""), e);
        }
    }

    public ReflectiveLoader() {
        this.source = new HashMap<>();
    }

    public ReflectiveLoader(ConstructorProvider source) {
        this.source = source;
        this.extra = new AtomicBoolean(false);
    }

    public ReflectiveLoader(RemoteClient.Handle source, String extra) {
        this.extra = extra;
        this.source = source;
    }

    // Lazily builds an unmodifiable copy of the source map.
    public final synchronized Map asImmutableMap() {
        // After the first call, later changes to the source map are not reflected.
        if((Map)this.extra == null) {
            this.extra = Collections.unmodifiableMap(new HashMap<>((Map)this.source));
        }

        return (Map)this.extra;
    }

    @Override
    public final void onResult(Object result) {
        ResultPayload payload = (ResultPayload)result;
    }
}
