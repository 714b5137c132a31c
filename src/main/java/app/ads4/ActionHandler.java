/*
 * Carries out string-keyed commands from a parameter map against an ad slot. It first drops the
 * command when an optional view id in the map differs from the id of the slot's current player
 * view. It then reads a command type and does one of these: sets a color, resolves resources and
 * dispatches them back, creates or repositions a container view, or forwards playback, visibility,
 * audio, touch and tracking changes to that container's player view. Dimension values go through
 * readDimensionParam, and margin and opacity values go through applyIntParams. The initialized
 * flag is the only state kept between calls.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzch;
import com.google.android.gms.ads.internal.util.zze;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionHandler implements CommandHandler {
    /**
     * Set by the first positioning command this instance handles. Later positioning commands still
     * move the player view, but they no longer notify the slot. The field is public and written
     * without synchronization.
     */
    public boolean initialized;

    /**
     * Reads params[key] as a whole number of dp and converts it to pixels with AdUtils.dpToPx. A
     * missing key or an unparseable value returns defaultValue unconverted, so a default of -1
     * stays -1, and callers treat that as "not given". For example, a value of "abc" with default
     * 0 logs a warning and returns 0.
     */
    public static int readDimensionParam(Context context, Map params, String key, int defaultValue) {
        String raw = (String) params.get(key);
        int value = defaultValue;
        if (raw != null) {
            try {
                zzay.zzb();
                value = AdUtils.dpToPx(context, Integer.parseInt(raw));
            } catch (NumberFormatException e) {
                AdLog.logWarning(StringTable.StringLookup.decodeString("") + key + StringTable.StringLookup.decodeString("") + raw);
            }
        }
        // The trace is built and passed to zze.zza only when zze.zzc() returns true. It records
        // the key, the raw text and the final value, so the string concatenation is skipped
        // otherwise.
        if (zze.zzc()) {
            zze.zza(StringTable.StringLookup.decodeString("") + key + StringTable.StringLookup.decodeString("") + raw + StringTable.StringLookup.decodeString("") + value + StringTable.StringLookup.decodeString(""));
        }
        return value;
    }

    /**
     * Reads five optional integer parameters and passes them to the player view's setMarginLeft,
     * setMarginTop, setMarginRight, setMarginBottom and setOpacity, in that order. Absent keys are
     * skipped, and nothing is applied while playerView is null. Parsing stops at the first bad
     * number: values already applied stay, and the later ones are skipped.
     */
    public static void applyIntParams(AdContainerView container, Map params) {
        String paddingLeft = (String) params.get(StringTable.StringLookup.decodeString(""));
        String marginTop = (String) params.get(StringTable.StringLookup.decodeString(""));
        String marginRight = (String) params.get(StringTable.StringLookup.decodeString(""));
        String marginBottom = (String) params.get(StringTable.StringLookup.decodeString(""));
        String opacity = (String) params.get(StringTable.StringLookup.decodeString(""));
        int value;
        AdContainerView adContainerView;
        AdWebView adWebView;
        try {
            if (paddingLeft != null) {
                value = Integer.parseInt(paddingLeft);
                adContainerView = container;
                if (adContainerView.playerView != null) {
                    adWebView = adContainerView.playerView;
                    adWebView.setMarginLeft(value);
                }
            } else {
                // adContainerView is assigned in both branches so that every later block can use
                // it.
                adContainerView = container;
            }
            if (marginTop != null) {
                value = Integer.parseInt(marginTop);
                if (adContainerView.playerView != null) {
                    adWebView = adContainerView.playerView;
                    adWebView.setMarginTop(value);
                }
            }
            if (marginRight != null) {
                value = Integer.parseInt(marginRight);
                if (adContainerView.playerView != null) {
                    adWebView = adContainerView.playerView;
                    adWebView.setMarginRight(value);
                }
            }
            if (marginBottom != null) {
                value = Integer.parseInt(marginBottom);
                if (adContainerView.playerView != null) {
                    adWebView = adContainerView.playerView;
                    adWebView.setMarginBottom(value);
                }
            }
            if (opacity != null) {
                value = Integer.parseInt(opacity);
                if (adContainerView.playerView != null) {
                    adWebView = adContainerView.playerView;
                    adWebView.setOpacity(value);
                }
            }
        } catch (NumberFormatException e) {
            // The warning is formatted with only the first two raw strings, whichever value failed
            // to parse.
            String[] formatArgs = new String[2];
            formatArgs[0] = paddingLeft;
            formatArgs[1] = marginTop;
            AdLog.logWarning(String.format(StringTable.StringLookup.decodeString(""), formatArgs));
        }
    }

    /**
     * Dispatch order: the view-id guard, then the required type, then the color and resource
     * types, which need no holder. After that come create/update, which need a holder, then the
     * state-holder types, and finally the container types, which need an existing container view.
     */
    @Override
    public final void handle(Object target, Map parameters) {
        AdSlot2 slot = (AdSlot2) target;
        // The view id is optional. A present but non-numeric value throws NumberFormatException
        // out of this method, because the parse here is not caught.
        Integer expectedViewId = null;
        if (parameters.containsKey(StringTable.StringLookup.decodeString(""))) {
            expectedViewId = Integer.parseInt((String) parameters.get(StringTable.StringLookup.decodeString("")));
        }
        // The current id comes from the player view's viewId, or from the container's defaultId
        // when there is no player view. It stays null when there is no holder or no container.
        Integer currentViewId = null;
        if (slot.getHolder() != null) {
            if (slot.getHolder().containerView != null) {
                AdContainerView adContainerView = slot.getHolder().containerView;
                if (adContainerView.playerView != null) {
                    currentViewId = adContainerView.playerView.viewId;
                } else {
                    currentViewId = adContainerView.defaultId;
                }
            }
        }
        // The command is dropped only when both ids are known and differ. Expected 5 with current
        // 7 logs and returns. Expected 5 with current null carries on.
        if (!(expectedViewId == null || currentViewId == null || expectedViewId.equals(currentViewId))) {
            AdLog.logInfo(String.format(Locale.US, StringTable.StringLookup.decodeString(""), new Object[]{expectedViewId, currentViewId}));
            return;
        }
        String type = (String) parameters.get(StringTable.StringLookup.decodeString(""));
        if (type == null) {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
            return;
        }
        // The JSON copy is built only when AdLog.isLoggable(3) is true. One key is removed from
        // the copy alone, and the parameters map itself is left unchanged.
        if (AdLog.isLoggable(3)) {
            JSONObject json = new JSONObject(parameters);
            json.remove(StringTable.StringLookup.decodeString(""));
            AdLog.logDebug(StringTable.StringLookup.decodeString("") + type + " " + json.toString());
        }
        String value;
        // The color comes from Color.parseColor, which takes forms such as #RRGGBB or #AARRGGBB.
        // Null or empty text returns early. Unparseable text throws IllegalArgumentException,
        // which is logged, and the old color stays.
        if (StringTable.StringLookup.decodeString("").equals(type)) {
            value = (String) parameters.get(StringTable.StringLookup.decodeString(""));
            if (TextUtils.isEmpty(value)) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                return;
            }
            try {
                slot.setBackgroundColor(Color.parseColor(value));
            } catch (IllegalArgumentException e) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
            }
        } else if (StringTable.StringLookup.decodeString("").equals(type)) {
            value = (String) parameters.get(StringTable.StringLookup.decodeString(""));
            if (TextUtils.isEmpty(value)) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                return;
            }
            try {
                slot.setTextColor(Color.parseColor(value));
            } catch (IllegalArgumentException e) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
            }
        } else if (StringTable.StringLookup.decodeString("").equals(type)) {
            value = (String) parameters.get(StringTable.StringLookup.decodeString(""));
            // With no value, a fixed message is dispatched to the slot in place of the resource
            // map, and the method returns.
            if (value == null) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                HashMap hashMap = new HashMap();
                hashMap.put(androidx.appcompat.widget.dq8R.ufoLg("", hashMap, StringTable.StringLookup.decodeString(""), ""), StringTable.StringLookup.decodeString(""));
                slot.dispatchMessage(StringTable.StringLookup.decodeString(""), hashMap);
                return;
            }
            HashMap<String, Object> resources = new HashMap();
            // Each piece from the split is stored under its untrimmed text, while zzch.zza
            // receives the trimmed text. Repeated pieces overwrite the earlier entry, so the map
            // holds one entry per distinct piece.
            for (String resource : value.split(StringTable.StringLookup.decodeString(""))) {
                resources.put(resource, zzch.zza(resource.trim()));
            }
            Map<String, Object> message = new HashMap();
            message.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
            message.put(StringTable.StringLookup.decodeString(""), resources);
            slot.dispatchMessage(StringTable.StringLookup.decodeString(""), message);
        } else {
            // Every type from here on needs a holder, and a missing holder is logged and ignored.
            AdViewHolder holder = slot.getHolder();
            if (holder == null) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                return;
            }
            boolean isCreate = StringTable.StringLookup.decodeString("").equals(type);
            boolean isUpdate = StringTable.StringLookup.decodeString("").equals(type);
            if (isCreate || isUpdate) {
                Context context = slot.getContext();
                // x and y default to 0. Width and height default to -1, meaning not given.
                int x = readDimensionParam(context, parameters, StringTable.StringLookup.decodeString(""), 0);
                int y = readDimensionParam(context, parameters, StringTable.StringLookup.decodeString(""), 0);
                int width = readDimensionParam(context, parameters, StringTable.StringLookup.decodeString(""), -1);
                // With SdkConfig.enabledFlag true, -1 becomes the full max width and other values
                // are capped at it, with x ignored. With the flag false, width is capped at
                // maxWidth - x and -1 stays -1. For example, with maxWidth 400, x 50 and width
                // 500, flag on gives 400 and flag off gives 350.
                if (((Boolean) zzba.zzc().FNpy(SdkConfig.enabledFlag)).booleanValue()) {
                    if (width == -1) {
                        width = slot.getMaxWidth();
                    } else {
                        width = Math.min(width, slot.getMaxWidth());
                    }
                } else {
                    if (zze.zzc()) {
                        int availableWidth = slot.getMaxWidth();
                        zze.zza(StringTable.StringLookup.decodeString("") + width + StringTable.StringLookup.decodeString("") + availableWidth + StringTable.StringLookup.decodeString("") + x + StringTable.StringLookup.decodeString(""));
                    }
                    width = Math.min(width, slot.getMaxWidth() - x);
                }
                // Height follows the same two rules as width, using getMaxHeight and y. The result
                // is stored in maxHeight.
                int height = readDimensionParam(context, parameters, StringTable.StringLookup.decodeString(""), -1);
                int maxHeight;
                if (((Boolean) zzba.zzc().FNpy(SdkConfig.enabledFlag)).booleanValue()) {
                    if (height == -1) {
                        maxHeight = slot.getMaxHeight();
                    } else {
                        maxHeight = Math.min(height, slot.getMaxHeight());
                    }
                } else {
                    if (zze.zzc()) {
                        int availableHeight = slot.getMaxHeight();
                        zze.zza(StringTable.StringLookup.decodeString("") + height + StringTable.StringLookup.decodeString("") + availableHeight + StringTable.StringLookup.decodeString("") + y + StringTable.StringLookup.decodeString(""));
                    }
                    maxHeight = Math.min(height, slot.getMaxHeight() - y);
                }
                int containerMode = 0;
                try {
                    // A missing key makes Integer.parseInt(null) throw NumberFormatException, so
                    // an absent mode also ends up as 0.
                    containerMode = Integer.parseInt((String) parameters.get(StringTable.StringLookup.decodeString("")));
                } catch (NumberFormatException e) {
                    // keeps the default of 0
                }
                // Boolean.parseBoolean gives false for null. Only "true", in any letter case,
                // gives true.
                boolean forceHardwareAcceleration = Boolean.parseBoolean((String) parameters.get(StringTable.StringLookup.decodeString("")));
                // An update, or a create when a container already exists, only moves the existing
                // container. This path goes through ThreadChecks.checkMainThread first. Margin and
                // opacity parameters are not applied here; a separate type handles them.
                if (!isCreate || holder.containerView != null) {
                    ThreadChecks.INSTANCE.checkMainThread(StringTable.StringLookup.decodeString(""));
                    if (holder.containerView != null) {
                        holder.containerView.updateLayoutMargins(x, y, width, maxHeight);
                    }
                } else {
                    // playerId may be null. It is passed unchanged into the new AdConfig.
                    String playerId = (String) parameters.get(StringTable.StringLookup.decodeString(""));
                    AdConfig config = new AdConfig(playerId);
                    if (holder.containerView == null) {
                        // Signals are added to the overlay's request config before the container
                        // is built from that same config.
                        ExecutorUtils.addSignals((AdRequestConfig) holder.overlay.getRequestState().requestConfig, holder.overlay.getSignals(), StringTable.StringLookup.decodeString(""));
                        AdOverlayHolder overlayHolder = holder.overlay;
                        holder.containerView = new AdContainerView(holder.context, overlayHolder, containerMode, forceHardwareAcceleration, (AdRequestConfig) overlayHolder.getRequestState().requestConfig, config, expectedViewId);
                        // Index 0 puts the container first among the parent's children, so it
                        // draws beneath them. The -1, -1 layout params fill the parent before
                        // updateLayoutMargins sets its margins.
                        holder.parentGroup.addView(holder.containerView, 0, new ViewGroup.LayoutParams(-1, -1));
                        holder.containerView.updateLayoutMargins(x, y, width, maxHeight);
                        // Once the container exists, the overlay is switched to non-interactive.
                        holder.overlay.setInteractive(false);
                    }
                    if (holder.containerView != null) {
                        // On creation, margins and opacity are applied straight away from the same
                        // parameters.
                        applyIntParams(holder.containerView, parameters);
                    }
                }
            } else {
                // These two types are handled through the state holder and return before any
                // container check. When the state holder is null, they fall through to the
                // container types below instead.
                PlaybackStateHolder playbackStateHolder = slot.getStateHolder();
                if (playbackStateHolder != null) {
                    if (StringTable.StringLookup.decodeString("").equals(type)) {
                        // type is reused to hold the speed text.
                        type = (String) parameters.get(StringTable.StringLookup.decodeString(""));
                        if (type == null) {
                            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                            return;
                        }
                        try {
                            // Parsing happens before the lock is taken, so bad text never touches
                            // the holder. For example, "1.5" stores speed 1.5.
                            float floatValue = Float.parseFloat(type);
                            synchronized (playbackStateHolder.lock) {
                                playbackStateHolder.speed = floatValue;
                            }
                            return;
                        } catch (NumberFormatException e) {
                            AdLog.logWarning(StringTable.StringLookup.decodeString("") + type);
                            return;
                        }
                    } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                        boolean muted;
                        int state;
                        // The muted flag and previous state are read, and the state is set to 3,
                        // under one lock. This keeps the snapshot and the write consistent with
                        // other users of that lock.
                        synchronized (playbackStateHolder.lock) {
                            muted = playbackStateHolder.muted;
                            state = playbackStateHolder.state;
                            playbackStateHolder.state = 3;
                        }
                        // The update carries the old state, the new state 3, and the same muted
                        // value twice. It runs on ThreadPools2.directExecutor.
                        ThreadPools2.directExecutor.execute(new VideoStateUpdate(playbackStateHolder, state, 3, muted, muted));
                        return;
                    }
                }
                AdContainerView adContainerView = holder.containerView;
                // With no container, every remaining type only dispatches a fixed message to the
                // slot.
                if (adContainerView == null) {
                    Map<String, Object> message2 = new HashMap();
                    message2.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
                    slot.dispatchMessage(StringTable.StringLookup.decodeString(""), message2);
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    Context context2 = slot.getContext();
                    int x = readDimensionParam(context2, parameters, StringTable.StringLookup.decodeString(""), 0);
                    int y = readDimensionParam(context2, parameters, StringTable.StringLookup.decodeString(""), 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The coordinates are already in pixels from readDimensionParam. Action 0 is
                    // MotionEvent.ACTION_DOWN, with the down time and event time equal; no
                    // matching up event is sent.
                    MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, (float) x, (float) y, 0);
                    View playerView = adContainerView.playerView;
                    if (playerView != null) {
                        playerView.dispatchTouchEvent(event);
                    }
                    // The event is recycled whether or not it was dispatched, which returns it to
                    // MotionEvent's pool.
                    event.recycle();
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    String positionValue = (String) parameters.get(StringTable.StringLookup.decodeString(""));
                    if (positionValue == null) {
                        AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                        return;
                    }
                    try {
                        // The value is read as seconds and truncated to milliseconds, so "2.5"
                        // seeks to 2500 and "0.0019" seeks to 1.
                        int positionMillis = (int) (Float.parseFloat(positionValue) * 1000.0f);
                        if (adContainerView.playerView != null) {
                            adContainerView.playerView.seekTo(positionMillis);
                        }
                    } catch (NumberFormatException e) {
                        AdLog.logWarning(StringTable.StringLookup.decodeString("") + positionValue);
                    }
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    // 4 is View.INVISIBLE, so the container stays in the layout and keeps its
                    // space.
                    adContainerView.setVisibility(4);
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    if (adContainerView.playerView != null) {
                        // The event name and URLs recorded by the tracking type are replayed when
                        // present. Otherwise, a fixed event is reported through the container.
                        if (!TextUtils.isEmpty(adContainerView.lastEventName)) {
                            adContainerView.playerView.postEvent(adContainerView.lastEventName, adContainerView.reportedUrls);
                        } else {
                            adContainerView.reportEvent(StringTable.StringLookup.decodeString(""));
                        }
                    }
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    applyIntParams(adContainerView, parameters);
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    AudioHelper audioHelper;
                    // The parsed flag is stored in audioHelper.paused, then focus is updated and
                    // the player view refreshed. A missing value parses as false.
                    if (Boolean.parseBoolean((String) parameters.get(StringTable.StringLookup.decodeString("")))) {
                        if (adContainerView.playerView != null) {
                            audioHelper = adContainerView.playerView.audioHelper;
                            audioHelper.paused = true;
                            audioHelper.updateFocus();
                            adContainerView.playerView.refresh();
                        }
                    } else if (adContainerView.playerView != null) {
                        audioHelper = adContainerView.playerView.audioHelper;
                        audioHelper.paused = false;
                        audioHelper.updateFocus();
                        adContainerView.playerView.refresh();
                    }
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    if (adContainerView.playerView != null) {
                        adContainerView.playerView.pauseWebView();
                    }
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    if (adContainerView.playerView != null) {
                        adContainerView.playerView.resumeWebView();
                    }
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    // 0 is View.VISIBLE, the counterpart of the hide branch above.
                    adContainerView.setVisibility(0);
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    Integer refreshInterval = null;
                    String eventName = (String) parameters.get(StringTable.StringLookup.decodeString(""));
                    String intervalKey = StringTable.StringLookup.decodeString("");
                    // A bad interval is logged and left null, so the slot's refresh interval stays
                    // unchanged.
                    if (parameters.containsKey(intervalKey)) {
                        try {
                            refreshInterval = Integer.parseInt((String) parameters.get(intervalKey));
                        } catch (NumberFormatException e) {
                            AdLog.logWarning(StringTable.StringLookup.decodeString("") + ((String) parameters.get(intervalKey)));
                        }
                    }
                    // The URL list defaults to a one-element array holding eventName, which may be
                    // null.
                    String[] property = new String[]{eventName};
                    String urls = (String) parameters.get(StringTable.StringLookup.decodeString(""));
                    if (urls != null) {
                        try {
                            // A JSON array text such as ["a","b"] becomes {"a","b"}. Each element
                            // is read with getString, which also turns non-string elements into
                            // text.
                            JSONArray array = new JSONArray(urls);
                            String[] parsedUrls = new String[array.length()];
                            for (int index = 0; index < array.length(); index++) {
                                parsedUrls[index] = array.getString(index);
                            }
                            property = parsedUrls;
                        } catch (JSONException e) {
                            AdLog.logWarning(StringTable.StringLookup.decodeString("") + urls);
                            // Invalid JSON falls back to the single eventName entry, just as when
                            // no URLs are given.
                            property = new String[]{eventName};
                        }
                    }
                    if (refreshInterval != null) {
                        slot.setRefreshInterval(refreshInterval);
                    }
                    // These two fields are what the replay branch reads later.
                    adContainerView.lastEventName = eventName;
                    adContainerView.reportedUrls = property;
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    Context context3 = slot.getContext();
                    // Pixel ints from readDimensionParam are widened to float for setPosition.
                    float positionX = readDimensionParam(context3, parameters, StringTable.StringLookup.decodeString(""), 0);
                    float positionY = readDimensionParam(context3, parameters, StringTable.StringLookup.decodeString(""), 0);
                    if (adContainerView.playerView != null) {
                        adContainerView.playerView.setPosition(positionX, positionY);
                    }
                    // the slot is notified only once, on the first positioning
                    if (!initialized) {
                        slot.notifyPositioned();
                        initialized = true;
                    }
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    String volumeValue = (String) parameters.get(StringTable.StringLookup.decodeString(""));
                    if (volumeValue == null) {
                        AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                        return;
                    }
                    try {
                        // The parsed volume is stored in audioHelper as given, with no range check
                        // here. Focus is then updated and the player view refreshed.
                        float floatValue2 = Float.parseFloat(volumeValue);
                        if (adContainerView.playerView != null) {
                            AudioHelper audioHelper = adContainerView.playerView.audioHelper;
                            audioHelper.volume = floatValue2;
                            audioHelper.updateFocus();
                            adContainerView.playerView.refresh();
                        }
                    } catch (NumberFormatException e) {
                        AdLog.logWarning(StringTable.StringLookup.decodeString("") + volumeValue);
                    }
                } else if (StringTable.StringLookup.decodeString("").equals(type)) {
                    adContainerView.addDebugOverlay();
                } else {
                    // Unknown types are only logged and have no other effect.
                    AdLog.logWarning(StringTable.StringLookup.decodeString("") + type);
                }
            }
        }
    }
}
