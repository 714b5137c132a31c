/*
 * Runs one of seven unrelated jobs picked by type, casting target and extra to whatever that job
 * expects, so a wrong pairing fails with ClassCastException at run time. The jobs are: waiting on
 * a monitor; cancelling a future; collecting media track format values and then notifying a video
 * listener; sending per-key placement lists to ready adapters; forwarding a JSON event; passing a
 * string to a handler; and releasing a renderer token. Nothing is shared between cases, and each
 * run reads only the three final fields. The two constructors differ only in argument order.
 */
package app.ads4;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class DispatchTask2 implements Runnable {
    /**
     * Chooses the case in run; every value outside 0 to 5 takes the default branch.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * Argument order here is type, target, extra; the other constructor takes extra, target, type.
     */
    public DispatchTask2(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int type = this.type;
        switch (type) {
            case 0: {
                // The empty block only waits until any thread holding extra's monitor lets it go;
                // no state is read or changed.
                synchronized ((SyncObject) extra) {}
                return;
            }

            case 1: {
                FutureResult futureResult = (FutureResult) extra;
                Future future = (Future) target;
                // An uncancelled result leaves the future running; cancel(true) lets a running
                // task be interrupted.
                if (futureResult.isCancelled()) {
                    future.cancel(true);
                    return;
                }

                return;
            }

            case 2: {
                VideoTextureView2 videoTextureView2 = (VideoTextureView2) target;
                MediaPlayer mediaPlayer = (MediaPlayer) extra;
                HashMap errorMessages = VideoTextureView2.errorMessages;
                BooleanFlag videoMetricsFlag = ConfigKeys.videoMetricsFlag;

                // Every break below skips only the metrics report: control still reaches the
                // listener notification after this block, so onPrepared is called whether or not
                // metrics were gathered.
                metrics:
                {
                    Object object = zzba.zzc().getFlag(videoMetricsFlag);

                    // The flag value is cast to Boolean, so the flag must hold a Boolean.
                    if (!((Boolean) object).booleanValue()) {
                        break metrics;
                    }

                    SimplePluginLoader simplePluginLoader = videoTextureView2.config;

                    if (simplePluginLoader == null) {
                        break metrics;
                    }
                    if (mediaPlayer == null) {
                        break metrics;
                    }

                    MediaPlayer.TrackInfo[] trackInfoArray = mediaPlayer.getTrackInfo();
                    if (trackInfoArray == null) {
                        break metrics;
                    }
                    HashMap trackMetrics = new HashMap();
                    // Null tracks, tracks without a format, and track types other than 1 and 2
                    // (video and audio in MediaPlayer.TrackInfo) add nothing.
                    for (MediaPlayer.TrackInfo track : trackInfoArray) {
                        if (track == null) {
                            continue;
                        }
                        int trackType = track.getTrackType();
                        if (trackType == 1) {
                            MediaFormat videoFormat = track.getFormat();
                            if (videoFormat == null) {
                                continue;
                            }

                            if (videoFormat.containsKey(StringDecoder.DebugLog.decodeString(""))) {
                                // MediaFormat.getFloat throws ClassCastException when the entry is
                                // stored as an integer, so the catch stores the integer reading as
                                // text instead.
                                try {
                                    String s = String.valueOf(videoFormat.getFloat(StringDecoder.DebugLog.decodeString("")));
                                    trackMetrics.put(StringDecoder.DebugLog.decodeString(""), s);
                                } catch (ClassCastException e) {
                                    trackMetrics.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(videoFormat.getInteger(StringDecoder.DebugLog.decodeString(""))));
                                }
                            }

                            if (videoFormat.containsKey(StringDecoder.DebugLog.decodeString(""))) {
                                // The value is kept on the view as durationScale as well as added
                                // to the map.
                                videoTextureView2.durationScale = videoFormat.getInteger(StringDecoder.DebugLog.decodeString(""));
                                trackMetrics.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(videoTextureView2.durationScale));
                            }
                            // Both keys must be present; their two integers are joined into a
                            // single string entry.
                            if (videoFormat.containsKey(StringDecoder.DebugLog.decodeString("")) && videoFormat.containsKey(StringDecoder.DebugLog.decodeString(""))) {
                                int first = videoFormat.getInteger(StringDecoder.DebugLog.decodeString(""));
                                int second = videoFormat.getInteger(StringDecoder.DebugLog.decodeString(""));

                                trackMetrics.put(StringDecoder.DebugLog.decodeString(""), com.anythink.basead.preload.FNpy_2.MYTYb1x(first)
                                        .append(StringDecoder.DebugLog.decodeString("")).append(second).toString());
                            }

                            if (videoFormat.containsKey(StringDecoder.DebugLog.decodeString(""))) {
                                trackMetrics.put(StringDecoder.DebugLog.decodeString(""), videoFormat.getString(StringDecoder.DebugLog.decodeString("")));
                            }

                            // These entries are only read on API level 30 (Android 11) and later.
                            if (Build.VERSION.SDK_INT >= 30 && videoFormat.containsKey(StringDecoder.DebugLog.decodeString(""))) {
                                trackMetrics.put(StringDecoder.DebugLog.decodeString(""), videoFormat.getString(StringDecoder.DebugLog.decodeString("")));
                            }
                            continue;
                        } else if (trackType == 2) {
                            MediaFormat audioFormat = track.getFormat();
                            if (audioFormat == null) {
                                continue;
                            }

                            if (audioFormat.containsKey(StringDecoder.DebugLog.decodeString(""))) {
                                trackMetrics.put(StringDecoder.DebugLog.decodeString(""), audioFormat.getString(StringDecoder.DebugLog.decodeString("")));
                            }

                            if (Build.VERSION.SDK_INT >= 30 && audioFormat.containsKey(StringDecoder.DebugLog.decodeString(""))) {
                                trackMetrics.put(StringDecoder.DebugLog.decodeString(""), audioFormat.getString(StringDecoder.DebugLog.decodeString("")));
                            }
                            continue;
                        } else {
                            continue;
                        }
                    }
                    // With no entries collected, nothing is reported.
                    if (trackMetrics.isEmpty()) {
                        break metrics;
                    }
                    videoTextureView2.config.reportMetrics(StringDecoder.DebugLog.decodeString(""), trackMetrics);
                }

                // The listener is cast to AdContainerView, so any other implementation throws
                // ClassCastException here.
                VideoViewListener listener = videoTextureView2.listener;
                if (listener != null) {
                    ((AdContainerView) listener).onPrepared();
                }
                return;
            }

            case 3: {
                AdsManagerStub adsManagerStub;
                Runnable runnable;
                adsManagerStub = (AdsManagerStub) extra;
                runnable = (Runnable) target;
                adsManagerStub.getClass();
                // The main-thread check runs before the settings are read or the runnable is
                // called.
                Threading.Checker.checkMainThread(StringDecoder.DebugLog.decodeString(""));
                HashMap<String, AdConfig4> adConfigs = zzt.zzo().getSettings().getInfo().adConfigs;
                // Without any ad configs, the task returns before running the runnable at all.
                if (adConfigs.isEmpty()) {
                    return;
                }
                if (runnable != null) {
                    try {
                        // A throw from the runnable is logged and ends the task, so nothing is
                        // sent.
                        runnable.run();
                    } catch (Throwable th) {
                        AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), th);
                        return;
                    }
                }
                // Nothing is sent while the options reference holds null.
                if (((AtomicReference) adsManagerStub.requests.config.optionsRef).get() == null) {
                    return;
                }

                HashMap hm = new HashMap<>();
                // Builds a map from each key to the placements of every unit listing it, across
                // all configs. For example, unit A with placement p1 and keys k1 and k2, plus unit
                // B with a null placement and key k1, gives k1 to [p1] and k2 to [p1]. A key whose
                // units all lack a placement maps to an empty list.
                for (AdConfig4 adConfig4 : adConfigs.values()) {
                    for (AdUnit ad : (List<AdUnit>) adConfig4.ads) {
                        String placement = ad.placement;
                        for (String key : (List<String>) ad.keys) {
                            if (!hm.containsKey(key)) {
                                List<String> adPlacements = new ArrayList<>();
                                hm.put(key, adPlacements);
                            }
                            if (placement != null) {
                                ((List) hm.get(key)).add(placement);
                            }
                        }
                    }
                }
                // One JSONObject is passed to every registry lookup.
                JSONObject json = new JSONObject();
                for (Map.Entry entry : (Set<Map.Entry>) hm.entrySet()) {
                    String key = (String) entry.getKey();

                    // Adapter failures are wrapped, so this catch logs them per key and the loop
                    // moves on to the next key; other exceptions are not caught here.
                    try {
                        ServiceResult result = adsManagerStub.registry.find(key, json);
                        if (result != null) {
                            SafeLockChecker checker = (SafeLockChecker) result.service;
                            // A list is sent only when the checker is unlocked and its adapter
                            // reports ready.
                            if (!checker.isLocked()) {
                                boolean ready;
                                try {
                                    ready = checker.adapter.isReady();
                                } catch (Throwable th) {
                                    throw new WrappedException(th);
                                }
                                if (ready) {
                                    ServiceHandle handle = (ServiceHandle) result.handle;
                                    List message = (List) entry.getValue();
                                    Context context = adsManagerStub.context;
                                    try {
                                        checker.adapter.send(new AdRequestTypes.BinderWrapper<>(context), handle, message);
                                    } catch (Throwable th) {
                                        throw new WrappedException(th);
                                    }
                                    AdLog.logDebug(StringDecoder.DebugLog.decodeString("") + key);
                                }
                            }
                        }
                    } catch (WrappedException e) {
                        AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString("") + key + StringDecoder.DebugLog.decodeString(""), e);
                    }
                }
                return;
            }

            case 4: {
                EventSender eventSender = (EventSender) extra;

                // target must be the JSONObject to send; it goes to the sender's sink with a fixed
                // event name.
                eventSender.sink.sendEvent(StringDecoder.DebugLog.decodeString(""), (JSONObject) target);
                return;
            }

            case 5: {
                TextSink sink = (TextSink) extra;

                // target must be a String; it goes straight to the sink's handler.
                sink.handler.onResult((String) target);
                return;
            }

            default: {
                EventDispatcher6 self = (EventDispatcher6) extra;
                LockTarget lockTarget = (LockTarget) target;
                self.getClass();
                // Like case 0, the empty block waits for lockTarget's monitor to be free before
                // going on.
                synchronized (lockTarget) {}
                ListenerBase listenerBase = self.listener;
                int seed = ObjectsUtil.seed;
                HostHolder hostHolderAdapter = (HostHolder) listenerBase;
                Renderer renderer = hostHolderAdapter.owner.renderer;
                // A token is created for the renderer's current settings mode, then released with
                // code 1020 and an object built from the token and lockTarget.
                Token token = renderer.createToken(renderer.settings.mode);
                renderer.release(token, 1020, new androidx.appcompat.widget.GB4ZAWr_2(token, lockTarget));
                hostHolderAdapter.owner.getClass();
                hostHolderAdapter.owner.getClass();
                return;
            }
        }
    }

    /**
     * Sets the same three fields as the first constructor, taking extra first and type last.
     */
    public DispatchTask2(Object extra, Object target, int type) {
        this.type = type;
        this.extra = extra;
        this.target = target;
    }
}
