/*
 * Holds a flat table of shared constants that other code reads directly by name: a long run of
 * String fields filled by DebugLog.decodeString, one String fixed at null, then int and long
 * literals. No methods and no mutable state exist here. The String fields are evaluated once, in
 * declaration order, the first time class b is initialized, so the first read of any one of them
 * pays for all the decode calls together. The numeric fields are compile-time constants that javac
 * copies into the classes that use them.
 */
package com.anythink.expressad.d.a;

import app.sync2.DebugLog;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static.
 */
public final class b {

    /**
     * Each String field is initialized by a method call rather than a literal, so none of them is
     * a compile-time constant: the value is not inlined into callers, and reading any one of them
     * first forces initialization of the whole class, running the calls one after another in the
     * textual order of the fields.
     */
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

    public static final String R = DebugLog.decodeString("");

    public static final String S = DebugLog.decodeString("");

    public static final String T = DebugLog.decodeString("");

    public static final String U = DebugLog.decodeString("");

    public static final String V = DebugLog.decodeString("");

    public static final String W = DebugLog.decodeString("");

    public static final String X = DebugLog.decodeString("");

    public static final String Y = DebugLog.decodeString("");

    public static final String Z = DebugLog.decodeString("");

    public static final String aa = DebugLog.decodeString("");

    public static final String ab = DebugLog.decodeString("");

    public static final String ac = DebugLog.decodeString("");

    public static final String ad = DebugLog.decodeString("");

    public static final String ae = DebugLog.decodeString("");

    public static final String af = DebugLog.decodeString("");

    /**
     * If any decodeString call in this run throws, initialization of b fails with
     * ExceptionInInitializerError, and each later attempt in the same class loader to read one of
     * these String fields gets NoClassDefFoundError instead, so a single failing entry makes all
     * of them unreadable.
     */
    public static final String ag = DebugLog.decodeString("");

    public static final String ah = DebugLog.decodeString("");

    public static final String ai = DebugLog.decodeString("");

    public static final String aj = DebugLog.decodeString("");

    public static final String ak = DebugLog.decodeString("");

    public static final String al = DebugLog.decodeString("");

    public static final String ao = DebugLog.decodeString("");

    public static final String ap = DebugLog.decodeString("");

    public static final String aq = DebugLog.decodeString("");

    public static final String ar = DebugLog.decodeString("");

    public static final String as = DebugLog.decodeString("");

    public static final String at = DebugLog.decodeString("");

    public static final String au = DebugLog.decodeString("");

    public static final String av = DebugLog.decodeString("");

    public static final String aw = DebugLog.decodeString("");

    public static final String ax = DebugLog.decodeString("");

    public static final String ay = DebugLog.decodeString("");

    public static final String az = DebugLog.decodeString("");

    public static final String aA = DebugLog.decodeString("");

    public static final String aB = DebugLog.decodeString("");

    public static final String aE = DebugLog.decodeString("");

    public static final String aF = DebugLog.decodeString("");

    public static final String aG = DebugLog.decodeString("");

    public static final String aH = DebugLog.decodeString("");

    public static final String aL = DebugLog.decodeString("");

    public static final String aM = DebugLog.decodeString("");

    public static final String aN = DebugLog.decodeString("");

    public static final String aO = DebugLog.decodeString("");

    public static final String aP = DebugLog.decodeString("");

    public static final String aQ = DebugLog.decodeString("");

    public static final String aR = DebugLog.decodeString("");

    public static final String aS = DebugLog.decodeString("");

    public static final String aX = DebugLog.decodeString("");

    public static final String aY = DebugLog.decodeString("");

    public static final String aZ = DebugLog.decodeString("");

    public static final String bn = DebugLog.decodeString("");

    public static final String bv = DebugLog.decodeString("");

    public static final String bC = DebugLog.decodeString("");

    public static final String bE = DebugLog.decodeString("");

    public static final String bF = DebugLog.decodeString("");

    public static final String bG = DebugLog.decodeString("");

    public static final String bH = DebugLog.decodeString("");

    public static final String bI = DebugLog.decodeString("");

    public static final String bJ = DebugLog.decodeString("");

    public static final String bK = DebugLog.decodeString("");

    public static final String bS = DebugLog.decodeString("");

    public static final String bT = DebugLog.decodeString("");

    public static final String bU = DebugLog.decodeString("");

    public static final String bV = DebugLog.decodeString("");

    public static final String bW = DebugLog.decodeString("");

    public static final String bY = DebugLog.decodeString("");

    /**
     * The only String field assigned a literal null instead of a decode call; null is not a
     * constant expression, so cc is not inlined either, and a caller that invokes a method on it,
     * such as equals or length, gets a NullPointerException, so it has to be checked for null or
     * placed as the argument of equals.
     */
    public static final String cc = null;

