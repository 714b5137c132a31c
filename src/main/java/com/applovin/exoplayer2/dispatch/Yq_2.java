package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;

public final class Yq_2 implements p.a {
    public final b.a yABiriM;
    public final e krYx;
    public final int nlLVWt;

    public Yq_2(b.a eventTime, int id, e decoderCounters) {
        this.nlLVWt = id;
        this.yABiriM = eventTime;
        this.krYx = decoderCounters;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object listener) {
        switch (this.nlLVWt) {
            case 0:
                a.lTqGMF(this.yABiriM, this.krYx, (b) listener);
                return;
            default:
                a.UbIL(this.yABiriM, this.krYx, (b) listener);
                return;
        }
    }
}
