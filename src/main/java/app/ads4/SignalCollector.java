/*
 * Gathers ad signals into protocol-message builders that share one lock. The constructor fills a
 * session-level builder with a fixed kind, the label, an ad-spec sub-message and a location
 * sub-message, and keeps it as logBuilder; zzh later sets or clears the user id on it. logEvent
 * keeps one event builder per distinct event name in sessions, holding status, arrival index, name
 * and allow-listed headers, and a later type-3 call only rewrites that status. captureView takes a
 * single bitmap of a view and hands it to a CaptureTask. zze starts a future chain with a
 * ten-second timeout and keeps it in the static scheduledJobs list.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.sdk.env.AppContextProvider;
import app.availability.ApiAvailability;
import app.sync2.DebugLog;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

@ParametersAreNonnullByDefault
public final class SignalCollector implements SignalSink {

    /**
     * Static and shared by every instance. zze appends each timed future here, and no method of
     * this class removes entries.
     */
    public static final List scheduledJobs = Collections.synchronizedList(new ArrayList());

    /**
     * Set to the application context when one exists, so a shorter-lived component context passed
     * in is not retained.
     */
    public final Context context;

    @GuardedBy("lock")
    public final ArrayList events;

    @GuardedBy("lock")
    public final ArrayList pendingEvents;

    public final VideoSettings config;

    public final Object lock;

    /**
     * Maps each event name to its event builder. Insertion order is kept, which matches the index
     * each event receives from the map size at insertion.
     */
    @GuardedBy("lock")
    public final LinkedHashMap sessions;

    /**
     * Session message builder completed by the constructor; zzh edits its user id under the lock.
     */
    @GuardedBy("lock")
    public final DefaultSchedulerSource logBuilder;

    /**
     * Lower-cased header names that logEvent may record. When the set is empty, header capture is
     * skipped entirely.
     */
    public HashSet allowedHeaders;

    /**
     * Becomes true once any type-3 event is logged, and nothing here resets it.
     */
    public boolean isFinalState;
    public boolean loaded;
    /**
     * One-shot guard: set only after a bitmap was obtained, so failed captures leave later
     * attempts open.
     */
    public boolean imageCaptured;

    /**
     * A null videoSettings throws NullPointerException before any other field that depends on it
     * is set. A null context would fail earlier, at the getApplicationContext() call.
     */
    public SignalCollector(Context context, AdConfiguration adConfiguration, VideoSettings videoSettings, String label) {
        this.events = new ArrayList();
        this.pendingEvents = new ArrayList();
        this.lock = new Object();
        this.allowedHeaders = new HashSet();
        this.imageCaptured = false;
        this.isFinalState = false;
        if (videoSettings == null) {
            String message = DebugLog.decodeString("");
            throw new NullPointerException(message);
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;

        // Tracks the event record per event name
        this.sessions = new LinkedHashMap();

        this.config = videoSettings;

        // Names are lower-cased with Locale.ENGLISH so the lookup in logEvent matches regardless
        // of key case or the device's default locale.
        for (String headerName : (List<String>) videoSettings.headerNames) {
            this.allowedHeaders.add(headerName.toLowerCase(Locale.ENGLISH));
        }
        // One name is removed after the configured ones are added, so it is never recorded even if
        // the settings list it.
        this.allowedHeaders.remove(DebugLog.decodeString("").toLowerCase(Locale.ENGLISH));

        // Build the session-level log message.
        DefaultSchedulerSource sessionBuilder = AdSettingsMessage2.newBuilder();

        // Each builder setter in this class is preceded by this needsCopy check. The check runs
        // copyOnWrite() and clears the flag, so the edit lands on the builder's own message.
        if (sessionBuilder.needsCopy) {
            sessionBuilder.copyOnWrite();
            sessionBuilder.needsCopy = false;
        }
        AdSettingsMessage2.setKind((AdSettingsMessage2) sessionBuilder.message, 9);

        if (sessionBuilder.needsCopy) {
            sessionBuilder.copyOnWrite();
            sessionBuilder.needsCopy = false;
        }
        AdSettingsMessage2.setLabel((AdSettingsMessage2) sessionBuilder.message, label);

        if (sessionBuilder.needsCopy) {
            sessionBuilder.copyOnWrite();
            sessionBuilder.needsCopy = false;
        }
        // The same label is written to both the label and the source-label fields.
        AdSettingsMessage2.setSourceLabel((AdSettingsMessage2) sessionBuilder.message, label);

        // Build the ad spec sub-message
        MessageBuilder specBuilder = AdSpecMessage.newBuilder();
        String adSpec = this.config.adSpec;

        if (adSpec != null) {
            if (specBuilder.needsCopy) {
                specBuilder.copyOnWrite();
                specBuilder.needsCopy = false;
            }
            AdSpecMessage.setSpec((AdSpecMessage) specBuilder.message, adSpec);
        }

        // The spec sub-message is built and attached even when adSpec is null, in which case it
        // carries no spec.
        AdSpecMessage specMessage = (AdSpecMessage) specBuilder.build();
        if (sessionBuilder.needsCopy) {
            sessionBuilder.copyOnWrite();
            sessionBuilder.needsCopy = false;
        }
        AdSettingsMessage2.setAdSpec((AdSettingsMessage2) sessionBuilder.message, specMessage);

        // Build the location sub-message
        MessageBuilder locationBuilder = LocationMessage.newBuilder();

        boolean flagged = AppContextProvider.forContext(this.context).isFlagged();

        if (locationBuilder.needsCopy) {
            locationBuilder.copyOnWrite();
            locationBuilder.needsCopy = false;
        }
        LocationMessage.setFlagged((LocationMessage) locationBuilder.message, flagged);

        // Set the area string when present
        String area = adConfiguration.area;
        if (area != null) {
            if (locationBuilder.needsCopy) {
                locationBuilder.copyOnWrite();
                locationBuilder.needsCopy = false;
            }
            LocationMessage.setArea((LocationMessage) locationBuilder.message, area);
        }

        // Only a positive version is recorded
        long remoteVersion = ApiAvailability.INSTANCE.versionFor(this.context);
        // A version of zero or below is treated as absent and leaves the field unset.
        if (remoteVersion > 0L) {
            if (locationBuilder.needsCopy) {
                locationBuilder.copyOnWrite();
                locationBuilder.needsCopy = false;
            }
            LocationMessage.setVersion((LocationMessage) locationBuilder.message, remoteVersion);
        }

        // Attach the location message to the session log.
        LocationMessage locationMessage = (LocationMessage) locationBuilder.build();
        if (sessionBuilder.needsCopy) {
            sessionBuilder.copyOnWrite();
            sessionBuilder.needsCopy = false;
        }
        AdSettingsMessage2.setLocation((AdSettingsMessage2) sessionBuilder.message, locationMessage);
        // The session builder is published to the field only after every sub-message is attached.
        this.logBuilder = sessionBuilder;
    }

    @Override
    public final void captureView(View view) {

        // Returns early when capture is off or an image was already taken; zzi reports the
        // opposite of these same two checks.
        if (!this.config.captureEnabled) {
            return;
        }
        if (this.imageCaptured) {
            return;
        }

        boolean isDrawingCacheEnabled;
        zzt.zzp();
        Bitmap bitmap = null;
        if (view != null) {
            try {
                isDrawingCacheEnabled = view.isDrawingCacheEnabled();
                // The drawing cache is enabled only long enough to read it.
                // createBitmap(drawingCache) makes a copy, so restoring the previous setting
                // afterwards does not affect the captured bitmap.
                view.setDrawingCacheEnabled(true);
                Bitmap drawingCache = view.getDrawingCache();
                if (drawingCache != null) {
                    bitmap = Bitmap.createBitmap(drawingCache);
                }

                // Restore the original cache-enabled state
                view.setDrawingCacheEnabled(isDrawingCacheEnabled);
            } catch (RuntimeException e) {
                AdLog.zzh(DebugLog.decodeString(""), e);
            }

            // Fallback used when the cache gave nothing or threw: the view is drawn into a new
            // RGB_565 bitmap of its own size.
            if (bitmap == null) {
                try {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // A zero width or height is logged and skipped, because Bitmap.createBitmap
                    // rejects zero dimensions with an IllegalArgumentException.
                    if (width == 0 || height == 0) {
                        AdLog.zzj(DebugLog.decodeString(""));
                    } else {
                        Bitmap createdBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(createdBitmap);
                        // Laying the view out at the origin with its current size makes draw()
                        // render it from the canvas's top-left corner.
                        view.layout(0, 0, width, height);

                        view.draw(canvas);
                        bitmap = createdBitmap;
                    }
                } catch (RuntimeException e) {
                    AdLog.zzh(DebugLog.decodeString(""), e);
                }
            }
        }
        if (bitmap == null) {
            SetUtil.log(DebugLog.decodeString(""));
            return;
        }

        // The flag is set before the task is queued, so repeated calls after a success return at
        // the guard above.
        this.imageCaptured = true;
        zzs.zzf(new CaptureTask(this, bitmap));
    }

    /**
     * Builds an event only the first time its name is seen; a repeat with type 3 updates the
     * stored status, and other repeats change nothing. A type-3 call also sets isFinalState in
     * either case.
     */
    @Override
    public final void logEvent(String eventName, int type, Map map) {

        synchronized (this.lock) {
            if (type == 3) {
                this.isFinalState = true;
            }
            if (!this.sessions.containsKey(eventName)) {
                // Build the base event message
                MessageBuilder eventBuilder = EventMessage.newBuilder();
                int status = KeysetTemplates.statusFor(type);
                // When statusFor returns 0 for a type, the status field is left unset.
                if (status != 0) {
                    if (eventBuilder.needsCopy) {
                        eventBuilder.copyOnWrite();
                        eventBuilder.needsCopy = false;
                    }
                    EventMessage.setStatus((EventMessage) eventBuilder.message, status);
                }
                // The index is the count of names seen before this one. For example, the third
                // distinct name gets index 2.
                int size = this.sessions.size();
                if (eventBuilder.needsCopy) {
                    eventBuilder.copyOnWrite();
                    eventBuilder.needsCopy = false;
                }
                EventMessage.setIndex((EventMessage) eventBuilder.message, size);
                if (eventBuilder.needsCopy) {
                    eventBuilder.copyOnWrite();
                    eventBuilder.needsCopy = false;
                }
                EventMessage.setName((EventMessage) eventBuilder.message, eventName);

                // Filter and encode headers that passed the allow-list
                MessageBuilder headersBuilder = ProtoMessage2.newBuilder();
                // Keys and values are cast to String, so a map with other key or value types
                // throws ClassCastException. Null keys and values become empty strings.
                if (!this.allowedHeaders.isEmpty() && map != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key;
                        if (entry.getKey() != null) {
                            key = (String) entry.getKey();
                        } else {
                            key = "";
                        }
                        String value;
                        if (entry.getValue() != null) {
                            value = (String) entry.getValue();
                        } else {
                            value = "";
                        }
                        // Matching uses the lower-cased key, but the bytes stored are from the key
                        // as given, so its original case is kept.
                        String lowerCase = key.toLowerCase(Locale.ENGLISH);
                        if (this.allowedHeaders.contains(lowerCase)) {
                            MessageBuilder headerBuilder = ProtoMessage7.newBuilder();

                            ByteSlice empty = ByteSequence.EMPTY;
                            Charset charset = CharsetHolder.CHARSET;
                            ByteSlice keyBytes = new ByteSlice(key.getBytes(charset));
                            if (headerBuilder.needsCopy) {
                                headerBuilder.copyOnWrite();
                                headerBuilder.needsCopy = false;
                            }
                            ProtoMessage7.setKey((ProtoMessage7) headerBuilder.message, keyBytes);
                            ByteSlice valueBytes = new ByteSlice(value.getBytes(charset));
                            if (headerBuilder.needsCopy) {
                                headerBuilder.copyOnWrite();
                                headerBuilder.needsCopy = false;
                            }
                            ProtoMessage7.setValue((ProtoMessage7) headerBuilder.message, valueBytes);
                            ProtoMessage7 protoMessage7 = (ProtoMessage7) headerBuilder.build();
                            if (headersBuilder.needsCopy) {
                                headersBuilder.copyOnWrite();
                                headersBuilder.needsCopy = false;
                            }
                            ProtoMessage2.addHeader((ProtoMessage2) headersBuilder.message, protoMessage7);
                        }
                    }
                }
                // The headers message is attached even when nothing passed the filter, leaving it
                // empty.
                ProtoMessage2 headers = (ProtoMessage2) headersBuilder.build();
                if (eventBuilder.needsCopy) {
                    eventBuilder.copyOnWrite();
                    eventBuilder.needsCopy = false;
                }
                EventMessage.setHeaders((EventMessage) eventBuilder.message, headers);

                // Storing the builder rather than a built message lets a later type-3 call still
                // change its status.
                this.sessions.put(eventName, eventBuilder);
            } else if (type == 3) {
                // Update the status of the existing record
                MessageBuilder recordBuilder = (EventRecord) this.sessions.get(eventName);
                int finalStatus = KeysetTemplates.statusFor(3);

                if (recordBuilder.needsCopy) {
                    recordBuilder.copyOnWrite();
                    recordBuilder.needsCopy = false;
                }
                EventMessage.setStatus((EventMessage) recordBuilder.message, finalStatus);
            }
        }
    }

    @Override
    public final void zze() {
        // Starts from an already-completed empty map, transforms it with a ResultParser on the
        // background pool, and wraps that in a ten-second timeout on the scheduled pool. The
        // callback registered on the untimed chain receives the timed future.
        synchronized (this.lock) {
            this.sessions.keySet();
            ResultFuture emptyResult = SetUtil.immediate(Collections.emptyMap());
            ResultParser parser = new ResultParser(this, 0);
            ThreadPoolConfig executor = ThreadPools.BACKGROUND;
            ChainedFuture chained = SetUtil.transform(emptyResult, parser, executor);

            // Give up on the chained work after 10 seconds
            ExecutableFuture timed = SetUtil.withTimeout(chained, 10L, TimeUnit.SECONDS, ThreadPools.SCHEDULED);

            SetUtil.addCallback(chained, new ActionRunnable(timed), executor);

            scheduledJobs.add(timed);
        }
    }

    @Override
    public final void zzh(String userId) {
        // Under the lock because logBuilder is shared with other methods of this class. A null id
        // clears the field; any other value replaces it.
        synchronized (this.lock) {
            if (userId == null) {
                DefaultSchedulerSource builder = this.logBuilder;
                if (builder.needsCopy) {
                    builder.copyOnWrite();
                    builder.needsCopy = false;
                }
                AdSettingsMessage2.clearUserId((AdSettingsMessage2) builder.message);
            } else {
                DefaultSchedulerSource builder = this.logBuilder;
                if (builder.needsCopy) {
                    builder.copyOnWrite();
                    builder.needsCopy = false;
                }
                AdSettingsMessage2.setUserId((AdSettingsMessage2) builder.message, userId);
            }
        }
    }

    @Override
    public final VideoSettings zza() {

        return this.config;
    }

    @Override
    public final boolean zzi() {

        VideoSettings settings = this.config;
        // True while capture is enabled and no image has been taken yet, the same state in which
        // captureView would try.
        if (settings.captureEnabled && !this.imageCaptured) {
            return true;
        } else {
            return false;
        }
    }
}
