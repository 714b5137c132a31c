/*
 * A stateless helper that implements several callback interfaces. It looks up Mac instances, loads
 * a component constructor by class name, and destroys or releases objects passed to it. Because it
 * holds no fields, INSTANCE and ALTERNATE_INSTANCE behave the same.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzbb;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

import app.sync2.StringDecoder;

public final class SecurityHelper implements ProviderLookup, ResultCallback3, zzbb, Callback2, LifecycleCallback {
    public static final SecurityHelper INSTANCE = new SecurityHelper();

    public static final SimpleProviderFactory DEFAULT = new SimpleProviderFactory(1);
    public static final SecurityHelper ALTERNATE_INSTANCE = new SecurityHelper();

    public SecurityHelper() {
    }

    public SecurityHelper(int unused) {
    }

    @Override
    public Object lookup(String algorithm, Provider provider) throws GeneralSecurityException {
        // A null provider falls back to the JCA's default provider search; otherwise only the
        // given provider is asked for the algorithm.
        return provider == null
                ? Mac.getInstance(algorithm)
                : Mac.getInstance(algorithm, provider);
    }

    @Override
    public Constructor zza() {
        try {
            Class clazz = Class.forName(
                    StringDecoder.DebugLog.decodeString(""));
            // asSubclass throws ClassCastException if the loaded class is not a LoadableComponent,
            // and getConstructor requires a public no-argument constructor.
            return clazz.asSubclass(LoadableComponent.class).getConstructor();
        } catch (Throwable error) {
            // Any failure (class not found, wrong type, no such constructor) propagates unchanged
            // as the original throwable, even though zza declares no checked exceptions.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void zzb(Object client) {
        ((DestroyableResource) client).destroy();
    }

    @Override
    public void zza(Object connection) {
        ((ReleasableClient) connection).release();
    }

    @Override
    public void zza(Throwable error) {
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at run time, so the original throwable escapes
        // as is. The RuntimeException return type lets callers write throw sneakyThrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
