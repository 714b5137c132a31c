/*
 * Builds a read-only snapshot of an ad configuration by streaming one JSON object from an
 * android.util.JsonReader. The constructor walks the object's keys once. A first switch turns each
 * key into a case index, using the hash code and then an exact string check. A second switch reads
 * the value into a local of the matching type, or skips it. Only after the closing brace is
 * consumed are the locals copied into the public final fields, so each field holds either a parsed
 * value or the default its local started with. levelName turns small integer codes, such as those
 * the constructor stores in state, back into text.
 */
package app.ads4;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.util.zzbu;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync2.StringDecoder;

/**
 * Every field is public final and written exactly once, at the end of the constructor. Lists
 * default to an empty list, JSON objects to a new empty JSONObject, and most strings to "". The
 * reference fields signalKey, networkConfig, consentState, adSettings, videoSettings and stringQ
 * default to null, so callers must expect null in those six.
 */
public final class AdConfig3 {
    /**
     * The list fields are not numbered in parse order. eighthList comes from case 12,
     * fifteenthList takes the case 20 value, and fourteenthList takes the case 65 value. Before
     * changing a field, trace it through the assignments at the end of the constructor.
     */
    public final List eighthList;
    /**
     * Each of jsonA to jsonE is never null: when its key is absent it keeps the empty JSONObject
     * created at the start of the constructor.
     */
    public final JSONObject jsonA;
    public final JSONObject jsonB;
    public final JSONObject jsonC;
    public final JSONObject jsonD;
    public final JSONObject jsonE;
    /**
     * Null unless the key for case 11 was present; otherwise it holds whatever
     * AdSignalKey.fromJson returned for that value.
     */
    public final AdSignalKey signalKey;
    public final List tenthList;
    public final List eleventhList;
    public final List twelfthList;
    public final List thirteenthList;
    public final List fourteenthList;
    public final List fifteenthList;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;
    public final List fifthList;
    public final List sixthList;
    public final List seventhList;
    public final List ninthList;
    /**
     * stringA and stringB come from cases 9 and 10 and default to "". The letters of the string
     * fields do not match the letters of the parse locals: stringC, for example, holds stringA2
     * from case 21.
     */
    public final String stringA;
    public final String stringB;
    public final String stringC;
    /**
     * Null when the key for case 18 is missing; otherwise built by handing the reader itself to
     * the NetworkConfig constructor.
     */
    public final NetworkConfig networkConfig;
    public final String stringD;
    public final String stringE;
    public final String stringF;
    public final String stringG;
    public final String stringH;
    public final String stringI;
    public final String stringJ;
    /**
     * Null when the key for case 49 is missing; otherwise built from two lookups in that nested
     * object.
     */
    public final ConsentHolder.ConsentState consentState;
    public final String stringK;
    public final String stringL;
    public final String stringM;
    public final String stringN;
    public final String stringO;
    public final String stringP;
    /**
     * Unlike the other string fields, stringQ starts as null rather than "", so an absent key and
     * an empty string value can be told apart.
     */
    public final String stringQ;
    public final String stringR;
    /**
     * Null when the key for case 51 is absent; otherwise the result of zzs.zza on the parsed
     * nested object.
     */
    public final zzs adSettings;
    /**
     * Never null: it is built after the loop even when its key never appeared, in which case it
     * gets an empty JSONObject.
     */
    public final NativeAdSpec nativeAdSpec;
    /**
     * Null unless the key for case 26 was present; inner keys missing from that nested object fall
     * back to opt* defaults instead.
     */
    public final VideoSettings videoSettings;
    public final boolean boolA;
    public final boolean boolB;
    public final boolean boolC;
    public final boolean boolD;
    public final boolean boolE;
    public final boolean boolF;
    public final boolean boolG;
    public final boolean boolH;
    public final boolean boolI;
    public final boolean boolJ;
    public final boolean boolK;
    /**
     * boolL is the only boolean field that defaults to true. All others start false, so only an
     * explicit false value turns boolL off.
     */
    public final boolean boolL;
    public final boolean boolM;
    public final boolean boolN;
    public final boolean boolO;
    public final boolean boolP;
    public final boolean boolQ;
    /**
     * Holds a code from 0 to 7 produced by case 1's string lookup. It is 0 both when the key is
     * absent and when the string matches none of the decoded names.
     */
    public final int state;
    /**
     * Always 0 or 1, because case 5 replaces any other number with 0.
     */
    public final int intFlag;
    /**
     * Raw int from case 16 with no range check; 0 when absent.
     */
    public final int intB;
    /**
     * Only -1, 6 or 7. The value -1 is both the default and the result of an unrecognised string
     * in case 37.
     */
    public final int intC;
    /**
     * Raw int from case 38 with no range check; 0 when absent.
     */
    public final int intD;
    /**
     * Raw int from case 44; 0 when absent.
     */
    public final int intE;
    /**
     * Defaults to -1 when absent; otherwise the raw int from case 45, with no range check.
     */
    public final int intF;

