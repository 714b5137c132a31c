/*
 * Task that loads a remote API through DynamiteModule, stores it on the owning AppTracker as
 * service, and initializes it. It builds a TrackingParams from two module version numbers,
 * optional identifiers, the extras bundle and context information. Load failures and any other
 * exception go to owner.logError instead of propagating.
 */
package app.core3;

import app.sync2.DebugLog;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleInitTask extends TrackingTask {
    public final String modulePath;
    public final String secondaryName;
    public final Context context;
    public final Bundle extras;
    public final AppTracker owner;

    @Override
    public final void execute() {
        try {
            String modulePath = this.modulePath;
            boolean passIdentifiers;
            // This branch also needs both names to be non-null before the class lookup runs.
            if (secondaryName != null && modulePath != null) {
                boolean classPresent;
                try {
                    Class.forName(DebugLog.decodeString(""));
                    classPresent = true;
                } catch (ClassNotFoundException e) {
                    classPresent = false;
                }
                // identifiers are only passed when the class is absent
                passIdentifiers = !classPresent;
            } else {
                passIdentifiers = false;
            }
            String secondary;
            String path;
            String appId;
            if (passIdentifiers) {
                secondary = this.secondaryName;
                path = this.modulePath;
                appId = this.owner.appId;
            } else {
                appId = null;
                path = null;
                secondary = null;
            }
            // A null context fails here and is caught by the outer handler.
            ConsentHelper.Preconditions.checkNotNull(this.context);
            AppTracker owner = this.owner;
            Context context = this.context;
            Api api = null;
            try {
                api = ApiStub.asInterface(DynamiteModule.OJoNCH(context, DynamiteModule.OJoNCH,
                        DebugLog.decodeString(""))
                        .ufoLg(DebugLog.decodeString("")));
            } catch (DynamiteModule.FNpy_2 e) {
                // A failed load leaves api null, which ends the task at the check below.
                owner.logError(e, true, false);
            }
            owner.service = api;
            // Without a service the task returns before building parameters or initializing.
            if (this.owner.service == null) {
                DebugLog.decodeString("");
                return;
            }
            int localVersion = DynamiteModule.FNpy(this.context,
                    DebugLog.decodeString(""));
            int remoteVersion = DynamiteModule.Kpw(this.context,
                    DebugLog.decodeString(""), false);
            // The larger of the two lookups is reported, and the flag records whether the second
            // is below the first. For example, 3 and 5 give version 5 and false.
            int version = Math.max(localVersion, remoteVersion);
            TrackingParams trackingParams = new TrackingParams(68000L, version, remoteVersion < localVersion,
                    appId, path, secondary, extras, StringTable.ContextInfo.fromContext(this.context));
            Api service = this.owner.service;
            ConsentHelper.Preconditions.checkNotNull(service);
            // createdAtMillis is inherited from TrackingTask.
            service.initialize(new Wrappers.BinderWrapper<>(this.context), trackingParams, createdAtMillis);
        } catch (Exception e) {
            this.owner.logError(e, true, false);
        }
    }

    public ModuleInitTask(AppTracker appTracker, String str, String str2, Context context, Bundle bundle) {
        super(appTracker, true);
        this.owner = appTracker;
        this.modulePath = str;
        this.secondaryName = str2;
        this.context = context;
        this.extras = bundle;
    }
}
