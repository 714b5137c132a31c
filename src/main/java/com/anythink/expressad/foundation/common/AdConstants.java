/*
 * Collects process-wide values in public static fields: integer codes, counts and delays; strings
 * produced by StringDecoder.decode when the class initializes; and a nested holder that builds
 * storage paths from the external storage root. The final int and long fields with literal
 * initializers are compile-time constants, so the compiler copies them into callers, while every
 * other field is read at run time. The non-final fields act as shared settings that any code can
 * overwrite, and every later reader in the process sees the new value. Nothing is instance-based;
 * all access goes through the class name.
 */
package com.anythink.expressad.foundation.common;

import strings.StringDecoder;

import android.os.Environment;
import android.support.v4.media.session.ufoLg_2;

import com.applovin.exoplayer2.e.e.FNpy_2;

/**
 * Declared final and given no explicit constructor, so it cannot be subclassed; only its static
 * members are meant to be used.
 */
public final class AdConstants {

    /**
     * This is a compile-time constant, so other classes hold a copy of 67 in their own compiled
     * code, and changing it here takes effect only after they are recompiled too.
     */
    public static final int versionCodeFlag = 67;

    /**
     * Many of these constants share values, such as modeOne, flagOne, stateOne and levelOne all
     * being 1, so a caller that compares against the number alone cannot tell which constant
     * produced it.
     */
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final int typeSix = 6;
    public static final int typeSeven = 7;
    public static final int typeFortyTwo = 42;
    public static final int codeThree = 3;
    public static final int codeTwentyNine = 29;
    public static final int codeZero = 0;
    public static final int codeTwoNinetySix = 296;
    public static final int codeNinetyFour = 94;
    public static final int codeNinetyFive = 95;
    public static final int codeTwoSeventyEight = 278;
    public static final int codeTwoSeventyNine = 279;
    public static final int codeTwoEightySeven = 287;
    public static final int codeTwoNinetySeven = 297;
    public static final int codeTwoEightyEight = 288;
    public static final int codeTwoNinetyEight = 298;
    public static final int flagOne = 1;
    public static final int flagZero = 0;
    public static final int stateOne = 1;
    public static final int stateZero = 0;
    public static final int stateTwo = 2;
    public static final int levelOne = 1;
    public static final int levelZero = 0;
    /**
     * Holds the same value as levelOne, so the two are interchangeable in any comparison.
     */
    public static final int levelOneAlt = 1;
    public static final int indexThree = 3;
    public static final int percentNinetyNine = 99;
    public static final int clockNinetyThousand = 90000;
    public static final int switchOne = 1;
    public static final int percentNinetyFive = 95;
    public static final int retryThree = 3;
    /**
     * Equals 24 × 60 × 60 × 1000 = 86,400,000; the L suffix makes it a long literal, and long
     * arithmetic on it avoids overflow when it is multiplied by a day count greater than 24.
     */
    public static final long dayMillis = 86400000L;
    public static final int retryCountThirty = 30;
    /**
     * Equals 30 × 1000 = 30,000; the same value reappears in the non-final delayThirtySeconds
     * fields further down.
     */
    public static final int timeoutThirtySeconds = 30000;
    public static final int orderOne = 1;
    public static final int orderTwo = 2;
    public static final int limitTen = 10;
    public static final int limitTenPerPage = 10;
    public static final int minCount = 1;
    /**
     * Together with minCount, this gives a range of 1 to 200; nothing in this class enforces that
     * range, so any clamping is left to callers.
     */
    public static final int maxCount = 200;
    /**
     * The -1 sits outside every valid zero-based index, so it can mark "no position" next to
     * zeroIndex.
     */
    public static final int noneIndex = -1;
    public static final int zeroIndex = 0;
    public static final int nineCount = 9;
    public static final int fiveCount = 5;
    public static final int fourCount = 4;
    public static final int threeCount = 3;
    public static final int twoCount = 2;

