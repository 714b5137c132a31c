/*
 * Packs an overlay request into a Bundle and sends it, with the bridge's package name, to the
 * remote service bound through the bridge's connection. The constructor only stores the bridge,
 * request, callback and two completion sources. run() does the work and hands the reply side to a
 * ChannelPair built from the same bridge and callback. A RemoteException is logged with the
 * package name and becomes a failure of taskSource; the other completion source goes to the base
 * class.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BundleCallTask extends BaseTask2 {
    public final TaskCompletionSource taskSource;
    public final PlayServiceBridge service;
    public final OverlayRequest request;
    public final OverlayCallback callback;

    @Override
    public final void run() {
        try {
            PlayServiceBridge playServiceBridge = this.service;
            // The connection must already hold a bound ServiceInterface. If it is null, the call
            // fails with a NullPointerException, and if it is another type, the cast fails. The
            // catch below handles neither.
            IInterface iInterface = playServiceBridge.connection.serviceInterface;
            String str = playServiceBridge.packageName;
            OverlayRequest overlayRequest = this.request;
            Bundle bundle = new Bundle();
            bundle.putBinder(StringDecoder.DebugLog.decodeString(""),
                overlayRequest.getWindowToken());
            bundle.putString(
                StringDecoder.DebugLog.decodeString(""),
                overlayRequest.getAppId());
            bundle.putInt(StringDecoder.DebugLog.decodeString(""),
                overlayRequest.getLayoutGravity());
            bundle.putFloat(
                StringDecoder.DebugLog.decodeString(""),
                overlayRequest.getVerticalMargin());
            // Two entries are fixed rather than taken from the request: this int is always 0 and
            // the boolean below is always false.
            bundle.putInt(StringDecoder.DebugLog.decodeString(""), 0);
            bundle.putInt(StringDecoder.DebugLog.decodeString(""),
                overlayRequest.getWidthPx());
            bundle.putBoolean(StringDecoder.DebugLog.decodeString(""),
                false);
            bundle.putString(StringDecoder.DebugLog.decodeString(""), str);
            // The session token is optional, and when it is null its key is left out of the
            // Bundle.
            if (overlayRequest.getSessionToken() != null) {
                bundle.putString(
                    StringDecoder.DebugLog.decodeString(""),
                    overlayRequest.getSessionToken());
            }
            ((ServiceInterface) iInterface).requestOverlay(str, bundle,
                new ChannelPair(this.service, this.callback));
        } catch (RemoteException e) {
            LogWrapper logWrapper = PlayServiceBridge.LOGGER;
            PlayServiceBridge playServiceBridge = this.service;
            logWrapper.logError(e, StringDecoder.DebugLog.decodeString(""), new Object[]{playServiceBridge.packageName});
            // trySetException leaves an already completed task unchanged instead of throwing.
            this.taskSource.trySetException(new RuntimeException(e));
        }
    }

    public BundleCallTask(PlayServiceBridge playServiceBridge, TaskCompletionSource submitTask,
        OverlayRequest overlayRequest, OverlayCallback requestHandler, TaskCompletionSource taskSource) {
        super(submitTask);
        this.service = playServiceBridge;
        this.request = overlayRequest;
        this.callback = requestHandler;
        this.taskSource = taskSource;
    }
}
