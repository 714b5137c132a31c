/*
 * Keeps 59 AtomicLong counters that other code updates through getters, and turns them into one
 * JSONObject snapshot. a(long) adds to a running total and its count. b(long) reads the counters,
 * divides three totals by their counts as floats, and adds values read from the cache and executor
 * classes. P() sets the counters back to zero. Each getter hands out the live AtomicLong, not a
 * copy, so every holder shares and changes the same counter.
 */
package com.bytedance.sdk.component.e.a.b.a;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.executor.d;
import com.bytedance.sdk.component.cache.f_2;
import com.bytedance.sdk.component.cache.h;
import com.bytedance.sdk.component.cache.i;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class a {
    /**
     * Every counter starts at 0. Fields a and b are the total and call count that a(long) updates
     * and b(long) averages.
     */
    private AtomicLong a = new AtomicLong(0);
    private AtomicLong b = new AtomicLong(0);
    private AtomicLong c = new AtomicLong(0);
    private AtomicLong d_3 = new AtomicLong(0);
    private AtomicLong e = new AtomicLong(0);
    private AtomicLong f = new AtomicLong(0);
    private AtomicLong g = new AtomicLong(0);
    private AtomicLong h = new AtomicLong(0);
    private AtomicLong i_3 = new AtomicLong(0);
    private AtomicLong j = new AtomicLong(0);
    private AtomicLong k = new AtomicLong(0);
    /**
     * Field l is the one counter P() leaves untouched. It is reachable through M() and is read
     * directly in b(long), unlike l(), which returns field U.
     */
    private AtomicLong l = new AtomicLong(0);
    private AtomicLong m = new AtomicLong(0);
    private AtomicLong n = new AtomicLong(0);
    private AtomicLong o = new AtomicLong(0);
    private AtomicLong p = new AtomicLong(0);
    private AtomicLong q = new AtomicLong(0);
    private AtomicLong r = new AtomicLong(0);
    private AtomicLong s = new AtomicLong(0);
    private AtomicLong t = new AtomicLong(0);
    private AtomicLong u = new AtomicLong(0);
    private AtomicLong v = new AtomicLong(0);
    private AtomicLong w = new AtomicLong(0);
    private AtomicLong x = new AtomicLong(0);
    private AtomicLong y = new AtomicLong(0);
    private AtomicLong z = new AtomicLong(0);
    private AtomicLong A = new AtomicLong(0);
    private AtomicLong B = new AtomicLong(0);
    private AtomicLong C = new AtomicLong(0);
    private AtomicLong D = new AtomicLong(0);
    private AtomicLong E = new AtomicLong(0);
    private AtomicLong F = new AtomicLong(0);
    private AtomicLong G = new AtomicLong(0);
    private AtomicLong H = new AtomicLong(0);
    private AtomicLong I = new AtomicLong(0);
    private AtomicLong J = new AtomicLong(0);
    private AtomicLong K = new AtomicLong(0);
    private AtomicLong L = new AtomicLong(0);
    private AtomicLong M = new AtomicLong(0);
    private AtomicLong N = new AtomicLong(0);
    private AtomicLong O = new AtomicLong(0);
    private AtomicLong P = new AtomicLong(0);
    private AtomicLong Q = new AtomicLong(0);
    private AtomicLong R = new AtomicLong(0);
    private AtomicLong S = new AtomicLong(0);
    private AtomicLong T = new AtomicLong(0);
    private AtomicLong U = new AtomicLong(0);
    private AtomicLong V = new AtomicLong(0);
    private AtomicLong W = new AtomicLong(0);
    private AtomicLong X = new AtomicLong(0);
    private AtomicLong Y = new AtomicLong(0);
    private AtomicLong Z = new AtomicLong(0);
    private AtomicLong aa = new AtomicLong(0);
    private AtomicLong ab = new AtomicLong(0);
    private AtomicLong ac = new AtomicLong(0);
    private AtomicLong ad = new AtomicLong(0);
    private AtomicLong ae = new AtomicLong(0);
    private AtomicLong af = new AtomicLong(0);
    private AtomicLong ag = new AtomicLong(0);

    // Resets every counter except the one returned by M().
    public synchronized void P() {
        // P() and a(long) lock the same object, so a reset can't land between a(long)'s add and
        // its increment. Code holding a getter's AtomicLong can still change a counter while this
        // runs.
        W().set(0);
        ae().set(0);
        af().set(0);
        ad().set(0);
        ah().set(0);
        ag().set(0);
        ac().set(0);
        ab().set(0);
        Z().set(0);
        V().set(0);
        X().set(0);
        aa().set(0);
        Y().set(0);
        T().set(0);
        R().set(0);
        S().set(0);
        Q().set(0);
        U().set(0);
        O().set(0);
        N().set(0);
        L().set(0);
        K().set(0);
        J().set(0);
        I().set(0);
        H().set(0);
        G().set(0);
        E().set(0);
        F().set(0);
        A().set(0);
        B().set(0);
        C().set(0);
        D().set(0);
        w().set(0);
        x().set(0);
        y().set(0);
        z().set(0);
        v().set(0);
        r().set(0);
        s().set(0);
        t().set(0);
        u().set(0);
        n().set(0);
        o().set(0);
        p().set(0);
        q().set(0);
        m().set(0);
        l().set(0);
        j().set(0);
        k().set(0);
        i().set(0);
        h().set(0);
        g().set(0);
        f().set(0);
        e().set(0);
        d().set(0);
        c().set(0);
        b().set(0);
        a().set(0);
    }

    public AtomicLong a() {
        return ag;
    }

    public AtomicLong b() {
        return af;
    }

    // Adds one sample to the running total and the sample count.
    public synchronized void a(long elapsedMillis) {
        // Field a gets the raw value and field b counts calls, so V() over S() gives the mean
        // value passed in.
        a.getAndAdd(elapsedMillis);
        b.incrementAndGet();
    }

    /**
     * Builds a new JSONObject on every call. The time argument is written unchanged, and counters
     * are read one by one with get(), so this method never changes them.
     */
    public JSONObject b(long time) {
        JSONObject json = new JSONObject();
        try {
            long j;
            long sampleCount = S().get();
            // Averages divide by 1 when their count is still zero.
            if (sampleCount == 0) {
                j = 1;
            } else {
                j = sampleCount;
            }
            // The 1.0f factor forces float division: a total of 250 over a count of 4 gives 62.5,
            // where long division would give 62.
            json.put(DebugLog.decodeString(""), (1.0f * ((float) V().get())) / j);
            json.put(DebugLog.decodeString(""), sampleCount);
            long waitCount = R().get();
            long j3;
            if (waitCount == 0) {
                j3 = 1;
            } else {
                j3 = waitCount;
            }
            // Same pattern for W() over R(): a total of 90 with a count of 3 gives 30.0, and with
            // a count of 0 the 90 itself is written.
            json.put(DebugLog.decodeString(""), (1.0f * ((float) W().get())) / j3);
            json.put(DebugLog.decodeString(""), waitCount);
            json.put(DebugLog.decodeString(""), time);

            // Reads field l directly, the counter behind M(). Further down, l() returns field U, a
            // different counter.
            json.put(DebugLog.decodeString(""), l.get());

            json.put(DebugLog.decodeString(""), X().get());
            json.put(DebugLog.decodeString(""), Y().get());
            json.put(DebugLog.decodeString(""), Z().get());
            json.put(DebugLog.decodeString(""), aa().get());
            json.put(DebugLog.decodeString(""), T().get());
            json.put(DebugLog.decodeString(""), ab().get());

            // This total and its count are written as raw values; unlike the pairs above, they are
            // not averaged.
            long sumLatency = Q().get();
            long jobCount = ac().get();
            json.put(DebugLog.decodeString(""), jobCount);
            json.put(DebugLog.decodeString(""), sumLatency);
            json.put(DebugLog.decodeString(""), U().get());
            json.put(DebugLog.decodeString(""), O().get());
            json.put(DebugLog.decodeString(""), N().get());
            json.put(DebugLog.decodeString(""), L().get());
            json.put(DebugLog.decodeString(""), K().get());
            json.put(DebugLog.decodeString(""), J().get());
            json.put(DebugLog.decodeString(""), I().get());
            json.put(DebugLog.decodeString(""), H().get());
            json.put(DebugLog.decodeString(""), G().get());

            // sampleCount is reused here for ae(), so from now on it no longer holds S(). Both
            // later averages use the inline ternary: ag() at 30 with ae() at 0 gives 30.0, and
            // with ae() at 6 gives 5.0.
            sampleCount = ae().get();
            long missCount = af().get();
            json.put(DebugLog.decodeString(""), ag().get() * 1.0f / (sampleCount == 0 ? 1 : sampleCount));
            json.put(DebugLog.decodeString(""), ah().get() * 1.0f / (missCount == 0 ? 1 : missCount));
            long closeCount = ad().get();
            json.put(DebugLog.decodeString(""), closeCount);
            // This writes ae()'s count through the reused variable, not the S() count written
            // earlier.
            json.put(DebugLog.decodeString(""), sampleCount);
            json.put(DebugLog.decodeString(""), missCount);
            // Taken from the object returned by i.e(), not from this class's counters.
            json.put(DebugLog.decodeString(""), i.e().a());

            json.put(DebugLog.decodeString(""), v().get());
            json.put(DebugLog.decodeString(""), l().get());
            json.put(DebugLog.decodeString(""), m().get());
            json.put(DebugLog.decodeString(""), i().get());
            json.put(DebugLog.decodeString(""), j().get());
            json.put(DebugLog.decodeString(""), k().get());
            json.put(DebugLog.decodeString(""), h().get());
            json.put(DebugLog.decodeString(""), g().get());
            // The size of the collection returned by d.a.a(), read when the snapshot is built.
            json.put(DebugLog.decodeString(""), d.a.a().size());

            json.put(DebugLog.decodeString(""), f().get());
            json.put(DebugLog.decodeString(""), d().get());
            json.put(DebugLog.decodeString(""), e().get());
            json.put(DebugLog.decodeString(""), c().get());
            json.put(DebugLog.decodeString(""), b().get());
            // The static fields d.g and d.h are written as they stand; no counter is involved.
            json.put(DebugLog.decodeString(""), d.g);
            json.put(DebugLog.decodeString(""), d.h);
            json.put(DebugLog.decodeString(""), a().get());

            // The local p shadows field p, and local c below shadows field c. Calls such as p()
            // and c() still resolve to the methods, so they keep returning fields R and ae.
            f_2 p = i.e().m();
            // When i.e().m() returns null, this whole section, including the gated counters, is
            // left out of the JSON.
            if (p != null) {
                json.put(DebugLog.decodeString(""), p.b());
                h c = p.m();
                if (c != null) {
                    json.put(DebugLog.decodeString(""), c.c());
                }
                // These 18 counters are written only while p.a() is true. P() resets them either
                // way.
                if (p.a()) {
                    json.put(DebugLog.decodeString(""), E().get());
                    json.put(DebugLog.decodeString(""), F().get());
                    json.put(DebugLog.decodeString(""), A().get());
                    json.put(DebugLog.decodeString(""), B().get());
                    json.put(DebugLog.decodeString(""), C().get());
                    json.put(DebugLog.decodeString(""), D().get());
                    json.put(DebugLog.decodeString(""), w().get());
                    json.put(DebugLog.decodeString(""), x().get());
                    json.put(DebugLog.decodeString(""), y().get());
                    json.put(DebugLog.decodeString(""), z().get());
                    json.put(DebugLog.decodeString(""), r().get());
                    json.put(DebugLog.decodeString(""), s().get());
                    json.put(DebugLog.decodeString(""), t().get());
                    json.put(DebugLog.decodeString(""), u().get());
                    json.put(DebugLog.decodeString(""), n().get());
                    json.put(DebugLog.decodeString(""), o().get());
                    json.put(DebugLog.decodeString(""), p().get());
                    json.put(DebugLog.decodeString(""), q().get());
                }
            }
        } catch (Exception e) {
            // Any exception, such as a JSONException from put, stops the filling but keeps the
            // entries already added, so the caller gets a partial object instead of an error.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Getter letters don't match field letters: A() returns D and E() returns B. Read each body
     * before changing a caller.
     */
    public AtomicLong A() {
        return D;
    }

    public AtomicLong B() {
        return E;
    }

    public AtomicLong C() {
        return F;
    }

    public AtomicLong D() {
        return G;
    }

    public AtomicLong E() {
        return B;
    }

    public AtomicLong F() {
        return C;
    }

    public AtomicLong G() {
        return A;
    }

    public AtomicLong H() {
        return z;
    }

    public AtomicLong I() {
        return y;
    }

    public AtomicLong J() {
        return x;
    }

    public AtomicLong K() {
        return w;
    }

    public AtomicLong L() {
        return v;
    }

    /**
     * The only getter whose counter P() never resets.
     */
    public AtomicLong M() {
        return l;
    }

    public AtomicLong N() {
        return u;
    }

    public AtomicLong O() {
        return t;
    }

    public AtomicLong Q() {
        return h;
    }

    /**
     * Field d_3 is the count that divides W()'s total in b(long).
     */
    public AtomicLong R() {
        return d_3;
    }

    /**
     * Field b is incremented once per a(long) call and divides V()'s total in b(long).
     */
    public AtomicLong S() {
        return b;
    }

    public AtomicLong T() {
        return j;
    }

    public AtomicLong U() {
        return s;
    }

    public AtomicLong V() {
        // Field a sums the values passed to a(long).
        return a;
    }

    public AtomicLong W() {
        return c;
    }

    public AtomicLong X() {
        return e;
    }

    public AtomicLong Y() {
        return f;
    }

    public AtomicLong Z() {
        return g;
    }

    public AtomicLong aa() {
        return i_3;
    }

    public AtomicLong ab() {
        return k;
    }

    public AtomicLong ac() {
        return m;
    }

    public AtomicLong ad() {
        return n;
    }

    public AtomicLong ae() {
        // Field o divides ag()'s total in b(long); when it is 0, ag() is divided by 1.
        return o;
    }

    public AtomicLong af() {
        // Field p divides ah()'s total in b(long); when it is 0, ah() is divided by 1.
        return p;
    }

    public AtomicLong ag() {
        return q;
    }

    public AtomicLong ah() {
        return r;
    }

    public AtomicLong c() {
        // Despite the shared letter, c() returns field ae, not field c, which W() returns.
        return ae;
    }

    public AtomicLong d() {
        return ac;
    }

    public AtomicLong e() {
        return ad;
    }

    public AtomicLong f() {
        return ab;
    }

    public AtomicLong g() {
        return aa;
    }

    public AtomicLong h() {
        return Z;
    }

    public AtomicLong i() {
        return W;
    }

    public AtomicLong j() {
        return X;
    }

    public AtomicLong k() {
        return Y;
    }

    public AtomicLong l() {
        // Returns field U. The similarly named field l is reached only through M().
        return U;
    }

    public AtomicLong m() {
        return V;
    }

    public AtomicLong n() {
        return P;
    }

    public AtomicLong o() {
        return Q;
    }

    public AtomicLong p() {
        return R;
    }

    public AtomicLong q() {
        return S;
    }

    public AtomicLong r() {
        return L;
    }

    public AtomicLong s() {
        return M;
    }

    public AtomicLong t() {
        return N;
    }

    public AtomicLong u() {
        return O;
    }

    public AtomicLong v() {
        return T;
    }

    public AtomicLong w() {
        return H;
    }

    public AtomicLong x() {
        return I;
    }

    public AtomicLong y() {
        return J;
    }

    public AtomicLong z() {
        // Like every getter here, this returns the shared AtomicLong itself, so a caller's set or
        // increment is seen by b(long) and cleared by P().
        return K;
    }
}
