/*
 * Holds shared int codes and decoded strings. The int fields are compile-time constants and are
 * inlined where they are used. Each String field is filled by StringDecoder2.decodeString during
 * class initialization, so the first read of any TEXT_ field decodes all of them.
 */
package com.anythink.core.common;

import decoder.StringDecoder2;

final public class CommonConstants {
    /**
     * Values repeat across the groups below: 0 is used by Q and D, 1 by P, E and A, and 2 by F and
     * B. A code must be compared with the constant of its own group, not with an equal number from
     * another group.
     */
    public static final int INT_CODE_Q = 0;
    public static final int INT_CODE_P = 1;
    /**
     * The negative codes run from -1 (C) to -9 (O) with no gaps, next to the 0 and 1 above.
     */
    public static final int INT_CODE_O = -9;
    public static final int INT_CODE_N = -8;
    public static final int INT_CODE_M = -7;
    public static final int INT_CODE_L = -6;
    public static final int INT_CODE_K = -5;
    public static final int INT_CODE_J = -4;
    public static final int INT_CODE_I = -3;
    public static final int INT_CODE_H = -2;
    public static final int INT_CODE_C = -1;


    /**
     * This group covers 0 to 3 without gaps, and G is its highest value.
     */
    public static final int INT_CODE_G = 3;
    public static final int INT_CODE_F = 2;
    public static final int INT_CODE_E = 1;
    public static final int INT_CODE_D = 0;


    /**
     * This group starts at 1 rather than 0, so a zero matches neither A nor B.
     */
    public static final int INT_CODE_B = 2;
    public static final int INT_CODE_A = 1;


    /**
     * These fields are not compile-time constants because their initializer is a method call. They
     * cannot serve as switch case labels or annotation values, and reading one runs this class's
     * static initializer.
     */
    public static final String TEXT_R = StringDecoder2.decodeString("");
    public static final String TEXT_S = StringDecoder2.decodeString("");
    public static final String TEXT_T = StringDecoder2.decodeString("");
    public static final String TEXT_U = StringDecoder2.decodeString("");


    /**
     * Each field is decoded once per class load and then shared. Because String is immutable,
     * callers may keep the reference without copying it.
     */
    public static final String TEXT_V = StringDecoder2.decodeString("");
    public static final String TEXT_W = StringDecoder2.decodeString("");
    public static final String TEXT_X = StringDecoder2.decodeString("");
    public static final String TEXT_Y = StringDecoder2.decodeString("");
    public static final String TEXT_Z = StringDecoder2.decodeString("");


    /**
     * These fields follow the same rule as the groups above: one decode call each, all run
     * together at class initialization.
     */
    public static final String TEXT_UPPER_A = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_B = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_C = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_D = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_E = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_F = StringDecoder2.decodeString("");

    public static final String TEXT_UPPER_G = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_H = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_I = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_J = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_K = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_L = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_M = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_N = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_O = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_P = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_Q = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_R = StringDecoder2.decodeString("");

    public static final String TEXT_UPPER_S = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_T = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_U = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_V = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_W = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_X = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_Y = StringDecoder2.decodeString("");
    public static final String TEXT_UPPER_Z = StringDecoder2.decodeString("");

    /**
     * The two-letter TEXT_ names continue the series after TEXT_UPPER_Z, and each still gets its
     * own decode call.
     */
    public static final String TEXT_AA = StringDecoder2.decodeString("");
    public static final String TEXT_AB = StringDecoder2.decodeString("");
    public static final String TEXT_AC = StringDecoder2.decodeString("");
    public static final String TEXT_AD = StringDecoder2.decodeString("");
    public static final String TEXT_AE = StringDecoder2.decodeString("");
    public static final String TEXT_AF = StringDecoder2.decodeString("");
    public static final String TEXT_AG = StringDecoder2.decodeString("");
    public static final String TEXT_AH = StringDecoder2.decodeString("");
    public static final String TEXT_AI = StringDecoder2.decodeString("");

    public static final String TEXT_AJ = StringDecoder2.decodeString("");
    public static final String TEXT_AK = StringDecoder2.decodeString("");
    public static final String TEXT_AL = StringDecoder2.decodeString("");
    public static final String TEXT_AM = StringDecoder2.decodeString("");


}
