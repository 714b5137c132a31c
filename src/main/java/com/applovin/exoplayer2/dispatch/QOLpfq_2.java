package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.j.h;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v;

import java.io.IOException;

public final class QOLpfq_2 {
    public static void nlLVWt(b listener, b.a eventTime, an.e first, an.e second, int value) {
    }

    public static void rXGA(b listener, b.a eventTime, int value) {
    }

    public static void h3xrz9(b listener, an source, b.b_2 events) {
    }

    @Deprecated
    public static void UbIL(b listener, b.a eventTime, int value) {
    }

    public static void NLTZ(b listener, b.a eventTime, ac entry) {
    }

    public static void FKW3iJB(b listener, b.a eventTime, ab item, int value) {
    }

    @Deprecated
    public static void lP6mFj5(b listener, b.a eventTime, boolean flag, int value) {
    }

    @Deprecated
    public static void z4(b listener, b.a eventTime, int first, int second, int third, float ratio) {
    }

    public static void zdT(b listener, b.a eventTime) {
    }

    public static void zsA(b listener, b.a eventTime, int value, long first, long second) {
    }

    public static void QOLpfq(b listener, b.a eventTime, String text, long first, long second) {
    }

    @Deprecated
    public static void a38b8JA(b listener, b.a eventTime, String text, long value) {
    }

    public static void Yexa(b listener, b.a eventTime, String text) {
    }

    public static void ln(b listener, b.a eventTime, e decoderCounters) {
    }

    @Deprecated
    public static void dq8R(b listener, b.a eventTime, int value, String text, long time) {
    }

    public static void PuZ20(b listener, b.a eventTime, String text, long first, long second) {
    }

    public static void Vw2AST(b listener, b.a eventTime, int value) {
    }

    public static void UXfpv(b listener, b.a eventTime, Exception error) {
    }

    public static void Yc(b listener, b.a eventTime, Exception error) {
    }

    @Deprecated
    public static void Eu3(b listener, b.a eventTime) {
    }

    public static void GB4ZAWr(b listener, b.a eventTime, long value) {
    }

    public static void MYTYb1x(b listener, b.a eventTime, int first, long second) {
    }

    @Deprecated
    public static void l4(b listener, b.a eventTime, boolean flag) {
    }

    public static void stNYWk(b listener, b.a eventTime, o size) {
    }

    public static void oZH27(b listener, b.a eventTime, Object target, long time) {
    }

    public static void Lz(b listener, b.a eventTime, ad groups, h selection) {
    }

    public static void d1Jgoe(b listener, b.a eventTime) {
    }

    public static void krYx(b listener, b.a eventTime, a_2 record) {
    }

    public static void OXNH(b listener, b.a eventTime, int value) {
    }

    public static void Yq(b listener, b.a eventTime, boolean flag) {
    }

    public static void OJoNCH(b listener, b.a eventTime, int value) {
    }

    @Deprecated
    public static void DWoL7a(b listener, b.a eventTime, int value, e decoderCounters) {
    }

    @Deprecated
    public static void V73Y6(b listener, b.a eventTime, int value, v sample) {
    }

    public static void lTqGMF(b listener, b.a eventTime, Exception error) {
    }

    public static void EZ91hV(b listener, b.a eventTime, e decoderCounters) {
    }

    public static void teEQx(b listener, b.a eventTime, j request, m response) {
    }

    public static void IvBaXLm(b listener, b.a eventTime, String text) {
    }

    public static void pMRozMF(b listener, b.a eventTime) {
    }

    public static void uGuF64O(b listener, b.a eventTime, j request, m response) {
    }

    public static void VgHLS(b listener, b.a eventTime, boolean flag) {
    }

    public static void jz(b listener, b.a eventTime) {
    }

    public static void HUE(b listener, b.a eventTime, boolean flag) {
    }

    public static void vs7IP(b listener, b.a eventTime, boolean flag, int value) {
    }

    public static void IU4qU8J(b listener, b.a eventTime, boolean flag) {
    }

    @Deprecated
    public static void OySf(b listener, b.a eventTime, int value, e decoderCounters) {
    }

    public static void yABiriM(b listener, b.a eventTime, e decoderCounters) {
    }

    public static void Kpw(b listener, b.a eventTime, int first, int second) {
    }

    public static void N1dZHiG(b listener, b.a eventTime) {
    }

    public static void iUFoO(b listener, b.a eventTime, Exception error) {
    }

    public static void Nwa(b listener, b.a eventTime, int value) {
    }

    public static void MBjM(b listener, b.a eventTime, e decoderCounters) {
    }

    public static void ufoLg(b listener, b.a eventTime, float value) {
    }

    public static void s9CVfn(b listener, b.a eventTime, long first, int second) {
    }

    public static void d7kZk(b listener, b.a eventTime, int value, long first, long second) {
    }

    public static void goabv(b listener, b.a eventTime, v sample, com.applovin.exoplayer2.c.h evaluation) {
    }

    public static void Ab1xa(b listener, b.a eventTime, j request, m response, IOException error, boolean flag) {
    }

    public static void ROLsuT5(b listener, b.a eventTime, ak report) {
    }

    public static void c8JRo(b listener, b.a eventTime, v sample, com.applovin.exoplayer2.c.h evaluation) {
    }

    public static void mBu(b listener, b.a eventTime, m response) {
    }

    @Deprecated
    public static void Xm(b listener, b.a eventTime, v sample) {
    }

    @Deprecated
    public static void uiYx(b listener, b.a eventTime, v sample) {
    }

    @Deprecated
    public static void MC(b listener, b.a eventTime) {
    }

    @Deprecated
    public static void ZeH(b listener, b.a eventTime, String text, long value) {
    }

    @Deprecated
    public static void FNpy(b listener, b.a eventTime) {
    }

    public static void Locs(b listener, b.a eventTime, an.a options) {
    }

    public static void fQ(b listener, b.a eventTime, am parameters) {
    }

    public static void gihm(b listener, b.a eventTime, j request, m response) {
    }
}
