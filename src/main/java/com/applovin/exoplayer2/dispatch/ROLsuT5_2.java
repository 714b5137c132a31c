package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.v;

public final class ROLsuT5_2 implements p.a {
    public final b.a yABiriM;
    public final Object Lz;
    public final int nlLVWt;
    public final Object krYx;

    public ROLsuT5_2(b.a eventTime, Object payload, Object extra, int id) {
        this.nlLVWt = id;
        this.yABiriM = eventTime;
        this.krYx = payload;
        this.Lz = extra;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object listener) {
        switch (this.nlLVWt) {
            case 0:
                a.d7kZk(this.yABiriM, (v) this.krYx, (h) this.Lz, (b) listener);
                return;
            default:
                a.Yq(this.yABiriM, (j) this.krYx, (m) this.Lz, (b) listener);
                return;
        }
    }
}
