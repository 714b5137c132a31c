/*
 * Holds shared int status and code values plus a block of String values for the dynamic-view video
 * code, with no behaviour beyond field initialization. The int fields are compile-time constants,
 * while each String field is produced by a StringDecoder.decodeString call when the class is first
 * initialized.
 */
package com.anythink.expressad.video.dynview.constants;

import decoder.StringDecoder;

/** *//**
 * [常量类]
 */
public final class DynViewConstants {

    /**
     * Equal in value to CODE_ONE; an int comparison cannot tell the two apart, so the name is the
     * only distinction.
     */
    public static final int STATUS_ONE = 1;

    /**
     * As a static final int with a literal value, this and each CODE_ value below is inlined into
     * callers when they compile, so changing a number here only takes effect once those callers
     * are recompiled.
     */
    public static final int STATUS_TWO = 2;

    /** *//** [通用] -1 */
    public static final int CODE_NEGATIVE_ONE = -1;
    /** *//** [通用] 0 */
    public static final int CODE_ZERO = 0;
    /** *//** [通用] 1 */
    public static final int CODE_ONE = 1;
    /** *//** [通用] 3 */
    public static final int CODE_THREE = 3;
    /** *//** [通用] 4 */
    public static final int CODE_FOUR = 4;
    /** *//** [通用] 5 */
    public static final int CODE_FIVE = 5;
    /** *//** [通用] 100 */
    public static final int CODE_100 = 100;
    /** *//** [通用] 102 */
    public static final int CODE_102 = 102;
    /** *//** [通用] 202 */
    public static final int CODE_202 = 202;
    /** *//** [通用] 302 */
    public static final int CODE_302 = 302;
    /** *//** [通用] 404 */
    public static final int CODE_404 = 404;
    /** *//** [通用] 501 */
    public static final int CODE_501 = 501;
    /** *//** [通用] 704 */
    public static final int CODE_704 = 704;
    /** *//** [通用] 802 */
    public static final int CODE_802 = 802;
    /** *//** [通用] 904 */
    public static final int CODE_904 = 904;

    /**
     * Unlike the int fields, these are not compile-time constants: each runs a method call during
     * static initialization, top to bottom in declaration order, and callers read the field at run
     * time instead of inlining it. If any decode call throws, class initialization fails, and the
     * access that triggered it raises ExceptionInInitializerError.
     */
    public static final String TEXT_LC_A = StringDecoder.decodeString("");
    public static final String TEXT_LC_B = StringDecoder.decodeString("");
    public static final String TEXT_LC_C = StringDecoder.decodeString("");
    public static final String TEXT_LC_D = StringDecoder.decodeString("");
    public static final String TEXT_LC_E = StringDecoder.decodeString("");
    public static final String TEXT_LC_F = StringDecoder.decodeString("");
    public static final String TEXT_LC_G = StringDecoder.decodeString("");
    public static final String TEXT_LC_H = StringDecoder.decodeString("");
    public static final String TEXT_LC_I = StringDecoder.decodeString("");
    public static final String TEXT_LC_J = StringDecoder.decodeString("");
    public static final String TEXT_LC_K = StringDecoder.decodeString("");
    public static final String TEXT_LC_L = StringDecoder.decodeString("");
    /**
     * The unprefixed group runs from D through Z, and the LC_ names continue afterwards with AA to
     * AE, all initialized the same way.
     */
    public static final String TEXT_D = StringDecoder.decodeString("");
    public static final String TEXT_E = StringDecoder.decodeString("");
    public static final String TEXT_F = StringDecoder.decodeString("");
    public static final String TEXT_G = StringDecoder.decodeString("");
    public static final String TEXT_H = StringDecoder.decodeString("");
    public static final String TEXT_I = StringDecoder.decodeString("");
    public static final String TEXT_J = StringDecoder.decodeString("");
    public static final String TEXT_K = StringDecoder.decodeString("");
    public static final String TEXT_L = StringDecoder.decodeString("");
    public static final String TEXT_M = StringDecoder.decodeString("");
    public static final String TEXT_N = StringDecoder.decodeString("");
    public static final String TEXT_O = StringDecoder.decodeString("");
    public static final String TEXT_P = StringDecoder.decodeString("");
    public static final String TEXT_Q = StringDecoder.decodeString("");
    public static final String TEXT_R = StringDecoder.decodeString("");
    public static final String TEXT_S = StringDecoder.decodeString("");
    public static final String TEXT_T = StringDecoder.decodeString("");
    public static final String TEXT_U = StringDecoder.decodeString("");
    public static final String TEXT_V = StringDecoder.decodeString("");
    public static final String TEXT_W = StringDecoder.decodeString("");
    public static final String TEXT_X = StringDecoder.decodeString("");
    public static final String TEXT_Y = StringDecoder.decodeString("");
    public static final String TEXT_Z = StringDecoder.decodeString("");
    public static final String TEXT_LC_AA = StringDecoder.decodeString("");
    public static final String TEXT_LC_AB = StringDecoder.decodeString("");
    public static final String TEXT_LC_AC = StringDecoder.decodeString("");
    public static final String TEXT_LC_AD = StringDecoder.decodeString("");
    /**
     * Last field initialized; once it completes, every String field holds its decoded result for
     * the life of the class.
     */
    public static final String TEXT_LC_AE = StringDecoder.decodeString("");

}
