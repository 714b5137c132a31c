/*
 * Binder-side implementation of the ads manager interface that forwards each remote call to
 * injected collaborators or to runtime objects reached through zzt. One-time startup in zzk loads
 * flags, initialises runtime components and the status registry, then starts background tasks,
 * several of them gated by feature flags. The initialized field, guarded by the instance lock,
 * turns later zzk calls into a log and return. Launch requests in zzl and zzr load flags
 * themselves and forward to the launcher only when launch flags allow. The audio getters and
 * setters share the instance lock with startup.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcn;
import com.google.android.gms.ads.internal.client.zzda;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.util.zzas;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.util.List;

import javax.annotation.concurrent.GuardedBy;

public final class AdsManagerStub extends zzcn {
    public final Context context;
    public final Dispatcher dispatcher;
    public final AdConfiguration adConfiguration;
    public final RemoteModuleClient remoteClient;
    public final AdLoader adLoader;
    public final StatusRegistry statusRegistry;
    public final AdConfig2 adConfig;
    /**
     * Set true only inside the synchronized zzk, so a second zzk call only logs and returns.
     */
    @GuardedBy("this")
    public boolean initialized;
    public final AdController adController;
    public final RemoteAdsBridge adsBridge;
    public final Scheduler scheduler;
    public final AdSignalManager signalManager;
    public final AdService adService;
    public AdsManagerStub(Context context, AdConfiguration adConfiguration, AdService adService, AdController adController, Dispatcher dispatcher, StatusRegistry statusRegistry, RemoteModuleClient remoteClient, Scheduler scheduler, AdSignalManager signalManager, AdLoader adLoader, AdConfig2 adConfig, RemoteAdsBridge rsb) {
        super();
        this.context = context;
        this.adConfiguration = adConfiguration;
        this.adService = adService;
        this.adController = adController;
        this.dispatcher = dispatcher;
        this.statusRegistry = statusRegistry;
        this.remoteClient = remoteClient;
        this.scheduler = scheduler;
        this.signalManager = signalManager;
        this.adLoader = adLoader;
        this.adConfig = adConfig;
        this.adsBridge = rsb;
        initialized = false;
    }

    @Override
    public final synchronized float zze() {
        // Reads from the same zzr() object that zzp and zzq update, under the same lock.
        return zzt.zzr().zza();
    }

    @Override
    public final String zzf() {
        return adConfiguration.version;
    }

    @Override
    public final List zzg() throws RemoteException {
        return statusRegistry.getEntries();
    }

    @Override
    public final void zzh(String str) {
        dispatcher.process(str);
    }

    @Override
    public final void zzi() {
        // Clears the registry's active flag by writing the field directly.
        statusRegistry.active = false;
    }

    @Override
    public final void zzj(boolean b) throws RemoteException {
        try {
            // Writes the setting through the SettingsManager singleton; for false the manager's
            // data is also cleared. An IOException from either step is rethrown as a
            // RemoteException that carries only its message.
            SettingsManager manager = SettingsManager.getInstance(context);
            SettingsWriter writer = manager.writer;
            String string = StringDecoder.DebugLog.decodeString("");
            writer.write(b, string);
            if (false == b) {
                manager.clear();
            }
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public final synchronized void zzk() {
        // Makes startup run once per instance: repeat calls log and return without re-running any
        // task.
        if (initialized) {
            AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
            return;
        }
        // Flags must be loaded before any flag read below, and runtime components are initialised
        // before the registry starts.
        Flags.initialize(context);
        zzt.zzo().init(context, adConfiguration);
        zzt.zzc().init(context);
        initialized = true;
        statusRegistry.start();
        Dispatcher dispatcher = this.dispatcher;
        // The dispatcher gets one task registered on the runtime storage and another run on its
        // own executor.
        zzt.zzo().getStorage().zzq(new TaskRunner5(dispatcher, 3));
        dispatcher.executor.execute(new DeferredTask(dispatcher, 2));
        BooleanFlag schedulerFlag = Flags.SCHEDULER_STARTUP;
        boolean schedulerEnabled = (Boolean) zzba.zzc().get(schedulerFlag);
        // Scheduler startup uses the same two-part pattern but runs only when its flag is on.
        if (schedulerEnabled) {
            Scheduler scheduler = this.scheduler;
            zzt.zzo().getStorage().zzq(new TaskRunner3(scheduler, 3));
            scheduler.executor.execute(new TaskRunnable7(scheduler, 5));
        }
        // The signal manager always starts; each of the three tasks below runs on the shared
        // cached pool only if its own flag is set.
        signalManager.start();
        BooleanFlag destroyFlag = Flags.DESTROY_TASK;
        boolean destroyEnabled = (Boolean) zzba.zzc().get(destroyFlag);
        if (destroyEnabled) {
            ThreadPools2.cachedExecutor.execute(new DestroyTask(this, 2));
        }
        BooleanFlag startupFlag = Flags.STARTUP_TASK;
        boolean startupEnabled = (Boolean) zzba.zzc().get(startupFlag);
        if (startupEnabled) {
            ThreadPools2.cachedExecutor.execute(new StartupTask(this, 4));
        }
        BooleanFlag checkFlag = Flags.CHECK_TASK;
        boolean checkEnabled = (Boolean) zzba.zzc().get(checkFlag);
        if (checkEnabled) {
            ThreadPools2.cachedExecutor.execute(new CheckTask(this, 2));
        }
    }

    @Override
    public final void zzl(String str, AdRequestTypes.RemoteService communicatorService) {
        // Loads flags first because the reads below depend on them; this method does not check
        // whether zzk has run.
        Flags.initialize(context);
        String adUnit = "";
        BooleanFlag contextAdUnitFlag = Flags.CONTEXT_AD_UNIT;
        boolean contextAdUnitEnabled = (Boolean) zzba.zzc().get(contextAdUnitFlag);
        // When the flag is on, an ad unit derived from the context takes priority over str.
        // Example: the flag is on and the context yields an empty string, so str is used; if str
        // is also empty the method returns.
        if (contextAdUnitEnabled) {
            zzt.zzp();
            adUnit = zzs.zzo(context);
        }
        if (TextUtils.isEmpty(adUnit)) {
            adUnit = str;
        }
        if (TextUtils.isEmpty(adUnit)) {
            return;
        }
        LaunchCallback launchCallback = null;
        boolean enabled = false;
        BooleanFlag launchFlag = Flags.LAUNCH;
        boolean launchEnabled = (Boolean) zzba.zzc().get(launchFlag);
        // Launch proceeds if either LAUNCH or LAUNCH_CALLBACK is on. For example, LAUNCH off and
        // LAUNCH_CALLBACK on still gives enabled true, with a wrapped callback.
        enabled = launchEnabled != false;
        BooleanFlag callbackFlag = Flags.LAUNCH_CALLBACK;
        boolean callbackEnabled = (Boolean) zzba.zzc().get(callbackFlag);
        enabled |= callbackEnabled;
        // The callback flag is read again to decide whether to wrap the caller's object in a
        // LaunchCallback; otherwise null is passed to the launcher.
        boolean wrapCallback = (Boolean) zzba.zzc().get(callbackFlag);
        if (wrapCallback) {
            // The unwrapped object is cast to Runnable, so the service must wrap a Runnable
            // whenever the callback flag is on.
            Runnable runnable = (Runnable) AdRequestTypes.BinderWrapper.unwrapLocal(communicatorService);
            LaunchCallback newCallback = new LaunchCallback(1, this, runnable);
            launchCallback = newCallback;
        }
        if (enabled) {
            zzt.zza().zza(context, adConfiguration, adUnit, launchCallback, adConfig);
            return;
        }
    }

    @Override
    public final void zzm(zzda adapterBroker) throws RemoteException {
        signalManager.register(adapterBroker, RegistrationType.DEFAULT);
    }

    @Override
    public final void zzn(AdRequestTypes.RemoteService communicatorService, String str) {
        // A null service, or one that unwraps to null, is logged and ignored.
        if (communicatorService == null) {
            AdLog.zzg(StringDecoder.DebugLog.decodeString(""));
            return;
        }
        // The wrapped object must be a Context; zzas is then given str and the configuration
        // version before zzr() is invoked.
        Context unwrapLocal = (Context) AdRequestTypes.BinderWrapper.unwrapLocal(communicatorService);
        if (unwrapLocal == null) {
            AdLog.zzg(StringDecoder.DebugLog.decodeString(""));
            return;
        }
        zzas zzas = new zzas(unwrapLocal);
        zzas.zzn(str);
        zzas.zzo(adConfiguration.version);
        zzas.zzr();
    }

    @Override
    public final void zzo(AdRequestParams supportParams) throws RemoteException {
        RemoteAdsBridge rsb = adsBridge;
        rsb.attach(supportParams);
    }

    @Override
    public final synchronized void zzp(boolean mute) {
        zzt.zzr().zzc(mute);
    }

    @Override
    public final synchronized void zzq(float volume) {
        zzt.zzr().zzd(volume);
    }

    @Override
    public final synchronized void zzr(String str) {
        Flags.initialize(context);
        // A null or empty str does nothing. Otherwise only LAUNCH gates the call (LAUNCH_CALLBACK
        // is not consulted), and no callback is passed.
        if (TextUtils.isEmpty(str)) {
        } else {
            BooleanFlag launchFlag = Flags.LAUNCH;
            boolean launchEnabled = (Boolean) zzba.zzc().get(launchFlag);
            if (launchEnabled) {
                zzt.zza().zza(context, adConfiguration, str, null, adConfig);
                return;
            }
        }
    }

    @Override
    public final void zzs(StatusCallback event) throws RemoteException {
        StatusRegistry registry = statusRegistry;
        // The task and the registry's executor are handed to readyFuture, so when the callback
        // runs depends on that future rather than on this call.
        TaskRunner task = new TaskRunner(2, registry, event);
        registry.readyFuture.zzc(task, registry.executor);
    }

    @Override
    public final synchronized boolean zzu() {
        return zzt.zzr().zze();
    }

    @Override
    public final void zzt(zzff listener) throws RemoteException {
        RemoteModuleClient remoteModuleClient = this.remoteClient;
        Context context = this.context;
        // The update is recorded with -1 and the tracker clock's current time before any flag
        // check, so it happens even when remote sync is off.
        UpdateTracker tracker = UpdateTracker.getInstance(context);
        Streams.Clock clock = tracker.clock;
        ((UpdateThrottle) tracker.throttleProvider.zzb()).recordUpdate(-1, clock.currentTimeMillis());
        BooleanFlag remoteFlag = Flags.REMOTE_CLIENT_SYNC;
        boolean remoteEnabled = (Boolean) zzba.zzc().get(remoteFlag);
        // The lock wait happens only when the flag is on and both availability checks pass.
        if (remoteEnabled && remoteModuleClient.isAvailable(context) && RemoteModuleClient.isDynamiteAvailable(context)) {
            // Waits until no other thread holds the client's lock.
            synchronized (remoteModuleClient.lock) {
            }
        }
    }
}
