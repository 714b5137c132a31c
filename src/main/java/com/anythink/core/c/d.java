/*
 * Turns one JSON configuration string into an object whose fields are then read through getters.
 * The static factory b(String) does the parsing: it reads each key and stores a fixed default when
 * the key is missing or JSON null. It also expands several string fields that hold JSON arrays
 * into lists through the static helpers a(String, int) and a(String, String, long, u), tagging
 * each parsed entry with an integer type. The lookups e(String) and a(String) search those lists,
 * and aw() compares the stored load timestamp with a duration. a(String, String, ah) combines
 * instance fields with one entry to build a request parameter map.
 */
package com.anythink.core.c;

import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import android.support.v4.media.session.FNpy_2;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATCustomAdapterConfig;
import com.anythink.core.api.ATRewardInfo;
import com.anythink.core.common.config.n;
import com.anythink.core.common.config.p;
import com.anythink.core.common.bidding.aa;
import com.anythink.core.common.bidding.af;
import com.anythink.core.common.bidding.ah;
import com.anythink.core.common.bidding.j;
import com.anythink.core.common.bidding.k;
import com.anythink.core.common.bidding.m;
import com.anythink.core.common.bidding.s;
import com.anythink.core.common.bidding.u;
import com.anythink.core.common.stats.g;
import com.anythink.core.common.stats.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置数据模型，从JSON解析并存储广告位的各项配置。
 */
public class d {
    /**
     * String returned by T(); b(String) stores an empty string here when its key is missing or
     * null.
     */
    private String A;
    /**
     * Built from a nested object by b(String). It stays null when the key is missing or when
     * reading the nested object throws, so any reader of it has to handle null.
     */
    private af B;
    /**
     * Defaults to -1. Besides N(), a(String, String, ah) puts it into the limit string and copies
     * it into the cache item, so changing the default changes those request parameters.
     */
    private int C;
    private String D;
    private int E;
    private int F;
    private String G;
    /**
     * Holds every key of a nested object with its raw value from opt, so a value may be a string,
     * number, boolean, JSONObject or JSONArray. Null when the key is absent.
     */
    private Map<String, Object> H;
    /**
     * Maps each key of a nested reward object to an ATRewardInfo. Null when the reward block or
     * its inner map key is absent.
     */
    private Map<String, ATRewardInfo> I;
    private ATRewardInfo J;
    private String K;
    private String L;
    /**
     * Defaults to 10000 when its key is absent or null; exposed through G().
     */
    private long M;
    private String N;
    private long O;
    private int P;
    private long Q;
    private int R;
    /**
     * Entries parsed from a JSON array string; each one carries the load timestamp aE and the
     * shared T reference. Null when its key is absent, otherwise a list that may be empty.
     */
    private List<s> S;
    /**
     * Assigned only when its key is present, so it can be null. The same reference is handed to
     * every S entry, reattached by e(String), and reused for type-35 cache items in a(String,
     * String, ah).
     */
    private u T;
    private long U;
    /**
     * Read only inside the reward block, so it keeps 0.0 when that block is missing.
     */
    private double V;
    private String W;
    private List<String> X;
    private String Y;
    private String Z;
    private int aA;
    private String aB;
    private String aC;
    private String aD;
    /**
     * Load timestamp taken from the JSON, 0 when absent. aw() measures elapsed time from it, and
     * every S entry receives it as its fetch time.
     */
    private long aE;
    private String aF;
    private String aG;
    private double aH;
    private int aI;
    private int aJ;
    private int aK;
    private int aL;
    private String aa_2;
    private String ab;
    private long ac;
    private String ad;
    private String ae;
    private String af;
    /**
     * Defaults to 0.1614 when its key is absent or null; exposed through o().
     */
    private double ag;
    private String ah;
    private long ai;
    /**
     * Parsed from the string in ah with type 8, but only when that key is present. When the key is
     * absent, ah still gets a default while this list stays null.
     */
    private List<ah> aj;
    private long ak;
    private long al;
    private long am;
    private int an;
    private int ao;
    private int ap;
    private long aq;
    /**
     * Raw JSON object, null when absent or not an object; a(String, String, ah) adds it to the
     * parameters for entries whose c() is 47.
     */
    private JSONObject ar;
    private String as;
    /**
     * Read with no isNull check, so it is null whenever the key is missing or its value is not a
     * JSON object.
     */
    private JSONObject at;
    private int au;
    private String av;
    private String aw;
    private int ax;
    private int ay;
    /**
     * Integer list from a JSON array. b(String) always assigns a list here, empty when the key is
     * absent or the value is not an array, so a() never returns null on an instance built there.
     */
    private List<Integer> az;
    /**
     * Duration compared in aw() with the milliseconds elapsed since aE. With its default of 0, any
     * call made after the load instant reports expiry.
     */
    private long b;
    private long c_3;
    private int d_3;
    /**
     * Defaults to 1, the only value for which av() returns true.
     */
    private int e;
    /**
     * Defaults to -1. k() returns it when an is 1, so with all defaults in place k() gives -1.
     */
    private int f;
    private long g_3;
    private long h_3;
    private long i;
    private int j;
    private int k;
    private int l;
    /**
     * Defaults to 0; a(String, String, ah) appends it to the end of the limit string and copies it
     * into the cache item.
     */
    private int m;
    private String n_2;
    private String o;
    private String p_2;
    private String q;
    private String r;
    /**
     * Combined and sorted list from n_2 (type 0) and o (type 4). On an instance from b(String) it
     * is never null, because the parse helper always returns a list.
     */
    private List<ah> s;
    /**
     * List merged from seven string sources. It stays null if the merge throws, and then a(String)
     * returns false for every id.
     */
    private List<ah> t;
    /**
     * Defaults to 0. a(String, String, ah) copies it into each cache item and also passes it to
     * that item's settings object.
     */
    private int u_2;
    private int v;
    private long w;
    /**
     * Defaults to 900000 when its key is absent; y below defaults to 1800000. A 0 present in the
     * JSON is kept as 0.
     */
    private long x;
    private long y;
    private int z;
    private final String a = DebugLog.decodeString("");

    private void f(String value) {
        this.aw = value;
    }

    private void g(String value) {
        this.av = value;
    }

    private void h(String value) {
        this.as = value;
    }