    public static final String cd = DebugLog.decodeString("");

    public static final String ce = DebugLog.decodeString("");

    public static final String cf = DebugLog.decodeString("");

    public static final String cg = DebugLog.decodeString("");

    public static final String ch = DebugLog.decodeString("");

    public static final String ci = DebugLog.decodeString("");

    public static final String cl = DebugLog.decodeString("");

    public static final String cn = DebugLog.decodeString("");

    public static final String cp = DebugLog.decodeString("");

    public static final String cr = DebugLog.decodeString("");

    public static final String ct = DebugLog.decodeString("");

    public static final String cu = DebugLog.decodeString("");

    public static final String cv = DebugLog.decodeString("");

    public static final String cw = DebugLog.decodeString("");

    public static final String cx = DebugLog.decodeString("");

    public static final String cy = DebugLog.decodeString("");

    public static final String cz = DebugLog.decodeString("");

    public static final String cA = DebugLog.decodeString("");

    public static final String cB = DebugLog.decodeString("");

    public static final String cC = DebugLog.decodeString("");

    public static final String cD = DebugLog.decodeString("");

    public static final String cE = DebugLog.decodeString("");

    public static final String cF = DebugLog.decodeString("");

    public static final String cG = DebugLog.decodeString("");

    public static final String cH = DebugLog.decodeString("");

    public static final String cI = DebugLog.decodeString("");

    public static final String cJ = DebugLog.decodeString("");

    public static final String cK = DebugLog.decodeString("");

    public static final String cL = DebugLog.decodeString("");

    public static final String cM = DebugLog.decodeString("");

    public static final String cN = DebugLog.decodeString("");

    public static final String cO = DebugLog.decodeString("");

    public static final String cQ = DebugLog.decodeString("");

    public static final String cT = DebugLog.decodeString("");

    public static final String cU = DebugLog.decodeString("");

    public static final String cV = DebugLog.decodeString("");

    public static final String cW = DebugLog.decodeString("");

    public static final String cX = DebugLog.decodeString("");

    public static final String cY = DebugLog.decodeString("");

    public static final String cZ = DebugLog.decodeString("");

    public static final String da = DebugLog.decodeString("");

    public static final String db = DebugLog.decodeString("");

    public static final String dd = DebugLog.decodeString("");

    public static final String df = DebugLog.decodeString("");

    public static final String dg = DebugLog.decodeString("");

    public static final String di = DebugLog.decodeString("");

    public static final String dk = DebugLog.decodeString("");

    public static final String dm = DebugLog.decodeString("");

    public static final String do__2 = DebugLog.decodeString("");

    public static final String dq = DebugLog.decodeString("");

    public static final String dr = DebugLog.decodeString("");

    public static final String ds = DebugLog.decodeString("");

    public static final String dt = DebugLog.decodeString("");

    public static final String du = DebugLog.decodeString("");

    public static final String dv = DebugLog.decodeString("");

    public static final String dw = DebugLog.decodeString("");

    public static final String dx = DebugLog.decodeString("");

    public static final String dy = DebugLog.decodeString("");

    public static final String dz = DebugLog.decodeString("");

    public static final String dA = DebugLog.decodeString("");

    public static final String dB = DebugLog.decodeString("");

    public static final String dC = DebugLog.decodeString("");

    public static final String dD = DebugLog.decodeString("");

    public static final String dE = DebugLog.decodeString("");

    public static final String dF = DebugLog.decodeString("");

    public static final String dG = DebugLog.decodeString("");

    public static final String dH = DebugLog.decodeString("");

    public static final String dI = DebugLog.decodeString("");

    public static final String dJ = DebugLog.decodeString("");

    public static final String dK = DebugLog.decodeString("");

    public static final String dL = DebugLog.decodeString("");

    public static final String dM = DebugLog.decodeString("");

    public static final String dN = DebugLog.decodeString("");

    public static final String dO = DebugLog.decodeString("");

    public static final String dP = DebugLog.decodeString("");

    public static final String dQ = DebugLog.decodeString("");

    public static final String dR = DebugLog.decodeString("");

    public static final String dS = DebugLog.decodeString("");

    public static final String dT = DebugLog.decodeString("");

    public static final String dU = DebugLog.decodeString("");

    public static final String dV = DebugLog.decodeString("");

    public static final String dW = DebugLog.decodeString("");

    public static final String dX = DebugLog.decodeString("");

    public static final String dY = DebugLog.decodeString("");

    public static final String dZ = DebugLog.decodeString("");

    public static final String ea = DebugLog.decodeString("");

