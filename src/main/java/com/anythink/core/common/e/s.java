/*
 * Holds a set of string fields plus two timestamps and decides which values form the list that b
 * returns. b reads a type from t() and a version string from r() of the given setting, then picks
 * a primary field (ah, ai, aj or ag) with n_2 and l as fallbacks. It adds the inherited values l,
 * o, n_2 and q according to that type. On any gap in a required field it stores a message in T,
 * which n() returns, and it returns null. R(String) fills placeholders from the JSON kept in ak,
 * and a(u) compares the time in ae with a limit taken from a u.
 */
package com.anythink.core.common.e;

import app.sync2.StringDecoder2;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class s extends i {
    public static final int a = 1;
    public static final int b = 2;
    /**
     * Public fields, so callers may write R and S directly as well as through the private g(int)
     * and b(long).
     */
    public int R;
    public long S;
    private String U;
    private String V;
    private String W;
    private String X;
    private String Y;
    private String Z;
    private String aa;
    private String ab;
    private String ac;
    private String ad;
    /**
     * Should hold a System.currentTimeMillis() value, because a(u) subtracts it from the current
     * time; it is set by a(long).
     */
    private long ae;
    private int af;
    private String ag;
    private String ah;
    private String ai;
    private String aj;
    private String ak;
    /**
     * Starts empty and is overwritten only by a failed b call; a later successful call leaves the
     * earlier failure text in place.
     */
    public String T = "";

    /**
     * Getter and setter names overlap across fields: O() returns af while O(String) stores ab, and
     * R() returns W while R(String) does macro replacement.
     */
    public final int O() {
        return af;
    }

    public final String P() {
        return U;
    }

    public final String Q() {
        return V;
    }

    public final String R() {
        return W;
    }

    /**
     * Stores the JSON text that R(String) parses for macro keys and values.
     */
    public final void a(String value) {
        this.ak = value;
    }

    /**
     * 按配置类型收集所需的字段，全部齐全时返回列表；否则记录缺失信息并返回 null。
     */
    @Override
    public final List b(k placementSetting) {
        // The cast throws ClassCastException for any other k subtype; after it the value is used
        // only through k's t() and r().
        k settingBean = (u) placementSetting;
        ArrayList arrayList = new ArrayList<>();
        // Gathers the text for each missing required field; on failure it becomes T.
        StringBuffer stringBuffer = new StringBuffer();
        TextUtils.equals(String.valueOf(settingBean.t()), StringDecoder2.decodeString(""));
        int isReportAllSuccess;
        // First type: choose a primary field by the version string from r(); a null r() would
        // throw at hashCode().
        if (TextUtils.equals(String.valueOf(settingBean.t()), StringDecoder2.decodeString(""))) {
            String appVersion = settingBean.r();
            int c = -1;
            // Matches the version by hash, then by equals; a string that matches none of the four
            // cases leaves c at -1.
            switch (appVersion.hashCode()) {
                case -559799608:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 1;
                    }
                    break;
                // c = 3 has no branch of its own and is handled exactly like -1, by the ag branch.
                case 1507809730:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 3;
                    }
                    break;
                case 1507809854:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 0;
                    }
                    break;
                case 1622564786:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 2;
                    }
                    break;
                default:
                    break;
            }
            int isMainOK;
            // For c 0, 1 and 2 the primary is ah, ai or aj. If that field is empty, n_2 is added
            // with isMainOK 0, and if n_2 is also empty the call has already failed. Example: c =
            // 1, ai empty, n_2 "x" gives the list [x], and l is then required.
            if (c != 0) {
                if (c != 1) {
                    if (c != 2) {
                        // Fallback for c = -1 or 3: an empty ag never fails the call on its own
                        // here; it only makes l required below.
                        if (TextUtils.isEmpty(ag)) {
                            isMainOK = 0;
                        } else {
                            arrayList.add(ag);
                            isMainOK = 1;
                        }
                        isReportAllSuccess = 1;
                    } else if (TextUtils.isEmpty(aj)) {
                        if (TextUtils.isEmpty(n_2)) {
                            isMainOK = 0;
                            isReportAllSuccess = 0;
                        } else {
                            arrayList.add(n_2);
                            isMainOK = 0;
                            isReportAllSuccess = 1;
                        }
                    } else {
                        arrayList.add(aj);
                        isMainOK = 1;
                        isReportAllSuccess = 1;
                    }
                } else if (TextUtils.isEmpty(ai)) {
                    if (TextUtils.isEmpty(n_2)) {
                        isMainOK = 0;
                        isReportAllSuccess = 0;
                    } else {
                        arrayList.add(n_2);
                        isMainOK = 0;
                        isReportAllSuccess = 1;
                    }
                } else {
                    arrayList.add(ai);
                    isMainOK = 1;
                    isReportAllSuccess = 1;
                }
            } else if (TextUtils.isEmpty(ah)) {
                if (TextUtils.isEmpty(n_2)) {
                    isMainOK = 0;
                    isReportAllSuccess = 0;
                } else {
                    arrayList.add(n_2);
                    isMainOK = 0;
                    isReportAllSuccess = 1;
                }
            } else {
                arrayList.add(ah);
                isMainOK = 1;
                isReportAllSuccess = 1;
            }
            // Whenever the primary field was not used, l must be present. An empty l fails the
            // call even when n_2 was added, and l is still added when the call already failed.
            if (isMainOK == 0) {
                if (!TextUtils.isEmpty(l)) {
                    arrayList.add(l);
                } else {
                    isReportAllSuccess = 0;
                }
            }
            // Passes the buffer and the version string to ufoLg_2.z4 only when this first block
            // failed.
            if (isReportAllSuccess == 0) {
                ufoLg_2.z4(stringBuffer, appVersion, "");
            }
            // o is optional in every block: it is added when present and never causes a failure.
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
        } else {
            // When the first type does not match, the result starts as success. Later blocks can
            // only turn it to failure, and none sets it back.
            isReportAllSuccess = 1;
        }
        // Second type: l, n_2 and q are required and o is optional; each missing required field
        // appends its own text to the buffer.
        if (TextUtils.equals(String.valueOf(settingBean.t()), StringDecoder2.decodeString(""))) {
            if (!TextUtils.isEmpty(l)) {
                arrayList.add(l);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
            if (!TextUtils.isEmpty(n_2)) {
                arrayList.add(n_2);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (!TextUtils.isEmpty(q)) {
                arrayList.add(q);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
        }
        // Third type: same checks as the second, except q is required only when the inherited v
        // equals 1. Example: v = 0 with q empty still succeeds if l and n_2 are present.
        if (TextUtils.equals("" + settingBean.t(), StringDecoder2.decodeString(""))) {
            if (!TextUtils.isEmpty(l)) {
                arrayList.add(l);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
            if (!TextUtils.isEmpty(n_2)) {
                arrayList.add(n_2);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (v == 1) {
                if (!TextUtils.isEmpty(q)) {
                    arrayList.add(q);
                } else {
                    stringBuffer.append(StringDecoder2.decodeString(""));
                    isReportAllSuccess = 0;
                }
            }
        }
        // Fourth type: only n_2 is required, and o is optional.
        if (TextUtils.equals(String.valueOf(settingBean.t()), StringDecoder2.decodeString(""))) {
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
            if (!TextUtils.isEmpty(n_2)) {
                arrayList.add(n_2);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
        }
        // The list order follows the checks above; for the first type that is the primary field or
        // n_2, then l, then o.
        if (isReportAllSuccess != 0) {
            return arrayList;
        }
        // Stores the collected text minus its last character in T for n() to return, then signals
        // failure with null; substring(0, length - 1) needs at least one character in the buffer.
        T = stringBuffer.substring(0, stringBuffer.length() - 1);
        return null;
    }

    public final void O(String value) {
        this.ab = value;
    }

    public final void P(String value) {
        this.ac = value;
    }

    public final void Q(String value) {
        this.ad = value;
    }

    /**
     * 用 ak 中保存的 JSON 键值替换字符串中对应的宏；出错时返回已替换到的结果。
     */
    public final String R(String macroStr) {
        // Catches Throwable, so errors from parsing ak and errors raised by replaceAll are both
        // absorbed.
        try {
            JSONObject macroJsonObject = new JSONObject(ak);
            Iterator<String> keys = macroJsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // replaceAll treats the built pattern as a regular expression and the value as a
                // replacement string. Regex metacharacters in a key, or $ or a backslash in a
                // value, therefore change the result instead of being copied literally.
                macroStr = macroStr.replaceAll(new StringBuilder(StringDecoder2.decodeString("")).append(key)
                        .append(StringDecoder2.decodeString("")).toString(), macroJsonObject.optString(key));
            }
        } catch (Throwable e) {
        }
        return macroStr;
    }

    public final String a() {
        return ag;
    }

    public final void a(int value) {
        this.af = value;
    }

    public final void a(long value) {
        this.ae = value;
    }

    /**
     * 判断距 ae 记录的时间是否已超过配置给出的时长；没有配置时视为已超过。
     */
    public final boolean a(u placementConfig) {
        if (placementConfig == null) {
            return true;
        }
        // The comparison is strict: with ae = 1000, a current time of 5000 and A() = 4000, the
        // difference 4000 is not over the limit, so false is returned.
        return System.currentTimeMillis() - ae > placementConfig.A();
    }

    public final void b(String value) {
        this.ag = value;
    }

    public final String b() {
        return ah;
    }

    private void b(long value) {
        S = value;
    }

    /**
     * Same selection and failure handling as the public b(k), but it takes a u directly and
     * returns a typed list; it also writes T on failure.
     */
    private List<String> b(u placementConfig) {
        ArrayList<String> arrayList = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        TextUtils.equals(String.valueOf(placementConfig.t()), StringDecoder2.decodeString(""));
        int isReportAllSuccess;
        // The branch structure matches b(k) step for step, so any change to one must be mirrored
        // in the other to keep their results equal.
        if (TextUtils.equals(String.valueOf(placementConfig.t()), StringDecoder2.decodeString(""))) {
            String appVersion = placementConfig.r();
            int c = -1;
            switch (appVersion.hashCode()) {
                case -559799608:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 1;
                    }
                    break;
                case 1507809730:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 3;
                    }
                    break;
                case 1507809854:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 0;
                    }
                    break;
                case 1622564786:
                    if (appVersion.equals(StringDecoder2.decodeString(""))) {
                        c = 2;
                    }
                    break;
                default:
                    break;
            }
            int isMainOK;
            if (c != 0) {
                if (c != 1) {
                    if (c != 2) {
                        if (TextUtils.isEmpty(ag)) {
                            isMainOK = 0;
                        } else {
                            arrayList.add(ag);
                            isMainOK = 1;
                        }
                        isReportAllSuccess = 1;
                    } else if (TextUtils.isEmpty(aj)) {
                        if (TextUtils.isEmpty(n_2)) {
                            isMainOK = 0;
                            isReportAllSuccess = 0;
                        } else {
                            arrayList.add(n_2);
                            isMainOK = 0;
                            isReportAllSuccess = 1;
                        }
                    } else {
                        arrayList.add(aj);
                        isMainOK = 1;
                        isReportAllSuccess = 1;
                    }
                } else if (TextUtils.isEmpty(ai)) {
                    if (TextUtils.isEmpty(n_2)) {
                        isMainOK = 0;
                        isReportAllSuccess = 0;
                    } else {
                        arrayList.add(n_2);
                        isMainOK = 0;
                        isReportAllSuccess = 1;
                    }
                } else {
                    arrayList.add(ai);
                    isMainOK = 1;
                    isReportAllSuccess = 1;
                }
            } else if (TextUtils.isEmpty(ah)) {
                if (TextUtils.isEmpty(n_2)) {
                    isMainOK = 0;
                    isReportAllSuccess = 0;
                } else {
                    arrayList.add(n_2);
                    isMainOK = 0;
                    isReportAllSuccess = 1;
                }
            } else {
                arrayList.add(ah);
                isMainOK = 1;
                isReportAllSuccess = 1;
            }
            if (isMainOK == 0) {
                if (!TextUtils.isEmpty(l)) {
                    arrayList.add(l);
                } else {
                    isReportAllSuccess = 0;
                }
            }
            if (isReportAllSuccess == 0) {
                ufoLg_2.z4(stringBuffer, appVersion, "");
            }
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
        } else {
            isReportAllSuccess = 1;
        }
        if (TextUtils.equals(String.valueOf(placementConfig.t()), StringDecoder2.decodeString(""))) {
            if (!TextUtils.isEmpty(l)) {
                arrayList.add(l);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
            if (!TextUtils.isEmpty(n_2)) {
                arrayList.add(n_2);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (!TextUtils.isEmpty(q)) {
                arrayList.add(q);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
        }
        if (TextUtils.equals("" + placementConfig.t(), StringDecoder2.decodeString(""))) {
            if (!TextUtils.isEmpty(l)) {
                arrayList.add(l);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
            if (!TextUtils.isEmpty(n_2)) {
                arrayList.add(n_2);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
            if (v == 1) {
                if (!TextUtils.isEmpty(q)) {
                    arrayList.add(q);
                } else {
                    stringBuffer.append(StringDecoder2.decodeString(""));
                    isReportAllSuccess = 0;
                }
            }
        }
        if (TextUtils.equals(String.valueOf(placementConfig.t()), StringDecoder2.decodeString(""))) {
            if (!TextUtils.isEmpty(o)) {
                arrayList.add(o);
            }
            if (!TextUtils.isEmpty(n_2)) {
                arrayList.add(n_2);
            } else {
                stringBuffer.append(StringDecoder2.decodeString(""));
                isReportAllSuccess = 0;
            }
        }
        if (isReportAllSuccess != 0) {
            return arrayList;
        }
        // As in b(k), T receives the collected text minus its last character.
        T = stringBuffer.substring(0, stringBuffer.length() - 1);
        return null;
    }

    /**
     * Private accessors for ak, R, S and ae.
     */
    private String Z() {
        return ak;
    }

    private int aa() {
        return R;
    }

    private long ab() {
        return S;
    }

    private long ac() {
        return ae;
    }

    private void g(int value) {
        R = value;
    }

    /**
     * E, F and G store ah, ai and aj, the primary fields that b chooses for version cases 0, 1 and
     * 2; b(String) stores ag for the fallback case.
     */
    public final void E(String value) {
        this.ah = value;
    }

    public final void F(String value) {
        this.ai = value;
    }

    public final void G(String value) {
        this.aj = value;
    }

    /**
     * H through N store U, V, W, X, Y, Z and aa, read back by P() through V(); O, P and Q with a
     * String store ab, ac and ad, read by W(), X() and Y().
     */
    public final void H(String value) {
        U = value;
    }

    public final void I(String value) {
        V = value;
    }

    public final void J(String value) {
        W = value;
    }

    public final void K(String value) {
        X = value;
    }

    public final void L(String value) {
        Y = value;
    }

    public final void M(String value) {
        Z = value;
    }

    public final void N(String value) {
        this.aa = value;
    }

    public final String S() {
        return X;
    }

    public final String T() {
        return Y;
    }

    public final String U() {
        return Z;
    }

    public final String V() {
        return aa;
    }

    public final String W() {
        return ab;
    }

    public final String X() {
        return ac;
    }

    public final String Y() {
        return ad;
    }

    public final String c() {
        return ai;
    }

    /**
     * Overrides d() with the fixed value 1, equal to the constant a.
     */
    @Override
    public final int d() {
        return 1;
    }

    public final String e() {
        return aj;
    }

    /**
     * Returns T: empty until a b call fails, then the text of the last failure.
     */
    @Override
    public final String n() {
        return T;
    }
}
