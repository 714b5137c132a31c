/*
 * Forwards a key-and-origin lookup to the remote service: when run, it readies the service,
 * resolves a target and submits a DispatchTask5 carrying the caller's AtomicReference, key and
 * origin.
 */
package app.sync2;

import java.util.concurrent.atomic.AtomicReference;

import app.ads4.DispatchTask5;

public final class PropertyFetchTask implements Runnable {
    public final EventManager controller;
    public final String key;
    public final AtomicReference resultRef;
    public final String origin;

    public PropertyFetchTask(EventManager eventManager, AtomicReference atomicReference, String str, String str2) {
        this.controller = eventManager;
        this.resultRef = atomicReference;
        this.key = str;
        this.origin = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RemoteService remoteService = this.controller.context.getRemoteService();
        AtomicReference atomicReference = this.resultRef;
        String str = this.key;
        String str2 = this.origin;
        // The service is initialized and checked before resolveTarget(false) is asked for a
        // target.
        remoteService.ensureInit();
        remoteService.checkPreconditions();
        ServiceTarget target = remoteService.resolveTarget(false);
        remoteService.submit(new DispatchTask5(remoteService, atomicReference, str, str2, target));
    }
}