    public static final String eb = DebugLog.decodeString("");

    public static final String ec = DebugLog.decodeString("");

    public static final String ed = DebugLog.decodeString("");

    public static final String ee = DebugLog.decodeString("");

    public static final String ef = DebugLog.decodeString("");

    public static final String eg = DebugLog.decodeString("");

    public static final String eh = DebugLog.decodeString("");

    public static final String ei = DebugLog.decodeString("");

    public static final String ej = DebugLog.decodeString("");

    public static final String ek = DebugLog.decodeString("");

    public static final String el = DebugLog.decodeString("");

    public static final String em = DebugLog.decodeString("");

    /**
     * Last String field; once its call returns, static initialization of b is complete. By Java
     * rules, a read of a static field of b made while b is still being initialized on that same
     * thread returns the field's default, null for these Strings, until the field's own
     * initializer has run.
     */
    public static final String en = DebugLog.decodeString("");

    /**
     * From here on every field is an int or long literal, a compile-time constant: javac copies
     * the value into each class that reads it, so reading one does not initialize b, and changing
     * a value here reaches callers only after they are recompiled.
     */
    public static final int aI = 1;

    public static final int am = 1;

    public static final int an = 0;

    public static final int bA = 1;

    public static final int bB = 0;

    public static final int bD = 0;

    public static final int bL = 1;

    public static final int bM = 1;

    public static final int bN = 1;

    public static final int bO = 0;

    public static final int bP = 1;

    public static final int bQ = 1;

    /**
     * bR and cm are the only negative values, both -1, while 0, 1, 2 and 3 recur across many
     * fields, so a bare int compared against these constants cannot tell which field it was meant
     * to match.
     */
    public static final int bR = -1;

    public static final int bX = 2;

    /**
     * bZ and bq both equal 86400, the same number as the long aT, and 86400 = 24 × 3600, where
     * 3600 is the value of both ck and P.
     */
    public static final int bZ = 86400;

    public static final int ba = 1;

    public static final int bb = 2;

    public static final int bc = 3;

    public static final int bd = 1;

    public static final int be = 2;

    public static final int bf = 3;

    public static final int bg = 1;

    public static final int bh = 2;

    public static final int bi = 1;

    public static final int bj = 2;

    public static final int bk = 3;

    /**
     * bl, 1800, matches the long aC and is half of ck's 3600.
     */
    public static final int bl = 1800;

    public static final int bm = 100;

    public static final int bo = 3;

    public static final int bp = 3;

    public static final int bq = 86400;

    public static final int br = 1;

    public static final int bs = 100;

    public static final int bt = 0;

    public static final int bu = 1;

    public static final int bw = 1;

    /**
     * bx is 259200 = 3 × 86400, three times bZ.
     */
    public static final int bx = 259200;

    /**
     * by, 900, is half of bl's 1800.
     */
    public static final int by = 900;

    public static final int bz = 20;

    public static final int ca = 1;

    public static final int cb = 1;

    public static final int cj = 0;

    public static final int ck = 3600;

    public static final int cm = -1;

    public static final int co = 0;

    public static final int cq = 0;

    public static final int cs = 30;

    public static final int dc = 60;

    public static final int de = 0;

    public static final int dh = 10;

    public static final int dj = 120;

    public static final int dl = 5;

    public static final int dn = 0;

    public static final int dp = 1;

    public static final int cP = 0;

    public static final int cR = 1;

    public static final int cS = 0;

    /**
     * The long fields carry an L suffix; arithmetic that mixes one with an int promotes the result
     * to long, and storing that result back in an int needs an explicit narrowing cast, which
     * drops the high bits.
     */
    public static final long aV = 20L;

    /**
     * aW, 10, is half of aV's 20.
     */
    public static final long aW = 10L;

    public static final long aT = 86400L;

    public static final long P = 3600L;

    /**
     * Q, 7200, is twice P's 3600.
     */
    public static final long Q = 7200L;

    public static final long aC = 1800L;

    /**
     * aJ and aK are int, not long, although they sit among the longs: aJ is 604800 = 7 × 86400 and
     * aK is 43200 = 86400 / 2; both stay inside int range even when multiplied by 1000, since
     * 604800 × 1000 = 604800000, below 2147483647.
     */
    public static final int aJ = 604800;

    public static final int aK = 43200;

    /**
     * aU, 300, is one twelfth of P's 3600.
     */
    public static final long aU = 300L;

    /**
     * aD is 21600000 = 21600 × 1000, and 21600 = 6 × P; it is the only numeric value in this class
     * divisible by 1000, so combining it with the other long fields changes the scale of a result
     * by that factor.
     */
    public static final long aD = 21600000L;
}
