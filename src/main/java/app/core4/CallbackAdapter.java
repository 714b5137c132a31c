/*
 * Serves several unrelated callback interfaces from one object, with the constructor's kind
 * choosing what OJoNCH and fromBundle do; apply ignores kind. With kind 4, a true flag registers
 * three handlers with FKW3iJB_2, each under its own feature, but only when PrefsSupport reports
 * support. Any other kind with a true flag reloads the remote rule store. A false flag does
 * nothing in either case.
 */
package app.core4;

import android.os.Bundle;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.m.b;
import com.applovin.exoplayer2.x;

import api.ApiKey;
import app.crash.CrashReporter;
import prefs.PrefsManager;
import prefs.PrefsSupport;
import remote.config.RemoteRuleStore;
import sqlite.SqlDatabase;
import crash.report.SdkInitializer;

public final class CallbackAdapter implements ApiKey, g_2.a, com.facebook.internal.FKW3iJB_2.FNpy_2 {

    @Override
    public final void OJoNCH(boolean z) {
        switch (kind) {

            case 4:
                PrefsManager prefsManager = PrefsManager.INSTANCE;
                if (z && PrefsSupport.isSupported()) {
                    com.facebook.internal.FKW3iJB_2 manager = com.facebook.internal.FKW3iJB_2.FNpy;
                    com.facebook.internal.FKW3iJB_2.ufoLg_2 feature = com.facebook.internal.FKW3iJB_2.ufoLg_2.Vw2AST;
                    com.facebook.internal.FKW3iJB_2.FNpy(new com.applovin.exoplayer2.h.ufoLg_2(2), feature);
                    com.facebook.internal.FKW3iJB_2.ufoLg_2 feature2 = com.facebook.internal.FKW3iJB_2.ufoLg_2.MBjM;
                    com.facebook.internal.FKW3iJB_2.FNpy(new com.applovin.exoplayer2.s9CVfn_2(), feature2);
                    com.facebook.internal.FKW3iJB_2.ufoLg_2 feature3 = com.facebook.internal.FKW3iJB_2.ufoLg_2.uGuF64O;
                    com.facebook.internal.FKW3iJB_2.FNpy(new SdkInitializer(), feature3);
                }
                return;
            default:
                if (z) {

                    RemoteRuleStore remoteRuleStore = RemoteRuleStore.instance;

                    // Skips the reload once CrashReporter has recorded a failure for
                    // RemoteRuleStore. A new failure is reported instead of thrown, so it does not
                    // escape the callback.
                    if (!CrashReporter.isReported(RemoteRuleStore.class)) {
                        try {
                            // The enabled flag is set before reload, so it stays true even if
                            // reload throws.
                            RemoteRuleStore.enabled = true;
                            RemoteRuleStore.instance.reload();
                        } catch (Throwable th) {
                            CrashReporter.report(th, RemoteRuleStore.class);
                        }

                    }
                }
                return;
        }
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {

        // Kind 2 and kind 1 each use their own factory. Kinds 3 and 4, and any other value, fall
        // through to x.ufoLg.
        switch (kind) {

            case 2:
                return b.FNpy(bundle);
            case 1:
                return ab.FNpy(bundle);
            case 3:
            case 4:
            default:
                return x.ufoLg(bundle);
        }
    }

    public final int kind;

    public CallbackAdapter(int kind) {

        this.kind = kind;
    }

    /**
     * Expects a SqlDatabase and returns its path; any other argument throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return ((SqlDatabase) obj).getPath();
    }
}
