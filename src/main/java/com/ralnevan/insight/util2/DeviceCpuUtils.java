/*
 * Probes the device: it runs a shell command and keeps the first output line, compares build
 * brand, manufacturer, display and user strings against decoded values, checks once whether a
 * named class loads, and works out a CPU count. The count comes from sources tried in turn: two
 * files whose first line is parsed by a regex, then a count of matching directory entries, then
 * the runtime's processor count, then 1. The result is cached in a static field. Most failures are
 * swallowed and turned into -1, null or false.
 */
package com.ralnevan.insight.util2;

import decoder.StringDecoder;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ralnevan.insight.crash2.InsightFlags;

public class DeviceCpuUtils {

    /**
     * Cached result of getCpuCount; it stays -1 until a positive count has been stored.
     */
    private static int cpuCount = -1;
    /**
     * Set after the first checkClassExists attempt whether or not the class loaded; the outcome
     * itself lives in InsightFlags.classFound.
     */
    private static boolean checkedFlag = false;
    /**
     * Compiled once and shared; group 1 must hold the digits that parseCpuIndex turns into a
     * count.
     */
    private static final Pattern cpuDirPattern = Pattern.compile(StringDecoder.decodeString(""));

    public static String runDefaultCommand() {
        String commandLine = StringDecoder.decodeString("");
        return runShellCommand(commandLine);
    }

    /**
     * A null or empty argument is replaced by the default command's output. A value starting with
     * the decoded prefix, compared in lower case under the default locale, gives true, and so does
     * passing isKnownVendor. Empty command output leaves only the vendor check.
     */
    public static boolean matchesKnownPrefix(String value) {
        if (TextUtils.isEmpty(value)) {
            value = runDefaultCommand();
        }
        if (!TextUtils.isEmpty(value)) {
            String lowerValue = value.toLowerCase(Locale.getDefault());
            String prefix = StringDecoder.decodeString("");
            return lowerValue.startsWith(prefix) || isKnownVendor();
        } else {
            return isKnownVendor();
        }
    }

    // returns the first line of the command's output, or null on failure
    private static String runShellCommand(String cmd) {
        BufferedReader reader = null;
        String result = null;
        try {
            Runtime rt = Runtime.getRuntime();
            String command = StringDecoder.decodeString("");
            // The decoded command string is joined directly in front of cmd with no separator
            // added, and only one line of output is read.
            Process proc = rt.exec(command + cmd);
            reader = new BufferedReader(new InputStreamReader(proc.getInputStream()), 1024);
            result = reader.readLine();
            reader.close();
        } catch (Throwable e) {
            IoUtils.closeQuietly(reader);
            return result;
        }
        IoUtils.closeQuietly(reader);
        return result;
    }

    /**
     * Brand is checked first, and the manufacturer is checked against its own decoded prefix only
     * when the brand is empty or lacks its prefix, so either match gives true. An exception while
     * reading the Build fields leaves the result false.
     */
    public static boolean isKnownVendor() {
        boolean result = false;
        try {
            String brand = Build.BRAND;
            String prefix = StringDecoder.decodeString("");
            if (TextUtils.isEmpty(brand) || !brand.toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                String manufacturer = Build.MANUFACTURER;
                if (TextUtils.isEmpty(manufacturer) || !manufacturer.toLowerCase(Locale.getDefault()).startsWith(StringDecoder.decodeString(""))) {
                    return false;
                }
            }
            result = true;
        } catch (Throwable ignored) {
        }

        return result;
    }

    /**
     * Returns the count parsed from the file's first line, or -1 when the file can't be opened, is
     * empty, or the line does not match the pattern.
     */
    private static int readFirstLineInt(String path) {
        BufferedReader reader = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(fileInputStream));
            String line = reader.readLine();
            if (line != null) return parseCpuIndex(line);
        } catch (Throwable e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return -1;
    }

    /**
     * The first call tries to load the decoded class name and records the outcome. Later calls
     * skip the lookup and return InsightFlags.classFound, so a class that becomes loadable later
     * is not noticed.
     */
    public static boolean checkClassExists() {
        if (!checkedFlag) {
            try {
                Class.forName(StringDecoder.decodeString(""));
                InsightFlags.classFound = true;
                checkedFlag = true;
                return true;
            } catch (Exception e) {
                checkedFlag = true;
            }
        }
        return InsightFlags.classFound;
    }

    // the matched group is the highest index, so the count is one more
    private static int parseCpuIndex(String line) {
        Matcher matcher = cpuDirPattern.matcher(line);
        if (matcher.matches()) {
            String number = matcher.group(1);
            try {
                // A matched group of "7" returns 8; a number too large for int is caught and
                // yields -1.
                return Integer.parseInt(number) + 1;
            } catch (NumberFormatException ignored) {
            }
        }

        return -1;
    }

    /**
     * True when the build display string contains one decoded value or the build user equals
     * another.
     */
    public static boolean matchesBuildDisplayOrUser() {
        String displayPart = StringDecoder.decodeString("");
        String buildUser = StringDecoder.decodeString("");
        return (Build.DISPLAY.contains(displayPart) || Build.USER.equals(buildUser));
    }

    /**
     * Only a positive count is cached, and the chain ends with 1, so after the first call the
     * stored value is returned without touching the file system.
     */
    public static int getCpuCount() {
        if (cpuCount > 0) {
            return cpuCount;
        }

        String primaryPath = StringDecoder.decodeString("");
        String fallbackPath = StringDecoder.decodeString("");
        String cpuDirPath = StringDecoder.decodeString("");

        int result = readFirstLineInt(primaryPath);
        // Each later source is consulted only while result is still zero or negative, the -1
        // sentinel from the helpers.
        if (result <= 0) {
            result = readFirstLineInt(fallbackPath);
        }
        if (result <= 0) {
            result = countCpuDirs(cpuDirPath);
        }
        if (result <= 0) {
            result = Runtime.getRuntime().availableProcessors();
        }
        if (result <= 0) {
            result = 1;
        }
        cpuCount = result;
        return result;
    }

    /**
     * Counts directory entries whose names fully match the decoded pattern. A missing directory
     * (listFiles returns null), no matches, or any exception give -1, so the caller moves on to
     * the next source.
     */
    private static int countCpuDirs(String path) {
        try {
            File coreDir = new File(path);
            File[] files = coreDir.listFiles(new FilenameFilter() {
                private final Pattern pattern = Pattern.compile(
                        StringDecoder.decodeString(""));

                @Override
                public boolean accept(File dir, String name) {
                    return pattern.matcher(name).matches();
                }
            });

            if (files != null && files.length > 0) {
                return files.length;
            }
        } catch (Throwable ignored) {

        }
        return -1;
    }

}
