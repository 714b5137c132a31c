/*
 * Reports exceptions by building a report URI and pinging it on a thread pool. getInstance lazily
 * creates one shared logger under INSTANCE_LOCK. If the config enables reporting and the flag does
 * not disable it, getInstance also installs wrapping uncaught-exception handlers on the main
 * thread and as the process default; otherwise it returns a no-op logger. getDefaultInstance makes
 * the same choice but installs no handlers. logWarning can strip a throwable down to frames from
 * allowed packages, drops throwables with no such frame, samples by rate and queues the URL.
 */
package app.ads4;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class CrashReporter2 implements ErrorLogger {
    /**
     * Guards the lazy creation of both handlerInstance and defaultInstance; each is set once and
     * then reused.
     */
    public static final Object INSTANCE_LOCK = new Object();
    /**
     * Set by getInstance to either a CrashReporter2 with handlers installed or a no-op logger.
     */
    public static ErrorLogger handlerInstance = null;
    public static ErrorLogger defaultInstance = null;
    public final Context appContext;
    public final ClientSettings settings;
    /**
     * Lock for activeThreads, because a WeakHashMap is not thread-safe on its own.
     */
    public final Object mapLock = new Object();
    /**
     * Weak keys let a finished thread be collected without an explicit removal; the main thread is
     * entered with true when its handler is installed.
     */
    public final WeakHashMap<Thread, Boolean> activeThreads = new WeakHashMap<>();
    /**
     * The unconfigurable wrapper stops callers from casting back to the pool to reconfigure it;
     * the cached pool adds threads as concurrent reports need them.
     */
    public final ExecutorService executor = Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());

    // Installs crash handlers on the main thread and as the default handler when reporting is enabled
    public static ErrorLogger getInstance(Context context, ClientSettings clientSettings) {
        synchronized (INSTANCE_LOCK) {
            if (handlerInstance == null) {
                BooleanFlag crashReporterFlag = FeatureFlags.crashReporterFlag;
                // Reporting needs both conditions: the config switch is on and crashReporterFlag
                // reads false, so a true flag value turns reporting off.
                if (((Boolean) SdkConfig.crashReporterEnabled.get()).booleanValue()
                        && !((Boolean) com.google.android.gms.ads.internal.client.zzba.zzc().getValue(crashReporterFlag)).booleanValue()) {
                    CrashReporter2 crashReporter2 = new CrashReporter2(context, clientSettings);
                    Thread mainThread = Looper.getMainLooper().getThread();
                    if (mainThread != null) {
                        synchronized (crashReporter2.mapLock) {
                            crashReporter2.activeThreads.put(mainThread, true);
                        }
                        // The main thread's previous handler is passed to the wrapper, so
                        // replacing the handler keeps a reference to it.
                        mainThread.setUncaughtExceptionHandler(new CrashReporter(crashReporter2, mainThread.getUncaughtExceptionHandler()));
                    }
                    // The process-wide default handler is wrapped the same way; the default
                    // handler covers threads that have no handler of their own.
                    Thread.setDefaultUncaughtExceptionHandler(new DefaultCrashHandler(crashReporter2, Thread.getDefaultUncaughtExceptionHandler()));
                    handlerInstance = crashReporter2;
                } else {
                    // After the no-op logger is stored, the null check never passes again, so
                    // later flag changes do not affect this instance.
                    handlerInstance = new StringTable.NoOpErrorLogger();
                }
            }
        }
        return handlerInstance;
    }

    /**
     * Makes the same flag test as getInstance but uses default client settings and touches no
     * thread handlers; its instance is separate from handlerInstance.
     */
    public static ErrorLogger getDefaultInstance(Context context) {
        synchronized (INSTANCE_LOCK) {
            if (defaultInstance == null) {
                BooleanFlag crashReporterFlag = FeatureFlags.crashReporterFlag;
                if (((Boolean) SdkConfig.crashReporterEnabled.get()).booleanValue()
                        && !((Boolean) com.google.android.gms.ads.internal.client.zzba.zzc().getValue(crashReporterFlag)).booleanValue()) {
                    defaultInstance = new CrashReporter2(context, ClientSettings.defaultConfig());
                } else {
                    defaultInstance = new StringTable.NoOpErrorLogger();
                }
            }
        }
        return defaultInstance;
    }

    public CrashReporter2(Context context, ClientSettings clientSettings) {
        // The application context is preferred so the logger does not hold a shorter-lived
        // context; the given context is used when getApplicationContext returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.settings = clientSettings;
    }

    /**
     * Captures the full printStackTrace output, including causes, as one string.
     */
    public static String stackTraceToString(Throwable th) {
        StringWriter sw = new StringWriter();
        th.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    @Override
    public final void logError(String format, Throwable th) {
        // A rate of 1.0 always passes the random < rate test, so each call is sampled in if it
        // survives filtering.
        logWarning(th, format, 1.0f);
    }

    @Override
    public final void logWarning(Throwable th, String message, float samplingRate) {
        MainHandler mainHandler = AdUtils.mainHandler;
        Throwable sd;
        String orEmpty;
        // When stack traces are enabled, the original throwable is used unchanged and no frames
        // are filtered.
        if (((Boolean) SdkConfig.stackTraceEnabled.get()).booleanValue()) {
            sd = th;
        } else {
            // Rebuild the cause chain, keeping only frames from allowed packages
            LinkedList<Throwable> linkedList = new LinkedList<>();
            // Pushing each cause onto the front reverses the chain, so pop returns the root cause
            // first. For A caused by B, B is rebuilt first as B', then A becomes new Throwable(A's
            // message, B').
            for (Throwable cause = th; cause != null; cause = cause.getCause()) {
                linkedList.push(cause);
            }
            sd = null;
            while (!linkedList.isEmpty()) {
                Throwable cause = linkedList.pop();
                StackTraceElement[] stackTrace = cause.getStackTrace();
                ArrayList<StackTraceElement> arrayList = new ArrayList<>();
                // The first frame holds the original exception class name, because the rebuilt
                // object is a plain Throwable.
                arrayList.add(new StackTraceElement(cause.getClass().getName(), StringTable.StringLookup.decodeString(""),
                        StringTable.StringLookup.decodeString(""), 1));
                boolean z = false;
                for (StackTraceElement stackTraceElement : stackTrace) {
                    String className = stackTraceElement.getClassName();
                    // A frame whose class starts with the package filter is kept and marks this
                    // cause as relevant.
                    if (!TextUtils.isEmpty(className) && className.startsWith((String) SdkConfig.packageFilter.get())) {
                        arrayList.add(stackTraceElement);
                        z = true;
                    } else {
                        String otherClassName = stackTraceElement.getClassName();
                        // Other frames are kept only if their class starts with one of two
                        // prefixes; any other frame is replaced by a fixed placeholder, so the
                        // frame count stays the same.
                        if (TextUtils.isEmpty(otherClassName) || !otherClassName.startsWith(StringTable.StringLookup.decodeString(""))
                                && !otherClassName.startsWith(StringTable.StringLookup.decodeString(""))) {
                            arrayList.add(new StackTraceElement(StringTable.StringLookup.decodeString(""),
                                    StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), 1));
                        } else {
                            arrayList.add(stackTraceElement);
                        }
                    }
                }
                // A cause with no frame from the package filter is left out, so its message and
                // frames do not appear in the rebuilt chain.
                if (z) {
                    if (sd == null) {
                        sd = new Throwable(cause.getMessage());
                    } else {
                        sd = new Throwable(cause.getMessage(), sd);
                    }
                    sd.setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
                }
            }
        }
        // No frame in the chain matched the package filter, so nothing is reported.
        if (sd == null) {
            return;
        }
        // The report still carries the class name and full trace text of the original th, not of
        // the filtered copy.
        String className2 = th.getClass().getName();
        String stackTraceToString = stackTraceToString(th);
        BooleanFlag stackTraceFlag = FeatureFlags.stackTraceFlag;
        // With the flag on, a hash of the full trace is Base64-encoded and sent as an extra
        // parameter; with the flag off the value is empty and that parameter is not added.
        if (((Boolean) com.google.android.gms.ads.internal.client.zzba.zzc().getValue(stackTraceFlag)).booleanValue()) {
            String stackTraceToString2 = stackTraceToString(th);
            MainHandler mainHandler2 = AdUtils.mainHandler;
            orEmpty = Base64Encoder.encode(AdUtils.hashString(stackTraceToString2, StringTable.StringLookup.decodeString("")));
        } else {
            orEmpty = "";
        }
        double rate = (double) samplingRate;
        double random = Math.random();
        int i = 1;
        // i is the inverse of the rate sent with the report: 0.25 gives 4, and 0.3 gives 3 after
        // truncation; a zero or negative rate leaves i at 1.
        if (samplingRate > 0.0f) {
            i = (int) (1.0f / samplingRate);
        }
        // Math.random returns a value in [0, 1), so a rate of 1.0 always reports and a rate of 0
        // or less never does.
        if (random < rate) {
            boolean z2;
            String packageName;
            final ArrayList<String> arrayList2 = new ArrayList<>();
            try {
                // If reading the ad-tracking setting fails, the error is logged and false is used
                // so the report is still sent.
                z2 = ContextWrappers.AppContextProvider.forContext(this.appContext).isLimitAdTrackingEnabled();
            } catch (Throwable th2) {
                AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), th2);
                z2 = false;
            }
            try {
                // If the package name cannot be read, a fixed fallback string is used instead.
                packageName = this.appContext.getPackageName();
            } catch (Throwable th3) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                packageName = StringTable.StringLookup.decodeString("");
            }
            Uri.Builder builder = new Uri.Builder().scheme(StringTable.StringLookup.decodeString(""))
                    .path(StringTable.StringLookup.decodeString(""))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), Boolean.toString(z2))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), Build.VERSION.RELEASE)
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), String.valueOf(Build.VERSION.SDK_INT));
            String str = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Adds the manufacturer only when the model does not already start with it:
            // manufacturer "M" with model "Q7" gives "M Q7", and model "M Q7" stays as is.
            String device = !model.startsWith(str) ? str + " " + model : model;
            final Uri.Builder reportUri = builder.appendQueryParameter(StringTable.StringLookup.decodeString(""), device)
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), this.settings.clientId)
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), packageName)
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), className2)
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), stackTraceToString)
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""),
                            TextUtils.join(StringTable.StringLookup.decodeString(""), com.google.android.gms.ads.internal.client.zzba.zza().getIds()))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), message)
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), Integer.toString(i))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""), String.valueOf(SdkConfig.sampleRate.get()))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""),
                            String.valueOf(AvailabilityTypes.ApiAvailability.INSTANCE.getPackageVersionCode(this.appContext)))
                    .appendQueryParameter(StringTable.StringLookup.decodeString(""),
                            this.settings.debugMode ? StringTable.StringLookup.decodeString("") : StringTable.StringLookup.decodeString(""));
            if (!TextUtils.isEmpty(orEmpty)) {
                reportUri.appendQueryParameter(StringTable.StringLookup.decodeString(""), orEmpty);
            }
            // The list holds only this one URL; each entry gets its own UrlPinger task on the
            // executor, so the caller does not wait for the network.
            arrayList2.add(reportUri.toString());
            for (String str2 : arrayList2) {
                UrlPinger pinger = new UrlPinger(null);
                this.executor.execute(new TaskRunner(1, pinger, str2));
            }
        }
    }

    /**
     * Ignores null. It reports a throwable only if a frame somewhere in its cause chain matches
     * the package filter and no frame belongs to this class, so failures raised inside the
     * reporter are not reported again.
     */
    public final void reportOwnCrash(Throwable th) {
        if (th != null) {
            boolean z2 = false;
            boolean z3 = false;
            for (Throwable th2 = th; th2 != null; th2 = th2.getCause()) {
                for (StackTraceElement stackTraceElement : th2.getStackTrace()) {
                    String className = stackTraceElement.getClassName();
                    MainHandler mainHandler = AdUtils.mainHandler;
                    z3 |= !TextUtils.isEmpty(className) && className.startsWith((String) SdkConfig.packageFilter.get());
                    z2 |= CrashReporter2.class.getName().equals(stackTraceElement.getClassName());
                }
            }
            if (z3 && !z2) {
                // Sent with an empty message at the full rate.
                logWarning(th, "", 1.0f);
            }
        }
    }
}
