/*
 * Hosts a video surface inside an inner content layout, sends playback events to the overlay
 * holder as key/value maps, and manages the window's keep-screen-on flag. The constructor picks
 * one of two surface classes by player type, can layer a transparent view and a debug label over
 * it, and then registers this view as the surface's playback listener. Pause, focus and visibility
 * callbacks restart or stop a ProgressTimer on the shared zzs.zza handler and post follow-up
 * tasks. durationMillis holds the last reported playback position, and it is copied into
 * lastProgressReportMs whenever the timer is stopped for those reasons.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.HashMap;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class AdContainerView extends FrameLayout implements ViewCallback {
    public static final int REQUEST_TYPE_NONE = 0;

    /**
     * Supplies the ad response, configuration, activity and video settings, and receives every
     * event through sendEvent.
     */
    public final AdSlot2 adLoader;
    /**
     * Allocated only by resizeBitmap when bitmapEnabled; a fresh allocation resets bitmapDirty,
     * and notifyVideoPrepared shows the bitmap only while the flag is true.
     */
    public Bitmap bitmap;
    public boolean bitmapDirty;
    public boolean bitmapEnabled;
    public final FrameLayout contentLayout;
    /**
     * Holds the last playback position sent by reportDurationChanged, in milliseconds, rather than
     * a total length.
     */
    public long durationMillis;
    public final Integer expectedPlayerID;
    /**
     * Set true in onPause and false in onStop.
     */
    public boolean isVisibleToUser;
    /**
     * keepScreenOnApplied means this view added the flag; keepScreenOnWasPresent means the window
     * already had it, so clearKeepScreenOn must leave it in place.
     */
    public boolean keepScreenOnApplied;
    public boolean keepScreenOnWasPresent;
    /**
     * Stays zero until a timer stop copies a nonzero durationMillis into it, and
     * reportVideoMetadata only sends while it is zero.
     */
    public long lastProgressReportMs;
    public String lastQuartile;
    public final AdRequestConfig listener;
    public final long progressReportIntervalMs;
    public final ProgressTimer progressTimer;
    public final ImageView replacementImage;
    public final AdWebView surfaceView;
    public String[] urls;
    public final View webView;

    /**
     * playerType 2 selects VideoTextureView and any other value selects VideoTextureView2;
     * requestConfig may be null and only gates the parameter recorded below.
     */
    public AdContainerView(Context context, AdOverlayHolder overlayHolder, int playerType, boolean playerOption, AdRequestConfig requestConfig, AdConfig adConfig, Integer playerId) {
        super(context);
        this.adLoader = overlayHolder;
        this.listener = requestConfig;
        this.contentLayout = new FrameLayout(context);
        this.addView(this.contentLayout, new FrameLayout.LayoutParams(-1, -1));
        // Fails fast before getAdResponse().data is dereferenced on the next line.
        Assertions.Checker.checkNotNull(overlayHolder.getAdResponse());
        AdResponseData responseData = overlayHolder.getAdResponse().data;
        AdConfiguration configuration = overlayHolder.getAdConfiguration();
        String adUnitId = overlayHolder.getAdUnitId();
        ChainedError error = overlayHolder.getError();
        AdSignalState signalState = new AdSignalState(context, configuration, adUnitId, requestConfig, error);
        if(playerType == 2) {
            // getClass() is used only to throw NullPointerException if the video settings are
            // missing.
            overlayHolder.getVideoSettings().getClass();
            this.surfaceView = new VideoTextureView(context, adConfig, overlayHolder, signalState, playerId, playerOption);
        }
        else {
            Object errorMessages = VideoTextureView2.errorMessages;
            boolean videoEnabled = overlayHolder.getVideoSettings().isVideoEnabled();
            AdConfiguration otherConfiguration = overlayHolder.getAdConfiguration();
            String otherAdUnitId = overlayHolder.getAdUnitId();
            // Builds its own AdSignalState from the same holder values instead of reusing
            // signalState.
            this.surfaceView = new VideoTextureView2(context, overlayHolder, new AdSignalState(context, otherConfiguration, otherAdUnitId, requestConfig, overlayHolder.getError()), playerId, playerOption, videoEnabled);
        }

        this.expectedPlayerID = playerId;
        this.webView = new View(context);
        this.webView.setBackgroundColor(0);
        // Gravity 17 (CENTER) keeps the match-parent surface centred in the content layout.
        this.contentLayout.addView(this.surfaceView, new FrameLayout.LayoutParams(-1, -1, 17));
        // When the flag is on, a transparent plain View is stacked above the surface.
        if(zzba.zzc().get(AdFlags.disabledSenary).booleanValue()) {
            this.contentLayout.addView(this.webView, new FrameLayout.LayoutParams(-1, -1));
            this.contentLayout.bringChildToFront(this.webView);
        }

        if(zzba.zzc().get(AdFlags.disabledQuaternary).booleanValue()) {
            this.addDebugOverlay();
        }

        this.replacementImage = new ImageView(context);
        this.progressReportIntervalMs = zzba.zzc().get(AdFlags.fiftyMillis).longValue();
        this.bitmapEnabled = zzba.zzc().get(AdFlags.disabledQuinary).booleanValue();
        // A mode parameter that depends on bitmapEnabled is recorded only when a request config
        // was given.
        if(requestConfig != null) {
            String mode = !this.bitmapEnabled ? DebugLog.Decoder.decodeString("") : DebugLog.Decoder.decodeString("");
            requestConfig.putParam(DebugLog.Decoder.decodeString(""), mode);
        }

        // The timer is created before this view registers as playback listener, so callbacks
        // arriving from the surface find it ready.
        this.progressTimer = new ProgressTimer(this);
        this.surfaceView.setPlaybackListener(this);
    }

    /**
     * Zero width or height only logs and keeps the current layout; for example (10, 20, 640, 360)
     * gives a 640x360 box offset 10 px left and 20 px down.
     */
    public final void adjustLayout(int left, int top, int width, int height) {
        if(zze.zzc()) {
            zze.zza(DebugLog.Decoder.decodeString("") + left + DebugLog.Decoder.decodeString("") + top + DebugLog.Decoder.decodeString("") + width + DebugLog.Decoder.decodeString("") + height);
        }

        if(width != 0 && height != 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(left, top, 0, 0);
            this.contentLayout.setLayoutParams(params);
            this.requestLayout();
        }
    }

    /**
     * Adds a centred, wrap-content label in red on yellow showing the surface description, above
     * the other children.
     */
    public final void addDebugOverlay() {
        if(this.surfaceView == null) {
            return;
        }

        Context context = this.surfaceView.getContext();
        TextView label = new TextView(context);
        label.setText(DebugLog.Decoder.decodeString("").concat(this.surfaceView.getDescription()));
        label.setTextColor(0xFFFF0000);
        label.setBackgroundColor(0xFFFFFF00);
        this.contentLayout.addView(label, new FrameLayout.LayoutParams(-2, -2, 17));
        this.contentLayout.bringChildToFront(label);
    }

    /**
     * Stops the timer only when the timer flag is on, then reports and undoes any keep-screen-on
     * flag this view added.
     */
    public final void onResume() {
        boolean timerEnabled = zzba.zzc().get(AdFlags.progressTimerEnabled).booleanValue();
        if(timerEnabled) {
            this.progressTimer.stop();
        }

        this.reportEvent(DebugLog.Decoder.decodeString(""));
        this.clearKeepScreenOn();
    }

    /**
     * Reports, releases keep-screen-on and clears isVisibleToUser.
     */
    public final void onStop() {
        this.reportEvent(DebugLog.Decoder.decodeString(""));
        this.clearKeepScreenOn();
        this.isVisibleToUser = false;
    }

    // Extra params are read as key/value pairs; an unpaired trailing key is dropped.
    public final void reportEvent(String event, String... params) {
        // The player id and event name go in first, so a param pair using the same key overwrites
        // them; for example params "a","1","b" add a=1 and ignore "b".
        HashMap eventParams = new HashMap();
        AdWebView surface = this.surfaceView;
        // Uses the surface's player id when a surface exists and falls back to the constructor's
        // id; a null id leaves that key out.
        Integer playerId = surface != null ? surface.playerId : this.expectedPlayerID;
        if(playerId != null) {
            eventParams.put(DebugLog.Decoder.decodeString(""), playerId.toString());
        }

        eventParams.put(DebugLog.Decoder.decodeString(""), event);
        int count = params.length;
        String key = null;
        int i;
        for(i = 0; i < count; ++i) {
            String value = params[i];
            if(key == null) {
                key = value;
            }
            else {
                eventParams.put(key, value);
                key = null;
            }
        }

        this.adLoader.sendEvent(DebugLog.Decoder.decodeString(""), eventParams);
    }

    /**
     * Sends duration in seconds with the video size; for example durationMs 15500 is sent as
     * "15.5".
     */
    public final void reportVideoMetadata() {
        if(this.surfaceView == null) {
            return;
        }

        if(this.lastProgressReportMs == 0) {
            int durationMs = this.surfaceView.getDurationMs();
            int videoWidth = this.surfaceView.getVideoWidth();
            int videoHeight = this.surfaceView.getVideoHeight();
            this.reportEvent(DebugLog.Decoder.decodeString(""), new String[]{DebugLog.Decoder.decodeString(""), String.valueOf(((float)durationMs) / 1000f), DebugLog.Decoder.decodeString(""), String.valueOf(videoWidth), DebugLog.Decoder.decodeString(""), String.valueOf(videoHeight)});
        }
    }

    public final void notifyVideoPrepared() {
        // getParent() == null stops the same ImageView from being added twice, which addView would
        // reject with IllegalStateException.
        if(this.bitmapDirty && this.bitmap != null && this.replacementImage.getParent() == null) {
            this.replacementImage.setImageBitmap(this.bitmap);
            this.replacementImage.invalidate();
            this.contentLayout.addView(this.replacementImage, new FrameLayout.LayoutParams(-1, -1));
            this.contentLayout.bringChildToFront(this.replacementImage);
        }

        // Stopping the timer and snapshotting the position makes later reportVideoMetadata calls
        // skip once that position is nonzero.
        this.progressTimer.stop();
        this.lastProgressReportMs = this.durationMillis;
        zzs.zza.post(new TaskRunnable7(this, 2));
    }

    public final void onPause() {
        // Restart sequence: clear active, drop any queued run and repost after 250 ms, so repeated
        // calls leave a single pending run.
        if(zzba.zzc().get(AdFlags.progressTimerEnabled).booleanValue()) {
            ProgressTimer timer = this.progressTimer;
            timer.active = false;
            zzs.zza.removeCallbacks(timer);
            zzs.zza.postDelayed(timer, 250);
        }

        // The keepScreenOnApplied guard stops a second call from reading back the flag this view
        // set and recording it as already present.
        if(this.adLoader.getActivity() != null && !this.keepScreenOnApplied) {
            // 0x80 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
            boolean flagPresent = (this.adLoader.getActivity().getWindow().getAttributes().flags & 0x80) != 0 ? true : false;
            this.keepScreenOnWasPresent = flagPresent;
            if(!flagPresent) {
                this.adLoader.getActivity().getWindow().addFlags(0x80);
                this.keepScreenOnApplied = true;
            }
        }

        this.isVisibleToUser = true;
    }

    /**
     * Scales down by the flag divisor with a floor of 1 px; for example 1080x1920 with divisor 4
     * gives 270x480, and width 3 gives 1.
     */
    public final void resizeBitmap(int width, int height) {
        if(this.bitmapEnabled) {
            width = Math.max(width / zzba.zzc().get(AdFlags.bitmapScaleDivisor).intValue(), 1);
            height = Math.max(height / zzba.zzc().get(AdFlags.bitmapScaleDivisor).intValue(), 1);
            // A new bitmap is allocated only when none exists or the scaled size changed.
            if(this.bitmap == null || this.bitmap.getWidth() != width || this.bitmap.getHeight() != height) {
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.bitmapDirty = false;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // super.finalize() sits in finally so it runs even if stopping the timer throws; the
        // surface is handed to a TaskRunnable on directExecutor.
        try {
            this.progressTimer.stop();
            if(this.surfaceView != null) {
                ThreadPools2.directExecutor.execute(new TaskRunnable(this.surfaceView, 0));
            }
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus restarts the timer as onPause does; losing it stops the timer and
        // snapshots the position, and both cases post a BooleanNotifyTask.
        if(hasFocus) {
            ProgressTimer timer = this.progressTimer;
            timer.active = false;
            zzs.zza.removeCallbacks(timer);
            zzs.zza.postDelayed(timer, 250);
        }
        else {
            this.progressTimer.stop();
            this.lastProgressReportMs = this.durationMillis;
        }

        zzs.zza.post(new BooleanNotifyTask(this, hasFocus));
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        boolean visible = false;
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE; INVISIBLE and GONE both take the stop branch and post visible as
        // false.
        if(visibility == 0) {
            ProgressTimer timer = this.progressTimer;
            timer.active = false;
            zzs.zza.removeCallbacks(timer);
            zzs.zza.postDelayed(timer, 250);
            visible = true;
        }
        else {
            this.progressTimer.stop();
            this.lastProgressReportMs = this.durationMillis;
        }

        zzs.zza.post(new VisibilityTask(this, visible));
    }

    /**
     * Reports the current position when it is positive and differs from the last one sent; for
     * example 2500 ms is sent as "2.5".
     */
    public final void reportDurationChanged() {
        if(this.surfaceView == null) {
            return;
        }

        long position = this.surfaceView.getCurrentPosition();
        if(this.durationMillis != position && position > 0) {
            float seconds = ((float)position) / 1000f;
            // The detailed flag adds duration, buffer and a timing value from zzt.zzB() to the
            // same event.
            if(zzba.zzc().get(AdFlags.detailedReportingEnabled).booleanValue()) {
                this.reportEvent(DebugLog.Decoder.decodeString(""), new String[]{DebugLog.Decoder.decodeString(""), String.valueOf(seconds), DebugLog.Decoder.decodeString(""), String.valueOf(this.surfaceView.getDurationUs()), DebugLog.Decoder.decodeString(""), String.valueOf(this.surfaceView.getBufferedDuration()), DebugLog.Decoder.decodeString(""), String.valueOf(this.surfaceView.getBufferedPosition()), DebugLog.Decoder.decodeString(""), String.valueOf(this.surfaceView.getVideoMetricInt()), DebugLog.Decoder.decodeString(""), String.valueOf(zzt.zzB().get())});
            }
            else {
                this.reportEvent(DebugLog.Decoder.decodeString(""), new String[]{DebugLog.Decoder.decodeString(""), String.valueOf(seconds)});
            }

            // Updated only after a send, so the same position is never sent twice and a zero
            // position leaves the old value in place.
            this.durationMillis = position;
        }
    }

    /**
     * Removes the flag only if onPause added it, so a flag the activity set itself survives.
     */
    public final void clearKeepScreenOn() {
        if(this.adLoader.getActivity() == null) {
            return;
        }

        if(this.keepScreenOnApplied && !this.keepScreenOnWasPresent) {
            this.adLoader.getActivity().getWindow().clearFlags(0x80);
            this.keepScreenOnApplied = false;
        }
    }

    /**
     * Each argument is sent under its own fixed key.
     */
    public final void reportDetailedEvent(String first, String second) {
        this.reportEvent(DebugLog.Decoder.decodeString(""), new String[]{DebugLog.Decoder.decodeString(""), first, DebugLog.Decoder.decodeString(""), second});
    }
}
