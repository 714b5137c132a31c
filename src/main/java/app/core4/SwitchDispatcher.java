/*
 * Gathers several unrelated callback interfaces in one class, with kind choosing the behavior
 * where a method has more than one. apply maps a SqlDatabase to its path, createExtractors and
 * a(Uri, Map) supply extractor arrays, accept calls b on a g.a value, fromBundle rebuilds a g_2
 * from a Bundle, and OJoNCH starts a background step when it is told the feature is enabled. Kind
 * 5 is checked only in OJoNCH and kind 1 only in fromBundle; all other values take the default
 * branches.
 */
package app.core4;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.support.g;
import com.applovin.exoplayer2.e.g.e;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.i.a_2;
import com.applovin.exoplayer2.l.h;

import app.arch.Function;
import app.crash.CrashReporter;
import app.nn.ops.ActivationTask;
import app.nn.ops.FileStore;
import app.prefs.ServiceConfig;
import app.sql.SqlDatabase;
import app.text.StringDecoder;

import java.util.Map;

public final class SwitchDispatcher implements Function, g_2.a, h, l, com.facebook.internal.FKW3iJB_2.FNpy_2 {
    private final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The input must be a SqlDatabase; its getPath() value is returned as a plain Object.
     */
    @Override
    public Object apply(Object lg) {
        SqlDatabase database = (SqlDatabase) lg;
        return database.getPath();
    }

    /**
     * When enabled is false, neither branch does anything. Each branch first asks CrashReporter
     * whether its owning class has already reported a crash and skips the work if so; any
     * throwable from the work is then reported against that same class.
     */
    @Override
    public void OJoNCH(boolean enabled) {
        switch (this.kind) {
            case 5:
                ServiceConfig session = ServiceConfig.INSTANCE;
                if (enabled) {
                    int logger = com.facebook.appevents.ROLsuT5_2.FNpy;
                    if (!CrashReporter.isReported(com.facebook.appevents.ROLsuT5_2.class)) {
                        try {
                            // The worker is added to the shared list on Lz_2 before OJoNCH is
                            // called, so it is already registered when that call runs.
                            com.facebook.internal.Lz_2 startup = com.facebook.internal.Lz_2.FNpy;
                            com.facebook.appevents.NLTZ_2 worker = new com.facebook.appevents.NLTZ_2();
                            StringDecoder.decodeString("");
                            com.facebook.internal.Lz_2.Ab1xa.add(worker);
                            com.facebook.internal.Lz_2.OJoNCH();
                        } catch (Throwable crash) {
                            CrashReporter.report(crash, com.facebook.appevents.ROLsuT5_2.class);
                        }
                    }
                }
                break;
            default:
                if (enabled) {
                    FileStore instance = FileStore.INSTANCE;
                    if (!CrashReporter.isReported(FileStore.class)) {
                        try {
                            ActivationTask activateTask = new ActivationTask();
                            com.facebook.internal.MC_2 activateInstance = com.facebook.internal.MC_2.FNpy;

                            // A failure to hand the task to the executor is swallowed here and
                            // never reaches CrashReporter; only throwables that are not
                            // Exceptions, or failures while creating the task, reach the outer
                            // catch.
                            try {
                                ServiceConfig.getExecutor().execute(activateTask);
                            } catch (Exception e) {
                                // ignore
                            }
                        } catch (Throwable crash) {
                            CrashReporter.report(crash, FileStore.class);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public h_2[] createExtractors() {
        return e.FNpy();
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        // This instance is passed to the static helper together with the uri and the map, and the
        // helper builds the returned array.
        return com.applovin.exoplayer2.e.ufoLg_2.FNpy(this, uri, map);
    }

    @Override
    public void accept(Object value) {
        g.a streamName = (g.a) value;
        streamName.b();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Kind 1 restores the object through ab.c; any other kind, including 5, uses a_2.
        switch (this.kind) {
            case 1:
                return ab.c.FNpy(bundle);
            default:
                return a_2.FNpy(bundle);
        }
    }
}
