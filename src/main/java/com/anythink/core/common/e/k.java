/*
 * Keeps a set of numeric and text settings as plain mutable state, with a getter and a setter per
 * value and no logic beyond a few fallbacks. Several fields start with nonzero defaults such as
 * -1, 1, 2 or 100, which hold until a setter replaces them. A few getters substitute a default
 * when the stored value is zero or non-positive, so what a caller reads can differ from what was
 * set. Because the class is abstract and Serializable, these values are serialized along with any
 * subclass instance.
 */
package com.anythink.core.common.e;

import strings.StringDecoder2;

import java.io.Serializable;

public abstract class k implements Serializable {

    /**
     * These four constants are decoded once when the class loads and are shared by every instance.
     * No method in this class uses them.
     */
    public static final String a = StringDecoder2.decodeString("");
    public static final String b = StringDecoder2.decodeString("");
    public static final String c = StringDecoder2.decodeString("");
    public static final String d = StringDecoder2.decodeString("");

    /**
     * These initial values apply to every new instance until the matching setter runs. For
     * example, q starts at -1, so w() returns -1 until t(int) is called.
     */
    private int q = -1;
    private int E = 1;
    private int F = 0;
    private int G = 2;
    private int H = 0;
    private int I = 1;


    private int L = 2;
    private int M = 1;


    /**
     * m, e, f, g, h, i, j, k and l are public, so code can read them directly. Reading i that way
     * skips the 30000 fallback that e() applies.
     */
    public int m = -1;


    private int W = 100;
    private int X = 0;


    private int Y = 2;


    public int j;
    public int k;
    public int l;


    private int n;
    private int o;
    private int p;

    private int r;
    private int s;

    public int e;
    public int f;
    public int g;
    public String h;

    private int T;

    private int t;
    private int u;
    private int v;
    private int x;
    private int z;

    /**
     * Getter and setter names do not match field names here. A, D and C are read through m(), k()
     * and l(), and written through l(int), j(int) and k(int).
     */
    private int A;
    private int D;
    private int C;
    private int P;
    private int Q;
    private int N;
    private int O;
    private int J;
    private int K;
    private int S;

    private int U;
    private int V;

    /**
     * i, B, w and R are the long-valued settings, written through a(long), c(long), b(long) and
     * d(long) respectively.
     */
    public long i;
    private long B;

    private long w;

    private long R;

    /**
     * y is the only private text value; r() returns it and a(String) sets it.
     */
    private String y;


    /**
     * Returns B as written by c(long). There is no fallback, so it reads 0 until set.
     */
    public final long A() {
        return B;
    }

    public final int B() {
        return e;
    }

    public final int C() {
        return f;
    }

    public final int D() {
        return g;
    }

    public final String E() {
        return h;
    }

    public final int F() {
        return E;
    }

    public final int G() {
        return F;
    }

    public final int H() {
        return G;
    }

    public final int I() {
        return H;
    }

    public final int J() {
        return I;
    }

    public final int K() {
        return L;
    }

    public final int L() {
        return M;
    }

    public final int M() {
        return P;
    }

    // Unset or non-positive values fall back to 10.
    public final int N() {
        // Q is written by I(int). Setting -3 still reads back as 10, while 7 reads back as 7.
        return Q <= 0 ? 10 : Q;
    }

    // Unset or non-positive values fall back to 5000.
    public final long O() {
        // R is written by d(long), so after d(0) this reports 5000 rather than 0.
        return R <= 0L ? 5000L : R;
    }

    public final int a() {
        return N;
    }

    public final int b() {
        return O;
    }

    public final int c() {
        return J;
    }

    public final int d() {
        return K;
    }

    // Unset or non-positive values fall back to 30000.
    public final long e() {
        // The stored value comes from a(long) or from direct assignment to the public field i.
        // After a(-1), this returns 30000.
        return i <= 0L ? 30000L : i;
    }

    public final int f() {
        return j;
    }

    public final int g() {
        return k;
    }

    public final int h() {
        return U;
    }

    public final int i() {
        return V;
    }

    public final int j() {
        return l;
    }

    // Zero means unset and is reported as 1.
    public final int k() {
        // D is written by j(int). Unlike the fallbacks above, only exactly zero is replaced, so a
        // negative value such as -2 is returned unchanged.
        return D == 0 ? 1 : D;
    }

