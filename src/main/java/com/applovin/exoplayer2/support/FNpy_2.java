package com.applovin.exoplayer2.support;

public final class FNpy_2 implements com.applovin.exoplayer2.l.h {
    @Override
    public final void accept(final Object o) {
        b.FNpy(3, (g.a) o);
    }
}
