package com.applovin.exoplayer2;

public final class Locs_2 {
    public static void ufoLg(q.a listener, boolean enabled) {
    }

    public static void FNpy(q.a listener, boolean enabled) {
    }
}
