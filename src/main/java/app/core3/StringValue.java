/*
 * Wraps a non-null Java string as a script value that converts to number, boolean and text, copies
 * and compares by content, and hands out iterators over its positions and characters. invoke is
 * the dispatcher scripts call on strings. It first rejects names outside a fixed set, then maps
 * the name to a case number through a hash switch, then runs the matching string operation.
 * Arguments arrive as unevaluated Values, and each case passes only the ones it uses through the
 * ChildDelegate, so omitted arguments fall back to per-case defaults.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads4.ChildDelegate;

public final class StringValue implements Iterable, Value {
    public final String value;

    /**
     * Null is refused so every operation below can use value without checks.
     */
    public StringValue(String value2) {
        if (value2 == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        this.value = value2;
    }

    @Override
    public Iterator keyIterator() {
        return new StringIndexIterator(this);
    }

    @Override
    public Iterator iterator() {
        return new CharIterator(this);
    }

    /**
     * An empty string counts as 0 and anything Double.parseDouble rejects counts as NaN;
     * parseDouble also trims surrounding whitespace, so " 12.5 " gives 12.5 and "abc" gives NaN.
     */
    @Override
    public Double toNumber() {
        if (this.value.isEmpty()) {
            return 0.0d;
        }
        try {
            return Double.valueOf(Double.parseDouble(this.value));
        } catch (NumberFormatException unused) {
            return Double.valueOf(Double.NaN);
        }
    }

    @Override
    public String toString() {
        return com.anythink.expressad.advanced.preload.MessageFormatUtils.appendToBuilder("", new StringBuilder(), this.value, "");
    }

    /**
     * Strings are immutable, so sharing value is enough for the copy.
     */
    @Override
    public Value copy() {
        return new StringValue(this.value);
    }

    /**
     * Truth is non-emptiness alone, so "0" and "false" are both true.
     */
    @Override
    public Boolean toBoolean() {
        return !this.value.isEmpty();
    }

    @Override
    public String toText() {
        return this.value;
    }

    /**
     * str selects the operation, childDelegate evaluates argument expressions and list holds them
     * unevaluated; results are new Values, or this where a case leaves the string unchanged.
     */
    @Override
    public Value invoke(String str, ChildDelegate childDelegate, ArrayList list) {
        char c;
        // i starts at 0 and serves three cases: the default index for the single-character lookup,
        // the loop counter when appending, and the first piece to keep when splitting.
        int i = 0;
        // Names outside the supported set skip the hashing and are rejected at the end, with the
        // name formatted into the message.
        if (DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str) || DebugLog.decodeString("").equals(str)) {
            // String.hashCode picks a candidate and equals confirms it, because different names
            // can share a hash; 65535 marks no match and lands on the default that throws.
            switch (str.hashCode()) {
                case -1789698943:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 2;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -1776922004:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 14;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -1464939364:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = '\f';
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -1361633751:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 0;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -1354795244:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 1;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -1137582698:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = '\r';
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -906336856:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 7;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -726908483:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 11;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -467511597:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 4;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case -399551817:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 15;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case 3568674:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 16;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case 103668165:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 5;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case 109526418:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = '\b';
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case 109648666:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = '\t';
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case 530542161:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = '\n';
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case 1094496948:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 6;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                case 1943291465:
                    if (str.equals(DebugLog.decodeString(""))) {
                        c = 3;
                        break;
                    } else {
                        c = 65535;
                        break;
                    }
                default:
                    c = 65535;
                    break;
            }
            // d is the default start position of the forward search.
            double d = 0.0d;
            switch (c) {
                // Character at an index, with the first argument defaulting to 0 after
                // ValueUtils.toInteger: "abc" with 1 gives "b", while -1 or 3 gives Value.EMPTY
                // instead of throwing.
                case 0:
                    ValueUtils.checkMaxSize(list, 1, DebugLog.decodeString(""));
                    if (!list.isEmpty()) {
                        i = (int) ValueUtils.toInteger(childDelegate.evaluate((Value) list.get(0)).toNumber().doubleValue());
                    }
                    String str2 = this.value;
                    if (i < 0 || i >= str2.length()) {
                        return Value.EMPTY;
                    }
                    return new StringValue(String.valueOf(str2.charAt(i)));
                // Appends the text of every argument in order, so "ab" with "c" and "d" gives
                // "abcd"; with no arguments the same instance comes back.
                case 1:
                    if (!list.isEmpty()) {
                        StringBuilder builder = new StringBuilder(this.value);
                        for (; i < list.size(); i++) {
                            builder.append(childDelegate.evaluate((Value) list.get(i)).toText());
                        }
                        return new StringValue(builder.toString());
                    }
                    return this;
                // Asks whether the single argument names a position: one particular text answers
                // TRUE at once, otherwise the number must be whole and inside [0, length). For
                // "abc", 2 is TRUE, 3 and 1.5 are FALSE, and NaN fails the floor comparison so it
                // is FALSE too.
                case 2:
                    ValueUtils.checkSize(list, 1, DebugLog.decodeString(""));
                    String str3 = this.value;
                    Value resolve = childDelegate.evaluate((Value) list.get(0));
                    if (DebugLog.decodeString("").equals(resolve.toText())) {
                        return Value.TRUE;
                    }
                    double doubleValue = resolve.toNumber().doubleValue();
                    if (doubleValue == Math.floor(doubleValue)) {
                        int i2 = (int) doubleValue;
                        if (i2 >= 0 && i2 < str3.length()) {
                            return Value.TRUE;
                        }
                    }
                    return Value.FALSE;
                // Forward search for the first argument's text from the second argument's
                // position, which defaults to 0; String.indexOf treats a negative start as 0.
                // "banana" with "an" and 2 gives 3, and a miss gives -1.
                case 3:
                    ValueUtils.checkMaxSize(list, 2, DebugLog.decodeString(""));
                    return new NumberValue(Double.valueOf((double) this.value.indexOf(list.size() > 0 ? childDelegate.evaluate((Value) list.get(0)).toText() : DebugLog.decodeString(""), (int) ValueUtils.toInteger(list.size() >= 2 ? childDelegate.evaluate((Value) list.get(1)).toNumber().doubleValue() : d))));
                case 4:
                    ValueUtils.checkMaxSize(list, 2, DebugLog.decodeString(""));
                    String str4 = this.value;
                    String text = list.size() > 0 ? childDelegate.evaluate((Value) list.get(0)).toText() : DebugLog.decodeString("");
                    // Without a start position the search runs from the end
                    double fromIndex = Double.NaN;
                    if (list.size() >= 2) {
                        fromIndex = childDelegate.evaluate((Value) list.get(1)).toNumber().doubleValue();
                    }
                    // A missing or NaN start becomes positive infinity, which the int cast turns
                    // into Integer.MAX_VALUE so the whole string is searched; "banana" with "an"
                    // gives 3, and with start 2 gives 1.
                    return new NumberValue(Double.valueOf((double) str4.lastIndexOf(text, (int) (Double.isNaN(fromIndex) ? Double.POSITIVE_INFINITY : ValueUtils.toInteger(fromIndex)))));
                // The first argument is compiled as a Java regular expression, and an invalid one
                // throws PatternSyntaxException. Only the whole first match is returned, as a
                // one-element array, so "a1b22" with \d+ gives ["1"], and no match gives
                // Value.NULL.
                case 5:
                    ValueUtils.checkMaxSize(list, 1, DebugLog.decodeString(""));
                    String str5 = this.value;
                    Matcher matcher = Pattern.compile(list.size() > 0 ? childDelegate.evaluate((Value) list.get(0)).toText() : "").matcher(str5);
                    if (matcher.find()) {
                        return new MixedArray(Arrays.asList(new Value[]{new StringValue(matcher.group())}));
                    }
                    return Value.NULL;
                // Replaces only the first occurrence, found by plain indexOf so the search text is
                // literal; the replacement defaults to Value.EMPTY. "a-b-c" with "-" and "+" gives
                // "a+b-c", and a miss returns this.
                case 6:
                    ValueUtils.checkMaxSize(list, 2, DebugLog.decodeString(""));
                    Value resolve2 = Value.EMPTY;
                    String text3;
                    if (!list.isEmpty()) {
                        text3 = childDelegate.evaluate((Value) list.get(0)).toText();
                        if (list.size() > 1) {
                            resolve2 = childDelegate.evaluate((Value) list.get(1));
                        }
                    } else {
                        text3 = DebugLog.decodeString("");
                    }
                    String str6 = this.value;
                    int indexOf = str6.indexOf(text3);
                    if (indexOf >= 0) {
                        // A function replacement is called with the match, its position and the whole string
                        if (resolve2 instanceof NamedFunction) {
                            resolve2 = ((NamedFunction) resolve2).call(childDelegate, Arrays.asList(new Value[]{new StringValue(text3), new NumberValue(Double.valueOf((double) indexOf)), this}));
                        }
                        return new StringValue(str6.substring(0, indexOf) + resolve2.toText() + str6.substring(text3.length() + indexOf));
                    }
                    return this;
                // Regex search returning where the first match starts: "ab12" with \d gives 2, and
                // no match gives -1.
                case 7:
                    ValueUtils.checkMaxSize(list, 1, DebugLog.decodeString(""));
                    String text2 = !list.isEmpty() ? childDelegate.evaluate((Value) list.get(0)).toText() : DebugLog.decodeString("");
                    Matcher matcher2 = Pattern.compile(text2).matcher(this.value);
                    if (matcher2.find()) {
                        return new NumberValue(Double.valueOf((double) matcher2.start()));
                    }
                    return new NumberValue(Double.valueOf(-1.0d));
                // Slice with negative positions counted from the end and both ends clamped to [0,
                // length]. The end defaults to length, and an end before the start yields an empty
                // string through the Math.max(0, ...) width. "hello" with -3 gives "llo", and with
                // 3 and 1 gives "".
                case '\b':
                    ValueUtils.checkMaxSize(list, 2, DebugLog.decodeString(""));
                    String str9 = this.value;
                    double integer = ValueUtils.toInteger(!list.isEmpty() ? childDelegate.evaluate((Value) list.get(0)).toNumber().doubleValue() : 0.0d);
                    int min3 = (int) (integer < 0.0d ? Math.max(((double) str9.length()) + integer, 0.0d) : Math.min(integer, (double) str9.length()));
                    double integer2 = ValueUtils.toInteger(list.size() > 1 ? childDelegate.evaluate((Value) list.get(1)).toNumber().doubleValue() : (double) str9.length());
                    return new StringValue(str9.substring(min3, Math.max(0, (int) (integer2 < 0.0d ? Math.max(((double) str9.length()) + integer2, 0.0d) : Math.min(integer2, (double) str9.length())) - min3) + min3));
                // Split on the first argument as a literal separator, with an optional count read
                // through ValueUtils.toUint32Long. An empty receiver gives a one-element array
                // holding itself, no arguments give the whole string as one piece, and a count of
                // 0 gives an empty array.
                case '\t':
                    ValueUtils.checkMaxSize(list, 2, DebugLog.decodeString(""));
                    String str7 = this.value;
                    if (str7.length() == 0) {
                        return new MixedArray(Arrays.asList(new Value[]{this}));
                    }
                    ArrayList arrayList = new ArrayList();
                    if (list.isEmpty()) {
                        arrayList.add(this);
                    } else {
                        String text4 = childDelegate.evaluate((Value) list.get(0)).toText();
                        long j;
                        if (list.size() > 1) {
                            j = ValueUtils.toUint32Long(childDelegate.evaluate((Value) list.get(1)).toNumber());
                        } else {
                            j = 2147483647L;
                        }
                        if (j == 0) {
                            return new MixedArray();
                        }
                        // Pattern.quote makes the separator literal, and asking for one piece more
                        // than the count leaves the unsplit remainder in a last slot that is then
                        // dropped.
                        String[] split = str7.split(Pattern.quote(text4), (int) j + 1);
                        int length = split.length;
                        int end;
                        // An empty separator leaves empty pieces at both ends, which are skipped
                        if (text4.isEmpty() && length > 0) {
                            i = split[0].isEmpty() ? 1 : 0;
                            end = length - 1;
                            if (!split[end].isEmpty()) {
                                end = length;
                            }
                        } else {
                            end = length;
                        }
                        // More pieces than the count means the last one holds the remainder:
                        // "a,b,c" with "," and 2 splits into a, b and c, and keeps a and b.
                        if (length > j) {
                            end--;
                        }
                        while (i < end) {
                            arrayList.add(new StringValue(split[i]));
                            i++;
                        }
                    }
                    return new MixedArray(arrayList);
                // Substring where both positions, defaulting to 0 and length, are clamped to [0,
                // length] and swapped if reversed: "hello" with 4 and 1 gives "ell", and -2 alone
                // gives the whole string.
                case '\n':
                    ValueUtils.checkMaxSize(list, 2, DebugLog.decodeString(""));
                    String str8 = this.value;
                    int i5 = !list.isEmpty() ? (int) ValueUtils.toInteger(childDelegate.evaluate((Value) list.get(0)).toNumber().doubleValue()) : 0;
                    int doubleValue2 = list.size() > 1 ? (int) ValueUtils.toInteger(childDelegate.evaluate((Value) list.get(1)).toNumber().doubleValue()) : str8.length();
                    int min = Math.min(Math.max(i5, 0), str8.length());
                    int min2 = Math.min(Math.max(doubleValue2, 0), str8.length());
                    return new StringValue(str8.substring(Math.min(min, min2), Math.max(min, min2)));
                // The case variants without a Locale follow the device default, so results can
                // differ from the Locale.ENGLISH variants for letters such as the dotted and
                // dotless i.
                case 11:
                    ValueUtils.checkSize(list, 0, DebugLog.decodeString(""));
                    return new StringValue(this.value.toUpperCase());
                case '\f':
                    ValueUtils.checkSize(list, 0, DebugLog.decodeString(""));
                    return new StringValue(this.value.toLowerCase());
                case '\r':
                    ValueUtils.checkSize(list, 0, DebugLog.decodeString(""));
                    return new StringValue(this.value.toLowerCase(Locale.ENGLISH));
                // This case takes no arguments and returns the same instance unchanged.
                case 14:
                    ValueUtils.checkSize(list, 0, DebugLog.decodeString(""));
                    return this;
                case 15:
                    ValueUtils.checkSize(list, 0, DebugLog.decodeString(""));
                    return new StringValue(this.value.toUpperCase(Locale.ENGLISH));
                // String.trim removes leading and trailing characters up to U+0020, so tabs and
                // newlines go too.
                case 16:
                    ValueUtils.checkSize(list, 0, DebugLog.decodeString(""));
                    return new StringValue(this.value.trim());
                // Reached only if a name passes the membership test yet fails its hash case.
                default:
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
            }
        } else {
            throw new IllegalArgumentException(String.format(DebugLog.decodeString(""), str));
        }
    }

    /**
     * Equality is by content and exact type, so a StringValue never equals another Value kind
     * holding the same text; hashCode uses the same string, so the two stay consistent.
     */
    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringValue)) {
            return false;
        }
        return this.value.equals(((StringValue) obj).value);
    }
}