    /**
     * Unlike most string fields, this one is null rather than empty when its key is absent, so
     * callers must check it.
     */
    public final String A() {
        return aB;
    }

    public final String B() {
        return aC;
    }

    /**
     * Null when the configuration had no value for its key, because b(String) assigns it only when
     * the key is present.
     */
    public final u C() {
        return T;
    }

    /**
     * Null when its key is absent; otherwise a possibly empty list, which e(String) also searches.
     */
    public final List<s> D() {
        return S;
    }

    public final List<ah> E() {
        return s;
    }

    /**
     * Null when the seven-source merge in b(String) threw; otherwise the unsorted concatenation of
     * those sources.
     */
    public final List<ah> F() {
        return t;
    }

    public final List<Integer> a() {
        return az;
    }

    // 距加载时间戳已超过缓存时长即视为过期
    public final boolean aw() {
        DebugLog.decodeString("");
        System.currentTimeMillis();
        // Strictly greater than: with aE = 1,000,000 and b = 60,000, a call at 1,070,000 gives
        // 70,000 > 60,000, so true, while a call at exactly 1,060,000 still returns false.
        return System.currentTimeMillis() - aE > b;
    }

    public final String b() {
        return aw;
    }

    public final int c() {
        return au;
    }

    public final String d() {
        return av;
    }

    public final JSONObject e() {
        return at;
    }

    public final int i() {
        return ap;
    }

    public final int j() {
        return an;
    }

    // 模式1取f，模式2取ao，其余为1
    public final int k() {
        // Example: with an at its default 1, the result is f, which defaults to -1. With an = 2
        // the result is ao, default 1. Any other mode, such as 0 or 3, returns 1 regardless of the
        // other fields.
        int mode = this.an;
        if (mode != 1) {
            if (mode != 2) {
                return 1;
            }
            return ao;
        }
        return f;
    }

    public final long l() {
        return am;
    }

    public final String m() {
        return ah;
    }

    public final long n() {
        return ai;
    }

    public final double o() {
        return ag;
    }

    public final String p() {
        return ad;
    }

    public final String q() {
        return ae;
    }

    public final String r() {
        return af;
    }

    public final long s() {
        return ac;
    }

    public final String t() {
        return Z;
    }

    public final String u() {
        return Y;
    }

    public final List<String> v() {
        return X;
    }

    public final double w() {
        return V;
    }

    public final String x() {
        return W;
    }

    public final long y() {
        return U;
    }

    public final String z() {
        return r;
    }

    private void A(String value) {
        this.p_2 = value;
    }

    private void B(String value) {
        this.q = value;
    }

    private void C(String value) {
        this.aa_2 = value;
    }

    private void D(String value) {
        this.ab = value;
    }

    private void E(String value) {
        this.aF = value;
    }

    private void F(String value) {
        this.aG = value;
    }

    private void a(List<Integer> value) {
        this.az = value;
    }

    private void b(JSONObject value) {
        this.ar = value;
    }

    private void c(int value) {
        this.ap = value;
    }

    private void d(int value) {
        this.an = value;
    }

    private void e(int value) {
        this.ao = value;
    }

    private void i(String value) {
        ah = value;
    }

    private void j(String value) {
        this.ad = value;
    }

    private void l(String value) {
        af = value;
    }

    private void m(String value) {
        Z = value;
    }

    private void n(String value) {
        Y = value;
    }

    private void o(String value) {
        W = value;
    }

    private void p(String value) {
        this.r = value;
    }

    private void q(String value) {
        this.aB = value;
    }

    private void r(String value) {
        this.aD = value;
    }

    private void s(String value) {
        this.aC = value;
    }

    private void t(String value) {
        N = value;
    }

    private void u(String value) {
        K = value;
    }

    private void v(String value) {
        L = value;
    }

    private void w(String value) {
        D = value;
    }

    private void x(String value) {
        A = value;
    }

    private void y(String value) {
        this.n_2 = value;
    }

    private void z(String value) {
        this.o = value;
    }

    public final String f() {
        return as;
    }

    public final int g() {
        return aA;
    }

    public final long h() {
        return aq;
    }

    private void a(int value) {
        this.au = value;
    }

    private void b(int value) {
        this.aA = value;
    }

    private void c(long value) {
        this.ai = value;
    }

    private void d(long value) {
        this.ac = value;
    }

    private void e(long value) {
        U = value;
    }

    private void f(List<ah> value) {
        this.t = value;
    }

    private void g(int value) {
        C = value;
    }

    private void h(int value) {
        E = value;
    }

    private void i(int value) {
        this.z = value;
    }

    private void j(int value) {
        this.v = value;
    }

    private void l(int value) {
        this.d_3 = value;
    }

    private void m(int value) {
        this.e = value;
    }

    private void n(int value) {
        this.f = value;
    }

    private void o(int value) {
        j = value;
    }

    private void p(int value) {
        k = value;
    }

    private void q(int value) {
        this.l = value;
    }

    private void r(int value) {
        m = value;
    }

    private void s(int value) {
        P = value;
    }

    private void t(int value) {
        R = value;
    }

    private void u(int value) {
        this.aJ = value;
    }

    private void v(int value) {
        this.aI = value;
    }

    private void w(int value) {
        this.aK = value;
    }

    private void x(int value) {
        this.aL = value;
    }

    private void y(int value) {
        this.ax = value;
    }

    private void z(int value) {
        this.ay = value;
    }

    private void a(JSONObject value) {
        this.at = value;
    }

    private void b(List<ah> value) {
        this.aj = value;
    }

    private void c(List<String> value) {
        X = value;
    }

    private void d(List<s> value) {
        S = value;
    }

    private void e(List<ah> value) {
        s = value;
    }

    private void f(long value) {
        M = value;
    }

    private void g(long value) {
        this.x = value;
    }

    private void h(long value) {
        this.y = value;
    }

    private void i(long value) {
        this.w = value;
    }

    private void j(long value) {
        this.b = value;
    }

    private void k(String value) {
        this.ae = value;
    }

    private void l(long value) {
        this.g_3 = value;
    }

    private void m(long value) {
        this.h_3 = value;
    }

    private void n(long value) {
        i = value;
    }

    private void o(long value) {
        this.aE = value;
    }

    private void p(long value) {
        O = value;
    }

    private void q(long value) {
        Q = value;
    }

    private void r(long value) {
        this.ak = value;
    }

    private void s(long value) {
        this.al = value;
    }

