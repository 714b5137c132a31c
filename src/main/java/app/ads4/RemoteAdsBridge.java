/*
 * Serves several roles depending on the constructor used, storing different types in remoteClient,
 * context and adapterCreatorRef. As the process-wide instance from getInstance, it holds an
 * application Context and an optional zzcl client loaded by reflection; getSdkVersionInfo and
 * setAdapterCreator consult that client when their LiteSdkFlags allow. Built from a connection,
 * settings and listener, it acts as a ResultCallback2 whose zza passes the settings to a
 * ConnectionListener. The render constructors keep a reusable RenderParams in context, which
 * renderWithParams fills before calling getRenderResult.
 */
package app.ads4;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzck;
import com.google.android.gms.ads.internal.client.zzcl;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import app.sync2.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public class RemoteAdsBridge implements ResultCallback2 {

    /**
     * Within getInstance, this field is read and written under the RemoteAdsBridge.class lock.
     */
    public static RemoteAdsBridge instance;
    public Object remoteClient;
    public final Object context;
    public Object adapterCreatorRef;

    public RemoteAdsBridge(Context context, zzcl remoteClient) {
        this.adapterCreatorRef = new AtomicReference<>();
        this.context = context;
        this.remoteClient = remoteClient;
    }

    /**
     * Loads a class by name through the context's class loader, builds it with a Context argument
     * and wraps it as a zzcl through zzck.asInterface. Any listed reflection or cast failure is
     * logged and yields null, so callers must handle a missing client.
     */
    public static zzcl createRemoteClient(Context context) {
        try {
            return zzck.asInterface((IBinder) context.getClassLoader()
                    .loadClass(StringDecoder.DebugLog.decodeString(""))
                    .getConstructor(Context.class)
                    .newInstance(context));
        } catch (ClassCastException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            AdLog.zzh(StringDecoder.DebugLog.decodeString(""), e);
            return null;
        }
    }

    public static RemoteAdsBridge getInstance(Context context) {
        RemoteAdsBridge instanceNow;
        synchronized (RemoteAdsBridge.class) {
            if (instance != null) {
                return instance;
            }
            // The application context is kept rather than the caller's, so the shared instance
            // does not hold a shorter-lived Context such as an Activity.
            Context context2 = context.getApplicationContext();
            zzcl remoteClient;
            long longValue = (Long) LiteSdkFlags.sdkVersion.get();
            // A client is created only when the sdkVersion flag is between 1 and 223712200. A
            // value of 0, a negative value or a value above that bound leaves remoteClient null.
            if (longValue <= 0 || longValue > 223712200) {
                remoteClient = null;
            } else {
                remoteClient = createRemoteClient(context2);
            }
            instance = new RemoteAdsBridge(context2, remoteClient);
            instanceNow = instance;

        }
        return instanceNow;
    }

    /**
     * Render variant: context holds a fresh RenderParams and adapterCreatorRef is null, so
     * getRenderResult returns null unless it is overridden.
     */
    public RemoteAdsBridge() {
        this.context = new Rendering.RenderParams();
        this.adapterCreatorRef = null;
    }

    public Object getRenderResult(Rendering.RenderParams renderParams) {
        return adapterCreatorRef;
    }

    /**
     * Overwrites the single RenderParams instance in place and passes it on, so values from an
     * earlier call are not kept. The cast requires an object built by a render constructor.
     */
    public final Object renderWithParams(float left, float top, Object startValue, Object endValue, float right, float bottom, float radius) {
        Rendering.RenderParams params = (Rendering.RenderParams) context;
        params.left = left;
        params.top = top;
        params.startValue = startValue;
        params.endValue = endValue;
        params.right = right;
        params.bottom = bottom;
        params.radius = radius;
        return getRenderResult(params);
    }

    /**
     * Render variant whose getRenderResult returns the given holder, whatever params are passed.
     */
    public RemoteAdsBridge(ValueHolders.Holder holder) {
        this.context = new Rendering.RenderParams();
        this.adapterCreatorRef = holder;
    }

    public RemoteAdsBridge(ConnectionTask connection, AdSettings2 settings, SettingsListener listener) {
        this.context = connection;
        this.remoteClient = settings;
        this.adapterCreatorRef = listener;
    }

    /**
     * Meaningful only for objects built by the connection constructor, where remoteClient holds
     * the AdSettings2.
     */
    @Override
    public final void zza(Object o) {
        ((ConnectionListener) o).onSettingsAck((AdSettings2) remoteClient);
    }

    /**
     * Starts from a configuration built from versionCode and the zzs.zzA result for the context.
     * When useLiteSdkVersion is on and the client returns a non-null version, that version's zza()
     * replaces versionCode. A RemoteException or a missing client falls back to the first
     * configuration.
     */
    public final AdConfiguration getSdkVersionInfo(int versionCode) {
        zzt.zzp();
        boolean isDebug = zzs.zzA((Context) context);
        AdConfiguration adConfig = new AdConfiguration(versionCode, isDebug);
        if (!(Boolean) LiteSdkFlags.useLiteSdkVersion.get()) {
            return adConfig;
        }
        zzen liteSdkVersion = null;
        zzcl remoteClient = (zzcl) this.remoteClient;
        if (remoteClient != null)
            try {
                liteSdkVersion = remoteClient.getLiteSdkVersion();
            } catch (RemoteException ignored) {
            }
        if (liteSdkVersion == null) {
            return adConfig;
        }
        return new AdConfiguration(liteSdkVersion.zza(), isDebug);
    }

    /**
     * Uses the client's adapter creator when useAdapterCreator is on and the client supplies one,
     * otherwise sup. The value is stored into the AtomicReference only if it is still empty, so an
     * earlier value is kept.
     */
    public final void setAdapterCreator(AdRequestParams sup) {
        if ((Boolean) LiteSdkFlags.useAdapterCreator.get()) {
            zzcl remoteClient = (zzcl) this.remoteClient;
            AdRequestParams supplied = null;
            if (remoteClient != null) {
                try {
                    supplied = remoteClient.getAdapterCreator();
                } catch (RemoteException ignored) {
                }
            }
            AtomicReference ref = (AtomicReference) this.adapterCreatorRef;
            if (supplied == null) {
                supplied = sup;
            }
            // Set only once: stop when our value is stored or another one is already present
            do {
                if (ref.compareAndSet(null, supplied)) {
                    return;
                }
            } while (ref.get() == null);
            return;
        }
        // With the flag off, the client is not asked and sup is offered directly.
        AtomicReference ref = (AtomicReference) this.adapterCreatorRef;
        do {
            if (ref.compareAndSet(null, sup)) {
                return;
            }
        } while (ref.get() == null);
    }
}