    /**
     * Because this nested class has its own static initializer,
     * Environment.getExternalStorageDirectory runs only when one of its fields is first read, not
     * when AdConstants loads. Each path is built from the field declared above it, so the three
     * must stay in this textual order; a simple-name forward reference would fail to compile. If
     * the storage call throws, the class fails to initialize and later reads raise
     * NoClassDefFoundError.
     */
    public static final class ExternalPaths {
        // 外部存储根路径
        public static final String externalRootDir = Environment.getExternalStorageDirectory().toString();
        // 由根路径派生的路径
        public static final String sdkCachePath = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(externalRootDir));
        // 由上一级路径派生的路径
        public static final String sdkLogPath = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(sdkCachePath));
    }

    /**
     * None of these fields is a compile-time constant, so every decode call here runs once, in
     * declaration order, when AdConstants initializes. Reading only an inlined int constant from
     * another class does not trigger that initialization. An exception from any decode call
     * surfaces as ExceptionInInitializerError and leaves the whole class unusable.
     */
    public static final String keyG = StringDecoder.decode("");
    public static final String keyH = StringDecoder.decode("");
    public static final String keyI = StringDecoder.decode("");
    public static final String keyJ = StringDecoder.decode("");
    public static final String keyM = StringDecoder.decode("");
    public static final String keyN = StringDecoder.decode("");
    public static final String keyO = StringDecoder.decode("");
    public static final String keyP = StringDecoder.decode("");
    public static final String keyQ = StringDecoder.decode("");
    public static final String keyR = StringDecoder.decode("");
    public static final String keyZ = StringDecoder.decode("");

    /**
     * Follows the same pattern as the block above: each field is decoded once at class
     * initialization and cannot be reassigned afterwards.
     */
    public static final String keyUpperA = StringDecoder.decode("");
    public static final String keyUpperB = StringDecoder.decode("");
    public static final String keyUpperC = StringDecoder.decode("");
    public static final String keyUpperD = StringDecoder.decode("");
    public static final String keyUpperE = StringDecoder.decode("");
    public static final String keyUpperF = StringDecoder.decode("");
    public static final String keyUpperG = StringDecoder.decode("");
    public static final String keyUpperH = StringDecoder.decode("");
    public static final String keyUpperI = StringDecoder.decode("");
    public static final String keyUpperJ = StringDecoder.decode("");
    public static final String keyUpperK = StringDecoder.decode("");
    public static final String keyUpperL = StringDecoder.decode("");
    public static final String keyUpperM = StringDecoder.decode("");
    public static final String keyUpperN = StringDecoder.decode("");
    public static final String keyUpperO = StringDecoder.decode("");
    public static final String keyUpperP = StringDecoder.decode("");
    public static final String keyUpperQ = StringDecoder.decode("");
    public static final String keyUpperR = StringDecoder.decode("");
    public static final String keyUpperS = StringDecoder.decode("");
    public static final String keyUpperT = StringDecoder.decode("");
    public static final String keyUpperU = StringDecoder.decode("");
    public static final String keyUpperV = StringDecoder.decode("");
    public static final String keyUpperW = StringDecoder.decode("");
    public static final String keyUpperX = StringDecoder.decode("");
    public static final String keyUpperY = StringDecoder.decode("");
    public static final String keyUpperZ = StringDecoder.decode("");

    /**
     * From here on, the fields are not final, so any code can replace them at run time, and the
     * initial values set below apply only until the first assignment.
     */
    public static String defaultA = StringDecoder.decode("");
    /**
     * These fields are set from plain literals rather than through the decoder, so their starting
     * values are fixed at compile time even though the fields remain assignable.
     */
    public static String defaultB = "";
    public static String defaultC = "";
    public static String defaultD = "";
    public static String defaultE = "";
    public static String defaultF = StringDecoder.decode("");
    /**
     * All four flags start false and change only when some code assigns them.
     */
    public static boolean enabledW = false;
    public static boolean enabledX = false;
    public static boolean enabledY = false;
    public static boolean enabledZ = false;

    public static String valueCa = StringDecoder.decode("");
    /**
     * Although it is initialized to 8, this field is non-final, so it is not inlined; each read
     * fetches the current value, including any reassignment.
     */
    public static int sizeEight = 8;
    public static String valueCc = StringDecoder.decode("");
    public static String valueCd = StringDecoder.decode("");
    public static String valueCe = StringDecoder.decode("");
    public static String valueCf = StringDecoder.decode("");
    public static String valueCg = StringDecoder.decode("");
    public static String valueCh = StringDecoder.decode("");

    /**
     * These are assignable as well, so they hold a literal starting value that callers may
     * overwrite later.
     */
    public static String emptyCo = "";
    public static String emptyCp = "";
    /**
     * Equals 60 × 1000 = 60,000, twice the 30,000 used by the delay fields below.
     */
    public static int timeoutSixtySeconds = 60000;
    /**
     * The four error codes form a consecutive run from 10078 through 10081, one per field in
     * declaration order.
     */
    public static int errorCodeTenThousand = 10078;
    public static int errorCodeTenThousandOne = 10079;
    public static int errorCodeTenThousandTwo = 10080;
    public static int errorCodeTenThousandThree = 10081;

    /**
     * These mutable counterparts of the final ints above start at 1, 2 and 3, but a write to any
     * of them changes the value for every later reader.
     */
    public static int choiceOne = 1;
    public static int choiceTwo = 2;
    public static int choiceThree = 3;

    /**
     * This field is decoded during class initialization like the other string fields, but it can
     * be replaced afterwards.
     */
    public static String valueCy = StringDecoder.decode("");
    /**
     * The step values start at 1, 0, 1, 2, 3, 4, 5 and 6; stepOne and stepOneAlt begin equal and
     * can diverge only through assignment.
     */
    public static int stepOne = 1;
    public static int stepZero = 0;
    public static int stepOneAlt = 1;
    public static int stepTwo = 2;
    public static int stepThree = 3;
    public static int stepFour = 4;
    public static int stepFive = 5;
    public static int stepSix = 6;

    /**
     * All six delays start at 30,000 independently, so assigning one leaves the other five
     * unchanged.
     */
    public static int delayThirtySeconds = 30000;
    public static int delayThirtySecondsI = 30000;
    public static int delayThirtySecondsJ = 30000;
    public static int delayThirtySecondsK = 30000;
    public static int delayThirtySecondsL = 30000;
    public static int delayThirtySecondsM = 30000;
    /**
     * Starts at 0 and, being non-final, can be moved to any other index at run time.
     */
    public static int indexZeroCo = 0;

    /**
     * This is another final decoded group; its values are fixed once class initialization
     * finishes.
     */
    public static final String keyAUpperA = StringDecoder.decode("");
    public static final String keyAUpperB = StringDecoder.decode("");
    public static final String keyAUpperC = StringDecoder.decode("");
    public static final String keyAUpperD = StringDecoder.decode("");
    public static final String keyAUpperE = StringDecoder.decode("");

    /**
     * The decoded fields run in declaration order, so adding a field in the middle of a group
     * changes only its own position in initialization, not the values of the others.
     */
    public static final String keyAa = StringDecoder.decode("");
    public static final String keyAb = StringDecoder.decode("");
    public static final String keyAc = StringDecoder.decode("");
    public static final String keyAd = StringDecoder.decode("");
    public static final String keyAe = StringDecoder.decode("");
    public static final String keyAf = StringDecoder.decode("");
    public static final String keyAg = StringDecoder.decode("");
    public static final String keyAh = StringDecoder.decode("");
    public static final String keyAi = StringDecoder.decode("");
    public static final String keyAj = StringDecoder.decode("");
    public static final String keyAk = StringDecoder.decode("");
    public static final String keyAl = StringDecoder.decode("");
    public static final String keyAm = StringDecoder.decode("");
    public static final String keyAn = StringDecoder.decode("");

    /**
     * This group is initialized the same way as those above: one decode call per field, all
     * finished before any field of AdConstants becomes readable.
     */
    public static final String keyAu = StringDecoder.decode("");
    public static final String keyAv = StringDecoder.decode("");
    public static final String keyAw = StringDecoder.decode("");
    public static final String keyAx = StringDecoder.decode("");
    public static final String keyAy = StringDecoder.decode("");
    public static final String keyAz = StringDecoder.decode("");
    public static final String keyBc = StringDecoder.decode("");
    public static final String keyBd = StringDecoder.decode("");
    public static final String keyBe = StringDecoder.decode("");
    public static final String keyBf = StringDecoder.decode("");
    public static final String keyBg = StringDecoder.decode("");
    public static final String keyBh = StringDecoder.decode("");
    public static final String keyBi = StringDecoder.decode("");
    public static final String keyBj = StringDecoder.decode("");
    public static final String keyBk = StringDecoder.decode("");
    public static final String keyBl = StringDecoder.decode("");
    public static final String keyBm = StringDecoder.decode("");
    public static final String keyBn = StringDecoder.decode("");
    public static final String keyBo = StringDecoder.decode("");
    public static final String keyBp = StringDecoder.decode("");
    public static final String keyBq = StringDecoder.decode("");
    public static final String keyBr = StringDecoder.decode("");
    public static final String keyBs = StringDecoder.decode("");
    public static final String keyBt = StringDecoder.decode("");
    public static final String keyBu = StringDecoder.decode("");
    public static final String keyBv = StringDecoder.decode("");
    public static final String keyBw = StringDecoder.decode("");
    public static final String keyBx = StringDecoder.decode("");

    /**
     * These are final decoded strings as well, and their values stay fixed for the life of the
     * loaded class.
     */
    public static final String keyBigB = StringDecoder.decode("");
    public static final String keyBigC = StringDecoder.decode("");
    public static final String keyBigD = StringDecoder.decode("");
    public static final String keyBigE = StringDecoder.decode("");
    public static final String keyBigF = StringDecoder.decode("");
    public static final String keyBigG = StringDecoder.decode("");
    public static final String keyBigH = StringDecoder.decode("");
    public static final String keyBigI = StringDecoder.decode("");
    public static final String keyBigJ = StringDecoder.decode("");
    public static final String keyBigK = StringDecoder.decode("");
    public static final String keyBigN = StringDecoder.decode("");
    public static final String keyBigO = StringDecoder.decode("");
    public static final String keyBigP = StringDecoder.decode("");
    public static final String keyBigQ = StringDecoder.decode("");
    public static final String keyBigU = StringDecoder.decode("");

    /**
     * As the last initializers in the class, these decode calls run after all the fields declared
     * above them.
     */
    public static final String keyCi = StringDecoder.decode("");
    public static final String keyCj = StringDecoder.decode("");
    public static final String keyCk = StringDecoder.decode("");
    public static final String keyCl = StringDecoder.decode("");
    public static final String keyCm = StringDecoder.decode("");
    public static final String keyCn = StringDecoder.decode("");
}
