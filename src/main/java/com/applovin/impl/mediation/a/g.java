/*
 * Immutable value object pairing an h parameter set with either an ad unit id or a bid response,
 * plus two strings copied from an adapter when built. The static factories decide which inputs are
 * required, and toString shows the ad unit id only by its length. Instances are handed on through
 * the nested callback interface a.
 */
package com.applovin.impl.mediation.a;

import app.text.TextAppender;

import app.sync2.StringDecoder2;

public class g {
    private final h a;
    private final String d;
    private final String e;
    private final String b;
    private final String c;

    /**
     * The adapter strings are read once here; a null adapter leaves both b and c null.
     */
    private g(h parameters, com.applovin.impl.mediation.g adapter, String adUnitId, String bidResponse) {
        this.a = parameters;
        this.d = adUnitId;
        this.e = bidResponse;
        if (adapter != null) {
            this.b = adapter.h();
            this.c = adapter.i();
            return;
        }
        this.b = null;
        this.c = null;
    }

    public h a() {
        return this.a;
    }

    public String b() {
        return this.b;
    }

    public String c() {
        return this.c;
    }

    public String d() {
        return this.d;
    }

    public String e() {
        return this.e;
    }

    /**
     * Bid-response path with no adapter, so b() and c() return null.
     */
    public static g a(h parameters, String bidResponse) {
        return b(parameters, (com.applovin.impl.mediation.g) null, bidResponse);
    }

    /**
     * Requires both parameters and adapter; the bid response stays null.
     */
    public static g a(h parameters, com.applovin.impl.mediation.g adapter, String adUnitId) {
        if (parameters == null) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        } else if (adapter != null) {
            return new g(parameters, adapter, adUnitId, (String) null);
        } else {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        }
    }

    /**
     * Only parameters are required here; the adapter may be null and adUnitId is always null.
     */
    public static g b(h parameters, com.applovin.impl.mediation.g adapter, String bidResponse) {
        if (parameters != null) {
            return new g(parameters, adapter, (String) null, bidResponse);
        }
        throw new IllegalArgumentException(StringDecoder2.decodeString(""));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decodeString(""));
        sb.append(this.a);
        sb.append(StringDecoder2.decodeString(""));
        TextAppender.appendQuoted(sb, this.b, '\'', "");
        TextAppender.appendQuoted(sb, this.c, '\'', "");
        // Prints only the length of the ad unit id, 0 when it is null.
        String adUnitId = this.d;
        sb.append(adUnitId != null ? adUnitId.length() : 0);
        sb.append('\'');
        sb.append(StringDecoder2.decodeString(""));
        return android.support.v4.media.session.FNpy_2.Kpw(sb, this.e, '}');
    }

    public interface a {
        void a(g adInfo);
    }
}
