package com.applovin.exoplayer2.support;

public final class MYTYb1x_2 {
    public static boolean FNpy(f locations) {
        return false;
    }

    public static void ufoLg(final f f, final f f2) {
        if (f == f2) {
            return;
        }
        if (f2 != null) {
            f2.a((g.a) null);
        }
        if (f != null) {
            f.b(null);
        }
    }
}
