/*
 * Builds a ROM version string for the running Android device by testing device traits in a fixed
 * order and reading the matching system values. getRomVersion is the entry point: it returns the
 * result of the first check that passes and falls back to Build.DISPLAY. Property values come from
 * runShellCommand, which runs a decoded command prefix joined with a property name and keeps only
 * the first line of output. All match keywords and command strings are decoded at run time.
 */
package com.ralnevan.insight.util2;

import app.logging.LogUtils;

import decoder.StringDecoder2;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class RomUtils {

    private static final CharSequence keyword;
    private static final CharSequence displayKeyword;
    private static final CharSequence propKeyword;

    /**
     * Has no guard of its own; getRomVersion calls it only after isVendorBrand is true.
     */
    public static String getDisplayVersion() {
        StringBuilder sb = new StringBuilder();
        String propValue = runShellCommand(StringDecoder2.decodeString(""));
        LogUtils.appendText(sb, propValue, "");
        sb.append(Build.DISPLAY);
        return sb.toString();
    }

    /**
     * hasProperty runs one shell command as a gate, and a second command supplies the appended
     * value, so a passing call starts two processes.
     */
    public static String getPropertyDisplayVersion() {
        if (hasProperty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder2.decodeString(""));
            String propValue = runShellCommand(StringDecoder2.decodeString(""));
            LogUtils.appendText(sb, propValue, "");
            sb.append(Build.DISPLAY);
            return sb.toString();
        }
        return "";
    }

    /**
     * Same shape as getPropertyDisplayVersion, but gated on DeviceCpuUtils.checkClassExists and
     * ending with Build.VERSION.INCREMENTAL.
     */
    public static String getIncrementalVersion() {
        if (DeviceCpuUtils.checkClassExists()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder2.decodeString(""));
            String propValue = runShellCommand(StringDecoder2.decodeString(""));
            LogUtils.appendText(sb, propValue, "");
            sb.append(Build.VERSION.INCREMENTAL);
            return sb.toString();
        }
        return "";
    }

    public static String getCustomRomVersion() {
        String allProp = DeviceCpuUtils.runDefaultCommand();
        // Lowercasing makes the keyword test case-insensitive. A non-empty result is what lets
        // getRomVersion stop at this step.
        if (allProp != null && allProp.toLowerCase(Locale.getDefault()).contains(StringDecoder2.decodeString(""))) {
            return com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(allProp).append(StringDecoder2.decodeString("")).append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static String getManufacturerVersion() {
        if (isManufacturerMatch()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder2.decodeString(""));
            String propValue = runShellCommand(StringDecoder2.decodeString(""));
            LogUtils.appendText(sb, propValue, "");
            sb.append(Build.DISPLAY);
            return sb.toString();
        }
        return "";
    }

    /**
     * The first check that passes decides the result, so a device matching several traits gets the
     * earlier branch. For example, when checkClassExists is true the custom ROM lookup is never
     * reached. The test-build, manufacturer, prop, display and vendor branches return their string
     * even when it is empty. Only the custom ROM and property-display steps fall through on "".
     */
    public static String getRomVersion() {
        if (DeviceCpuUtils.checkClassExists()) {
            return getIncrementalVersion();
        }

        if (DeviceCpuUtils.isTestBuild()) {
            return getDisplayIfMatch();
        }
        if (isManufacturerMatch()) {
            return getManufacturerVersion();
        }

        String romVersion = getCustomRomVersion();
        if (!TextUtils.isEmpty(romVersion)) {
            return romVersion;
        }

        if (isPropMatch()) {
            return getCombinedProps();
        }

        if (isDisplayMatch()) {
            return getDisplayWithProp();
        }

        if (isVendorBrand()) {
            return getDisplayVersion();
        }

        String propertyDisplay = getPropertyDisplayVersion();
        if (!TextUtils.isEmpty(propertyDisplay)) {
            return propertyDisplay;
        }
        // Last resort when no check matched.
        return Build.DISPLAY;
    }

    /**
     * Returns the first stdout line of the decoded prefix plus prop. readLine gives null when
     * nothing is printed, which the callers that use TextUtils.isEmpty treat as empty. Any
     * Throwable is swallowed and the value of output is returned, which is "" if exec failed.
     */
    private static String runShellCommand(String prop) {
        Process process = null;
        String output = "";
        BufferedReader in = null;
        try {
            process = Runtime.getRuntime().exec(StringDecoder2.decodeString("") + prop);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            output = in.readLine();
            // Destroying the process after one line stops the command and discards the rest of its
            // output.
            process.destroy();
        } catch (Throwable throwable) {
            IoUtils.closeQuietly(in);
            return output;
        }
        IoUtils.closeQuietly(in);

        return output;
    }

    public static boolean isVendorBrand() {
        // Joining manufacturer and brand lets one contains test cover both fields, so a keyword
        // found only in BRAND still matches.
        String combined = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(combined)) {
            return false;
        }

        String lower = combined.toLowerCase(Locale.getDefault());
        return lower.contains(StringDecoder2.decodeString("")) || lower.contains(StringDecoder2.decodeString(""));
    }

    public static String getCombinedProps() {
        String first = runShellCommand(StringDecoder2.decodeString(""));
        String second = runShellCommand(StringDecoder2.decodeString(""));
        // The decoded separator sits between the two property values.
        return first + StringDecoder2.decodeString("") + second;
    }

    public static boolean isPropMatch() {
        String value = runShellCommand(StringDecoder2.decodeString(""));
        // The value is lowercased before matching, so propKeyword is compared against lowercase
        // text.
        return !TextUtils.isEmpty(value) && value.toLowerCase(Locale.getDefault()).contains(propKeyword);
    }

    public static boolean isDisplayMatch() {
        String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) && display.toLowerCase(Locale.getDefault()).contains(displayKeyword);
    }

    public static String getDisplayWithProp() {

        return Build.DISPLAY + StringDecoder2.decodeString("") + runShellCommand(StringDecoder2.decodeString(""));
    }

    public static boolean hasProperty() {
        String value = runShellCommand(StringDecoder2.decodeString(""));
        return !TextUtils.isEmpty(value);
    }

    /**
     * Returns Build.DISPLAY unchanged when it contains the decoded marker, otherwise "".
     */
    public static String getDisplayIfMatch() {
        String display = Build.DISPLAY;
        if (display != null && display.toLowerCase(Locale.getDefault()).contains(StringDecoder2.decodeString(""))) {
            return display;
        }
        return "";
    }

    /**
     * A null or empty manufacturer counts as no match.
     */
    public static boolean isManufacturerMatch() {
        String manu = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manu)) {
            return manu.toLowerCase(Locale.getDefault()).contains(StringDecoder2.decodeString(""));
        }
        return false;
    }

    static {
        // These are decoded once, at class load. displayKeyword feeds isDisplayMatch and
        // propKeyword feeds isPropMatch.
        keyword = StringDecoder2.decodeString("");
        displayKeyword = StringDecoder2.decodeString("");
        propKeyword = StringDecoder2.decodeString("");
    }
}
