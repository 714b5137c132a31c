/*
 * Stateless object serving four callback roles: it maps a SQL statement to its query, supplies an
 * extractor array, rebuilds an object from a Bundle, and continues a successful task whose result
 * is a Firebase Remote Config internal type.
 */
package app.core4;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.e;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.g_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import config.ConfigFetcher;

public final class ConfigContinuation implements l, mapping.ApiKey, g_2.a, SuccessContinuation {
    @Override
    public final Object apply(Object obj) {
        return ((sqlite.SqlStatement) obj).getQuery();
    }

    @Override
    public final h_2[] createExtractors() {
        return e.FNpy();
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.ufoLg_2.FNpy(this, uri, map);
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        return am.FNpy(bundle);
    }

    @Override
    public final Task then(Object obj) {
        // A result of any other type throws ClassCastException here.
        com.google.firebase.remoteconfig.internal.FNpy_2.FNpy_3 fetched = (com.google.firebase.remoteconfig.internal.FNpy_2.FNpy_3) obj;
        int mode = ConfigFetcher.mode;
        // The continuation task always completes successfully with null, whatever the input held.
        return Tasks.forResult(null);
    }
}