    // Zero means unset and is reported as 1.
    public final int l() {
        // C comes from k(int) and follows the same zero-only rule as k().
        return C == 0 ? 1 : C;
    }

    public final int m() {
        return A;
    }

    public final long n() {
        return w;
    }

    public final int o() {
        return u;
    }

    public final int p() {
        return v;
    }

    public final int q() {
        return x;
    }

    public final String r() {
        return y;
    }

    public final int s() {
        return z;
    }

    public final int t() {
        return n;
    }

    public final int u() {
        return o;
    }

    public final int v() {
        return p;
    }

    public final int w() {
        return q;
    }

    public final int x() {
        return r;
    }

    public final int y() {
        return s;
    }

    public final int z() {
        return t;
    }

    /**
     * Setters store their argument without checks, so any range limits are up to the caller. A
     * value set here is what F() returns.
     */
    public final void A(int i) {
        this.E = i;
    }

    public final void B(int i) {
        this.F = i;
    }

    public final void C(int i) {
        this.G = i;
    }

    public final void D(int i) {
        this.H = i;
    }

    public final void E(int i) {
        this.I = i;
    }

    public final void F(int i) {
        this.L = i;
    }

    public final void G(int i) {
        this.M = i;
    }

    public final void H(int i) {
        this.P = i;
    }

    public final void I(int i) {
        // Any int is stored here; the fallback to 10 happens only when N() reads it back.
        this.Q = i;
    }


    public final void J(int i) {
        this.S = i;
    }


    public final void K(int i) {
        this.T = i;
    }


    /**
     * Writes the public field m, which is the value R() returns.
     */
    public final void L(int m) {
        this.m = m;
    }

    public final void M(int i) {
        this.W = i;
    }

    public final void N(int i) {
        this.X = i;
    }

    public final void O(int i) {
        this.Y = i;
    }

    public final void a(int i) {
        this.N = i;
    }

    public final void b(int i) {
        this.O = i;
    }

    public final void c(int i) {
        this.J = i;
    }

    public final void d(int i) {
        this.K = i;
    }

    public final void e(int j) {
        this.j = j;
    }

    public final void f(int k) {
        this.k = k;
    }

    public final void g(int i) {
        this.U = i;
    }

    public final void h(int i) {
        this.V = i;
    }

    public final void i(int l) {
        this.l = l;
    }

    public final void j(int i) {
        this.D = i;
    }

    public final void k(int i) {
        this.C = i;
    }

    public final void l(int i) {
        this.A = i;
    }

    public final void m(int u) {
        this.u = u;
    }

    public final void n(int v) {
        this.v = v;
    }

    public final void o(int x) {
        this.x = x;
    }

    public final void p(int z) {
        this.z = z;
    }

    public final void q(int n) {
        this.n = n;
    }

    public final void r(int o) {
        this.o = o;
    }

    public final void s(int p) {
        this.p = p;
    }

    public final void t(int q) {
        // Replaces the -1 starting value of q that w() otherwise reports.
        this.q = q;
    }

    public final void u(int r) {
        this.r = r;
    }

    public final void v(int s) {
        this.s = s;
    }

    public final void w(int t) {
        this.t = t;
    }

    public final void x(int e) {
        this.e = e;
    }

    public final void y(int f) {
        this.f = f;
    }

    public final void z(int g) {
        this.g = g;
    }

    public final void a(long i) {
        // Besides direct field access, this is the only way to set i; e() applies the fallback
        // when reading.
        this.i = i;
    }

    public final void b(long w) {
        this.w = w;
    }

    public final void c(long l) {
        this.B = l;
    }

    public final void d(long l) {
        this.R = l;
    }

    public final void a(String y) {
        this.y = y;
    }

    public final void b(String h) {
        this.h = h;
    }

    /**
     * P() returns S as set by J(int), and Q() returns T as set by K(int).
     */
    public final int P() {
        return S;
    }


    public final int Q() {
        return T;
    }


    public final int R() {
        return m;
    }

    /**
     * S(), T() and U() return W, X and Y. These start at 100, 0 and 2 and change only through
     * M(int), N(int) and O(int).
     */
    public final int S() {
        return W;
    }

    public final int T() {
        return X;
    }

    public final int U() {
        return Y;
    }

}
