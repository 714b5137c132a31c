/*
 * Captures a source, an index and two an.e values so that invoke passes them, plus its argument
 * cast to b, to a.gihm.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p;

public final class fQ_2 implements p.a {

    public final b.a source;

    public final int index;

    public final an.e first;

    public final an.e second;

    /**
     * The index comes last in this constructor but second in the a.gihm call.
     */
    public fQ_2(b.a source, an.e first, an.e second, int index) {
        this.source = source;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        a.gihm(this.source, this.index, this.first, this.second, (b) o);
    }
}
