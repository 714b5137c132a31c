/*
 * Runnable that carries one of two jobs, picked by kind, with its inputs in three untyped slots.
 * Kind 0 initialises flags and builds an AppTracker with a flag Bundle. It then looks up a remote
 * module binder and connects it with the tracker's listener registrar, logging lookup and remote
 * failures instead of throwing. Every other kind reports a format change event on the player's
 * event collector. Callers must fill the slots with the types each branch casts to, or run throws
 * ClassCastException.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.core3.AppTracker;
import app.measurement.EventListenerRegistrar;
import com.google.android.gms.ads.internal.client.zzba;
import remote.binder.BinderWrapper;

public final class DispatchTask4 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask4(int kind, Object first, Object second,
                         Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 reads second as the Context and third as the tag; first is not read.
            case 0: {
                Context context = (Context) second;
                String tag = (String) third;
                AdFlags.scheduleInit(context);
                Bundle staticFlags = new Bundle();
                staticFlags.putBoolean(StringDecoder.DebugLog.decodeString(""),
                        (Boolean) zzba.zzc().FNpy(AdFlags.disabledFlagOne));
                // The first entry is always put; the two string entries are added only when the
                // enabledFlagSeven flag reads true.
                if ((Boolean) zzba.zzc().FNpy(AdFlags.enabledFlagSeven)) {
                    staticFlags.putString(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                    staticFlags.putString(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                }
                String packageId = StringDecoder.DebugLog.decodeString("");
                EventListenerRegistrar registrar = AppTracker.getInstance(context,
                        packageId, StringDecoder.DebugLog.decodeString(""), tag, staticFlags).callbacks;
                try {
                    String descriptor = StringDecoder.DebugLog.decodeString("");
                    RemoteBridge bridge;
                    try {
                        IBinder binder = RemoteModuleLoader.forContext(context).instantiate(descriptor);
                        int stubVersion = CreatorStub.version;
                        if (binder == null) {
                            bridge = null;
                        } else {
                            // queryLocalInterface returns the in-process object when the binder
                            // lives in this process, and that object is used directly; otherwise a
                            // proxy forwards calls across the binder.
                            IInterface local = binder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
                            bridge = local instanceof RemoteBridge ? (RemoteBridge) local : new RemoteBridgeProxy(binder);
                        }
                    } catch (Exception e) {
                        throw new BinderLookupException(e);
                    }
                    // A null binder leaves bridge null, so this call throws NullPointerException,
                    // which is caught and logged below like the other failures.
                    bridge.connect(new BinderWrapper<>(context), new RegistrarAdapter(registrar));
                } catch (BinderLookupException e) {
                    AdLogger.logException(StringDecoder.DebugLog.decodeString(""), e);
                } catch (NullPointerException e) {
                    AdLogger.logException(StringDecoder.DebugLog.decodeString(""), e);
                } catch (RemoteException e) {
                    AdLogger.logException(StringDecoder.DebugLog.decodeString(""), e);
                }
                return;
            }
            // Any kind other than 0 lands here: first is the EventNotifier, second the settings
            // and third the evaluation, sent as event id 1009 stamped with the collector's current
            // event time.
            default: {
                EventNotifier notifier = (EventNotifier) first;
                AdSettings2 settings = (AdSettings2) second;
                FormatEvaluation evaluation = (FormatEvaluation) third;
                int level = RuntimeInfo.level;
                ComponentListener listener = (ComponentListener) notifier.listener;
                int flags = PlayerImpl.defaultFlags;
                EventCollector collector = listener.player.eventCollector;
                EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1009, new FormatChangedEvent(eventTime, settings, evaluation));
                return;
            }
        }
    }
}
