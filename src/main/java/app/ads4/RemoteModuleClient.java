/*
 * Reaches an optional analytics module in one of two ways, chosen per call by isDynamiteAvailable:
 * through a RemoteModuleApi held in remoteInterface, or by reflection on a class loaded from the
 * app's class loader. Every query and event first passes isAvailable, which combines runtime
 * flags, the sticky disabled switch and a cached Google Play services check. The reflective target
 * is created once into remoteModule, and its Method objects are cached by name. Calls that need
 * remoteInterface before it is set wait in pendingTasks. Failures go through reportError, which
 * can switch the whole client off for the rest of the process.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.dynamite.DynamiteModule;

import java.lang.reflect.Method;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

@ParametersAreNonnullByDefault
public final class RemoteModuleClient {
    /**
     * Cached result of the Play services check: -1 means not yet checked, 1 usable and 0 not
     * usable. It is written only inside isAvailable.
     */
    public final AtomicInteger availability = new AtomicInteger(-1);
    /**
     * Holds the instance returned by the reflective factory method. loadRemoteModule sets it once
     * and nothing here clears it.
     */
    public final AtomicReference remoteModule = new AtomicReference(null);
    /**
     * Also serves as the lock for every read of the interface and for the run-or-queue decision in
     * runOrQueue.
     */
    public final AtomicReference remoteInterface = new AtomicReference(null);
    public final AtomicReference executorRef = new AtomicReference(null);
    public final AtomicReference pendingRef = new AtomicReference(null);
    /**
     * Once true, isAvailable returns false and reportError stops logging, so the client stays off.
     */
    public final AtomicBoolean disabled = new AtomicBoolean(false);
    public final ConcurrentHashMap methodCache = new ConcurrentHashMap(9);
    @GuardedBy("proxyReference")
    public final ArrayBlockingQueue pendingTasks = new ArrayBlockingQueue(20);
    public final Object remoteLock = new Object();
    /**
     * getAppId takes this lock before remoteInterface, so any new code holding both must keep that
     * order.
     */
    public final Object appIdLock = new Object();
    @GuardedBy("gmpAppIdLock")
    public String appId = null;
    @GuardedBy("gmpAppIdLock")
    public String appInstanceId = null;


    /**
     * Three gates must pass: an enabling flag, a module version at or above a flag threshold, and,
     * when the class-check flag is on, a class that cannot be loaded locally. For example, module
     * version 5 against a threshold of 7 returns false.
     */
    public static final boolean isDynamiteAvailable(Context context) {
        if (!((Boolean) zzba.zzc().FNpy(AdFlags.disabledFlagOne)).booleanValue()) {
            return false;
        }

        int moduleVersion = DynamiteModule.FNpy(context, StringDecoder.DebugLog.decodeString(""));
        int intValue = ((Integer) zzba.zzc().FNpy(AdFlags.serverPort)).intValue();
        if (moduleVersion < intValue) {
            return false;
        }

        if (((Boolean) zzba.zzc().FNpy(AdFlags.classCheckFlag)).booleanValue()) {
            // Usable only when the class cannot be loaded locally
            try {
                context.getClassLoader().loadClass(StringDecoder.DebugLog.decodeString(""));
                return false;
            } catch (ClassNotFoundException e) {
                return true;
            }
        }

        return true;
    }


    /**
     * Calls a no-argument method named str on the reflectively created instance and returns its
     * result, or null. An invocation failure is reported with the disabling flag set, so one
     * failed call turns the client off.
     */
    public final Object invokeRemote(Context context, String str) {
        String str2 = StringDecoder.DebugLog.decodeString("");


        if (!loadRemoteModule(context, str2, this.remoteModule, true)) {
            return null;
        }

        AtomicReference atomicReference = this.remoteModule;
        Method remoteMethod = getRemoteMethod(context, str);

        try {
            return remoteMethod.invoke(atomicReference.get());
        } catch (Exception unused) {
            reportError(str, true);
            return null;
        }
    }

    /**
     * Returns true at once when the reference is already filled, so the factory method runs at
     * most until one instance has been stored.
     */
    public final boolean loadRemoteModule(Context context, String name, AtomicReference atomicReference, boolean logError) {


        if (atomicReference.get() != null) {


            return true;
        }


        try {
            ClassLoader classLoader = context.getClassLoader();
            Class clazz = classLoader.loadClass(name);
            Class[] methodParams = new Class[]{Context.class};
            Method declaredMethod = clazz.getDeclaredMethod(StringDecoder.DebugLog.decodeString(""), methodParams);
            Object[] params = new Object[]{context};

            // The factory is a static method that takes only a Context, so it is invoked with a
            // null receiver.
            Object remoteObj = declaredMethod.invoke(null, params);
            // When two threads race, only the first compareAndSet wins and the loser keeps the
            // winner's instance. In either case the loop ends as soon as the reference is
            // non-null.
            while (true) {

                if (atomicReference.compareAndSet(null, remoteObj)) {
                    return true;
                }
                if (atomicReference.get() != null) {
                    break;
                }
            }
            return true;

        } catch (Exception unused) {

            // logError decides whether this failure also sets disabled.
            reportError(StringDecoder.DebugLog.decodeString(""), logError);
            return false;
        }
    }

    /**
     * Holds the remoteInterface lock across the check and the enqueue, so a task cannot be queued
     * just after the interface becomes available.
     */
    public final void runOrQueue(RemoteCallback remoteCallback, String methodName) {
        synchronized (this.remoteInterface) {


            // Wrapping the call in a FutureTask lets the same object run now or later from the
            // queue. It yields no value.
            FutureTask futureTask = new FutureTask(new DispatchTask3(this, remoteCallback, methodName), null);
            if (this.remoteInterface.get() != null) {


                futureTask.run();
            } else {
                this.pendingTasks.offer(futureTask);
            }
        }
    }


    /**
     * Calls a one-String-argument method named str2 on the reflective instance with str as the
     * argument, then passes a message naming the method and the argument to zze.zza. Failures are
     * reported without disabling the client.
     */
    public final void invokeRemoteWithArg(Context context, String str, String str2) {
        String decodeString = StringDecoder.DebugLog.decodeString("");
        if (!loadRemoteModule(context, decodeString, this.remoteModule, true)) {

            return;
        }
        // The cache is keyed by method name alone, so the same name always resolves to the method
        // first found with a String parameter.
        Method method = (Method) this.methodCache.get(str2);
        if (method == null) {
            try {
                Class[] clsArr = {String.class};
                method = context.getClassLoader().loadClass(StringDecoder.DebugLog.decodeString("")).getDeclaredMethod(str2, clsArr);
                this.methodCache.put(str2, method);
            } catch (Exception unused) {
                reportError(str2, false);
            }
        }
        try {
            Object[] objArr = {str};
            method.invoke(this.remoteModule.get(), objArr);
            String str3 = StringDecoder.DebugLog.decodeString("") + str2 + StringDecoder.DebugLog.decodeString("") + str;


            zze.zza(str3);
        } catch (Exception unused2) {
            reportError(str2, false);
        }
    }


    /**
     * Resolves a no-argument method by name and caches it. It returns null after a non-disabling
     * report when the class or method cannot be found.
     */
    public final Method getRemoteMethod(Context context, String methodName) {
        Method remoteMethod = (Method) this.methodCache.get(methodName);
        if (remoteMethod != null) {
            return remoteMethod;
        }


        try {
            ClassLoader classLoader = context.getClassLoader();
            String str = StringDecoder.DebugLog.decodeString("");
            Class<?> clazz = classLoader.loadClass(str);
            Class<?>[] paramTypes = new Class[]{};
            remoteMethod = clazz.getDeclaredMethod(methodName, paramTypes);
            this.methodCache.put(methodName, remoteMethod);
            return remoteMethod;
        } catch (Exception unused) {

            reportError(methodName, false);
            return null;
        }
    }


    /**
     * Returns the interface's isAvailable value as decimal text on the Dynamite path, or the
     * toString of the reflective call otherwise. It returns null when the client is unavailable,
     * the interface is unset or the call fails.
     */
    public final String getRemoteValue(Context context) {


        if (!isAvailable(context)) {
            return null;
        }

        if (isDynamiteAvailable(context)) {
            String str = StringDecoder.DebugLog.decodeString("");

            synchronized (remoteInterface) {
                Long l = null;
                if (this.remoteInterface.get() != null) {
                    try {
                        // An exception here is reported without disabling the client and leaves l
                        // null, so the method falls through to return null.
                        l = ((RemoteModuleApi) this.remoteInterface.get()).isAvailable();
                    } catch (Exception unused) {

                        reportError(str, false);
                    }
                }
                if (l != null) {
                    return Long.toString(l.longValue());
                }

            }
        } else {
            Object invokeRemote = invokeRemote(context, StringDecoder.DebugLog.decodeString(""));
            if (invokeRemote != null) {
                return invokeRemote.toString();
            }

        }
        return null;
    }

    public final boolean isAvailable(Context context) {

        // When this flag is off, the method returns false before even the disabled switch is
        // checked.
        if (!((Boolean) zzba.zzc().FNpy(AdFlags.enabledQuaternary)).booleanValue()) {


            return false;
        }

        if (this.disabled.get()) {


            return false;
        }

        // When this flag is on, the method returns true without consulting or filling the cached
        // availability.
        if (((Boolean) zzba.zzc().FNpy(AdFlags.disabledFlagThree)).booleanValue()) {

            return true;
        }

        // The check runs only while the state is -1. Traced: a first result of 0 sets 1. A first
        // result of 2 re-queries, and if that again returns 2, a warning is logged and the state
        // becomes 0. Any other second result sets 1.
        if (this.availability.get() == -1) {
            zzay.zzb();

            CharsetType charsetType = AdUtils.mainHandler;

            if (AvailabilityTypes.ApiAvailability.INSTANCE.getApkAvailability(context, 12451000) == 0) {


                AtomicInteger atomicInteger = this.availability;
                atomicInteger.set(1);
            } else {

                zzay.zzb();

                int i = 12451000;
                AvailabilityTypes.ApiAvailability apiAvailability = AvailabilityTypes.ApiAvailability.INSTANCE;
                int apkAvailability = apiAvailability.getApkAvailability(context, i);

                boolean isUsable = false;

                if (apkAvailability == 0 || apkAvailability == 2) {
                    isUsable = true;
                }

                if (isUsable) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                    this.availability.set(0);
                } else {
                    this.availability.set(1);
                }
            }
        }
        if (this.availability.get() == 1) {
            return true;
        }

        return false;
    }

    /**
     * Logs the failing name unless the client is already off. When z is true, it also logs a
     * second warning and sets disabled, after which every later report is silent.
     */
    public final void reportError(String str, boolean z) {
        if (this.disabled.get()) {
            return;
        }
        AdLog.logWarning(StringDecoder.DebugLog.decodeString("") + str + StringDecoder.DebugLog.decodeString(""));
        if (z) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            this.disabled.set(true);
        }
    }

    /**
     * Serves appId from memory once it is non-null. A null result is stored, but the cache check
     * skips it, so lookups repeat until a value arrives.
     */
    public final String getAppId(Context context) {


        if (!isAvailable(context)) {
            return null;
        }

        synchronized (this.appIdLock) {
            String str = this.appId;
            if (str != null) {

                return str;
            }

            if (isDynamiteAvailable(context)) {
                String str2 = StringDecoder.DebugLog.decodeString("");
                String GMPAppId = this.appId;

                // Nested inside appIdLock, so a slow interface call blocks other getAppId callers
                // as well as every user of remoteInterface.
                synchronized (this.remoteInterface) {
                    if (this.remoteInterface.get() != null) {
                        try {
                            GMPAppId = ((RemoteModuleApi) this.remoteInterface.get()).zzi();
                        } catch (Exception unused) {
                            reportError(str2, false);
                        }
                    }
                }
                this.appId = GMPAppId;
            } else {
                Object invokeRemote = invokeRemote(context, StringDecoder.DebugLog.decodeString(""));
                String cast = (String) invokeRemote;
                this.appId = cast;
            }
            return this.appId;
        }
    }


    /**
     * Builds the pool lazily. Core and maximum sizes come from the same flag, so the pool has a
     * fixed size, and the unbounded queue makes excess submissions wait rather than be rejected.
     */
    public final ExecutorService getExecutor() {

        if (this.executorRef.get() == null) {

            Object corePoolSize = zzba.zzc().FNpy(AdFlags.maxRedirects);
            Object maxPoolSize = zzba.zzc().FNpy(AdFlags.maxRedirects);
            TimeUnit timeUnit = TimeUnit.MINUTES;
            LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
            NamedThreadFactory3 namedThreadFactory3 = new NamedThreadFactory3();
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(((Integer) corePoolSize).intValue(), ((Integer) maxPoolSize).intValue(), 1L, timeUnit, linkedBlockingQueue, namedThreadFactory3);
            AtomicReference atomicReference = this.executorRef;
            // Traced: a successful compareAndSet ends the loop. A failed compareAndSet with a
            // non-null reference also ends it. A failed one with a still-null reference retries.
            // Every caller then returns whichever executor was stored first.
            while (true) {

                boolean compareAndSet = atomicReference.compareAndSet(null, threadPoolExecutor);
                boolean z = true;
                if (!compareAndSet) {
                    if (atomicReference.get() != null) {
                        z = false;
                    }
                }

                if (z) {

                    if (atomicReference.get() != null) {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        Object asyncTask = this.executorRef.get();
        return (ExecutorService) asyncTask;
    }


    /**
     * Reads a string from the module, bounded by a timeout taken from a flag. A negative timeout
     * calls directly on the current thread. Otherwise the call runs on the shared pool.
     */
    public final String getRemoteString(Context context) {


        if (!isAvailable(context)) {
            return null;
        }


        long longValue = ((Long) zzba.zzc().FNpy(AdFlags.noExpiryMillis)).longValue();
        String decodeString;

        if (isDynamiteAvailable(context)) {
            try {
                // Direct Dynamite read: returns null when the interface is unset or throws, and
                // the interface's string otherwise.
                if (longValue < 0) {
                    String str = StringDecoder.DebugLog.decodeString("");
                    synchronized (remoteInterface) {
                        if (this.remoteInterface.get() != null) {
                            try {
                                str = ((RemoteModuleApi) this.remoteInterface.get()).zzf();
                            } catch (Exception unused) {
                                reportError(str, false);
                                return null;
                            }
                            return str;
                        }
                        return null;
                    }
                } else {
                    RemoteStringCall callable = new RemoteStringCall(this, 0);

                    // get waits at most longValue milliseconds, for example 500. On timeout, the
                    // task keeps running on the pool and the method returns the fallback string
                    // set in the catch.
                    return (String) getExecutor().submit(callable).get(longValue, TimeUnit.MILLISECONDS);
                }
            } catch (TimeoutException unused2) {
                decodeString = StringDecoder.DebugLog.decodeString("");
            } catch (Exception unused3) {


                // Any other failure, including an interrupt or an exception thrown inside the
                // task, yields null.
                return null;

            }
        } else if (longValue < 0) {

            return (String) invokeRemote(context, StringDecoder.DebugLog.decodeString(""));
        } else {
            // Same timeout rule as the Dynamite branch, applied to the reflective call.
            AsyncTaskRunner asyncTaskRunner = new AsyncTaskRunner(0, this, context);

            Future submit = getExecutor().submit(asyncTaskRunner);
            try {

                return (String) submit.get(longValue, TimeUnit.MILLISECONDS);
            } catch (TimeoutException unused4) {
                decodeString = StringDecoder.DebugLog.decodeString("");

            } catch (Exception unused5) {

                return null;
            }
        }

        return decodeString;
    }

    public final void sendEventName(Context context, String str) {

        // A fixed event name, no extra bundle.
        sendEvent(context, StringDecoder.DebugLog.decodeString(""), str, null);

    }


    /**
     * Builds one bundle from the numeric value in str2, an optional marker and the caller's
     * bundle. It then sends the bundle either through runOrQueue on the Dynamite path or by
     * reflective invoke.
     */
    public final void sendEvent(Context context, String str, String str2, Bundle bundle) {
        String decodeString = StringDecoder.DebugLog.decodeString("");
        String decodeString2 = StringDecoder.DebugLog.decodeString("");
        if (!isAvailable(context)) {

            return;
        }

        Bundle bundle2 = new Bundle();
        try {
            // For example, "42" stores 42L. A null or non-numeric value such as "abc" is logged
            // and the key is left out, but the event is still sent.
            bundle2.putLong(decodeString2, Long.parseLong(str2));
        } catch (NullPointerException | NumberFormatException e) {
            StringBuilder sb2 = new StringBuilder(StringDecoder.DebugLog.decodeString(""));

            sb2.append(str2);
            AdLog.logErrorWithThrowable(sb2.toString(), e);
        }

        // An event name equal to one fixed value gets an extra int entry of 1.
        if (StringDecoder.DebugLog.decodeString("").equals(str)) {
            bundle2.putInt(StringDecoder.DebugLog.decodeString(""), 1);
        }
        // The caller's bundle is applied last, so its entries overwrite same-named keys set above.
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        if (isDynamiteAvailable(context)) {

            AdSignalPair adSignalPair = new AdSignalPair(str, bundle2);
            runOrQueue(adSignalPair, StringDecoder.DebugLog.decodeString(""));
        } else {
            String decodeString3 = StringDecoder.DebugLog.decodeString("");
            if (!loadRemoteModule(context, decodeString3, this.remoteModule, true)) {

                return;
            }
            // The looked-up method takes two Strings and a Bundle and is cached like the others.
            Method method = (Method) this.methodCache.get(decodeString);
            if (method == null) {
                try {
                    Class[] clsArr = {String.class, String.class, Bundle.class};
                    method = context.getClassLoader().loadClass(StringDecoder.DebugLog.decodeString("")).getDeclaredMethod(StringDecoder.DebugLog.decodeString(""), clsArr);
                    this.methodCache.put(StringDecoder.DebugLog.decodeString(""), method);
                } catch (Exception unused) {
                    // Unlike invokeRemoteWithArg, failures on this path pass true and so disable
                    // the client.
                    reportError(StringDecoder.DebugLog.decodeString(""), true);
                }
            }
            String decodeString4 = StringDecoder.DebugLog.decodeString("");
            try {
                Object[] objArr = {decodeString4, str, bundle2};
                method.invoke(this.remoteModule.get(), objArr);
            } catch (Exception unused2) {
                reportError(StringDecoder.DebugLog.decodeString(""), true);
            }

        }
    }

    /**
     * Packs str2, str3 and i into a bundle and sends them as an event whose numeric value is
     * parsed from str. It then passes a message built from str3 and i to zze.zza. isAvailable is
     * checked here and again inside sendEvent.
     */
    public final void logEvent(Context context, int i, String str, String str2, String str3) {
        if (!isAvailable(context)) {

            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.DebugLog.decodeString(""), str2);
        bundle.putString(StringDecoder.DebugLog.decodeString(""), str3);
        bundle.putInt(StringDecoder.DebugLog.decodeString(""), i);

        sendEvent(context, StringDecoder.DebugLog.decodeString(""), str, bundle);

        String str4 = StringDecoder.DebugLog.decodeString("") + str3 + StringDecoder.DebugLog.decodeString("") + i;

        zze.zza(str4);
    }

}
