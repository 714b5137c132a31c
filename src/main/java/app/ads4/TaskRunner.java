/*
 * Runs one of several small jobs chosen by taskType, casting target and argument to the types that
 * job expects. Types 0 to 4 each make one call: load HTML into a web view, ping a URL, pass a
 * provider's list to a callback, forward an ad request event, or dispatch a status event with code
 * 1019. Any other type merges a Bundle into the owner's stored parameter bundle, trims it to a
 * maximum key count, stores it and posts an upload. Callers must pair taskType with matching
 * object types, or run throws ClassCastException.
 */
package app.ads4;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Iterator;
import java.util.TreeSet;

import app.sync2.BatchUploader;
import app.sync2.BundleValidator;
import app.sync2.EventManager;
import app.sync2.ParcelableRecord;
import app.sync2.RemoteCallRunnable;
import app.sync2.StringDecoder;

public final class TaskRunner implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public TaskRunner(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                WebViewBridge bridge = (WebViewBridge) this.target;
                String html = (String) this.argument;
                WebViewHost host = bridge.webView;
                StringDecoder.decode("");
                String encoding = StringDecoder.decode("");
                String mime = StringDecoder.decode("");
                // WebView.loadData takes the MIME type before the encoding, hence this argument
                // order.
                host.view.loadData(html, mime, encoding);
                break;
            case 1:
                UrlPinger pinger = (UrlPinger) this.target;
                String url = (String) this.argument;
                pinger.ping(url);
                break;
            case 2:
                ListProvider provider = (ListProvider) this.target;
                ListCallback callback = (ListCallback) this.argument;
                try {
                    // A RemoteException from the callback is logged, not rethrown, so run still
                    // finishes normally.
                    callback.onListReceived(provider.getList());
                } catch (RemoteException ex) {
                    AdLog.logErrorWithThrowable("", ex);
                }
                break;
            case 3:
                AdLoadCallback2 slot = (AdLoadCallback2) this.target;
                zze event = (zze) this.argument;
                slot.controller.handler.onAdRequest(event);
                break;
            case 4:
                EventDispatcher6 dispatcher = (EventDispatcher6) this.target;
                String status = (String) this.argument;
                AdListener listener = dispatcher.listener;
                int sdkVersion = Util.sdkVersion;
                ListenerBridge bridge2 = (ListenerBridge) listener;
                // Send the event
                Dispatcher broadcaster = bridge2.adapter.dispatcher;
                // A fresh token is made for each dispatch and passed both as the caller id and
                // inside the Task.
                Token callerId = broadcaster.newToken();
                broadcaster.dispatch(callerId, 1019,
                        new Task(callerId, status, 2));
                break;
            default:
                EventManager manager = (EventManager) this.target;
                BaseBundle source = (Bundle) this.argument;
                // A null argument replaces the stored bundle with an empty one instead of merging.
                if (source == null) {
                    // Set empty bundle
                    manager.owner.getState().paramStore.setBundle(new Bundle());
                } else {
                    Bundle bundle = manager.owner.getState().paramStore.getBundle();
                    for (String key : source.keySet()) {
                        Object value = source.get(key);
                        // Only null, String, Long and Double count as plain parameters; any other
                        // value type goes to bundleStore below.
                        if (value == null
                                || value instanceof String
                                || value instanceof Long
                                || value instanceof Double) {
                            // Keys that pass hasPrefix are removed from bundleStore and never
                            // written into the parameter bundle.
                            if (BundleValidator.hasPrefix(key)) {
                                manager.owner.getBundleHelper().bundleStore.remove(key, StringDecoder.decode(""));
                            } else {
                                // A null value deletes the key; a non-null value is stored only if
                                // checkValueSize passes with the limit 100, otherwise it is
                                // skipped without error.
                                if (value == null) {
                                    bundle.remove(key);
                                } else if (manager.owner.getValidator().checkValueSize(StringDecoder.decode(""), key, 100, value)) {
                                    manager.owner.getValidator().putValue(key, value, bundle);
                                }
                            }
                        } else {
                            manager.owner.getValidator();
                            // Array or Bundle values trigger event code 27 before being stored.
                            if (BundleValidator.isArrayOrBundle(value)) {
                                manager.owner.getValidator().sendEvent(manager.reporter, null, 27, null, null, 0);
                            }
                            manager.owner.getBundleHelper().bundleStore.put(key, StringDecoder.decode(""), value);
                        }
                    }
                    manager.owner.getValidator();
                    int maxParams =
                            manager.owner.limits.getMaxCount();
                    // Trimming keeps the first maxParams keys in sorted order: with a limit of 2
                    // and keys c, a, b, the TreeSet yields a, b, c and only c is removed. Event
                    // code 26 is then sent.
                    if (bundle.size() > maxParams) {
                        int skipped = 0;
                        Iterator it = new TreeSet(bundle.keySet()).iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            skipped++;
                            if (skipped > maxParams) {
                                bundle.remove(key);
                            }
                        }
                        manager.owner.getValidator().sendEvent(manager.reporter, null, 26, null, null, 0);
                        manager.owner.getBundleHelper().bundleStore.log(StringDecoder.decode(""));
                    }
                    // The bundle is written back even when nothing was trimmed, and the upload is
                    // then prepared, flushed and posted with params built by createParams(false).
                    manager.owner.getState().paramStore.setBundle(bundle);
                    BatchUploader sender = manager.owner.getUploader();
                    sender.prepare();
                    sender.flush();
                    ParcelableRecord params = sender.createParams(false);
                    RemoteCallRunnable task =
                            new RemoteCallRunnable(sender, params, bundle);
                    sender.post(task);
                }
                break;
        }
    }
}
