/*
 * Holds the assets and display flags of a native offer and checks, per placement configuration,
 * that the assets a layout needs are present. Plain setters and getters fill and read the fields,
 * and a(boolean, boolean) reads four orientation flags set by k, l, m and n(int). b(k) reads the
 * inherited l, o, n_2 and q together with Y and af, gathers the non-empty values into a list, and
 * on any missing required asset returns null after storing a message in ak, which n() then
 * returns. ak starts empty, so n() gives an empty string until a check fails.
 */
package com.anythink.core.common.e;

import app.sync2.DebugLog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class z extends i {
    public static final int Z = 1;
    public static final int aa = 2;
    public static final int ab = 3;
    public static final int ac = 4;
    public static final int ad = 5;
    public static final int ae = 6;
    public String af;
    /**
     * Compared with 1 to 4 in the asset checks to choose which asset is required; set through
     * j(int).
     */
    public int Y;
    public String aj;
    public ab ah;
    public String ag;
    public int ai;
    public String X;
    public String W;
    public long V;
    /**
     * Written only by the two asset-check methods, as their accumulated missing-asset text minus
     * its last character.
     */
    public String ak = "";
    private String T;
    private String U;
    private String al;
    private String am;
    private String an;
    private int ao;
    private int ap;
    /**
     * The flags a, b, R and S count as enabled only when exactly 1; a(boolean, boolean) picks one
     * of them.
     */
    private int a;
    private int b;
    private int R;
    private int S;

    @Override
    public final String n() {
        return ak;
    }

    private int a() {
        return ai;
    }

    private void a(int adType) {
        this.ai = adType;
    }

    private String c() {
        return W;
    }

    private String e() {
        return X;
    }

    private String Z() {
        return ag;
    }

    private long b() {
        return V;
    }

    /**
     * Chooses one flag from the two booleans and tests it against 1, so 0 or any other value means
     * off. Example: isVideo false and isLandscape true reads R, set through m(int); with R = 1 the
     * result is true, with R = 2 it is false.
     */
    public final boolean a(boolean isVideo, boolean isLandscape) {
        if (isVideo) {
            if (isLandscape) {
                return a == 1;
            } else {
                return b == 1;
            }
        } else {
            if (isLandscape) {
                return R == 1;
            } else {
                return S == 1;
            }
        }
    }

    private int aa() {
        return a;
    }

    private int ab() {
        return b;
    }

    private int ac() {
        return R;
    }

    private int ad() {
        return S;
    }

    public final void E(String adTitle) {
        this.T = adTitle;
    }

    public final void F(String adDescription) {
        this.U = adDescription;
    }

    public final void G(String adIconUrl) {
        this.al = adIconUrl;
    }

    public final void H(String adMainImageUrl) {
        this.am = adMainImageUrl;
    }

    public final void I(String adChoiceUrl) {
        this.an = adChoiceUrl;
    }

    public final void J(String landingUrl) {
        this.W = landingUrl;
    }

    public final void K(String fallbackUrl) {
        this.X = fallbackUrl;
    }

    public final void L(String adCtaText) {
        this.af = adCtaText;
    }

    public final void M(String adDeepLink) {
        this.ag = adDeepLink;
    }

    public final void N(String adLogoUrl) {
        this.aj = adLogoUrl;
    }

    public final String O() {
        return T;
    }

    public final String P() {
        return U;
    }

    public final String Q() {
        return al;
    }

    public final String R() {
        return am;
    }

    public final String S() {
        return an;
    }

    public final int T() {
        return ao;
    }

    public final int U() {
        return ap;
    }

    public final ab V() {
        return ah;
    }

    public final int W() {
        return Y;
    }

    public final String X() {
        return af;
    }

    public final String Y() {
        return aj;
    }

    public final void h(int starRating) {
        this.ao = starRating;
    }

    public final void i(int ratingCount) {
        this.ap = ratingCount;
    }

    public final void a(ab adSource) {
        this.ah = adSource;
    }

    public final void j(int adFormat) {
        this.Y = adFormat;
    }

    /**
     * Sets the flag read by a(true, true); l(int) sets the one read by a(true, false).
     */
    public final void k(int landscapeVideoFlag) {
        this.a = landscapeVideoFlag;
    }

    public final void l(int portraitVideoFlag) {
        this.b = portraitVideoFlag;
    }

    /**
     * Sets the flag read by a(false, true); n(int) sets the one read by a(false, false).
     */
    public final void m(int landscapeFlag) {
        this.R = landscapeFlag;
    }

    public final void n(int portraitFlag) {
        this.S = portraitFlag;
    }

    public final void c(long loadTime) {
        this.V = loadTime;
    }

    // Collects the required asset values; when one is missing, records it in ak and returns null.
    @Override
    public final List b(k settingsBase) {
        // The cast throws ClassCastException unless the settings object is an aa.
        aa placementConfig = (aa) settingsBase;
        StringBuffer stringBuffer = new StringBuffer();
        List<String> resultList = new ArrayList<>();
        // Cleared only together with an append to stringBuffer, so false means at least one
        // message part was recorded.
        boolean isComplete = true;
        // Each of the four blocks compares the text form of t() with a decoded constant; they are
        // separate ifs, so every block whose constant matches runs and adds to the same list and
        // buffer.
        if (TextUtils.equals(String.valueOf(placementConfig.t()), DebugLog.decodeString(""))) {
            // A missing l or o is not an error here; n_2 and q are required in this block.
            if (!TextUtils.isEmpty(l)) resultList.add(l);
            if (!TextUtils.isEmpty(o)) resultList.add(o);
            if (!TextUtils.isEmpty(n_2)) {
                resultList.add(n_2);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
            if (!TextUtils.isEmpty(q)) {
                resultList.add(q);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
        }
        // String.valueOf and concatenation with an empty string give the same text, so this block
        // is gated the same way as the others.
        if (TextUtils.equals(placementConfig.t() + "", DebugLog.decodeString(""))) {
            if (!TextUtils.isEmpty(l)) resultList.add(l);
            if (!TextUtils.isEmpty(o)) resultList.add(o);
            if (!TextUtils.isEmpty(n_2)) {
                resultList.add(n_2);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
            // q is optional in this block: it is added only when F() is true, and then without the
            // emptiness check used for the other assets.
            if (F()) {
                resultList.add(q);
            }
        }
        if (TextUtils.equals(placementConfig.t() + "", DebugLog.decodeString(""))) {
            // Y picks the required asset: 1 needs n_2, 2 and 4 need only a non-empty af, which is
            // not added to the list, 3 needs l or n_2 depending on r(), and any other value needs
            // nothing. A present o is added afterwards in every case.
            switch (Y) {
                case 1:
                    if (!TextUtils.isEmpty(n_2)) {
                        resultList.add(n_2);
                    } else {
                        stringBuffer.append(DebugLog.decodeString(""));
                        isComplete = false;
                    }
                    break;
                case 2:
                case 4:
                    if (TextUtils.isEmpty(af)) {
                        stringBuffer.append(DebugLog.decodeString(""));
                        isComplete = false;
                    }
                    break;
                case 3:
                    // On a match between r() and the decoded constant, l is the required asset;
                    // otherwise n_2 is.
                    if (TextUtils.equals(DebugLog.decodeString(""), placementConfig.r())) {
                        if (!TextUtils.isEmpty(l)) {
                            resultList.add(l);
                        } else {
                            stringBuffer.append(DebugLog.decodeString(""));
                            isComplete = false;
                        }
                    } else {
                        if (!TextUtils.isEmpty(n_2)) {
                            resultList.add(n_2);
                        } else {
                            stringBuffer.append(DebugLog.decodeString(""));
                            isComplete = false;
                        }
                    }
                    break;
            }
            if (!TextUtils.isEmpty(o)) resultList.add(o);
        }
        if (TextUtils.equals(String.valueOf(placementConfig.t()), DebugLog.decodeString(""))) {
            // l is optional here and skipped entirely when Y is 1, while n_2 stays required.
            if (1 != Y) {
                if (!TextUtils.isEmpty(l)) {
                    resultList.add(l);
                }
            }
            if (!TextUtils.isEmpty(o)) resultList.add(o);
            if (!TextUtils.isEmpty(n_2)) {
                resultList.add(n_2);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
        }
        // On success the collected values come back in the order added, and ak is left as it was.
        if (isComplete) {
            return resultList;
        }
        // On failure the last character of the accumulated text is dropped and the result stored
        // in ak for n(); null is returned, so callers must treat null as a failed check.
        ak = stringBuffer.substring(0, stringBuffer.length() - 1);
        return null;
    }

    /**
     * Applies the same checks as b(k) to an already cast aa, returning the typed list or null and
     * writing ak in the same way.
     */
    private List<String> a(aa placementConfig) {
        List<String> resultList = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        boolean isComplete = true;
        if (TextUtils.equals(String.valueOf(placementConfig.t()), DebugLog.decodeString(""))) {
            if (!TextUtils.isEmpty(l)) resultList.add(l);
            if (!TextUtils.isEmpty(o)) resultList.add(o);
            if (!TextUtils.isEmpty(n_2)) {
                resultList.add(n_2);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
            if (!TextUtils.isEmpty(q)) {
                resultList.add(q);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
        }
        if (TextUtils.equals(placementConfig.t() + "", DebugLog.decodeString(""))) {
            if (!TextUtils.isEmpty(l)) resultList.add(l);
            if (!TextUtils.isEmpty(o)) resultList.add(o);
            if (!TextUtils.isEmpty(n_2)) {
                resultList.add(n_2);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
            if (F()) {
                resultList.add(q);
            }
        }
        if (TextUtils.equals(placementConfig.t() + "", DebugLog.decodeString(""))) {
            switch (Y) {
                case 1:
                    if (!TextUtils.isEmpty(n_2)) {
                        resultList.add(n_2);
                    } else {
                        stringBuffer.append(DebugLog.decodeString(""));
                        isComplete = false;
                    }
                    break;
                case 2:
                case 4:
                    if (TextUtils.isEmpty(af)) {
                        stringBuffer.append(DebugLog.decodeString(""));
                        isComplete = false;
                    }
                    break;
                case 3:
                    if (TextUtils.equals(DebugLog.decodeString(""), placementConfig.r())) {
                        if (!TextUtils.isEmpty(l)) {
                            resultList.add(l);
                        } else {
                            stringBuffer.append(DebugLog.decodeString(""));
                            isComplete = false;
                        }
                    } else {
                        if (!TextUtils.isEmpty(n_2)) {
                            resultList.add(n_2);
                        } else {
                            stringBuffer.append(DebugLog.decodeString(""));
                            isComplete = false;
                        }
                    }
                    break;
            }
            if (!TextUtils.isEmpty(o)) resultList.add(o);
        }
        if (TextUtils.equals(String.valueOf(placementConfig.t()), DebugLog.decodeString(""))) {
            if (1 != Y) {
                if (!TextUtils.isEmpty(l)) {
                    resultList.add(l);
                }
            }
            if (!TextUtils.isEmpty(o)) resultList.add(o);
            if (!TextUtils.isEmpty(n_2)) {
                resultList.add(n_2);
            } else {
                stringBuffer.append(DebugLog.decodeString(""));
                isComplete = false;
            }
        }
        if (isComplete) {
            return resultList;
        }
        ak = stringBuffer.substring(0, stringBuffer.length() - 1);
        return null;
    }

}
