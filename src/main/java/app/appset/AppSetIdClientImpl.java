/*
 * Serves App Set IDs by pairing a platform client (Preconditions2) with a process-wide local
 * AppSetIdManager. The constructor creates that manager singleton lazily under a class lock.
 * getAppSetIdInfo starts with the platform request and chains a ConfigTask, built with this object
 * and 11, as its continuation.
 */
package app.appset;

import app.availability.AvailabilityTypes.ApiAvailability;
import app.drawing.shape.ConfigTask;
import app.sync2.StringDecoder.DebugLog;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

public final class AppSetIdClientImpl implements AppSetIdClient {
    public final Preconditions2 gmsClient;
    public final AppSetIdManager cache;

    public AppSetIdClientImpl(Context context) {
        this.gmsClient = new Preconditions2(context, ApiAvailability.INSTANCE);
        AppSetIdManager appSetIdManager;
        // Locking on the class makes the null check and the creation one step, so concurrent
        // constructors share a single manager. The application context keeps the singleton from
        // holding on to an activity.
        synchronized (AppSetIdManager.class) {
            DebugLog.decodeString("");
            if (AppSetIdManager.instance == null) {
                AppSetIdManager.instance = new AppSetIdManager(context.getApplicationContext());
            }
            appSetIdManager = AppSetIdManager.instance;
        }
        this.cache = appSetIdManager;
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        return gmsClient.getAppSetIdInfo().continueWithTask(new ConfigTask(this, 11));
    }
}
