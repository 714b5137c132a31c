/*
 * Creates, starts and ends web-view ad measurement sessions, all behind one feature flag and one
 * shared SdkInitState. initialize must succeed first. It sets the shared initialized flag and
 * wires up a volume observer, the foreground tracker, display density, the window manager and the
 * application context holder. createSignal then maps string specs to enum values and wraps a new
 * WebAdSession in a BinderWrapper. startTracking and stopTracking unwrap a RemoteService and act
 * only when it holds an AdSession.
 */
package app.ads4;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.zzba;

public final class AdWebSignals implements SignalGenerator {

    /**
     * Returns null with no warning when the flag is off or initialize has not run. Returns null
     * after a warning when the mode or format does not map, or when the THIRD format has no second
     * mode. Empty names or values throw IllegalArgumentException.
     */
    public final AdRequestTypes.BinderWrapper createSignal(String s, WebView webView, String s1, TypeSpec typeSpec, FormatSpec formatSpec, String s2) {
        if ((Boolean)zzba.zzc().getFlag(AdFlags.SIGNALS_ENABLED)) {
            SdkInitState state = StringDecoder.SdkHolder.STATE;
            if (state.initialized) {
                String name = StringDecoder.DebugLog.decodeString("");
                String nameMessage = StringDecoder.DebugLog.decodeString("");
                // TextUtils.isEmpty treats null as empty, so a null s throws here too.
                if (TextUtils.isEmpty(name)) {
                    throw new IllegalArgumentException(nameMessage);
                }
                String valueMessage = StringDecoder.DebugLog.decodeString("");
                if (TextUtils.isEmpty(s)) {
                    throw new IllegalArgumentException(valueMessage);
                }
                StringPairConsumer pair = new StringPairConsumer(name, s);
                // The primary mode comes from a fixed decoded string, not from an argument, so it
                // is the same on every call.
                ModeType mode = parseMode(StringDecoder.DebugLog.decodeString(""));
                FormatType format = parseFormat(formatSpec.value);
                ModeType none = ModeType.NONE;
                if (mode == none) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                } else if (format == null) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString("")
                            .concat(String.valueOf(formatSpec)));
                } else {
                    ModeType secondMode = parseMode(s1);
                    // Only the THIRD format requires a second mode; FIRST and SECOND go on even
                    // when s1 maps to NONE. Example: format THIRD with an s1 matching neither mode
                    // string falls through to the warning below and returns null.
                    if (format != FormatType.THIRD || secondMode != none) {
                        AdSessionConfig config = new AdSessionConfig(pair, webView, s2, AdFormat3.DEFAULT);
                        // parseType never returns null; an unmatched typeSpec value becomes
                        // SignalType.DEFAULT.
                        SessionSettings settings = SessionSettings.create(format, parseType(typeSpec.value), mode, secondMode);
                        if (!state.initialized) {
                            throw new IllegalStateException(StringDecoder.DebugLog.decodeString(""));
                        }
                        WebAdSession session = new WebAdSession(settings, config);
                        return new AdRequestTypes.BinderWrapper<>(session);
                    }
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString("")
                            .concat(String.valueOf(s1)));
                }
            }
        }
        return null;
    }

    /**
     * Returns false with a warning when the flag is off, and true at once if already initialized.
     * Otherwise it throws IllegalArgumentException when the context gives no application context.
     */
    public final boolean initialize(Context context) {
        if (!(Boolean)zzba.zzc().getFlag(AdFlags.SIGNALS_ENABLED)) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            return false;
        } else {
            SdkInitState state = StringDecoder.SdkHolder.STATE;
            if (state.initialized) {
                return true;
            } else {
                Context applicationContext = context.getApplicationContext();
                String message = StringDecoder.DebugLog.decodeString("");
                if (applicationContext != null) {
                    if (!state.initialized) {
                        // The flag is set before the setup steps below, so every later call
                        // returns true from the check above.
                        state.initialized = true;
                        VolumeState volumeState = VolumeState.getInstance();
                        volumeState.getClass();
                        // A no-argument Handler binds to the calling thread's Looper, so
                        // initialize must run on a thread that has one, such as the main thread.
                        Handler handler = new Handler();
                        volumeState.observer = new VolumeObserver(handler, applicationContext, volumeState);
                        AppForegroundTracker tracker = AppForegroundTracker.INSTANCE;
                        // Lifecycle callbacks can only be registered on an Application, so other
                        // context types skip foreground tracking.
                        if (applicationContext instanceof Application) {
                            Application application = (Application)applicationContext;
                            application.registerActivityLifecycleCallbacks(tracker);
                        }

                        WindowManager windowManager = ViewBounds.windowManager;
                        // density and windowManager are static fields on ViewBounds, shared by
                        // every caller in the process.
                        ViewBounds.density = applicationContext.getResources().getDisplayMetrics().density;
                        ViewBounds.windowManager = (WindowManager)applicationContext.getSystemService(StringDecoder.DebugLog.decodeString(""));
                        ContextHolder.INSTANCE.context = applicationContext.getApplicationContext();
                    }

                    return state.initialized;
                } else {
                    throw new IllegalArgumentException(message);
                }
            }
        }
    }

    /**
     * Does nothing when the flag is off, before initialize, or when the unwrapped object is not an
     * AdSession.
     */
    public final void startTracking(AdRequestTypes.RemoteService service, View view) {
        if ((Boolean)zzba.zzc().getFlag(AdFlags.SIGNALS_ENABLED)) {
            SdkInitState state = StringDecoder.SdkHolder.STATE;
            if (state.initialized) {
                Object session = AdRequestTypes.BinderWrapper.unwrapLocal(service);
                if (session instanceof AdSession) {
                    ((AdSession)session).registerView(view);
                }
            }
        }
    }

    /**
     * Same guards as startTracking; a matching session is finished instead of given a view.
     */
    public final void stopTracking(AdRequestTypes.RemoteService service) {
        if ((Boolean)zzba.zzc().getFlag(AdFlags.SIGNALS_ENABLED)) {
            SdkInitState state = StringDecoder.SdkHolder.STATE;
            if (state.initialized) {
                Object session = AdRequestTypes.BinderWrapper.unwrapLocal(service);
                if (session instanceof AdSession) {
                    ((AdSession)session).finish();
                }
            }
        }
    }

    /**
     * Switches on hashCode first, then confirms with equals, so a hash collision cannot pick the
     * wrong value. Unmatched input returns null, and a null value throws NullPointerException at
     * hashCode.
     */
    public static FormatType parseFormat(String value) {
        switch (value.hashCode()) {
            case -382745961:
                if (value.equals(StringDecoder.DebugLog.decodeString(""))) {
                    return FormatType.FIRST;
                }
                break;
            case 112202875:
                if (value.equals(StringDecoder.DebugLog.decodeString(""))) {
                    return FormatType.THIRD;
                }
                break;
            case 714893483:
                if (value.equals(StringDecoder.DebugLog.decodeString(""))) {
                    return FormatType.SECOND;
                }
                break;
        }

        return null;
    }

    /**
     * equals is called on the decoded strings, so a null value yields NONE instead of throwing;
     * anything matching neither string also yields NONE.
     */
    public static ModeType parseMode(String value) {
        return StringDecoder.DebugLog.decodeString("").equals(value) ? ModeType.FIRST : (StringDecoder.DebugLog.decodeString("").equals(value) ? ModeType.SECOND : ModeType.NONE);
    }

    /**
     * Uses the same hash-then-equals dispatch as parseFormat, but unmatched input falls back to
     * DEFAULT instead of null.
     */
    public static SignalType parseType(String value) {
        switch (value.hashCode()) {
            case -1104128070:
                if (!value.equals(StringDecoder.DebugLog.decodeString(""))) {
                    break;
                }
                return SignalType.FIRST;
            case 1318088141:
                if (!value.equals(StringDecoder.DebugLog.decodeString(""))) {
                    break;
                }
                return SignalType.SECOND;
            case 1988248512:
                if (!value.equals(StringDecoder.DebugLog.decodeString(""))) {
                    break;
                }
                return SignalType.THIRD;
        }

        return SignalType.DEFAULT;
    }
}
