/*
 * Forwards every Android activity lifecycle event to a callback that is held only weakly, so
 * registering this forwarder with the Application does not keep that callback alive. Each of the
 * seven overrides follows the same path: fetch the callback, forward the event if it still exists,
 * and otherwise unregister this forwarder from the application the first time the callback is
 * found gone. Any exception during forwarding or unregistering is caught and logged, so it does
 * not propagate out of the lifecycle dispatch.
 */
package app.ads4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * One instance should be registered per callback; the constructor does not register itself, so the
 * caller must pass this object to registerActivityLifecycleCallbacks on the same application.
 */
public final class ActivityCallbackForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so that the callback can be garbage collected while this forwarder is still registered;
     * a null from get() is the signal to detach.
     */
    public final WeakReference<Application.ActivityLifecycleCallbacks> callbackRef;
    /**
     * Kept so that the forwarder can remove itself from the same application it was registered
     * with.
     */
    public final Application application;
    /**
     * Set after the first unregister so that events still delivered afterwards do not call
     * unregister again; once true, events with a cleared callback are simply dropped.
     */
    public boolean unregistered = false;

    public ActivityCallbackForwarder(Application application, Application.ActivityLifecycleCallbacks callback) {
        this.callbackRef = new WeakReference<>(callback);
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // If the callback is still reachable it receives the event unchanged; after it has been
        // collected the first event of any kind triggers the single unregister.
        try {
            Application.ActivityLifecycleCallbacks callback = callbackRef.get();
            if (callback != null) {
                callback.onActivityCreated(activity, savedInstanceState);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ex) {
            String logTag = StringDecoder.DebugLog.decodeString("");
            AdLog.logErrorWithThrowable(logTag, ex);
        }
    }

    /**
     * Same forward-or-detach logic as onActivityCreated, for the destroy event.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        try {
            Application.ActivityLifecycleCallbacks callback = callbackRef.get();
            if (callback != null) {
                callback.onActivityDestroyed(activity);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ex) {
            String logTag = StringDecoder.DebugLog.decodeString("");
            AdLog.logErrorWithThrowable(logTag, ex);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        try {
            Application.ActivityLifecycleCallbacks callback = callbackRef.get();
            if (callback != null) {
                callback.onActivityPaused(activity);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ex) {
            String logTag = StringDecoder.DebugLog.decodeString("");
            AdLog.logErrorWithThrowable(logTag, ex);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            Application.ActivityLifecycleCallbacks callback = callbackRef.get();
            if (callback != null) {
                callback.onActivityResumed(activity);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ex) {
            String logTag = StringDecoder.DebugLog.decodeString("");
            AdLog.logErrorWithThrowable(logTag, ex);
        }
    }

    /**
     * outState is passed through untouched, so anything the callback writes into it is saved with
     * the activity.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        try {
            Application.ActivityLifecycleCallbacks callback = callbackRef.get();
            if (callback != null) {
                callback.onActivitySaveInstanceState(activity, outState);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ex) {
            String logTag = StringDecoder.DebugLog.decodeString("");
            AdLog.logErrorWithThrowable(logTag, ex);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            Application.ActivityLifecycleCallbacks callback = callbackRef.get();
            if (callback != null) {
                callback.onActivityStarted(activity);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ex) {
            String logTag = StringDecoder.DebugLog.decodeString("");
            AdLog.logErrorWithThrowable(logTag, ex);
        }
    }

    /**
     * Last of the seven overrides; all share the same forward, detach-once and log-on-error
     * behaviour.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        try {
            Application.ActivityLifecycleCallbacks callback = callbackRef.get();
            if (callback != null) {
                callback.onActivityStopped(activity);
            } else if (!unregistered) {
                application.unregisterActivityLifecycleCallbacks(this);
                unregistered = true;
            }
        } catch (Exception ex) {
            String logTag = StringDecoder.DebugLog.decodeString("");
            AdLog.logErrorWithThrowable(logTag, ex);
        }
    }
}