    private void a(long value) {
        this.aq = value;
    }

    private void b(long value) {
        this.am = value;
    }

    private void c(double value) {
        this.aH = value;
    }

    /**
     * Parses every element with type 2. Because 2 is outside the 0/4/8 group, each entry gets 1
     * passed to d(int) and, when the key is absent, 0 passed to g(int).
     */
    public static List<ah> d(String unitJsonStr) {
        return a(unitJsonStr, 2);
    }

    private void f(int value) {
        F = value;
    }

    private void k(int value) {
        this.u_2 = value;
    }

    /**
     * Scans S in order and returns the first entry whose q() equals key and for which a(T) is
     * false. TextUtils.equals treats two nulls as equal, so a null key matches an entry whose q()
     * is null. Returns null when S is null or nothing matches.
     */
    public final s e(String key) {
        List<s> offers = S;
        if (offers != null) {
            for (s offer : offers) {
                // An entry without a server config gets T attached before the test. Every entry
                // visited up to the match is therefore updated as a side effect, even one that is
                // then rejected.
                if (offer.l() == null) {
                    offer.a((k) T);
                }
                if (TextUtils.equals(key, offer.q()) && !offer.a(T)) {
                    return offer;
                }
            }
        }
        return null;
    }

    private void a(double value) {
        this.ag = value;
    }

    private void b(double value) {
        V = value;
    }

    /**
     * Parses every element with type 8. Type 8 is in the 0/4/8 group, so each entry gets 0 passed
     * to d(int) and, when its key is absent, 1 passed to g(int).
     */
    public static List<ah> c(String unitJsonStr) {
        return a(unitJsonStr, 8);
    }

    private void k(long value) {
        this.c_3 = value;
    }

    private void a(u value) {
        T = value;
    }

    private void b(Map<String, Object> value) {
        H = value;
    }

