/*
 * Stateless object serving three callback roles: it maps a SQL statement to its bindings, supplies
 * an extractor array, and rebuilds an object from a Bundle.
 */
package app.core4;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.c;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.g_2;

import java.util.Map;

public final class AdVideoModel implements l, mapping.ApiKey, g_2.a {
    @Override
    public final Object apply(Object obj) {
        return ((sqlite.SqlStatement) obj).getBindings();
    }

    @Override
    public final h_2[] createExtractors() {
        return c.FNpy();
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        // Passes this object itself, not a new one, to the shared helper along with the URI and
        // map.
        return com.applovin.exoplayer2.e.ufoLg_2.FNpy(this, uri, map);
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        return new ak(bundle);
    }
}
