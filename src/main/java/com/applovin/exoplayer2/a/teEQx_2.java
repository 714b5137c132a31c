/*
 * Serves p.a and p.b from two captured objects cast per path. The one-argument invoke sends them
 * as b.a and am to a.MYTYb1x. The two-argument form sends them as a and an, with the flags, to
 * a.lP6mFj5.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.l.p;

public final class teEQx_2 implements p.b, p.a {

    public final Object first;

    public final Object second;

    public teEQx_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        a.MYTYb1x((b.a) this.first, (am) this.second, (b) o);
    }

    @Override // com.applovin.exoplayer2.l.p.b
    public final void invoke(Object o, m flags) {
        a.lP6mFj5((a) this.first, (an) this.second, (b) o, flags);
    }
}
