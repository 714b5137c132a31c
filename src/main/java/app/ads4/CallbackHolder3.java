/*
 * One class serves several callback interfaces. The constructor sets type, and value and target
 * hold the objects each callback casts to. Each callback assumes particular types: getCacheFile
 * needs a Context target, perform needs an AsyncSignalCollector value and a SignalSink target,
 * onSuccess2 and onFailure2 need a ChainStep target and a SignalResult value, and onComplete needs
 * a ServiceBridge value and a TaskCompletionSource target. Any other pairing throws a
 * ClassCastException when that callback runs.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

public final class CallbackHolder3
        implements CacheFileSupplier, BundleCallback, Task3, ResultCallback3, OnCompleteListener,
        ResultCallback2 {

    public final int type;
    public final Object target;
    /**
     * Not final because getCacheFile fills it lazily the first time it runs.
     */
    public Object value;

    public CallbackHolder3(int type, Object value, Object target) {
        this.type = type;
        this.value = value;
        this.target = target;
    }

    /**
     * In this type 1 form, target is the Context that getCacheFile uses, and value starts null as
     * the empty slot for the cached File.
     */
    public CallbackHolder3(Context context) {
        type = 1;
        target = context;
        value = null;
    }

    @Override
    public final File getCacheFile() {
        // The File object is created once under the context's cache directory and then reused.
        // Constructing a File does not create anything on disk.
        if ((File) value == null) {
            value = new File(((Context) target).getCacheDir(), StringDecoder.DebugLog.decodeString(""));
        }
        return (File) value;
    }

    @Override
    public final void onResult(Object any) {
        // Both branches only cast the argument. A non-null value of another type throws
        // ClassCastException, and a null or MediaInformation argument does nothing.
        switch (type) {
            case 7: {
                MediaInformation mediaInformation = (MediaInformation) any;
                return;
            }
            default: {
                MediaInformation mediaInformation = (MediaInformation) any;
                return;
            }
        }
    }

    public CallbackHolder3(RequestSource requestSource, RequestTarget requestTarget) {
        type = 8;
        value = requestSource;
        target = requestTarget;
    }

    @Override
    public final void perform() throws RemoteException {
        ((AsyncSignalCollector) value).signalSource.collect((SignalSink) target);
    }

    public CallbackHolder3(ChainStep signalInterceptor, SignalResult signalExcitation) {
        type = 5;
        value = signalExcitation;
        target = signalInterceptor;
    }

    @Override
    public final void onSuccess2(Object any) {
        ((ChainStep) target).holder.owner.onSignalReady((SignalResult) value);
    }

    @Override
    public final void onFailure2(Throwable throwable) {
        ((ChainStep) target).holder.owner.onSignalFailed((SignalResult) value, throwable);
    }

    @Override
    public final void onComplete(Task task) {
        ServiceBridge bridge = (ServiceBridge) value;
        TaskCompletionSource completion = (TaskCompletionSource) target;
        // Removes the finished task's completion source from the bridge's pending collection while
        // holding bridge.lock. The Task argument itself is never inspected.
        synchronized (bridge.lock) {
            bridge.pendingTasks.remove(completion);
        }
    }
}
