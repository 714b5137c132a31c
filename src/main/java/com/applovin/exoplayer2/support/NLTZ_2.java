package com.applovin.exoplayer2.support;

import android.os.Looper;

import com.applovin.exoplayer2.v;

public final class NLTZ_2 {
    public static void ufoLg(final h h) {
    }

    public static void OJoNCH(final h h) {
    }

    public static h.a FNpy(final h manager, final Looper looper, final g.a a, final v v) {
        return h.a.b;
    }
}
