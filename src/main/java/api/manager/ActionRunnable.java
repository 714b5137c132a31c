/*
 * Runs one of four deferred actions on a target object, chosen by the integer kind; the
 * constructor takes the target first and the kind second. Kind 0 tells a ClientConnectionManager
 * it has connected. Kind 1 reports a string through the UrlLogger held by the ads manager, unless
 * the logger blocks that string. Kind 2 delivers a response created from code 6 and two nulls to
 * an ErrorReporter's callback. Any other kind takes a DelayedNotifier's remote owner through
 * readiness, logging, consent and result notification. The target is cast to the type each kind
 * expects, so a mismatched pair throws ClassCastException when run.
 */
package api.manager;

import android.os.Bundle;

import app.ads4.AdWebViewClient;
import app.ads4.AdsManager;
import app.ads4.ErrorReporter;
import app.ads4.ErrorResponses;
import app.ads4.UrlLogger;
import app.sync2.DelayedNotifier;
import app.sync2.RemoteOwner;
import app.sync2.StringDecoder;

import com.google.android.gms.ads.internal.zzt;

import java.util.LinkedHashMap;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object _target, int _kind) {
        kind = _kind;
        target = _target;
    }

    @Override
    public final void run() {
        // Every value other than 0, 1 and 2 falls to the default branch, so kind 3 and kind 99
        // both treat the target as a DelayedNotifier.
        switch (kind) {
            case 0: {
                ((ClientConnectionManager) target).handleConnected();
                return;
            }
            case 1: {
                String str = (String) target;
                int defaultFlag = AdWebViewClient.DEFAULT_FLAG;
                AdsManager adsManager = zzt.zzo();
                UrlLogger urlLogger = null;
                // The helper is read under the ads manager's lock, so this thread sees the value
                // most recently stored under that same lock.
                synchronized (adsManager.lock) {
                    urlLogger = adsManager.helper;
                }
                // Strings in blockedKeys are dropped without sending. Otherwise two parameters are
                // added in insertion order, because a LinkedHashMap keeps that order: the logger's
                // tag first and the string second. They are merged with the logger's pending
                // parameters before the URL is sent.
                if (!urlLogger.blockedKeys.contains(str)) {
                    LinkedHashMap queryParams = new LinkedHashMap<>();
                    queryParams.put(StringDecoder.DebugLog.decodeString(""), urlLogger.tag);
                    queryParams.put(StringDecoder.DebugLog.decodeString(""), str);
                    urlLogger.sendUrl(urlLogger.mergeParams(urlLogger.pending, queryParams), null);
                }
                return;
            }
            case 2: {
                ((ErrorReporter) target).callback.deliver(ErrorResponses.create(6, null, null));
                return;
            }
            default: {
                DelayedNotifier delayedNotifier = (DelayedNotifier) target;
                RemoteOwner remoteOwner = delayedNotifier.owner;
                long remoteId = delayedNotifier.startTime;
                long delay = delayedNotifier.delay;
                remoteOwner.host.ensureReady();
                remoteOwner.host.runtime.getState().logger.log(StringDecoder.DebugLog.decodeString(""));
                remoteOwner.host.runtime.getSettings().consent.setConsent(true);
                Bundle bundle = new Bundle();
                // The timer is started and scheduled with the notifier's delay only when the
                // runtime flags report inactive. The result is notified in both cases, with a
                // Bundle that nothing is put into.
                if (!remoteOwner.host.runtime.flags.isActive()) {
                    remoteOwner.host.timer.scheduler.start();
                    remoteOwner.host.timer.schedule(delay, false, false);
                }
                remoteOwner.host.runtime.getConnection().notifyResult(remoteId, bundle,
                        StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            }
        }
    }
}