    /**
     * 从JSON字符串解析构建对象实例，解析失败时返回null
     */
    public static d b(String jsonStr) {
        // A null string returns null without creating an instance; any other string is parsed
        // inside one try block.
        if (jsonStr == null) {
            return null;
        }
        // Any exception not caught by the two inner try blocks abandons the half-filled instance
        // and returns null. That covers a malformed document or a nested value that is not valid
        // JSON. Callers therefore get either a complete object or nothing.
        try {
            d instance = new d();
            JSONObject json = new JSONObject(jsonStr);
            // Each field follows the same pattern. isNull is true both for a missing key and for
            // an explicit JSON null, and either case stores the fixed default. Otherwise the opt
            // accessor converts the value, so a present but non-numeric value becomes 0 rather
            // than the default.
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.b = 0L;
            } else {
                instance.b = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.c_3 = 0L;
            } else {
                instance.c_3 = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.d_3 = 1;
            } else {
                instance.d_3 = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.e = 1;
            } else {
                instance.e = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                // f, g_3, h_3 and i default to -1, so for these an explicit 0 in the JSON stays
                // distinguishable from an absent key.
                instance.f = -1;
            } else {
                instance.f = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.g_3 = -1L;
            } else {
                instance.g_3 = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.h_3 = -1L;
            } else {
                instance.h_3 = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.i = -1L;
            } else {
                instance.i = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.j = 0;
            } else {
                instance.j = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.k = 0;
            } else {
                instance.k = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.l = 0;
            } else {
                instance.l = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.m = 0;
            } else {
                instance.m = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.u_2 = 0;
            } else {
                instance.u_2 = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.v = 0;
            } else {
                instance.v = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.w = 0L;
            } else {
                instance.w = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                // The defaults 900000 and 1800000 apply only to a missing or null key; any present
                // number, including 0, replaces them.
                instance.x = 900000L;
            } else {
                instance.x = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.y = 1800000L;
            } else {
                instance.y = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.z = -1;
            } else {
                instance.z = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.A = "";
            } else {
                instance.A = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.B = null;
            } else {
                // The nested object is read in its own try block, so a failure here only leaves B
                // null, and parsing continues with the next key.
                try {
                    af frequencyConfig = new af();
                    // optJSONObject gives null when the value is not an object. The dereference
                    // that follows then throws, and the catch below leaves B null.
                    JSONObject freqJson = json.optJSONObject(DebugLog.decodeString(""));
                    // Flag fields become true only for the integer 1. A 0, any other number, or a
                    // missing nested key all give false.
                    frequencyConfig.a = freqJson.optInt(DebugLog.decodeString("")) == 1;
                    frequencyConfig.b = freqJson.optLong(DebugLog.decodeString(""));
                    frequencyConfig.c = freqJson.optInt(DebugLog.decodeString(""));
                    frequencyConfig.d = freqJson.optInt(DebugLog.decodeString("")) == 1;
                    frequencyConfig.e = freqJson.optLong(DebugLog.decodeString(""));
                    frequencyConfig.f = freqJson.optInt(DebugLog.decodeString("")) == 1;
                    frequencyConfig.g = freqJson.optInt(DebugLog.decodeString("")) == 1;
                    instance.B = frequencyConfig;
                } catch (Exception e) {
                    // 解析失败时保持null
                }
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.n_2 = DebugLog.decodeString("");
            } else {
                instance.n_2 = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.o = DebugLog.decodeString("");
            } else {
                instance.o = json.optString(DebugLog.decodeString(""));
            }
            // Must run after both n_2 and o are assigned. A value that is not a JSON array adds no
            // entries from that source, because the helper swallows its own parse error.
            instance.s = a(instance.n_2, instance.o);
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.p_2 = DebugLog.decodeString("");
            } else {
                instance.p_2 = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aC = DebugLog.decodeString("");
            } else {
                instance.aC = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.q = DebugLog.decodeString("");
            } else {
                instance.q = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.r = DebugLog.decodeString("");
            } else {
                instance.r = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.af = "";
            } else {
                instance.af = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aF = DebugLog.decodeString("");
            } else {
                instance.aF = json.optString(DebugLog.decodeString(""));
            }
            // The timestamp is kept in a local as well as in aE so it can be passed to the S
            // parser further down.
            long timestampValue;
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aE = 0L;
                timestampValue = 0L;
            } else {
                timestampValue = json.optLong(DebugLog.decodeString(""));
                instance.aE = timestampValue;
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.C = -1;
            } else {
                instance.C = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.D = "";
            } else {
                instance.D = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.E = 0;
            } else {
                instance.E = json.optInt(DebugLog.decodeString(""));
            }
            // T must be read before S, because each S entry is given this same reference. When the
            // key is absent, T stays null and null is what the entries receive.
            if (!json.isNull(DebugLog.decodeString(""))) {
                instance.T = u.c(json.optString(DebugLog.decodeString("")));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.S = null;
            } else {
                // The first string is the entry array, and the second is copied unchanged into
                // every entry. The load timestamp and T are shared by all entries too.
                instance.S = a(json.optString(DebugLog.decodeString("")), json.optString(DebugLog.decodeString("")),
                        timestampValue, instance.T);
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.F = 0;
            } else {
                instance.F = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.H = null;
            } else {
                // The value is read as a string and parsed again, so a value that is not an object
                // string throws and makes the whole method return null.
                JSONObject extraObj = new JSONObject(json.optString(DebugLog.decodeString("")));
                HashMap<String, Object> extraMap = new HashMap<>();
                Iterator<String> iter = extraObj.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    extraMap.put(key, extraObj.opt(key));
                }
                instance.H = extraMap;
            }
            // 奖励信息
            if (!json.isNull(DebugLog.decodeString(""))) {
                JSONObject rewardObj = new JSONObject(json.optString(DebugLog.decodeString("")));
                if (!rewardObj.isNull(DebugLog.decodeString(""))) {
                    JSONObject rewardMapJson = new JSONObject(rewardObj.optString(DebugLog.decodeString("")));
                    // Every key of the inner map becomes one ATRewardInfo. A missing name or
                    // number falls back to the optString and optInt defaults, an empty string and
                    // 0.
                    HashMap<String, ATRewardInfo> rewardMap = new HashMap<>();
                    Iterator<String> iter = rewardMapJson.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        JSONObject rewardJson = new JSONObject(rewardMapJson.optString(key));
                        ATRewardInfo info = new ATRewardInfo();
                        info.rewardName = rewardJson.optString(DebugLog.decodeString(""));
                        info.rewardNumber = rewardJson.optInt(DebugLog.decodeString(""));
                        rewardMap.put(key, info);
                    }
                    instance.I = rewardMap;
                }
                // Here the name and number are set only when present, so an absent one keeps
                // whatever ATRewardInfo's constructor sets.
                if (!rewardObj.isNull(DebugLog.decodeString(""))) {
                    JSONObject rewardJson = new JSONObject(rewardObj.optString(DebugLog.decodeString("")));
                    ATRewardInfo info = new ATRewardInfo();
                    if (!rewardJson.isNull(DebugLog.decodeString(""))) {
                        info.rewardName = rewardJson.optString(DebugLog.decodeString(""));
                    }
                    if (!rewardJson.isNull(DebugLog.decodeString(""))) {
                        info.rewardNumber = rewardJson.optInt(DebugLog.decodeString(""));
                    }
                    instance.J = info;
                }
                if (!rewardObj.isNull(DebugLog.decodeString(""))) {
                    instance.K = rewardObj.optString(DebugLog.decodeString(""));
                }
                if (!rewardObj.isNull(DebugLog.decodeString(""))) {
                    instance.L = rewardObj.optString(DebugLog.decodeString(""));
                }
                if (!rewardObj.isNull(DebugLog.decodeString(""))) {
                    // optDouble with an explicit fallback of 0.0 also covers a present value that
                    // is not a number.
                    instance.V = rewardObj.optDouble(DebugLog.decodeString(""), 0.0);
                }
                if (!rewardObj.isNull(DebugLog.decodeString(""))) {
                    instance.W = rewardObj.optString(DebugLog.decodeString(""));
                }
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.M = 10000L;
            } else {
                instance.M = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.N = "";
            } else {
                instance.N = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                // O gets the same 10000 default as M, and Q below gets 900000; each applies only
                // to a missing or null key.
                instance.O = 10000L;
            } else {
                instance.O = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.P = -1;
            } else {
                instance.P = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.Q = 900000L;
            } else {
                instance.Q = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.R = 2;
            } else {
                instance.R = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aB = null;
            } else {
                instance.aB = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aD = "";
            } else {
                instance.aD = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.U = 4000L;
            } else {
                instance.U = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.X = null;
            } else {
                // optJSONArray returns null for a value that is not an array; the length call then
                // throws, which sends control to the outer catch. The capacity of 3 is only an
                // initial size.
                JSONArray tagsArray = json.optJSONArray(DebugLog.decodeString(""));
                ArrayList<String> tagsList = new ArrayList<>(3);
                for (int i = 0; i < tagsArray.length(); i++) {
                    tagsList.add(tagsArray.optString(i));
                }
                instance.X = tagsList;
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.Y = "";
            } else {
                instance.Y = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.Z = "";
            } else {
                instance.Z = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aa_2 = "";
            } else {
                instance.aa_2 = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ab = "";
            } else {
                instance.ab = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                // The defaults 500, 1000, 2000 and -1 for ac, ai, al and am apply only when the
                // key is missing or null.
                instance.ac = 500L;
            } else {
                instance.ac = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ad = "";
            } else {
                instance.ad = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ae = "";
            } else {
                instance.ae = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ag = 0.1614;
            } else {
                instance.ag = json.optDouble(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ah = DebugLog.decodeString("");
            } else {
                instance.ah = json.optString(DebugLog.decodeString(""));
                // aj is filled only in this branch, right after ah, with type 8. With the key
                // absent, ah gets a default but aj stays null.
                instance.aj = a(instance.ah, 8);
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ai = 1000L;
            } else {
                instance.ai = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ak = 0L;
            } else {
                instance.ak = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.al = 2000L;
            } else {
                instance.al = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.am = -1L;
            } else {
                instance.am = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                // an and ao default to 1 and ap to 2, so with these keys absent, k() returns f.
                instance.an = 1;
            } else {
                instance.an = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ao = 1;
            } else {
                instance.ao = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ap = 2;
            } else {
                instance.ap = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aq = 2000L;
            } else {
                instance.aq = json.optLong(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aG = DebugLog.decodeString("");
            } else {
                instance.aG = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aH = 0.0;
            } else {
                instance.aH = json.optDouble(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.ar = null;
            } else {
                instance.ar = json.optJSONObject(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.as = "";
            } else {
                instance.as = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aI = 0;
            } else {
                instance.aI = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aJ = 2;
            } else {
                instance.aJ = json.optInt(DebugLog.decodeString(""));
            }
            // Runs only after all seven strings p_2, aC, q, r, af, aF and aG have been read, since
            // it takes them as arguments. Its own try block lets a failure leave t null without
            // discarding the instance.
            try {
                instance.t = a(instance.p_2, instance.aC, instance.q, instance.r, instance.af, instance.aF,
                        instance.aG);
            } catch (Exception e) {
                // 忽略异常
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aL = 0;
            } else {
                instance.aL = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aK = 0;
            } else {
                instance.aK = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aA = 2;
            } else {
                instance.aA = json.optInt(DebugLog.decodeString(""));
            }
            // optJSONObject gives null for a missing key or a non-object value, so at may be null
            // even though the instance is returned.
            instance.at = json.optJSONObject(DebugLog.decodeString(""));
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.au = 1;
            } else {
                instance.au = json.optInt(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.av = "";
            } else {
                instance.av = json.optString(DebugLog.decodeString(""));
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                instance.aw = "";
            } else {
                instance.aw = json.optString(DebugLog.decodeString(""));
            }
            // The test is written the other way round, but the effect matches the other fields: a
            // present value is read and an absent one gives 2. ay below defaults to 1, which
            // switches on the limit parameter in a(String, String, ah).
            if (!json.isNull(DebugLog.decodeString(""))) {
                instance.ax = json.optInt(DebugLog.decodeString(""));
            } else {
                instance.ax = 2;
            }
            if (!json.isNull(DebugLog.decodeString(""))) {
                instance.ay = json.optInt(DebugLog.decodeString(""));
            } else {
                instance.ay = 1;
            }
            if (json.isNull(DebugLog.decodeString(""))) {
                // An absent key still yields a list, never null, so a() can be iterated without a
                // check.
                instance.az = new ArrayList<>(1);
            } else {
                ArrayList<Integer> typeList = new ArrayList<>(3);
                JSONArray typeArray = json.optJSONArray(DebugLog.decodeString(""));
                // A present value that is not an array leaves typeList empty rather than failing
                // the parse.
                if (typeArray != null) {
                    int len = typeArray.length();
                    for (int i = 0; i < len; i++) {
                        typeList.add(Integer.valueOf(typeArray.optInt(i)));
                    }
                }
                instance.az = typeList;
            }
            return instance;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true as soon as one entry of t has a t() equal to unitId. Returns false when t is
     * null, empty or has no match; TextUtils.equals treats null as equal to null.
     */
    public final boolean a(String unitId) {
        List<ah> units = this.t;
        if (units == null) {
            return false;
        }
        for (ah each : units) {
            if (TextUtils.equals(unitId, each.t())) {
                return true;
            }
        }
        return false;
    }

    private void a(Map<String, ATRewardInfo> value) {
        I = value;
    }

    private void a(ATRewardInfo value) {
        J = value;
    }

    private void a(af value) {
        B = value;
    }

    /**
     * 按各自类型解析七组单元并合并为一个列表
     */
    public static List<ah> a(String selfBidAdxUnits, String selfWaterfallAdxUnits, String bidUnits,
            String waterfallUnits, String selfBidUnits, String selfWaterfallUnits, String programmaticUnits) {
        // Arguments are parsed by position with types 1, 3, 2, 5, 6, 7 and 3. The second and
        // seventh sources both get type 3, so their entries cannot be told apart by type alone.
        List<ah> currentList = a(selfBidAdxUnits, 1);
        List<ah> waterfallList = a(selfWaterfallAdxUnits, 3);
        List<ah> bidList = a(bidUnits, 2);
        List<ah> selfBidList = a(waterfallUnits, 5);
        List<ah> selfWaterfallList = a(selfBidUnits, 6);
        List<ah> programmaticList = a(selfWaterfallUnits, 7);
        List<ah> adxWaterfallList = a(programmaticUnits, 3);
        // Appending to the first result works because a(String, int) always returns a fresh
        // ArrayList. The merged list keeps argument order and is not sorted.
        currentList.addAll(waterfallList);
        currentList.addAll(bidList);
        currentList.addAll(selfBidList);
        currentList.addAll(selfWaterfallList);
        currentList.addAll(programmaticList);
        currentList.addAll(adxWaterfallList);
        return currentList;
    }

    /**
     * 解析两组单元（类型0和4）并排序
     */
    public static List<ah> a(String sortedUnitSource, String unsortedUnitSource) {
        // Type 0 entries come first, then type 4, but the sort reorders the combined list by ah's
        // natural ordering, so the two groups may interleave. Elements that are not Comparable
        // would make Collections.sort throw ClassCastException.
        List<ah> result = a(sortedUnitSource, 0);
        result.addAll(a(unsortedUnitSource, 4));
        Collections.sort((List) result);
        return result;
    }

    /**
     * 按类型解析单元列表
     */
    private static List<ah> a(String unitJsonStr, int unitType) {
        // Always returns a new list. A string that is not a JSON array throws at once and gives an
        // empty list, and an error partway through keeps the entries already added.
        ArrayList<ah> result = new ArrayList<>();
        // 类型0、4、8为一组，决定两个字段的默认值
        boolean shouldParseCache = unitType == 0 || unitType == 4 || unitType == 8;
        try {
            JSONArray unitArray = new JSONArray(unitJsonStr);
            for (int i = 0; i < unitArray.length(); i++) {
                // getJSONObject throws when an element is not an object. That ends the loop
                // through the catch below, so valid elements after it are dropped as well.
                JSONObject unitJson = unitArray.getJSONObject(i);
                if (unitJson == null) {
                    continue;
                }
                ah offer = new ah();
                // The type argument is stored on every entry, so each entry keeps which source
                // list it came from.
                offer.e(unitType);
                // For type 2, this passes 1, and the fallback given to g(int) further down is 0.
                // For type 8 the values are 0 and 1.
                offer.d(!shouldParseCache ? 1 : 0);
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.c("");
                } else {
                    offer.c(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    // Absent integers here default to -1, so a 0 in the JSON stays distinguishable
                    // from a missing key.
                    offer.b(-1);
                } else {
                    offer.b(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.c(-1);
                } else {
                    offer.c(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.b("");
                } else {
                    offer.b(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.a(-1);
                } else {
                    offer.a(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.a("");
                } else {
                    offer.a(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.d(DebugLog.decodeString(""));
                } else {
                    offer.d(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.c(0L);
                } else {
                    // The value is read with optInt and widened to long, whereas several later
                    // long fields are read with optLong.
                    offer.c((long) unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.d(0L);
                } else {
                    offer.d((long) unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.h(1);
                } else {
                    offer.h(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.e(-1L);
                } else {
                    offer.e(unitJson.optLong(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.e("");
                } else {
                    offer.e(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.a(0.0);
                } else {
                    offer.a(unitJson.optDouble(DebugLog.decodeString(""), 0.0));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    // The defaults of 2000 here, 3000 and 1800000 further down apply only when the
                    // key is missing or null; a present 0 is stored as 0.
                    offer.f(2000L);
                } else {
                    offer.f((long) unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.f("");
                } else {
                    offer.f(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.i(0);
                } else {
                    offer.i(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.j(3000);
                } else {
                    offer.j(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.g("");
                } else {
                    offer.g(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.h("");
                } else {
                    offer.h(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.g(1800000L);
                } else {
                    offer.g(unitJson.optLong(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.h(-1L);
                } else {
                    offer.h(unitJson.optLong(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.b(1800000L);
                } else {
                    offer.b(unitJson.optLong(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.g(!shouldParseCache ? 0 : 1);
                } else {
                    offer.g(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.k(1);
                } else {
                    offer.k(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.l(1);
                } else {
                    offer.l(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.n(-1);
                } else {
                    offer.n(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.i(DebugLog.decodeString(""));
                } else {
                    offer.i(unitJson.optString(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.i(0L);
                } else {
                    offer.i(unitJson.optLong(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.j(0L);
                } else {
                    offer.j(unitJson.optLong(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.b(0.0);
                } else {
                    offer.b(unitJson.optDouble(DebugLog.decodeString(""), 0.0));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.o(1);
                } else {
                    offer.o(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.p(1);
                } else {
                    offer.p(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.q(2);
                } else {
                    offer.q(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.f(1);
                } else {
                    offer.f(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.r(2);
                } else {
                    offer.r(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.t(2);
                } else {
                    offer.t(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.s(0);
                } else {
                    offer.s(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.u(1);
                } else {
                    offer.u(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.j("");
                } else {
                    offer.j(unitJson.optString(DebugLog.decodeString("")));
                }
                // Type 7 entries are registered through a call that uses their t() and W() values,
                // so this step must stay after the fields feeding those getters are parsed. Other
                // types skip it.
                if (unitType == 7) {
                    com.anythink.core.common.d.c.a(n.a().f()).a(offer.t(), offer.W());
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.v(2);
                } else {
                    offer.v(unitJson.optInt(DebugLog.decodeString("")));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.w(-1);
                } else {
                    offer.w(unitJson.optInt(DebugLog.decodeString(""), -1));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.x(-1);
                } else {
                    offer.x(unitJson.optInt(DebugLog.decodeString(""), -1));
                }
                // 币种设置
                if (offer.l() != 2) {
                    offer.a(ATAdConst.CURRENCY.USD);
                } else {
                    if (offer.c() == 22) {
                        offer.a(ATAdConst.CURRENCY.RMB_CENT);
                    } else {
                        offer.a(ATAdConst.CURRENCY.USD);
                    }
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.z(0);
                } else {
                    offer.z(unitJson.optInt(DebugLog.decodeString(""), 0));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.c(0.0);
                } else {
                    offer.c(unitJson.optDouble(DebugLog.decodeString(""), 0.0));
                }
                // 自定义适配器
                if (offer.c() >= 100000) {
                    ATCustomAdapterConfig config = n.a().b(offer.h());
                    if (config != null) {
                        offer.f(config.isRealTimeBidSwitch() ? 2 : 1);
                        offer.c(config.getAdCacheTime());
                    }
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    offer.A(-1);
                } else {
                    offer.A(unitJson.optInt(DebugLog.decodeString(""), -1));
                }
                if (unitJson.isNull(DebugLog.decodeString(""))) {
                    // The fallback passed to d(double) is x(), a value set earlier in this loop,
                    // so this read must stay after that one. A present but non-numeric value also
                    // falls back to x().
                    offer.d(offer.x());
                } else {
                    offer.d(unitJson.optDouble(DebugLog.decodeString(""), offer.x()));
                }
                result.add(offer);
            }
        } catch (Exception e) {
            // 解析失败时返回已解析的部分
        }
        return result;
    }

    /**
     * Every entry receives the same fetch time, the same second string and the same server config.
     * A Throwable anywhere stops the loop, prints its stack trace and returns the entries already
     * built, so the result is never null.
     */
    private static List<s> a(String s2sJsonStr, String s2sSelfRenderJsonStr, long fetchTime, u serverConfig) {
        ArrayList<s> result = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(s2sJsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                s offer = new s();
                // optJSONObject returns null for an element that is not an object, and the next
                // call then throws, ending the loop.
                JSONObject json = jsonArray.optJSONObject(i);
                offer.j(json.optString(DebugLog.decodeString("")));
                offer.k(json.optString(DebugLog.decodeString("")));
                offer.l(json.optString(DebugLog.decodeString("")));
                offer.w(json.optString(DebugLog.decodeString("")));
                offer.m(json.optString(DebugLog.decodeString("")));
                offer.n(json.optString(DebugLog.decodeString("")));
                offer.o(json.optString(DebugLog.decodeString("")));
                offer.p(json.optString(DebugLog.decodeString("")));
                offer.q(json.optString(DebugLog.decodeString("")));
                offer.r(json.optString(DebugLog.decodeString("")));
                offer.s(json.optString(DebugLog.decodeString("")));
                offer.e(json.optInt(DebugLog.decodeString("")));
                offer.t(json.optString(DebugLog.decodeString("")));
                offer.u(json.optString(DebugLog.decodeString("")));
                offer.v(json.optString(DebugLog.decodeString("")));
                offer.H(json.optString(DebugLog.decodeString("")));
                offer.I(json.optString(DebugLog.decodeString("")));
                offer.J(json.optString(DebugLog.decodeString("")));
                offer.K(json.optString(DebugLog.decodeString("")));
                offer.L(json.optString(DebugLog.decodeString("")));
                offer.M(json.optString(DebugLog.decodeString("")));
                offer.N(json.optString(DebugLog.decodeString("")));
                offer.O(json.optString(DebugLog.decodeString("")));
                offer.P(json.optString(DebugLog.decodeString("")));
                offer.Q(json.optString(DebugLog.decodeString("")));
                offer.R = json.optInt(DebugLog.decodeString(""));
                offer.S = json.optLong(DebugLog.decodeString(""));
                offer.a(fetchTime);
                offer.d(json.optInt(DebugLog.decodeString("")));
                offer.a(json.optInt(DebugLog.decodeString("")));
                offer.b(json.optString(DebugLog.decodeString("")));
                offer.E(json.optString(DebugLog.decodeString("")));
                offer.F(json.optString(DebugLog.decodeString("")));
                offer.G(json.optString(DebugLog.decodeString("")));
                offer.a(s2sSelfRenderJsonStr);
                offer.y(json.optString(DebugLog.decodeString("")));
                offer.z(json.optString(DebugLog.decodeString("")));
                offer.A(json.optString(DebugLog.decodeString("")));
                offer.B(json.optString(DebugLog.decodeString("")));
                // serverConfig is null when the configuration had no value for it, and the cast
                // passes that null through to the entry.
                offer.a((k) serverConfig);
                result.add(offer);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 构建请求参数Map
     */
    public final Map<String, Object> a(String placementId, String sourceTag, ah offer) {
        // Starts from the map that h.c returns for offer.g() and adds keys to it, so later puts
        // with the same key replace what that map held.
        Map<String, Object> params = h.c(offer.g());
        boolean hasNetwork = g.b();
        com.anythink.core.c.a info = LogMessageBuilder.resolveSettings(FNpy_2.ufoLg());
        // Entry strings are added only when non-empty, so an empty value leaves any existing
        // mapping for that key in place.
        if (!TextUtils.isEmpty(offer.y())) {
            params.put(DebugLog.decodeString(""), offer.y());
        }
        if (!TextUtils.isEmpty(offer.R())) {
            params.put(DebugLog.decodeString(""), offer.R());
        }
        // Both booleans come from the settings object: the first is true only when p() is 3, the
        // second only when q() is 2 and g.b() returned true.
        params.put(DebugLog.decodeString(""), info.p() == 3);
        params.put(DebugLog.decodeString(""), info.q() == 2 && hasNetwork);
        params.put(DebugLog.decodeString(""), p.a(n.a().f()).c());
        params.put(DebugLog.decodeString(""), offer.Y());
        // With ay at its default 1, this adds a string that starts with placementId and ends with
        // m, with C appended in between by the helper. For any other ay, such as 0 or 2, the key
        // is not added.
        if (ay == 1) {
            String limitKey = DebugLog.decodeString("");
            StringBuilder limitBuilder = com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(placementId);
            limitBuilder.append(DebugLog.decodeString(""));
            text.TextAppender.append(limitBuilder, C, "");
            params.put(limitKey, limitBuilder.append(m).toString());
        }
        params.put(DebugLog.decodeString(""), com.anythink.core.common.u.a().g(placementId));
        // For entries whose c() is 28 and that carry an N() object, the value is g.a(offer)
        // multiplied by that object's l; for example, 2.0 times 0.5 puts 1.0. Without N(), nothing
        // is added.
        if (offer.c() == 28) {
            m bidOffer = offer.N();
            if (bidOffer != null) {
                double revenue = g.a(offer) * bidOffer.l;
                params.put(DebugLog.decodeString(""), revenue);
            }
        }
        String deviceInfo = com.anythink.core.common.k.d.l();
        if (!TextUtils.isEmpty(deviceInfo)) {
            params.put(DebugLog.decodeString(""), deviceInfo);
        }
        // A cache item is attached when c() is 35 or l() is 3, 4 or 7. It copies the placement id,
        // the source tag, and C, m and u_2 from this instance. It also takes two strings from N(),
        // which fall back to empty strings when N() is null.
        if (offer.c() == 35 || offer.l() == 3 || offer.l() == 4 || offer.l() == 7) {
            j cacheItem = new j();
            cacheItem.a = offer.y();
            cacheItem.f = offer.c();
            cacheItem.c = offer.t();
            cacheItem.d = sourceTag;
            cacheItem.b = placementId;
            cacheItem.h = C;
            cacheItem.i = m;
            cacheItem.j = u_2;
            cacheItem.g = offer.d();
            m bidOffer = offer.N();
            cacheItem.k = bidOffer != null ? bidOffer.g : "";
            cacheItem.l = bidOffer != null ? bidOffer.h : "";
            // Type-35 entries reuse T, which can be null when the configuration lacked it, and all
            // others get the result of aa.c(aD). In both cases u_2 is passed into it only when it
            // is non-null.
            if (offer.c() == 35) {
                cacheItem.m = T;
            } else {
                cacheItem.m = aa.c(aD);
            }
            k serverSettings = cacheItem.m;
            if (serverSettings != null) {
                serverSettings.q(u_2);
            }
            params.put(DebugLog.decodeString(""), cacheItem);
        }
        // Entries with c() 47 get ar, which may be null when the configuration had no such object.
        if (offer.c() == 47) {
            params.put(DebugLog.decodeString(""), ar);
        }
        return params;
    }

    private String aA() {
        return aD;
    }

    private String aB() {
        return N;
    }

    private int aC() {
        return e;
    }

    private int aD() {
        return j;
    }

    private int aE() {
        return k;
    }

    private int aF() {
        return l;
    }

    private af aG() {
        return B;
    }

    private long aH() {
        return aE;
    }

    private String aI() {
        return aa_2;
    }

    private long aJ() {
        return ak;
    }

    private long aK() {
        return al;
    }

    private int aL() {
        return ay;
    }

    private JSONObject ax() {
        return ar;
    }

    private int ay() {
        return ao;
    }

    private List<ah> az() {
        return aj;
    }

    public final long G() {
        return M;
    }

    public final Map<String, ATRewardInfo> H() {
        return I;
    }

    public final String I() {
        return K;
    }

    public final String J() {
        return L;
    }

    public final ATRewardInfo K() {
        return J;
    }

    public final Map<String, Object> L() {
        return H;
    }

    public final int M() {
        return F;
    }

    public final int N() {
        return C;
    }

    public final String O() {
        return D;
    }

    public final int P() {
        return E;
    }

    public final long Q() {
        return x;
    }

    public final long R() {
        return y;
    }

    public final int S() {
        return z;
    }

    public final String T() {
        return A;
    }

    public final int U() {
        return v;
    }

    public final long V() {
        return w;
    }

    public final int W() {
        return u_2;
    }

    public final long X() {
        return c_3;
    }

    public final int Y() {
        return d_3;
    }

    public final int Z() {
        return f;
    }

    public final long aa() {
        return g_3;
    }

    public final long ab() {
        return h_3;
    }

    public final long ac() {
        return i;
    }

    public final int ad() {
        return m;
    }

    public final String ae() {
        return n_2;
    }

    public final String af() {
        return o;
    }

    public final String ag() {
        return p_2;
    }

    public final String ah() {
        return q;
    }

    public final long ai() {
        return O;
    }

    public final int aj() {
        return P;
    }

    public final long ak() {
        return Q;
    }

    public final int al() {
        return R;
    }

    public final String am() {
        return ab;
    }

    public final String an() {
        return aF;
    }

    public final String ao() {
        return aG;
    }

    public final int ap() {
        return aJ;
    }

    public final int aq() {
        return aI;
    }

    public final double ar() {
        return aH;
    }

    public final int as() {
        return aK;
    }

    public final int at() {
        return aL;
    }

    public final int au() {
        return ax;
    }

    /**
     * True only when e is exactly 1. Since b(String) defaults e to 1, a configuration without that
     * key yields true.
     */
    public final boolean av() {
        return e == 1;
    }

    /**
     * Groups string constants, each computed once by DebugLog.decodeString when the class is
     * initialised. The public ones are visible to other classes, and the private ones only within
     * d and this class.
     */
    public static final class a {
        private static final String Y = DebugLog.decodeString("");
        private static final String Z = DebugLog.decodeString("");
        private static final String aa = DebugLog.decodeString("");
        private static final String ab = DebugLog.decodeString("");
        private static final String ac = DebugLog.decodeString("");
        private static final String ad = DebugLog.decodeString("");
        private static final String ae = DebugLog.decodeString("");
        private static final String af = DebugLog.decodeString("");
        private static final String ag = DebugLog.decodeString("");
        private static final String ah = DebugLog.decodeString("");
        private static final String ai = DebugLog.decodeString("");
        private static final String aj = DebugLog.decodeString("");
        private static final String ak = DebugLog.decodeString("");
        private static final String al = DebugLog.decodeString("");
        private static final String am = DebugLog.decodeString("");
        private static final String an = DebugLog.decodeString("");
        private static final String ao = DebugLog.decodeString("");
        private static final String ap = DebugLog.decodeString("");
        private static final String aq = DebugLog.decodeString("");
        private static final String ar = DebugLog.decodeString("");
        private static final String as = DebugLog.decodeString("");
        private static final String at = DebugLog.decodeString("");
        private static final String au = DebugLog.decodeString("");
        private static final String av = DebugLog.decodeString("");
        private static final String aw = DebugLog.decodeString("");
        private static final String ax = DebugLog.decodeString("");
        private static final String ay = DebugLog.decodeString("");
        private static final String az = DebugLog.decodeString("");
        private static final String aA = DebugLog.decodeString("");
        private static final String aB = DebugLog.decodeString("");
        private static final String aC = DebugLog.decodeString("");
        private static final String aD = DebugLog.decodeString("");
        private static final String aE = DebugLog.decodeString("");
        private static final String aF = DebugLog.decodeString("");
        private static final String aG = DebugLog.decodeString("");
        private static final String aH = DebugLog.decodeString("");
        private static final String aI = DebugLog.decodeString("");
        private static final String aJ = DebugLog.decodeString("");
        private static final String aK = DebugLog.decodeString("");
        private static final String aL = DebugLog.decodeString("");
        private static final String aM = DebugLog.decodeString("");
        public static final String a = DebugLog.decodeString("");
        public static final String b = DebugLog.decodeString("");
        public static final String c = DebugLog.decodeString("");
        public static final String d = DebugLog.decodeString("");
        public static final String e = DebugLog.decodeString("");
        public static final String f = DebugLog.decodeString("");
        public static final String g = DebugLog.decodeString("");
        public static final String h = DebugLog.decodeString("");
        public static final String i = DebugLog.decodeString("");
        public static final String j = DebugLog.decodeString("");
        public static final String k = DebugLog.decodeString("");
        public static final String l = DebugLog.decodeString("");
        public static final String m = DebugLog.decodeString("");
        public static final String n = DebugLog.decodeString("");
        public static final String o = DebugLog.decodeString("");
        public static final String p = DebugLog.decodeString("");
        public static final String q = DebugLog.decodeString("");
        public static final String r = DebugLog.decodeString("");
        public static final String s = DebugLog.decodeString("");
        public static final String t = DebugLog.decodeString("");
        public static final String u = DebugLog.decodeString("");
        public static final String v = DebugLog.decodeString("");
        public static final String w = DebugLog.decodeString("");
        public static final String x = DebugLog.decodeString("");
        public static final String y = DebugLog.decodeString("");
        public static final String z = DebugLog.decodeString("");
        public static final String A = DebugLog.decodeString("");
        public static final String B = DebugLog.decodeString("");
        public static final String C = DebugLog.decodeString("");
        public static final String D = DebugLog.decodeString("");
        public static final String E = DebugLog.decodeString("");
        public static final String F = DebugLog.decodeString("");
        public static final String G = DebugLog.decodeString("");
        public static final String H = DebugLog.decodeString("");
        public static final String I = DebugLog.decodeString("");
        public static final String J = DebugLog.decodeString("");
        public static final String K = DebugLog.decodeString("");
        public static final String L = DebugLog.decodeString("");
        public static final String M = DebugLog.decodeString("");
        public static final String N = DebugLog.decodeString("");
        public static final String O = DebugLog.decodeString("");
        public static final String P = DebugLog.decodeString("");
        public static final String Q = DebugLog.decodeString("");
        public static final String R = DebugLog.decodeString("");
        public static final String S = DebugLog.decodeString("");
        public static final String T = DebugLog.decodeString("");
        public static final String U = DebugLog.decodeString("");
        public static final String V = DebugLog.decodeString("");
        public static final String W = DebugLog.decodeString("");
        public static final String X = DebugLog.decodeString("");
    }
}