    /**
     * Requires the reader to be positioned just before a JSON object; on return it sits just past
     * that object's closing brace. A value of the wrong JSON type makes the typed next call throw,
     * which aborts construction with no partial instance. A key that appears twice keeps its last
     * value, because each case simply overwrites its local.
     */
    public AdConfig3(JsonReader reader) throws IllegalStateException, IOException, JSONException, NumberFormatException {
        // Values are collected in locals during the loop and copied to the final fields only at
        // the end. This lets keys arrive in any order, or not at all, while the fields stay final.
        List firstItems2 = Collections.emptyList();
        List secondItems2 = Collections.emptyList();
        List thirdItems2 = Collections.emptyList();
        List fourthItems2 = Collections.emptyList();
        List fifthItems2 = Collections.emptyList();
        List sixthItems2 = Collections.emptyList();
        List seventhItems2 = Collections.emptyList();
        List eighthItems2 = Collections.emptyList();
        List ninthItems2 = Collections.emptyList();
        List tenthItems2 = Collections.emptyList();
        List eleventhItems2 = Collections.emptyList();
        List twelfthItems2 = Collections.emptyList();
        List thirteenthItems2 = Collections.emptyList();
        List fourteenthItems2 = Collections.emptyList();
        // Fresh empty JSONObjects serve as defaults, so the jsonA to jsonE fields and
        // nativeAdSpec's input are never null.
        JSONObject jsonA2 = new JSONObject();
        JSONObject jsonB2 = new JSONObject();
        JSONObject jsonC2 = new JSONObject();
        JSONObject jsonD2 = new JSONObject();
        JSONObject jsonE2 = new JSONObject();
        JSONObject nativeAdJson = new JSONObject();
        IndexedListIterator listIterator = ListIterators.EMPTY;
        ArrayBackedList arrayBackedList = ArrayBackedList.EMPTY;
        // Consumes the opening brace; JsonReader throws IllegalStateException here if the next
        // token is not an object.
        reader.beginObject();
        String stringA2 = "";
        String stringB2 = "";
        String stringC2 = "";
        String stringD2 = "";
        String stringE2 = "";
        String stringF2 = "";
        String stringG2 = "";
        String stringH2 = "";
        String stringI2 = "";
        String stringJ2 = "";
        String stringK2 = "";
        String stringL2 = "";
        String stringM2 = "";
        String stringN2 = "";
        // fourteenthList2 starts as ArrayBackedList.EMPTY rather than Collections.emptyList(), so
        // the default empty list of fourteenthList is a different type from that of the other list
        // fields.
        List fourteenthList2 = arrayBackedList;
        String jsonA3 = "";
        int intA = 0;
        int intB2 = 0;
        NetworkConfig networkConfig2 = null;
        VideoSettings videoSettings2 = null;
        boolean boolA2 = false;
        boolean boolB2 = false;
        boolean boolC2 = false;
        boolean boolD2 = false;
        boolean boolE2 = false;
        boolean boolF2 = false;
        boolean boolG2 = false;
        // intC2 and intF2 start at -1 rather than 0. For intC this is the same value case 37 gives
        // an unrecognised string, so absent and unrecognised look identical.
        int intC2 = -1;
        int intD2 = 0;
        boolean boolH2 = false;
        boolean boolI2 = false;
        boolean boolJ2 = false;
        int intE2 = 0;
        int intF2 = -1;
        boolean boolK2 = false;
        ConsentHolder.ConsentState consentState2 = null;
        // boolL2 is the one boolean local initialised to true; see boolL.
        boolean boolL2 = true;
        zzs adSettings2 = null;
        boolean boolM2 = false;
        boolean boolN2 = false;
        boolean boolO2 = false;
        // stringO3 starts as null, unlike the other string locals, which start as "".
        String stringO3 = null;
        boolean boolP2 = false;
        boolean boolQ2 = false;
        AdSignalKey signalKey2 = null;
        int intFlag = 0;
        String str2 = "";
        String str3 = "";
        // Runs once per key in the object. Each branch of the second switch must consume exactly
        // one value, either by reading it or by calling skipValue; otherwise the next nextName
        // call would find a value instead of a name and throw.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Guard so that hashCode below is never called on null; a null name is handled like
            // the empty name.
            if (nextName == null) {
                nextName = "";
            }
            // Dispatch happens in two steps. The hash code picks a candidate case cheaply, then
            // equals confirms the exact key, so two different names that share a hash code cannot
            // be confused. A hash hit whose equals check fails sets i to -1, and that key is
            // skipped.
            int hashCode = nextName.hashCode();
            // i starts at 4 because the branch for hash 230323073 confirms its key without
            // assigning i, so 4 selects fourthItems2. Every other path assigns i explicitly.
            int i = 4;
            switch (hashCode) {
                case -2138196627:
                    // Each comparison decodes its key string at call time and compares nextName
                    // against the decoded result.
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 58;
                        break;
                    }
                    i = -1;
                    break;
                case -1980587809:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 28;
                        break;
                    }
                    i = -1;
                    break;
                case -1965512151:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 41;
                        break;
                    }
                    i = -1;
                    break;
                case -1812055556:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 49;
                        break;
                    }
                    i = -1;
                    break;
                case -1776946669:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 56;
                        break;
                    }
                    i = -1;
                    break;
                case -1662989631:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 53;
                        break;
                    }
                    i = -1;
                    break;
                case -1620470467:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 47;
                        break;
                    }
                    i = -1;
                    break;
                case -1550155393:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 13;
                        break;
                    }
                    i = -1;
                    break;
                case -1440104884:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 35;
                        break;
                    }
                    i = -1;
                    break;
                case -1439500848:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 37;
                        break;
                    }
                    i = -1;
                    break;
                case -1428969291:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 39;
                        break;
                    }
                    i = -1;
                    break;
                case -1406227629:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 66;
                        break;
                    }
                    i = -1;
                    break;
                case -1403779768:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 44;
                        break;
                    }
                    i = -1;
                    break;
                case -1375413093:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 54;
                        break;
                    }
                    i = -1;
                    break;
                case -1360811658:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 19;
                        break;
                    }
                    i = -1;
                    break;
                case -1306015996:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 20;
                        break;
                    }
                    i = -1;
                    break;
                case -1303332046:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 34;
                        break;
                    }
                    i = -1;
                    break;
                case -1289032093:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 29;
                        break;
                    }
                    i = -1;
                    break;
                case -1240082064:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 51;
                        break;
                    }
                    i = -1;
                    break;
                case -1234181075:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 30;
                        break;
                    }
                    i = -1;
                    break;
                case -1168140544:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 14;
                        break;
                    }
                    i = -1;
                    break;
                case -1152230954:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 1;
                        break;
                    }
                    i = -1;
                    break;
                case -1146534047:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 43;
                        break;
                    }
                    i = -1;
                    break;
                case -1115838944:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 12;
                        break;
                    }
                    i = -1;
                    break;
                case -1081936678:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 21;
                        break;
                    }
                    i = -1;
                    break;
                case -1078050970:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 8;
                        break;
                    }
                    i = -1;
                    break;
                case -1051269058:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 25;
                        break;
                    }
                    i = -1;
                    break;
                case -982608540:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 10;
                        break;
                    }
                    i = -1;
                    break;
                case -972056451:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 59;
                        break;
                    }
                    i = -1;
                    break;
                case -776859333:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 2;
                        break;
                    }
                    i = -1;
                    break;
                case -544216775:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 26;
                        break;
                    }
                    i = -1;
                    break;
                case -437057161:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 3;
                        break;
                    }
                    i = -1;
                    break;
                case -404433734:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 61;
                        break;
                    }
                    i = -1;
                    break;
                case -404326515:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 38;
                        break;
                    }
                    i = -1;
                    break;
                case -397704715:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 45;
                        break;
                    }
                    i = -1;
                    break;
                case -388807511:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 63;
                        break;
                    }
                    i = -1;
                    break;
                case -369773488:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 50;
                        break;
                    }
                    i = -1;
                    break;
                case -213449460:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 64;
                        break;
                    }
                    i = -1;
                    break;
                case -213424028:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 46;
                        break;
                    }
                    i = -1;
                    break;
                case -180214626:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 62;
                        break;
                    }
                    i = -1;
                    break;
                case -154616268:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 60;
                        break;
                    }
                    i = -1;
                    break;
                case -29338502:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 32;
                        break;
                    }
                    i = -1;
                    break;
                case 3107:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 18;
                        break;
                    }
                    i = -1;
                    break;
                case 3355:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 23;
                        break;
                    }
                    i = -1;
                    break;
                case 3076010:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 22;
                        break;
                    }
                    i = -1;
                    break;
                case 37109963:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 67;
                        break;
                    }
                    i = -1;
                    break;
                case 63195984:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 33;
                        break;
                    }
                    i = -1;
                    break;
                case 107433883:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 24;
                        break;
                    }
                    i = -1;
                    break;
                // Only this branch relies on the initial i = 4 instead of setting i itself.
                case 230323073:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        break;
                    }
                    i = -1;
                    break;
                case 418392395:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 36;
                        break;
                    }
                    i = -1;
                    break;
                case 549176928:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 16;
                        break;
                    }
                    i = -1;
                    break;
                case 597473788:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 27;
                        break;
                    }
                    i = -1;
                    break;
                case 754887508:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 17;
                        break;
                    }
                    i = -1;
                    break;
                case 791122864:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 5;
                        break;
                    }
                    i = -1;
                    break;
                case 1010584092:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 9;
                        break;
                    }
                    i = -1;
                    break;
                case 1100650276:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 11;
                        break;
                    }
                    i = -1;
                    break;
                case 1186014765:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 65;
                        break;
                    }
                    i = -1;
                    break;
                case 1321720943:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 31;
                        break;
                    }
                    i = -1;
                    break;
                case 1437255331:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 57;
                        break;
                    }
                    i = -1;
                    break;
                case 1637553475:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 40;
                        break;
                    }
                    i = -1;
                    break;
                case 1638957285:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 6;
                        break;
                    }
                    i = -1;
                    break;
                case 1686319423:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 55;
                        break;
                    }
                    i = -1;
                    break;
                case 1688341040:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 7;
                        break;
                    }
                    i = -1;
                    break;
                case 1799285870:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 48;
                        break;
                    }
                    i = -1;
                    break;
                case 1839650832:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 0;
                        break;
                    }
                    i = -1;
                    break;
                case 1875425491:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 42;
                        break;
                    }
                    i = -1;
                    break;
                case 2068142375:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 52;
                        break;
                    }
                    i = -1;
                    break;
                case 2072888499:
                    if (nextName.equals(StringDecoder.DebugLog.decodeString(""))) {
                        i = 15;
                        break;
                    }
                    i = -1;
                    break;
                // Any hash code not listed means an unknown key; i = -1 sends it to skipValue in
                // the second switch.
                default:
                    i = -1;
                    break;
            }
            // Second switch: each index reads its value with the reader call that matches the
            // expected JSON type and stores it in exactly one local.
            switch (i) {
                case 0:
                    // Cases 0, 2 to 4, 6 to 8, 12 to 15, 20 and 65 all store the List returned by
                    // zzbu.zzd; cases 17 and 19 use ListParser.parse instead.
                    firstItems2 = zzbu.zzd(reader);
                    break;
                case 1:
                    // Map the given name to its numeric code, 0 when unknown
                    String nextString = reader.nextString();
                    // The decoded names are compared in order against nextString, and the first
                    // match decides the code, so codes run from 1 to 7 by position. The sixth test
                    // accepts either of two names for code 6. For example, a string equal to the
                    // third decoded name yields intA = 3, and a string matching none yields 0.
                    if (!StringDecoder.DebugLog.decodeString("").equals(nextString)) {
                        if (!StringDecoder.DebugLog.decodeString("").equals(nextString)) {
                            if (!StringDecoder.DebugLog.decodeString("").equals(nextString)) {
                                if (!StringDecoder.DebugLog.decodeString("").equals(nextString)) {
                                    if (!StringDecoder.DebugLog.decodeString("").equals(nextString)) {
                                        if (!StringDecoder.DebugLog.decodeString("").equals(nextString) && !StringDecoder.DebugLog.decodeString("").equals(nextString)) {
                                            if (!StringDecoder.DebugLog.decodeString("").equals(nextString)) {
                                                intA = 0;
                                                break;
                                            }
                                            intA = 7;
                                            break;
                                        } else {
                                            intA = 6;
                                            break;
                                        }
                                    } else {
                                        intA = 5;
                                        break;
                                    }
                                } else {
                                    intA = 4;
                                    break;
                                }
                            } else {
                                intA = 3;
                                break;
                            }
                        } else {
                            intA = 2;
                            break;
                        }
                    } else {
                        intA = 1;
                        break;
                    }
                case 2:
                    secondItems2 = zzbu.zzd(reader);
                    break;
                case 3:
                    thirdItems2 = zzbu.zzd(reader);
                    break;
                case 4:
                    fourthItems2 = zzbu.zzd(reader);
                    break;
                case 5:
                    // For example, 1 stays 1, while 2 or -1 is reset to 0. A non-numeric token
                    // makes nextInt throw instead.
                    intFlag = reader.nextInt();
                    if (intFlag == 0 || intFlag == 1) {
                        break;
                    }
                    intFlag = 0;
                    break;
                case 6:
                    fifthItems2 = zzbu.zzd(reader);
                    break;
                case 7:
                    sixthItems2 = zzbu.zzd(reader);
                    break;
                case 8:
                    seventhItems2 = zzbu.zzd(reader);
                    break;
                case 9:
                    // str2 and str3 become stringA and stringB at the end.
                    str2 = reader.nextString();
                    break;
                case 10:
                    str3 = reader.nextString();
                    break;
                case 11:
                    // AdSignalKey.fromJson receives whatever zzbu.zze produced for this value;
                    // signalKey stays null if the key never appears.
                    signalKey2 = AdSignalKey.fromJson(zzbu.zze(reader));
                    break;
                case 12:
                    eighthItems2 = zzbu.zzd(reader);
                    break;
                case 13:
                    ninthItems2 = zzbu.zzd(reader);
                    break;
                case 14:
                    tenthItems2 = zzbu.zzd(reader);
                    break;
                case 15:
                    eleventhItems2 = zzbu.zzd(reader);
                    break;
                case 16:
                    // No range check. A token that cannot be read as an int makes nextInt throw,
                    // which aborts the whole constructor.
                    intB2 = reader.nextInt();
                    break;
                case 17:
                    // ListParser.parse reads this list rather than zzbu.zzd; case 19 does the
                    // same.
                    twelfthItems2 = ListParser.parse(reader);
                    break;
                case 18:
                    // The reader itself is handed to NetworkConfig, whose constructor must consume
                    // exactly this nested value so that the loop's next nextName lands on the
                    // following key.
                    networkConfig2 = new NetworkConfig(reader);
                    break;
                case 19:
                    thirteenthItems2 = ListParser.parse(reader);
                    break;
                case 20:
                    fourteenthItems2 = zzbu.zzd(reader);
                    break;
                case 21:
                    // stringA2 ends up in stringC, not stringA; check the assignment block before
                    // relying on a letter.
                    stringA2 = reader.nextString();
                    break;
                case 22:
                    jsonA2 = zzbu.zzh(reader);
                    break;
                case 23:
                    stringB2 = reader.nextString();
                    break;
                case 24:
                    stringC2 = reader.nextString();
                    break;
                case 25:
                    // The parsed object is turned back into JSON text and stored in stringF, so
                    // callers get a String. An absent key leaves "" rather than "{}".
                    jsonA3 = zzbu.zzh(reader).toString();
                    break;
                case 26:
                    // Reads one nested object and builds VideoSettings from it with opt* lookups,
                    // so missing inner keys fall back to "" or false. Each of the two array
                    // lookups yields null when its key is missing, and that null is passed,
                    // together with a second null, to zzbu.zzc. The object is created only when
                    // this key is present.
                    JSONObject zzh = zzbu.zzh(reader);
                    videoSettings2 = new VideoSettings(zzh.optString(StringDecoder.DebugLog.decodeString(""), ""), zzh.optString(StringDecoder.DebugLog.decodeString(""), ""), zzh.optBoolean(StringDecoder.DebugLog.decodeString(""), false), zzh.optBoolean(StringDecoder.DebugLog.decodeString(""), false), zzbu.zzc(zzh.optJSONArray(StringDecoder.DebugLog.decodeString("")), null), zzh.optBoolean(StringDecoder.DebugLog.decodeString(""), false), zzh.optBoolean(StringDecoder.DebugLog.decodeString(""), false), zzbu.zzc(zzh.optJSONArray(StringDecoder.DebugLog.decodeString("")), null));
                    break;
                case 27:
                    stringD2 = reader.nextString();
                    break;
                case 28:
                    jsonB2 = zzbu.zzh(reader);
                    break;
                case 29:
                    jsonC2 = zzbu.zzh(reader);
                    break;
                case 30:
                    boolA2 = reader.nextBoolean();
                    break;
                case 31:
                    boolB2 = reader.nextBoolean();
                    break;
                case 32:
                    boolC2 = reader.nextBoolean();
                    break;
                case 33:
                    boolD2 = reader.nextBoolean();
                    break;
                case 34:
                    boolE2 = reader.nextBoolean();
                    break;
                case 35:
                    boolF2 = reader.nextBoolean();
                    break;
                case 36:
                    boolG2 = reader.nextBoolean();
                    break;
                case 37:
                    // Uses equalsIgnoreCase, unlike case 1, so letter case in the value does not
                    // matter. A match on the first decoded name gives 6, a match on the second
                    // gives 7, and anything else gives -1.
                    String nextString2 = reader.nextString();
                    if (!StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(nextString2)) {
                        if (!StringDecoder.DebugLog.decodeString("").equalsIgnoreCase(nextString2)) {
                            intC2 = -1;
                            break;
                        } else {
                            intC2 = 7;
                            break;
                        }
                    } else {
                        intC2 = 6;
                        break;
                    }
                case 38:
                    // intD takes the raw int with no range check.
                    intD2 = reader.nextInt();
                    break;
                case 39:
                    boolH2 = reader.nextBoolean();
                    break;
                case 40:
                    stringM2 = reader.nextString();
                    break;
                case 41:
                    // Kept only as a local here; it becomes nativeAdSpec after the loop, so a
                    // missing key still produces a spec built from an empty object.
                    nativeAdJson = zzbu.zzh(reader);
                    break;
                case 42:
                    boolI2 = reader.nextBoolean();
                    break;
                case 43:
                    boolJ2 = reader.nextBoolean();
                    break;
                case 44:
                    // intE and intF (case 45) take raw ints; only intF has a non-zero default.
                    intE2 = reader.nextInt();
                    break;
                case 45:
                    intF2 = reader.nextInt();
                    break;
                case 46:
                    stringE2 = reader.nextString();
                    break;
                case 47:
                    stringF2 = reader.nextString();
                    break;
                case 48:
                    boolK2 = reader.nextBoolean();
                    break;
                case 49:
                    JSONObject zzh2 = zzbu.zzh(reader);
                    // ConsentState is built from one boolean and one string of the nested object,
                    // which default to false and "" when those inner keys are missing.
                    consentState2 = new ConsentHolder.ConsentState(zzh2.optBoolean(StringDecoder.DebugLog.decodeString(""), false), zzh2.optString(StringDecoder.DebugLog.decodeString(""), ""));
                    break;
                case 50:
                    // Overwrites the true default, so only an explicit false value clears it.
                    boolL2 = reader.nextBoolean();
                    break;
                case 51:
                    // zzs.zza receives the parsed nested object; adSettings stays null when the
                    // key is absent.
                    adSettings2 = zzs.zza(zzbu.zzh(reader));
                    break;
                case 52:
                    stringG2 = reader.nextString();
                    break;
                case 53:
                    boolM2 = reader.nextBoolean();
                    break;
                case 54:
                    jsonD2 = zzbu.zzh(reader);
                    break;
                case 55:
                    stringH2 = reader.nextString();
                    break;
                // The next four values are only read while the feature flag is on
                case 56:
                    // The flag is looked up again for each of cases 56 to 59, so each key decides
                    // on its own. When the flag is off, skipValue still consumes the value to keep
                    // the reader aligned, and the local stays "".
                    if (!(Boolean) zzba.zzc().getFlagValue(ConfigFlags.featureFlag)) {
                        reader.skipValue();
                        break;
                    } else {
                        stringI2 = reader.nextString();
                        break;
                    }
                case 57:
                    if (!(Boolean) zzba.zzc().getFlagValue(ConfigFlags.featureFlag)) {
                        reader.skipValue();
                        break;
                    } else {
                        stringJ2 = reader.nextString();
                        break;
                    }
                case 58:
                    if (!(Boolean) zzba.zzc().getFlagValue(ConfigFlags.featureFlag)) {
                        reader.skipValue();
                        break;
                    } else {
                        stringK2 = reader.nextString();
                        break;
                    }
                case 59:
                    if (!(Boolean) zzba.zzc().getFlagValue(ConfigFlags.featureFlag)) {
                        reader.skipValue();
                        break;
                    } else {
                        stringN2 = reader.nextString();
                        break;
                    }
                case 60:
                    boolN2 = reader.nextBoolean();
                    break;
                case 61:
                    jsonE2 = zzbu.zzh(reader);
                    break;
                case 62:
                    boolO2 = reader.nextBoolean();
                    break;
                case 63:
                    // Assigned only here, so stringQ remains null when this key is missing.
                    stringO3 = reader.nextString();
                    break;
                case 64:
                    boolP2 = reader.nextBoolean();
                    break;
                case 65:
                    // Case 65 fills fourteenthList2, which becomes fourteenthList; the differently
                    // named fourteenthItems2 from case 20 becomes fifteenthList.
                    fourteenthList2 = zzbu.zzd(reader);
                    break;
                case 66:
                    boolQ2 = reader.nextBoolean();
                    break;
                case 67:
                    stringL2 = reader.nextString();
                    break;
                // Unknown keys and keys whose hash matched but whose name did not both land here.
                // skipValue skips a nested object or array as a whole.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace. It is reached only once hasNext is false, so every value has
        // been read or skipped by then.
        reader.endObject();
        // The field copies run only after the whole object has been parsed; an exception anywhere
        // above leaves no partly built instance.
        this.firstList = firstItems2;
        this.state = intA;
        this.secondList = secondItems2;
        this.thirdList = thirdItems2;
        this.fourthList = fourthItems2;
        this.intFlag = intFlag;
        this.fifthList = fifthItems2;
        this.sixthList = sixthItems2;
        this.seventhList = seventhItems2;
        // stringA and stringB take the case 9 and case 10 strings, str2 and str3, rather than
        // stringA2 and stringB2.
        this.stringA = str2;
        this.stringB = str3;
        this.signalKey = signalKey2;
        this.eighthList = eighthItems2;
        this.ninthList = ninthItems2;
        this.tenthList = tenthItems2;
        this.eleventhList = eleventhItems2;
        this.intB = intB2;
        this.twelfthList = twelfthItems2;
        this.networkConfig = networkConfig2;
        // fifteenthList takes the case 20 list, while fourteenthList, assigned below, takes the
        // case 65 list.
        this.fifteenthList = fourteenthItems2;
        this.thirteenthList = thirteenthItems2;
        // From here the string fields are shifted by letter: stringC gets case 21, stringD case
        // 23, stringE case 24, stringF the case 25 text, and stringG case 27.
        this.stringC = stringA2;
        this.jsonA = jsonA2;
        this.stringD = stringB2;
        this.stringE = stringC2;
        this.stringF = jsonA3;
        this.videoSettings = videoSettings2;
        this.stringG = stringD2;
        this.jsonB = jsonB2;
        this.jsonC = jsonC2;
        this.boolA = boolA2;
        this.boolB = boolB2;
        this.boolC = boolC2;
        this.boolD = boolD2;
        this.boolE = boolE2;
        this.boolF = boolF2;
        this.boolG = boolG2;
        this.intC = intC2;
        this.intD = intD2;
        this.boolH = boolH2;
        // stringH holds stringM2 from case 40, and stringI and stringJ below hold stringE2 and
        // stringF2 from cases 46 and 47.
        this.stringH = stringM2;
        // nativeAdSpec is always created, from the parsed object or the empty default, with a
        // fixed 8 as its second argument.
        this.nativeAdSpec = new NativeAdSpec(nativeAdJson, 8);
        this.boolI = boolI2;
        this.boolJ = boolJ2;
        this.intE = intE2;
        this.stringI = stringE2;
        this.intF = intF2;
        this.stringJ = stringF2;
        this.boolK = boolK2;
        this.consentState = consentState2;
        this.boolL = boolL2;
        this.adSettings = adSettings2;
        // stringK and stringL hold stringG2 and stringH2 from cases 52 and 55.
        this.stringK = stringG2;
        this.boolM = boolM2;
        this.jsonD = jsonD2;
        this.stringL = stringH2;
        // stringM to stringP hold the four flag-gated values from cases 56 to 59; stringP comes
        // from stringN2.
        this.stringM = stringI2;
        this.stringN = stringJ2;
        this.stringO = stringK2;
        this.stringP = stringN2;
        this.boolN = boolN2;
        this.jsonE = jsonE2;
        this.boolO = boolO2;
        this.stringQ = stringO3;
        this.boolP = boolP2;
        this.fourteenthList = fourteenthList2;
        this.boolQ = boolQ2;
        // stringR holds stringL2 from case 67 and defaults to "".
        this.stringR = stringL2;
    }

    /**
     * Returns one decoded name for each code from 1 to 7 and a separate default name for any other
     * int, including 0 and negatives. Those codes cover every non-zero value the constructor can
     * store in state. For example, levelName(3) returns the string of the third case, while
     * levelName(0) and levelName(-1) both return the default's string.
     */
    public static String levelName(int level) {
        switch (level) {
            case 1:
                return StringDecoder.DebugLog.decodeString("");
            case 2:
                return StringDecoder.DebugLog.decodeString("");
            case 3:
                return StringDecoder.DebugLog.decodeString("");
            case 4:
                return StringDecoder.DebugLog.decodeString("");
            case 5:
                return StringDecoder.DebugLog.decodeString("");
            case 6:
                return StringDecoder.DebugLog.decodeString("");
            case 7:
                return StringDecoder.DebugLog.decodeString("");
            default:
                return StringDecoder.DebugLog.decodeString("");
        }
    }
}
